/*
 * Follows the start from SplashActivity to MainActivity and checks the game URL, that mixed
 * content is blocked, the gallalia_h5 interface and the SDK's init log.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebSettings;

import com.gallalia.weiduanh5.activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The splash opens MainActivity, which loads the game, registers gallalia_h5 and inits the SDK. */
public class StartTest extends AppFlow {

    @Test
    public void splashOpensTheGameAndTheSdkInitReportsSuccess() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Before the looper advances, the splash has started nothing, so the hand-off depends on
        // posted time.
        assertEquals(null, peekStarted());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        main = follow(MainActivity.class);
        assertEquals("https://sdk-h5.h5portal.example/game/gid_10247", shadowOf(main.binding.webview).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, main.binding.webview.getSettings().getMixedContentMode());
        assertNotNull(shadowOf(main.binding.webview).getJavascriptInterface("gallalia_h5"));
        // The init success is logged later, so it is awaited rather than asserted at once.
        await(() -> logged("MainActivity", "初始化成功"));
    }
}
