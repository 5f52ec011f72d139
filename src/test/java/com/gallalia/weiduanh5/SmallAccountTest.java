package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;

import cn.gallalia.sdk_core.bean.UserModel;

import org.junit.Test;

/** Job 6: the small account picked is handed to the game's login callback. */
public class SmallAccountTest extends AppFlow {

    @Test
    public void pickedSmallAccountReachesTheGame() {
        startMain();
        loginToGame();
        UserModel user = UserModel.getInstance();
        assertEquals("javascript:callGameLoginCallback('" + user.getSmallId() + "','" + user.getSmallToken() + "')",
                org.robolectric.Shadows.shadowOf(main.binding.webview).getLastLoadedUrl());
    }
}
