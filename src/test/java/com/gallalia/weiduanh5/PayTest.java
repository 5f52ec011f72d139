/*
 * Drives MainActivity.Pay with JSON orders built by order. A uid that does not match the playing
 * small account is refused with a toast, and a missing props_name is refused by the SDK. A valid
 * order reaches the test server and opens WebViewActivity on that order's pay URL. The page's
 * GetPayResult then reports back through the SDK and closes the page.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import cn.gallalia.sdk_core.activity.WebViewActivity;
import cn.gallalia.sdk_core.bean.UserModel;

import java.util.Map;

import org.junit.Test;

/** The H5 page's Pay makes an order and opens its pay page, whose result goes to the pay callback. */
public class PayTest extends AppFlow {

    /**
     * Builds an order with amount 6 and extend "e-1"; passing null for props leaves the props_name
     * field out entirely rather than sending it empty.
     */
    private static String order(String uid, String props) {
        return "{\"uid\":\"" + uid + "\",\"amount\":\"6\",\"extend\":\"e-1\",\"game_player_id\":\"r1\","
                + (props == null ? "" : "\"props_name\":\"" + props + "\",")
                + "\"game_player_name\":\"勇者\",\"role_level\":\"12\",\"server_id\":\"s1\",\"server_name\":\"一区\"}";
    }

    @Test
    public void payOpensThePayPageForTheServersOrder() {
        startMain();
        loginToGame();
        SmallAccountTest.settled();
        String small = String.valueOf(UserModel.getInstance().getSmallId());
        // A leading "1" gives a uid that differs from the small id, for example small id 42
        // becomes "142".
        main.Pay(order("1" + small, "60钻石"));
        assertEquals("参数有误，请重启游戏", toast());
        main.Pay(order(small, null));
        assertTrue(sdkLogged("OrderInfo:支付参数props_name为空"));

        main.Pay(order(small, "60钻石"));
        main.Pay(order(small, "60钻石")); // within a second: dropped
        await(() -> peekStarted() != null);
        assertEquals(1, server.orders().size());
        Map<String, String> made = server.orders().get(0);
        assertEquals(small, made.get("small_id"));
        assertEquals("60钻石", made.get("props_name"));
        assertEquals("e-1", made.get("extend"));
        Intent pay = peekStarted();
        assertEquals(made.get("pay_order_number"), pay.getStringExtra("order"));
        assertTrue(pay.getStringExtra("url").endsWith("/spend/pay?order=" + made.get("pay_order_number")));

        WebViewActivity page = follow(WebViewActivity.class);
        assertEquals(pay.getStringExtra("url"), shadowOf((android.webkit.WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        // Result code 1 with "ok" must reach the SDK's pay callback log and finish the page.
        page.GetPayResult(1, "ok");
        assertTrue(sdkLogged("YouApiFactory:支付返回"));
        assertTrue(page.isFinishing());
    }
}
