/*
 * Exercises the real-name step between picking a small account and the game's login callback. The
 * server's real_name_status switches it on and is_force_real makes it mandatory. One helper picks
 * the only listed small account and waits for either the certification dialog or the callback in
 * the WebView. The same helper therefore also serves the case where an already certified user
 * skips the step.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import cn.gallalia.sdk_core.dialog.CertificationDialog;
import cn.gallalia.sdk_core.dialog.LoginDialog;

import com.gallalia.weiduanh5.utils.SharedPreferencesUtilsKt;

import org.json.JSONObject;
import org.junit.Test;

/** The real-name step of the small-account login: the server requires it and the user has no id card. */
public class CertificationTest extends AppFlow {

    /**
     * Waits for either outcome because a certified user goes straight to the game; the caller
     * asserts which one it got.
     */
    private Dialog pickSmall() {
        ListView list = SmallAccountTest.listed(1);
        shadowOf(list).performItemClick(0);
        await(() -> dialog() instanceof CertificationDialog || gameLoggedIn());
        return dialog();
    }

    /**
     * Login counts as done once the last URL loaded into the game's WebView is the login callback
     * script.
     */
    private boolean gameLoggedIn() {
        String url = shadowOf(main.binding.webview).getLastLoadedUrl();
        return url.startsWith("javascript:callGameLoginCallback");
    }

    @Test
    public void notForcedRealNameCanBeClosedAndTheLoginGoesOn() {
        server.set("real_name_status", "1");
        startMain();
        register("secret1");
        Dialog real = pickSmall();
        assertTrue(real instanceof CertificationDialog);
        // Without is_force_real the close button is visible, and closing is reported as a cancel
        // after which the login still completes.
        assertEquals(View.VISIBLE, view(real, R.id.real_close).getVisibility());
        click(real, R.id.real_close);
        assertEquals("实名认证取消", toast());
        assertTrue(gameLoggedIn());
        SmallAccountTest.settled();
    }

    @Test
    public void forcedRealNameNeedsAValidIdCard() {
        server.set("real_name_status", "1");
        server.set("is_force_real", "1");
        startMain();
        register("secret1");
        Dialog real = pickSmall();
        // Forced mode hides the close button, so a successful submit is the only way on.
        assertEquals(View.GONE, view(real, R.id.real_close).getVisibility());
        type(real, R.id.real_name, "张三");
        type(real, R.id.real_idcard, "1101011990");
        // A 10-character number fails the client's format check, and its toast shows at once with
        // no request sent.
        click(real, R.id.real_submit);
        assertEquals("身份证号码格式不正确", toast());
        type(real, R.id.real_idcard, "110101199013071234"); // no 13th month: the server refuses it
        click(real, R.id.real_submit);
        // The 18-character number passes the format check, so this toast comes from the server's
        // answer, and the dialog stays open for another try.
        await(() -> "实名认证失败".equals(toast()));
        assertTrue(real.isShowing());
        type(real, R.id.real_idcard, "11010119900307123X");
        click(real, R.id.real_submit);
        await(() -> "实名认证成功".equals(toast()));
        assertTrue(gameLoggedIn());
        // After success the SDK keeps age status 1 in the app's shared preferences.
        assertEquals(1, SharedPreferencesUtilsKt.getSharedPreferencesInt("agestatus"));
        SmallAccountTest.settled();
    }

    @Test
    public void certifiedUserGoesStraightOn() throws Exception {
        server.set("real_name_status", "1");
        // The account and its id card are set up directly on the server before the app starts,
        // using the user id and token from the register answer.
        JSONObject user = new JSONObject(serverPost("user/register", "account=player02&password=secret1"))
                .getJSONObject("data");
        serverPost("user/change-id-card", "user_id=" + user.getInt("user_id") + "&token=" + user.getString("token")
                + "&id_card=11010119900307123X&real_name=%E5%BC%A0%E4%B8%89");
        startMain();
        LoginDialog login = openLogin();
        type(login, R.id.userlogin_num, "player02");
        type(login, R.id.userlogin_pwd, "secret1");
        click(login, R.id.enter);
        // The result is not checked for a dialog: with an id card on file the pick should lead
        // straight to the callback, which gameLoggedIn confirms.
        pickSmall();
        assertTrue(gameLoggedIn());
        assertEquals(1, SharedPreferencesUtilsKt.getSharedPreferencesInt("agestatus"));
        SmallAccountTest.settled();
    }
}
