/*
 * Represents one sub-account parsed from a JSON object, with an id, a nickname and an is_last
 * flag.
 */
package cn.gallalia.sdk_core.entity;

import cn.gallalia.sdk_core.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class UserSmallAccount implements Serializable {
    private int id;
    private String nickname;
    /**
     * The initializer runs before the constructor body, so this 0 survives only when parsing stops
     * before is_last is read.
     */
    private int is_last = 0;

    public int getIs_last() {
        return is_last;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    private static final String TAG = "UserSmallAccount";

    public UserSmallAccount(JSONObject jsonObject) {

        try {
            // A missing id throws at once, which leaves nickname null and is_last at 0.
            this.id = jsonObject.getInt("id");
            this.nickname = jsonObject.getString("nickname");
            this.is_last = jsonObject.getInt("is_last");
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage());
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
