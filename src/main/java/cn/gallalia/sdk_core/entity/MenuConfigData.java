/*
 * Holds one floating-menu entry (icon, title, url). It is built either empty and filled through
 * setters, or from a JSON object. Because it is Serializable, it can travel in an Intent or Bundle
 * extra.
 */
package cn.gallalia.sdk_core.entity;

import cn.gallalia.sdk_core.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of the floating menu.
 */
public class MenuConfigData implements Serializable {
    private String icon;
    private String title;
    private String url;

    public MenuConfigData() {
    }

    public MenuConfigData(JSONObject jsonObject) {
        // getString throws on a missing key, so fields before that key keep their values and the
        // rest stay null. The error is only logged.
        try {
            this.icon = jsonObject.getString("icon");
            this.title = jsonObject.getString("title");
            this.url = jsonObject.getString("url");
        } catch (JSONException e) {
            LogUtil.e("MenuConfigData", e.getMessage());
        }
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
