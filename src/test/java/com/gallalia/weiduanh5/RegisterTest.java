/*
 * Walks two account-creation paths through LoginDialog and then checks each result with a direct
 * login post to the test server. Quick register must show a generated account name, save it
 * locally without the password, and move on to the small-account list. Phone login sends an SMS
 * code, enters the code read back from the server, and then sets a password in
 * ConfirmPasswordDailog.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import cn.gallalia.sdk_core.dialog.ConfirmPasswordDailog;
import cn.gallalia.sdk_core.dialog.LoginDialog;
import cn.gallalia.sdk_core.dialog.SmallListDialog;
import cn.gallalia.sdk_core.utils.PreSharedManager;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;

import org.junit.Test;

/** Quick register, and phone login by SMS code with the set-password step. */
public class RegisterTest extends AppFlow {

    @Test
    public void quickRegisterMakesTheGeneratedAccountAndSavesIt() throws Exception {
        startMain();
        LoginDialog login = register("secret1");
        String account = ((TextView) view(login, R.id.reigister_num)).getText().toString();
        // The generated name is one letter followed by 5 to 15 letters or digits, so 6 to 16
        // characters in all; the account string is the failure message.
        assertTrue(account, account.matches("[A-Za-z][A-Za-z0-9]{5,15}"));
        assertTrue(dialog() instanceof SmallListDialog);
        assertEquals(account, PreSharedManager.getUserInfoList(main).getFirst().getAccount());
        // The stored account list must not contain the password anywhere in its saved string.
        assertFalse(SharedPreferencesUtil.getString(main, "user_info_list").contains("secret1"));
        assertTrue(serverPost("user/login", "account=" + account + "&password=secret1").contains("\"code\":200"));
    }

    @Test
    public void phoneLoginBySmsCodeSetsThePasswordTheServerAccepts() throws Exception {
        startMain();
        LoginDialog login = openLogin();
        click(login, R.id.phone_login_layout);
        type(login, R.id.phone, "13800138000");
        click(login, R.id.sms_code_get);
        await(() -> "发送成功".equals(toast()));
        // The code typed here is the one the server issued for this number, so a wrong code cannot
        // pass by accident.
        type(login, R.id.sms_code_num, server.smsCode("13800138000"));
        click(login, R.id.enter);
        await(() -> dialog() instanceof ConfirmPasswordDailog);
        ConfirmPasswordDailog set = (ConfirmPasswordDailog) dialog();
        assertEquals("设置密码", ((TextView) view(set, R.id.title)).getText().toString());
        type(set, R.id.new_pwd, "newpass1");
        type(set, R.id.new_pwd_confirm, "newpass1");
        click(set, R.id.confirm);
        await(() -> dialog() instanceof SmallListDialog);
        assertTrue(serverPost("user/login", "account=13800138000&password=newpass1").contains("\"code\":200"));
    }
}
