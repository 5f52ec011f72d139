/*
 * Covers leaving the game with the back key. MainActivity opens the transparent host activity in
 * mode 3 with an exit confirmation. Cancel closes only that host. Confirm ends the process, seen
 * here as the "exit 0" error from UpdateTest.catchExit, and the server then no longer lists the
 * user as online. A second test calls ExitGame without a context and expects result code -1.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.TextView;

import cn.gallalia.open.YouApiFactory;
import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.dialog.ExitGameDialog;

import org.junit.Test;

/** The back key asks before the game ends; exiting reports offline and ends the process. */
public class ExitTest extends AppFlow {

    private Dialog pressBack() {
        // onKeyDown must report the back key as handled, so Android does not go on to close
        // MainActivity itself.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        TransparencyActivity host = follow(TransparencyActivity.class);
        assertEquals(3, host.getIntent().getIntExtra("type", -1));
        Dialog exit = dialog();
        assertTrue(exit instanceof ExitGameDialog);
        assertEquals("确认退出游戏？", ((TextView) view(exit, R.id.dialog_message)).getText().toString());
        return exit;
    }

    @Test
    public void backKeyAsksThenExitReportsOfflineAndEnds() {
        startMain();
        loginToGame();
        SmallAccountTest.settled();
        int user = UserModel.getInstance().getUserId();
        // Waiting until the server lists the user online makes the final offline check meaningful.
        await(() -> server.online(user));

        Dialog exit = pressBack();
        click(exit, R.id.cancel);
        assertFalse(exit.isShowing());
        // Cancel finishes only the host activity while the game keeps running.
        assertTrue(TransparencyActivity.instance.isFinishing());
        assertFalse(main.isFinishing());

        Dialog shown = pressBack();
        assertEquals("exit 0", UpdateTest.catchExit(() -> view(shown, R.id.ok).performClick()).getMessage());
        assertTrue(main.isFinishing()); // the game's exit callback got -2
        await(() -> !server.online(user));
    }

    @Test
    public void exitWithoutAContextReportsAnError() {
        int[] code = {0};
        YouApiFactory.getYouApi().ExitGame(null, result -> code[0] = result.mResultCode);
        assertEquals(-1, code[0]);
    }
}
