package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.dialog.UpdataDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** A server version above the local one (1) opens the update dialog instead of reporting init. */
public class UpdateTest extends AppFlow {

    /** The start with the server's settings: its init goes to game/force-update and opens the dialog. */
    private UpdataDialog openUpdate(String force, String serverTime) {
        // Version 5 is above the local 1, which opens the update dialog.
        server.set("source_version", "5");
        server.set("is_force_update", force);
        // A "0" server_time means no opening time; a nonzero value is in epoch seconds.
        server.set("server_time", serverTime);
        server.set("file_url", "http://dl.example/game.apk");
        // Clearing the log means an init line left by an earlier start cannot count.
        ShadowLog.clear();
        startMain();
        follow(TransparencyActivity.class);
        // Init is held back while the dialog is open.
        assertFalse(logged("MainActivity", "初始化成功"));
        return (UpdataDialog) dialog();
    }

    private static Intent next() {
        return org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(UpdataDialog d, int id) {
        return ((TextView) view(d, id)).getText().toString();
    }

    @Test
    public void skippingTheOptionalUpdateReportsInit() {
        UpdataDialog update = openUpdate("0", "0");
        assertEquals("发现新版本，请点击更新", text(update, R.id.title));
        assertEquals("最新版本(5)", text(update, R.id.updata_version));
        click(update, R.id.concel);
        // Cancelling closes the SDK screen and only then reports init.
        assertTrue(TransparencyActivity.instance.isFinishing());
        assertTrue(logged("MainActivity", "初始化成功"));
    }

    @Test
    public void forcedUpdateNotOpenServerAndUpdateNow() {
        // optional mode, "update": the browser opens and the game goes on
        click(openUpdate("0", "0"), R.id.updata);
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://dl.example/game.apk", browser.getDataString());
        assertTrue(logged("MainActivity", "初始化成功"));

        // forced: only "立即更新"; it opens the browser, the game cannot go on
        UpdataDialog forced = openUpdate("1", "0");
        // In forced mode the way out is hidden.
        assertEquals(View.GONE, view(forced, R.id.unforce).getVisibility());
        assertEquals("立即更新", text(forced, R.id.force_updata));
        click(forced, R.id.force_updata);
        assertEquals("http://dl.example/game.apk", next().getDataString());
        assertFalse(logged("MainActivity", "初始化成功"));

        // server not open: the opening time, and the button ends the process
        UpdataDialog update = openUpdate("0", "1600000000");
        assertEquals("服务器暂未开放", text(update, R.id.title));
        // server_time is in seconds and Date takes milliseconds, so 1600000000 becomes
        // 1600000000000L.
        assertEquals("开服时间：" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(1600000000000L)),
                text(update, R.id.kaifu_time));
        assertEquals(View.GONE, view(update, R.id.force_updata).getVisibility());
        assertEquals(View.GONE, view(update, R.id.unforce).getVisibility());
        // This button calls System.exit(0), which catchExit turns into an exception.
        SecurityException exit = catchExit(() -> click(update, R.id.kaifu_btn));
        assertEquals("exit 0", exit.getMessage());
        assertFalse(logged("MainActivity", "初始化成功"));
    }

    /** Runs code that calls System.exit, with a SecurityManager that turns the exit into an exception. */
    static SecurityException catchExit(org.junit.function.ThrowingRunnable code) {
        // The old manager is kept so it can be restored afterwards.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }

            // Allowing every other permission lets the test go on and restore the old manager.
            @Override
            public void checkPermission(java.security.Permission perm) {
            }
        });
        try {
            // assertThrows fails if the code returns without calling exit, and returns the
            // exception it caught.
            return assertThrows(SecurityException.class, code);
        } finally {
            System.setSecurityManager(old);
        }
    }
}
