/*
 * Parses the login answer JSON into read-only fields. The constructor reads the keys in a fixed
 * order, and getters expose the results.
 */
package cn.gallalia.sdk_core.entity;

import cn.gallalia.sdk_core.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login data answered by password, phone, register and auto login.
 */
public class UserLoginSuccess {
    private static final String TAG = "UserLoginSuccess";
    private int userId;
    private String token;
    private String account;
    private int ageStatus;
    private String idCard;
    private String realName;
    private String headImg;
    private int setpass;

    public UserLoginSuccess(JSONObject jsonObject) {
        // One missing or mistyped key throws and stops the parsing. Fields already read keep their
        // values, and the later ones stay at 0 or null. For example, a missing "token" leaves
        // token, account, ageStatus, idCard, realName, headImg and setpass all unset, while userId
        // is filled.
        try {
            // org.json's getInt also accepts a numeric string such as "12", but it throws on a
            // value like "abc".
            this.userId = jsonObject.getInt("user_id");
            this.token = jsonObject.getString("token");
            this.account = jsonObject.getString("account");
            this.ageStatus = jsonObject.getInt("age_status");
            this.idCard = jsonObject.getString("id_card");
            this.realName = jsonObject.getString("real_name");
            this.headImg = jsonObject.getString("head_img");
            this.setpass = jsonObject.getInt("setpass");
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public int getUserId() {
        return userId;
    }

    public String getToken() {
        return token;
    }

    public String getAccount() {
        return account;
    }

    public int getAgeStatus() {
        return ageStatus;
    }

    public String getIdCard() {
        return idCard;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public int getSetpass() {
        return setpass;
    }
}
