/*
 * Checks the login dialog's client-side rules and widgets. Each wrong entry on the account, phone
 * and quick-register tabs must show its toast while the count of server answers stays the same.
 * The agreement tick must be set first. Saved accounts appear in a drop-down that can pick and
 * delete them, the eye toggles password visibility, and the agreement link opens the agreement URL
 * in the web activity. The static helpers toastOn and responsesWhenSettled are shared with
 * ForgetPwdTest.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.gallalia.sdk_core.activity.WebViewActivity;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.dialog.LoginDialog;
import cn.gallalia.sdk_core.entity.UserInfoBean;
import cn.gallalia.sdk_core.utils.PreSharedManager;

import java.util.LinkedList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The login dialog's rules, and its drop-down of saved accounts, password eye and agreement link. */
public class LoginRulesTest extends AppFlow {

    /** The toast a click shows (null when it shows none). */
    static String toastOn(Dialog dialog, int id) {
        // Clearing earlier toasts first means a null result shows that this click raised none.
        ShadowToast.reset();
        click(dialog, id);
        return toast();
    }

    /** Server answers received so far, once the requests in flight have had time to return. */
    static long responsesWhenSettled() throws InterruptedException {
        // Thirty rounds of idling the main looper with 10 ms sleeps, about 0.3 s, let answers
        // already under way arrive before counting.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Each server answer is counted by the SDK log line that starts with this text.
        return ShadowLog.getLogs().stream().filter(l -> l.msg.startsWith("BaseRequestonSuccess:请求返回信息")).count();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) view(dialog, id)).getText().toString();
    }

    /**
     * Gives the resource id the image's current drawable was made from, which tells the tick and
     * arrow states apart.
     */
    private static int mipmap(Dialog dialog, int id) {
        return shadowOf(((ImageView) view(dialog, id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void entriesOutOfRuleShowTheirToastAndSendNothing() throws Exception {
        startMain();
        LoginDialog login = openLogin();
        // The baseline is taken after the dialog's own start-up requests have settled.
        long before = responsesWhenSettled();
        assertEquals(R.mipmap.yxy_selector_img, mipmap(login, R.id.selector_check_order));
        click(login, R.id.selector_check_order);
        assertEquals(R.mipmap.yxy_unselector_img, mipmap(login, R.id.selector_check_order));
        type(login, R.id.userlogin_num, "player01");
        type(login, R.id.userlogin_pwd, "secret1");
        // With the agreement unticked, even valid entries are refused before any other check.
        assertEquals("请先阅读并同意服务协议", toastOn(login, R.id.enter));
        click(login, R.id.selector_check_order);
        assertEquals(R.mipmap.yxy_selector_img, mipmap(login, R.id.selector_check_order));
        // A blank-space password, then an empty account, both fail with the same toast.
        type(login, R.id.userlogin_pwd, " ");
        assertEquals("请输入正确的账号密码", toastOn(login, R.id.enter));
        type(login, R.id.userlogin_num, "");
        type(login, R.id.userlogin_pwd, "secret1");
        assertEquals("请输入正确的账号密码", toastOn(login, R.id.enter));

        click(login, R.id.phone_login_layout);
        // Ten digits fail the phone rule both when asking for a code and when logging in; eleven
        // pass, leaving the empty code to fail.
        type(login, R.id.phone, "1380013800");
        assertEquals("请输入正确的手机号码", toastOn(login, R.id.sms_code_get));
        assertEquals("请输入正确的手机号码", toastOn(login, R.id.enter));
        type(login, R.id.phone, "13800138000");
        assertEquals("请输入正确的验证码", toastOn(login, R.id.enter));

        click(login, R.id.quick_register_layout);
        type(login, R.id.reigister_pwd, "secret1");
        // g1234 has five characters, under the minimum of six; g12345 passes and leaves the
        // 5-character password to fail.
        type(login, R.id.reigister_num, "g1234");
        assertEquals("账号格式为字母开头的6-16位数字字母组合", toastOn(login, R.id.enter));
        type(login, R.id.reigister_num, "g12345");
        type(login, R.id.reigister_pwd, "12345");
        assertEquals("请输入6-16位字符的密码", toastOn(login, R.id.enter));
        assertEquals(before, responsesWhenSettled());
    }

    @Test
    public void savedAccountsDropDownPasswordEyeAndAgreementLink() {
        startMain();
        // player01 is saved last, and it shows first both in the account field and in the list.
        for (String n : new String[]{"2", "1"}) {
            UserInfoBean saved = new UserInfoBean();
            saved.setAccount("player0" + n);
            saved.setPwd("secret" + n);
            PreSharedManager.saveUserInfoList(main, saved);
        }
        LoginDialog login = openLogin();
        assertEquals("player01", text(login, R.id.userlogin_num));
        // Saved passwords are never filled in.
        assertEquals("", text(login, R.id.userlogin_pwd));

        click(login, R.id.user_select_img);
        assertEquals(R.mipmap.yxy_login_img_up, mipmap(login, R.id.user_select_img));
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView accounts = (ListView) pop.getContentView();
        assertEquals(2, accounts.getCount());
        // Item 1 is player02: picking it fills the account, leaves the password empty and turns
        // the arrow back down as the list closes.
        shadowOf(accounts).performItemClick(1);
        assertEquals("player02", text(login, R.id.userlogin_num));
        assertEquals("", text(login, R.id.userlogin_pwd));
        assertEquals(R.mipmap.yxy_login_img_down, mipmap(login, R.id.user_select_img));

        click(login, R.id.user_select_img);
        accounts = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The clear button lives in the row view the adapter builds, so the row for player02 is
        // built here and its button clicked to delete that account.
        assertTrue(accounts.getAdapter().getView(1, null, accounts).findViewById(R.id.rl_mch_spiner_window_clear).performClick());
        LinkedList<UserInfoBean> left = PreSharedManager.getUserInfoList(main);
        assertEquals(1, left.size());
        assertEquals("player01", left.getFirst().getAccount());
        // Deleting an account other than the one shown leaves the fields as they were.
        assertEquals("player01", text(login, R.id.userlogin_num));
        assertEquals("", text(login, R.id.userlogin_pwd));

        TextView pwd = view(login, R.id.userlogin_pwd);
        click(login, R.id.userlogin_eye);
        // The eye switches the field between a visible and a hidden password input type.
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType());
        click(login, R.id.userlogin_eye);
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType());

        assertEquals("《用户协议与隐私政策》", text(login, R.id.order_web));
        click(login, R.id.order_web);
        Intent web = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Only the URL's ending is checked, so the host part can differ.
        assertTrue(Constant.AGREEMENT_URL.endsWith("/static/agreement.html"));
        assertEquals(Constant.AGREEMENT_URL, web.getStringExtra("url"));
    }
}
