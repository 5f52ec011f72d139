/*
 * Checks what the SDK does with a token saved by an earlier session when the game starts again. If
 * the token is good, it logs in straight to the small-account list. If a later login elsewhere has
 * made it stale, it clears the token and reopens the login. If the server can't be reached, it
 * falls back to the login dialog with a network toast. Each test registers through the dialog,
 * drops only the in-memory singletons while shared preferences survive, restarts MainActivity and
 * checks that StartLogin now asks for the auto-login mode.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.ListView;
import android.widget.TextView;

import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.dialog.LoginDialog;
import cn.gallalia.sdk_core.dialog.SmallListDialog;
import cn.gallalia.sdk_core.utils.ChannelAndGameUtil;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The stored token logs in on the next start; a stale one (888) logs out to the login dialog. */
public class AutoLoginTest extends AppFlow {

    /** Registers (the SDK stores user id and token), then starts the game again as a new process would. */
    private String registerAndRestart(boolean loginElsewhere, boolean serverDown) throws Exception {
        LoginDialog first = register("secret1");
        String account = ((TextView) view(first, R.id.reigister_num)).getText().toString();
        Dialog list = dialog();
        await(() -> ((ListView) view(list, R.id.small_list)).getCount() > 0); // first session's requests done
        // A second login for the same account on the server is what leaves the client's saved
        // token out of date for the test that passes true.
        if (loginElsewhere) {
            serverPost("user/login", "account=" + account + "&password=secret1");
        }
        // Fewer singletons are cleared than in resetProgram, and shared preferences keep the user
        // id and token, so the restart looks like a new process with saved data.
        for (String name : new String[]{"cn.gallalia.open.YouApiFactory", "cn.gallalia.sdk_core.bean.UserModel",
                "cn.gallalia.sdk_core.bean.UserLoginModel", "cn.gallalia.sdk_core.activity.TransparencyActivity"}) {
            setStatic(Class.forName(name), "instance", null);
        }
        startMain();
        // The SDK URL is swapped only after startMain, so init has already finished against the
        // server and only the auto-login request goes to the unreachable address.
        if (serverDown) {
            Field url = ChannelAndGameUtil.class.getDeclaredField("sdkUrl");
            url.setAccessible(true);
            url.set(ChannelAndGameUtil.getInstance(), "http://localhost:1/");
        }
        main.StartLogin();
        // Auto_LOGIN here, rather than the login-dialog mode, shows the saved token was found;
        // peeking leaves the intent queued for follow.
        assertEquals(TransparencyActivity.Auto_LOGIN, peekStarted().getIntExtra("type", -1));
        follow(TransparencyActivity.class);
        return account;
    }

    /**
     * Counts every LoginDialog shown since the test began, including ones already closed.
     */
    private static long loginDialogsShown() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof LoginDialog).count();
    }

    /**
     * True while any progress dialog is still on screen; each test expects none, so the auto-login
     * wait must end in every outcome.
     */
    private static boolean waiting() {
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void storedTokenLogsInWithoutTheLoginDialog() throws Exception {
        startMain();
        String account = registerAndRestart(false, false);
        // Taken after the restart, so only a login dialog opened by auto-login would change the
        // count.
        long shown = loginDialogsShown();
        await(() -> dialog() instanceof SmallListDialog);
        assertFalse(waiting());
        assertEquals(account, UserModel.getInstance().getUsername());
        assertEquals(shown, loginDialogsShown());
    }

    @Test
    public void staleTokenLogsOutAndOpensTheLoginDialog() throws Exception {
        startMain();
        registerAndRestart(true, false);
        await(() -> peekStarted() != null);
        assertEquals(TransparencyActivity.START_LOGIN, peekStarted().getIntExtra("type", -1));
        // The token is emptied in preferences and the login flag reset before the login screen is
        // asked for.
        assertEquals("", SharedPreferencesUtil.getString(main, Constant.TOKEN));
        assertEquals(false, Constant.IS_LOGIN);
        assertFalse(waiting());
        follow(TransparencyActivity.class);
        assertTrue(dialog() instanceof LoginDialog);
    }

    @Test
    public void unreachableServerEndsTheWaitOnTheLoginDialog() throws Exception {
        startMain();
        registerAndRestart(false, true);
        await(() -> dialog() instanceof LoginDialog);
        assertFalse(waiting());
        assertEquals("网络异常，请检查后重试", toast());
    }
}
