package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.dialog.LoginDialog;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import sdkserver.SdkServer;

/** Drives the program as Android and the H5 page would, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppFlow {
    protected SdkServer server;
    protected MainActivity main;

    @Before
    public void resetProgram() throws Exception {
        // Every test gets its own server run; reset drops the accounts, codes and online users an
        // earlier test left behind.
        server = SdkServer.start();
        server.reset();
        // With real-name status off, the small-account login goes straight to the game;
        // CertificationTest turns it on where it needs the step.
        server.set("real_name_status", "0");
        // the process-wide state of the SDK lives as long as the sandbox: start each test afresh
        for (String name : new String[]{"cn.gallalia.open.YouApiFactory", "cn.gallalia.sdk_core.bean.UserModel",
                "cn.gallalia.sdk_core.bean.UserLoginModel", "cn.gallalia.sdk_core.bean.PayModel",
                "cn.gallalia.sdk_core.bean.UploadRoleModel", "cn.gallalia.sdk_core.floatView.YouFloatView",
                "cn.gallalia.sdk_core.utils.ChannelAndGameUtil", "cn.gallalia.sdk_core.activity.TransparencyActivity"}) {
            // Each listed class keeps a static instance; clearing it keeps one test's user,
            // payment, float view or host activity out of the next.
            setStatic(Class.forName(name), "instance", null);
        }
        // Reset so a click early in a test is not measured against the previous test's last click
        // time.
        setStatic(Class.forName("cn.gallalia.sdk_core.utils.TimeUtils"), "lastClickTime", 0L);
        Constant.IS_LOGIN = false;
        Constant.SHOW_FLOAT_USER = true;
        // logged() and sdkLogged() search every log line, so old lines would make a wait succeed
        // at once.
        ShadowLog.clear();
    }

    /**
     * Works on private static fields. A renamed field throws here and fails the setup of every
     * test.
     */
    static void setStatic(Class<?> type, String field, Object value) throws Exception {
        Field f = type.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void await(BooleanSupplier condition) {
        // Ten-second budget. The server answers on real threads, so the loop idles the looper,
        // checks, then sleeps 10 ms. A condition that already holds returns after one idle.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    protected static boolean logged(String tag, String message) {
        // Exact match on the message, for one tag only; sdkLogged matches a substring under any
        // tag.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> message.equals(l.msg));
    }

    protected static boolean sdkLogged(String message) {
        return ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains(message));
    }

    /** MainActivity as the splash opens it, with the SDK's init answered. */
    protected MainActivity startMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Returns on either init outcome or on an activity start, so a test that needs a working
        // init must check that itself.
        await(() -> logged("MainActivity", "初始化成功") || logged("MainActivity", "初始化失败")
                || peekStarted() != null);
        return main;
    }

    protected static Intent peekStarted() {
        // Peeking leaves the intent queued, so a later follow() still sees the same one.
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
    }

    /** The activity the program asked Android to start last, created as Android would. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Fails when a different activity was started last; throws when none was started at all.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static Dialog dialog() {
        // The most recently shown dialog, which may already be dismissed.
        return ShadowDialog.getLatestDialog();
    }

    protected static <T extends View> T view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    protected static void type(Dialog dialog, int id, String text) {
        ((TextView) dialog.findViewById(id)).setText(text);
    }

    protected static void click(Dialog dialog, int id) {
        // performClick returns false when the view has no click listener, so clicking a view that
        // does nothing fails the test.
        assertTrue(dialog.findViewById(id).performClick());
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The H5 page's StartLogin: the SDK's login screen over the game. */
    protected LoginDialog openLogin() {
        main.StartLogin();
        // StartLogin only asks Android for TransparencyActivity; the login dialog exists once that
        // activity is created here.
        follow(TransparencyActivity.class);
        return (LoginDialog) dialog();
    }

    /** What the server answers to a form post (for accounts a test needs to exist beforehand). */
    protected static String serverPost(String path, String form) throws java.io.IOException {
        // Goes to the server directly, not through the app, so accounts exist before startMain.
        // The port must match the server's. getInputStream throws on an HTTP error status.
        java.net.HttpURLConnection conn = (java.net.HttpURLConnection)
                new java.net.URL("http://127.0.0.1:18765/" + path).openConnection();
        conn.setDoOutput(true);
        conn.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        return new String(conn.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
    }

    /** A new account made through quick register, ending on the small-account list. */
    protected LoginDialog register(String password) {
        LoginDialog login = openLogin();
        click(login, R.id.quick_register_layout);
        type(login, R.id.reigister_pwd, password);
        click(login, R.id.enter);
        // Returns the login dialog after it has been replaced, so callers can still read the
        // account it filled in.
        await(() -> dialog() != login);
        return login;
    }

    /** Registers and plays the small account the server made, as far as the game's login callback. */
    protected void loginToGame() {
        register("secret1");
        Dialog list = dialog();
        // The list fills in when the server's answer arrives.
        await(() -> ((android.widget.ListView) view(list, R.id.small_list)).getCount() > 0);
        android.widget.ListView small = view(list, R.id.small_list);
        shadowOf(small).performItemClick(0);
        // Waits for both the login flag and the callback into the page, which need not come in the
        // same looper pass.
        await(() -> Constant.IS_LOGIN && shadowOf(main.binding.webview).getLastLoadedUrl().startsWith("javascript:callGameLoginCallback"));
    }
}
