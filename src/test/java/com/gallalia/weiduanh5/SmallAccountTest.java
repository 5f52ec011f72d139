/*
 * Goes from registration to the small-account list dialog, adds a small account, picks it, and
 * checks what the game receives. That includes the login callback JavaScript with the small id and
 * token, the saved token and user id, the float icon and a toast at the top. It also checks the
 * nickname length rules, and that a small login the server refuses leaves the game logged out.
 * listed and settled are static helpers that other tests use to wait for the list size and for the
 * SDK screen to close.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.Gravity;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.dialog.AddSmallUserDialog;
import cn.gallalia.sdk_core.dialog.NoticeDialog;
import cn.gallalia.sdk_core.dialog.SmallListDialog;
import cn.gallalia.sdk_core.entity.UserSmallAccount;

import com.gallalia.weiduanh5.utils.SharedPreferencesUtilsKt;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The small-account list, adding one, picking it, and what the game gets. */
public class SmallAccountTest extends AppFlow {

    /**
     * Waits for the list dialog to show exactly count rows and returns its ListView; registration
     * leaves one row, so adding one gives 2.
     */
    static ListView listed(int count) {
        await(() -> dialog() instanceof SmallListDialog
                && ((ListView) view(dialog(), R.id.small_list)).getCount() == count);
        return view(dialog(), R.id.small_list);
    }

    /** The login's last request (the notice) answered: the SDK screen closed, nothing left in flight. */
    static void settled() {
        // Callers run this after the login has created TransparencyActivity.instance.
        await(() -> TransparencyActivity.instance.isFinishing());
    }

    @Test
    public void addedSmallAccountIsPickedAndReachesTheGame() {
        // show_notice set to 1 makes the server send the notice, so a NoticeDialog follows the
        // pick.
        server.set("show_notice", "1");
        startMain();
        register("secret1");
        click(dialog(), R.id.add_small_user);
        Dialog add = dialog();
        assertTrue(add instanceof AddSmallUserDialog);
        // Twelve characters is the upper limit and is accepted; the next test shows that thirteen
        // are refused.
        type(add, R.id.ed_small_username, "一二三四五六七八九十一二");
        click(add, R.id.confirm);
        ListView list = listed(2);
        UserSmallAccount added = (UserSmallAccount) list.getAdapter().getItem(1);
        assertEquals("一二三四五六七八九十一二", added.getNickname());

        shadowOf(list).performItemClick(1);
        await(() -> dialog() instanceof NoticeDialog);
        assertEquals("欢迎来到游戏，祝您游戏愉快！", ((TextView) view(dialog(), R.id.content)).getText().toString());
        String token = UserModel.getInstance().getSmallToken();
        // The page learns of the pick through callGameLoginCallback with the small account's id
        // and the small token, not the main user's.
        assertEquals("javascript:callGameLoginCallback('" + added.getId() + "','" + token + "')",
                shadowOf(main.binding.webview).getLastLoadedUrl());
        assertEquals(token, SharedPreferencesUtilsKt.getSharedPreferencesString("token"));
        assertEquals(String.valueOf(added.getId()), SharedPreferencesUtilsKt.getSharedPreferencesString("userid"));
        assertEquals(0, SharedPreferencesUtilsKt.getSharedPreferencesInt("agestatus"));
        assertNotNull(main.getWindow().getDecorView().findViewById(R.id.rl_floating));
        Toast top = ShadowToast.getLatestToast();
        assertNotNull(top.getView().findViewById(R.id.ll_layout));
        assertEquals(Gravity.TOP, top.getGravity());

        click(dialog(), R.id.btn_close);
        assertTrue(TransparencyActivity.instance.isFinishing());
    }

    @Test
    public void nicknameMustBeOneToTwelveCharacters() {
        startMain();
        register("secret1");
        click(dialog(), R.id.add_small_user);
        Dialog add = dialog();
        type(add, R.id.ed_small_username, "一二三四五六七八九十一二三");
        click(add, R.id.confirm);
        assertEquals("小号昵称超出最大字符限制", toast());
        // A nickname of only spaces counts as empty.
        type(add, R.id.ed_small_username, "   ");
        click(add, R.id.confirm);
        assertEquals("请输入小号昵称", toast());
        click(add, R.id.back);
        listed(1);
    }

    @Test
    public void refusedSmallLoginReportsFailureToTheGame() {
        startMain();
        register("secret1");
        ListView list = listed(1);
        server.reset(); // the session the list belongs to is gone
        shadowOf(list).performItemClick(0);
        await(() -> "登陆失败".equals(toast()));
        assertFalse(Constant.IS_LOGIN);
        // A failed small login must send no javascript: call to the page.
        assertFalse(shadowOf(main.binding.webview).getLastLoadedUrl().startsWith("javascript:"));
        assertNull(main.getWindow().getDecorView().findViewById(R.id.rl_floating));
    }
}
