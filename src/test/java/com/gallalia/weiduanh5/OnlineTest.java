/*
 * Checks that pausing and resuming MainActivity sends offline and online reports to the test
 * server only after a user has logged into the game, and that getData hands the page the logged-in
 * user's id and token. Both tests log in and then wait for the SDK screen to finish before
 * asserting, so no login request is still running when the checks start.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import cn.gallalia.sdk_core.bean.UserModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Online / offline reports follow the game's screen while logged in; getData for the page. */
public class OnlineTest extends AppFlow {

    @Test
    public void resumeAndPauseReportOnlineAndOfflineOnlyWhileLoggedIn() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        main = screen.get();
        await(() -> logged("MainActivity", "初始化成功"));
        screen.pause().resume();
        // Half a second gives a pause and resume before login the time to send a report, so the
        // negative check below would catch one.
        long until = System.currentTimeMillis() + 500;
        await(() -> System.currentTimeMillis() > until);
        assertFalse(sdkLogged("YouApiFactory:下线") || sdkLogged("YouApiFactory:上线"));
        assertNull(peekStarted());

        loginToGame();
        SmallAccountTest.settled();
        int user = UserModel.getInstance().getUserId();
        await(() -> server.online(user));
        screen.pause();
        await(() -> !server.online(user) && sdkLogged("YouApiFactory:下线成功"));
        screen.resume();
        await(() -> server.online(user) && sdkLogged("YouApiFactory:上线成功"));
    }

    @Test
    public void getDataGivesThePageTheUserAndToken() {
        startMain();
        loginToGame();
        SmallAccountTest.settled();
        UserModel user = UserModel.getInstance();
        assertEquals(String.valueOf(user.getUserId()), main.getData("user_id"));
        assertNotEquals("0", main.getData("user_id"));
        assertEquals(user.getToken(), main.getData("token"));
        // small_id comes back empty even after the login has settled.
        assertEquals("", main.getData("small_id"));
    }
}
