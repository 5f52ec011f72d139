/*
 * Logs in with account and password through the dialog. A wrong password shows the server's error
 * toast, and the right one opens the small-account list. The account is then saved for the
 * drop-down without the password appearing anywhere in the stored list.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.gallalia.sdk_core.dialog.LoginDialog;
import cn.gallalia.sdk_core.dialog.SmallListDialog;
import cn.gallalia.sdk_core.utils.PreSharedManager;
import cn.gallalia.sdk_core.utils.SharedPreferencesUtil;

import org.junit.Test;

/** Login by account and password, saved for the drop-down, then the small-account list. */
public class LoginTest extends AppFlow {

    @Test
    public void accountLoginSavesTheAccountAndShowsTheSmallAccounts() throws Exception {
        // The account is made on the server before MainActivity starts, so the test exercises only
        // the login path.
        serverPost("user/register", "account=player01&password=secret1");
        startMain();
        LoginDialog login = openLogin();
        type(login, R.id.userlogin_num, "player01");
        type(login, R.id.userlogin_pwd, "wrong-pw");
        click(login, R.id.enter);
        await(() -> "账号或密码错误".equals(toast()));
        type(login, R.id.userlogin_pwd, "secret1");
        click(login, R.id.enter);
        await(() -> dialog() instanceof SmallListDialog);
        assertEquals("player01", PreSharedManager.getUserInfoList(main).getFirst().getAccount());
        // The raw preference string is checked so the password text is absent in any form the list
        // is stored in.
        assertFalse(SharedPreferencesUtil.getString(main, "user_info_list").contains("secret1"));
    }
}
