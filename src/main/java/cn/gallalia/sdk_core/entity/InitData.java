/*
 * Holds five strings read from one JSON object: three agreement values, an icon URL and a
 * show_icon flag kept as text. The constructor fills all five in one pass, while context is never
 * read from JSON and is set only through setContext.
 */
package cn.gallalia.sdk_core.entity;

import android.content.Context;

import cn.gallalia.sdk_core.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class InitData {
    private String agreement_url;
    private String agreement_title;
    private String agreement_default;
    private String icon_url;
    private String show_icon;

    public String getIcon_url() {
        return icon_url;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public String getShow_icon() {
        return show_icon;
    }

    public void setShow_icon(String show_icon) {
        this.show_icon = show_icon;
    }

    private Context context;

    /**
     * getString turns numbers and booleans into text, so a numeric show_icon still loads. A
     * missing key throws and ends the pass: if icon_url is absent, the three agreement fields are
     * set and icon_url and show_icon stay null.
     */
    public InitData(JSONObject jsonObject) {
        try {
            this.agreement_url = jsonObject.getString("agreement_url");
            this.agreement_title = jsonObject.getString("agreement_title");
            this.agreement_default = jsonObject.getString("agreement_default");
            this.icon_url = jsonObject.getString("icon_url");
            this.show_icon = jsonObject.getString("show_icon");
        } catch (JSONException e) {
            LogUtil.e("InitData", e.getMessage());
        }
    }

    public String getAgreement_url() {
        return agreement_url;
    }

    public void setAgreement_url(String agreement_url) {
        this.agreement_url = agreement_url;
    }

    public String getAgreement_title() {
        return agreement_title;
    }

    public void setAgreement_title(String agreement_title) {
        this.agreement_title = agreement_title;
    }

    public String getAgreement_default() {
        return agreement_default;
    }

    public void setAgreement_default(String agreement_default) {
        this.agreement_default = agreement_default;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }
}
