/*
 * Holds a notice description parsed from one JSON object: two integer flags, tips text, a type
 * string and a URL, with plain getters and setters.
 */
package cn.gallalia.sdk_core.entity;

import cn.gallalia.sdk_core.utils.LogUtil;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class NoticeData implements Serializable {
    private int show_notice;
    private String tips;
    private int close;
    private String type;
    private String url;

    /**
     * getInt accepts numbers and numeric strings. The first key that is missing or cannot be
     * converted throws, so the fields before it keep their parsed values and the rest stay 0 or
     * null; for example, a missing close leaves close at 0 and type and url null.
     */
    public NoticeData(JSONObject jsonObject) {
        try {
            this.show_notice = jsonObject.getInt("show_notice");
            this.tips = jsonObject.getString("tips");
            this.close = jsonObject.getInt("close");
            this.type = jsonObject.getString("type");
            this.url = jsonObject.getString("url");
        } catch (JSONException e) {
            LogUtil.e("NoticeData", e.getMessage());
        }
    }

    public int getShow_notice() {
        return show_notice;
    }

    public void setShow_notice(int show_notice) {
        this.show_notice = show_notice;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public int getClose() {
        return close;
    }

    public void setClose(int close) {
        this.close = close;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
