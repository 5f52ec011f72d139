/*
 * Follows the H5 page's Logout after a full login. OK in the confirmation dialog loads the game's
 * logout callback script and clears the login flag and the saved user id. It also finishes the
 * host activity, removes the float view from the game window and asks to start the host activity
 * again in mode 1 for the login. The server is first seen listing the user as online and at the
 * end as offline.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.dialog.LogoutDialog;

import org.junit.Test;

/** The H5 page's Logout, confirmed, tells the game, closes the float icon and opens the login again. */
public class LogoutTest extends AppFlow {

    @Test
    public void confirmedLogoutTellsTheGameAndOpensTheLogin() {
        startMain();
        loginToGame();
        SmallAccountTest.settled();
        int user = UserModel.getInstance().getUserId();
        // Waiting until online first means the final offline check shows the logout reached the
        // server.
        await(() -> server.online(user));
        main.Logout();
        TransparencyActivity host = follow(TransparencyActivity.class);
        Dialog confirm = dialog();
        assertTrue(confirm instanceof LogoutDialog);
        assertEquals("确认注销游戏？", ((TextView) view(confirm, R.id.dialog_message)).getText().toString());
        click(confirm, R.id.ok);

        assertEquals("javascript:callGameLogoutCallback()", shadowOf(main.binding.webview).getLastLoadedUrl());
        assertFalse(Constant.IS_LOGIN);
        assertTrue(host.isFinishing());
        // The float icon's layout is no longer in the game's window.
        assertNull(main.getWindow().getDecorView().findViewById(R.id.rl_floating));
        Intent login = peekStarted();
        assertEquals(TransparencyActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(1, login.getIntExtra("type", -1));
        assertEquals(-1, cn.gallalia.sdk_core.utils.SharedPreferencesUtil.getInt(main, Constant.USER_ID, -1));
        await(() -> !server.online(user));
    }
}
