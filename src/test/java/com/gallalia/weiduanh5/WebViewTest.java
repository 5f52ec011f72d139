/*
 * Builds WebViewActivity directly on a URL and order number, with a user set in UserModel, and
 * exercises the and_gallalia interface. It covers getData and the typed getters, the Derail flags,
 * opening the browser, dropping the interface when a link leaves the page's host, the login
 * cookies, the file chooser and FinishWebview. Params is a minimal FileChooserParams that supplies
 * one accept type.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.gallalia.sdk_core.activity.WebViewActivity;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.utils.ChannelAndGameUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** The and_gallalia interface the SDK's web pages (pay, menu entries) call. */
public class WebViewTest extends AppFlow {
    private static final String URL = "http://pages.example/user.html";

    @Test
    public void pageInterfaceDataFlagsBrowserCookiesAndFileChooser() {
        // ChannelAndGameUtil has to be initialised for promote_id and game_id to read as "0" and
        // "10247".
        ChannelAndGameUtil.getInstance().init(org.robolectric.RuntimeEnvironment.getApplication());
        UserModel.getInstance().setUserId(7);
        UserModel.getInstance().setToken("tk7");
        UserModel.getInstance().setSmallId(70);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent().putExtra("url", URL).putExtra("order", "SP1")).setup().get();
        WebView web = page.findViewById(R.id.webView);
        assertEquals(URL, shadowOf(web).getLastLoadedUrl());
        assertSame(page, shadowOf(web).getJavascriptInterface("and_gallalia"));

        // Keys are read in this order to match the expected array; "x" is an unknown key and
        // yields an empty string.
        String[] keys = {"user_id", "token", "promote_id", "game_id", "small_id", "is_auto_login", "pay_order_number", "x"};
        String[] values = new String[keys.length];
        for (int i = 0; i < keys.length; i++) {
            values[i] = page.getData(keys[i]);
        }
        assertArrayEquals(new String[]{"7", "tk7", "0", "10247", "70", "true", "SP1", ""}, values);
        // The typed getters give the same values, except auto login, which is the boolean true
        // instead of "true".
        assertArrayEquals(new Object[]{"7", "tk7", "0", "10247", "70", true, "SP1"}, new Object[]{page.getUserid(),
                page.getToken(), page.getPromoteId(), page.getGameId(), page.getSmallId(), page.getAutoLoginFlag(),
                page.getPayOrderNum()});

        // Derail 1 with "false" turns auto login off in preferences, so is_auto_login then reads
        // "false".
        page.Derail(1, "false");
        assertFalse(SharedPreferencesUtil.getBoolean(page, Constant.AUTH_LOGIN, true));
        assertEquals("false", page.getData("is_auto_login"));
        page.Derail(2, "false");
        assertFalse(Constant.SHOW_FLOAT_USER);
        // Constant is static, so the flag is restored to keep later tests from starting with the
        // float user hidden.
        Constant.SHOW_FLOAT_USER = true;

        page.OpenWebviewToBrowser("http://example.org/a");
        ShadowActivity shadow = shadowOf(page);
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://example.org/a", browser.getDataString());

        // a link to another site takes the interface away from that page; back on this site it returns
        WebViewClient client = shadowOf(web).getWebViewClient();
        // shouldOverrideUrlLoading returns false, so the WebView loads the link itself; the host
        // only decides whether the interface stays attached.
        assertFalse(client.shouldOverrideUrlLoading(web, "http://other.example/user.html"));
        assertNull(shadowOf(web).getJavascriptInterface("and_gallalia"));
        assertFalse(client.shouldOverrideUrlLoading(web, "http://pages.example/pay.html"));
        assertSame(page, shadowOf(web).getJavascriptInterface("and_gallalia"));

        String cookie = CookieManager.getInstance().getCookie(URL);
        // The cookies for the page's URL carry user_id and token; the cookie string is the failure
        // message.
        assertTrue(cookie, cookie.contains("user_id=7") && cookie.contains("token=tk7"));

        // the page's file input: the chooser, then the picked file handed back to the page
        AtomicReference<Uri[]> picked = new AtomicReference<>();
        ValueCallback<Uri[]> callback = picked::set;
        // onShowFileChooser returns true, which means the callback is kept until a result comes
        // back.
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new Params("image/*")));
        ShadowActivity.IntentForResult chooser = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        assertEquals("image/*", ((Intent) chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        Uri file = Uri.parse("content://media/1");
        // RESULT_OK with data gives the callback a one-element array holding the picked Uri.
        shadow.receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(file));
        assertArrayEquals(new Uri[]{file}, picked.get());
        shadow.receiveResult(chooser.intent, Activity.RESULT_CANCELED, null);
        // A cancel answers the callback with an empty array.
        assertEquals(0, picked.get().length);
        // a file input without accept takes any file
        assertTrue(shadowOf(web).getWebChromeClient().onShowFileChooser(web, callback, new Params("")));
        assertEquals("*/*", ((Intent) shadow.getNextStartedActivityForResult().intent.getParcelableExtra(Intent.EXTRA_INTENT)).getType());

        page.FinishWebview();
        assertTrue(page.isFinishing());
    }

    /**
     * Fixed answers cover every abstract method and only getAcceptTypes varies; createIntent
     * returns null, so the chooser intent checked above is built by the activity.
     */
    private static class Params extends WebChromeClient.FileChooserParams {
        private final String accept;
        Params(String accept) { this.accept = accept; }
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[]{accept}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    }
}
