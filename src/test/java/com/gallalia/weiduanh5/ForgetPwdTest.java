/*
 * Covers resetting a password by SMS code from the login dialog's forget-password link. The helper
 * first sets up a phone account on the server by asking for a code and logging in with it, then
 * opens the forget-password dialog. One test completes the reset and proves the new password works
 * on the server. The other checks each input rule by its toast and checks that no request went
 * out.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.gallalia.sdk_core.dialog.ForgetPwdDialog;
import cn.gallalia.sdk_core.dialog.LoginDialog;

import org.junit.Test;

/** Forgot password by SMS code, back to the login dialog. */
public class ForgetPwdTest extends AppFlow {
    static final String PHONE = "13900139000";

    private ForgetPwdDialog openForgetPwd() throws Exception {
        serverPost("sms/register", "phone=" + PHONE);
        // Logging in by phone with the code the server issued gives the server an account for this
        // number to reset.
        serverPost("user/phone-login", "phone=" + PHONE + "&sms_code=" + server.smsCode(PHONE));
        startMain();
        click(openLogin(), R.id.forget_pwd);
        return (ForgetPwdDialog) dialog();
    }

    @Test
    public void newPasswordBySmsCodeLogsInAndTheLoginDialogReturns() throws Exception {
        ForgetPwdDialog forget = openForgetPwd();
        type(forget, R.id.forget_phone, PHONE);
        click(forget, R.id.forget_sms_code_get);
        await(() -> "发送成功".equals(toast()));
        // The code is read back from the server's record of what it sent to the phone.
        type(forget, R.id.forget_sms_code_num, server.smsCode(PHONE));
        type(forget, R.id.forget_pwd, "changed1");
        type(forget, R.id.forget_pwd_again, "changed1");
        click(forget, R.id.confirm);
        await(() -> "密码修改成功".equals(toast()));
        assertTrue(dialog() instanceof LoginDialog);
        // The server accepting the new password, with the phone number as account, shows the
        // change was stored.
        assertTrue(serverPost("user/login", "account=" + PHONE + "&password=changed1").contains("\"code\":200"));
    }

    @Test
    public void wrongEntriesShowTheirToastAndSendNothing() throws Exception {
        ForgetPwdDialog forget = openForgetPwd();
        // Counted after pending requests settle; the same count at the end shows none of the wrong
        // entries sent a request.
        long before = LoginRulesTest.responsesWhenSettled();
        // Ten digits fail the phone check on both the code button and the confirm button.
        type(forget, R.id.forget_phone, "1390013900");
        assertEquals("请输入正确的手机号码", LoginRulesTest.toastOn(forget, R.id.forget_sms_code_get));
        assertEquals("请输入正确的手机号码", LoginRulesTest.toastOn(forget, R.id.confirm));
        type(forget, R.id.forget_phone, PHONE);
        // A 3-digit code is refused and 4 digits pass, leaving the 5-character password to fail
        // the 6-16 rule.
        type(forget, R.id.forget_sms_code_num, "123");
        assertEquals("请输入正确的验证码", LoginRulesTest.toastOn(forget, R.id.confirm));
        type(forget, R.id.forget_sms_code_num, "1234");
        type(forget, R.id.forget_pwd, "12345");
        assertEquals("请输入6-16位字符的密码", LoginRulesTest.toastOn(forget, R.id.confirm));
        type(forget, R.id.forget_pwd, "changed1");
        type(forget, R.id.forget_pwd_again, "12345");
        assertEquals("两次密码输入不一致", LoginRulesTest.toastOn(forget, R.id.confirm));
        // Two valid but different passwords still fail the match check.
        type(forget, R.id.forget_pwd_again, "changed2");
        assertEquals("两次密码输入不一致", LoginRulesTest.toastOn(forget, R.id.confirm));
        assertEquals(before, LoginRulesTest.responsesWhenSettled());
        assertTrue(dialog() instanceof ForgetPwdDialog);
    }
}
