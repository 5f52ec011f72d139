/*
 * Holds a sub-account id, a nickname and a token read from one JSON object.
 */
package cn.gallalia.sdk_core.entity;

import cn.gallalia.sdk_core.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSmallLoginSuccess {
    /**
     * Filled from the JSON key small_id, not smallId; if either name changes, the value silently
     * stays 0 because the error is only logged.
     */
    private int smallId;
    private String nickname;
    private String token;
    private static final String TAG = "UserSmallLoginSuccess";

    public UserSmallLoginSuccess(JSONObject jsonObject) {

        try {
            // If small_id is missing, the exception skips both string reads, so nickname and token
            // stay null while smallId stays 0.
            this.smallId = jsonObject.getInt("small_id");
            this.nickname = jsonObject.getString("nickname");
            this.token = jsonObject.getString("token");

        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public int getSmallId() {
        return smallId;
    }

    public void setSmallId(int smallId) {
        this.smallId = smallId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
