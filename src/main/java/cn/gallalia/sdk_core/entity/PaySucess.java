package cn.gallalia.sdk_core.entity;

import cn.gallalia.sdk_core.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A created order: the pay page to open and the order number it pays.
 */
public class PaySucess {
    private String pay_url;
    private String pay_order_number;

    /**
     * A missing pay_url leaves both fields null; a missing pay_order_number leaves only that one
     * null. Errors are logged, not thrown.
     */
    public PaySucess(JSONObject jsonObject) {
        try {
            this.pay_url = jsonObject.getString("pay_url");
            this.pay_order_number = jsonObject.getString("pay_order_number");
        } catch (JSONException e) {
            LogUtil.e("PaySucess", e.getMessage());
        }
    }

    public String getPay_url() {
        return pay_url;
    }

    public String getPay_order_number() {
        return pay_order_number;
    }
}
