/*
 * Holds four values read from one JSON object in the constructor, with plain getters and setters.
 * The context field is never filled from JSON and is set only through setContext.
 */
package cn.gallalia.sdk_core.entity;

import android.content.Context;

import cn.gallalia.sdk_core.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CertificationCheckData implements Serializable {
    private int user_age_status;
    private String status;
    private String auth_msg;
    private int is_force_real;
    private Context context;

    /**
     * Keys are read in order and the first missing or mistyped one throws, so later fields keep
     * their defaults: if status is absent, user_age_status is set, status and auth_msg stay null,
     * and is_force_real stays 0.
     */
    public CertificationCheckData(JSONObject jsonObject) {
        try {
            this.user_age_status = jsonObject.getInt("user_age_status");
            this.status = jsonObject.getString("status");
            this.auth_msg = jsonObject.getString("auth_msg");
            this.is_force_real = jsonObject.getInt("is_force_real");
        } catch (JSONException e) {
            LogUtil.e("CertificationCheckData", e.getMessage());
        }
    }

    public int getUser_age_status() {
        return user_age_status;
    }

    public void setUser_age_status(int user_age_status) {
        this.user_age_status = user_age_status;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAuth_msg() {
        return auth_msg;
    }

    public void setAuth_msg(String auth_msg) {
        this.auth_msg = auth_msg;
    }

    public int getIs_force_real() {
        return is_force_real;
    }

    public void setIs_force_real(int is_force_real) {
        this.is_force_real = is_force_real;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
