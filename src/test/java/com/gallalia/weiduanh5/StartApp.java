/*
 * Launches the app under Robolectric the way a device would. It starts the SDK server, resolves
 * the launcher intent from the package manager, builds the splash, advances the main looper one
 * second so the splash starts MainActivity, and builds that too. It then prints the loaded URL and
 * the gallalia_h5 interface class. Finally it polls for up to ten seconds until a MainActivity log
 * line appears, and prints each one.
 */
package com.gallalia.weiduanh5;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import sdkserver.SdkServer;

/**
 * The start (README): Android's part under Robolectric. Launches the manifest's launcher activity
 * with the server stand-in running, runs the main looper and prints what the screen shows.
 * Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        SdkServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity splash = show(launch);
        // One second of looper time lets the splash start its next screen, and
        // getNextStartedActivity below reads the intent it started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        MainActivity main = (MainActivity) show(shadowOf(splash).getNextStartedActivity());
        System.out.println("screen: WebView loaded " + shadowOf(main.binding.webview).getLastLoadedUrl()
                + ", JavaScript interface gallalia_h5 = "
                + shadowOf(main.binding.webview).getJavascriptInterface("gallalia_h5").getClass().getSimpleName());
        long end = System.currentTimeMillis() + 10000;
        // Each pass runs whatever has been posted to the main looper and then sleeps 20 ms, until
        // a MainActivity log appears or ten seconds pass.
        while (System.currentTimeMillis() < end && ShadowLog.getLogsForTag("MainActivity").isEmpty()) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        ShadowLog.getLogsForTag("MainActivity").forEach(l -> System.out.println("SDK init callback: " + l.msg));
    }

    private static Activity show(Intent intent) throws Exception {
        // The class named in the intent must be an Activity, because asSubclass throws
        // ClassCastException otherwise.
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        System.out.println("screen: " + type.getSimpleName() + (activity.isFinishing() ? " (finishing)" : ""));
        return activity;
    }
}
