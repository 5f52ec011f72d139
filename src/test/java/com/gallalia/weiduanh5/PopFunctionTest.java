/*
 * Opens the SDK's PopFunctionActivity menu from the float icon over the game and checks what it
 * shows: the logged-in username, the packaged or downloaded avatar, four entries from the server's
 * menu config, and the column count for each orientation. openMenu is the shared entry point, and
 * it is called again after an item click has closed the menu. The avatar test serves an 8x8 PNG
 * from a local HttpServer and waits until the head view shows the bitmap held in
 * Constant.TOUXIANG_BITMAP.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import cn.gallalia.sdk_core.activity.PopFunctionActivity;
import cn.gallalia.sdk_core.activity.TransparencyActivity;
import cn.gallalia.sdk_core.bean.UserModel;
import cn.gallalia.sdk_core.config.Constant;
import cn.gallalia.sdk_core.dialog.LogoutDialog;
import cn.gallalia.sdk_core.entity.MenuConfigData;
import cn.gallalia.sdk_core.view.NiceImageView;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The float icon opens the menu of tool/menu-config; an entry opens its page, "切换账号" the logout. */
public class PopFunctionTest extends AppFlow {

    /** Taps the float icon over the game and waits for the menu from the server. */
    private GridView openMenu() {
        assertTrue(main.getWindow().getDecorView().findViewById(R.id.rl_floating).performClick());
        PopFunctionActivity pop = follow(PopFunctionActivity.class);
        GridView grid = pop.findViewById(R.id.recycler_view);
        // The grid has no adapter until the server's menu has been handled, so the count and title
        // reads depend on this wait.
        await(() -> grid.getAdapter() != null);
        return grid;
    }

    private static String title(GridView grid, int i) {
        return ((MenuConfigData) grid.getAdapter().getItem(i)).getTitle();
    }

    @Test
    public void floatIconOpensTheMenuAndItsEntries() {
        // menu.2 is the server-side key for the entry that the click on grid position 1 opens
        // below.
        server.set("menu.2.url", "http://gift.example/");
        startMain();
        loginToGame();
        GridView grid = openMenu();
        android.app.Activity pop = (android.app.Activity) grid.getContext();
        assertEquals(UserModel.getInstance().getUsername(), ((TextView) pop.findViewById(R.id.name)).getText().toString());
        NiceImageView head = pop.findViewById(R.id.head_img);
        // With no head_img set on the server, the avatar comes from the packaged yxy_head_img
        // mipmap.
        assertEquals(R.mipmap.yxy_head_img, shadowOf(head.getDrawable()).getCreatedFromResId());
        assertEquals(4, grid.getNumColumns());
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("个人中心", title(grid, 0));
        assertEquals("客服中心", title(grid, 2));
        assertEquals("切换账号", title(grid, 3));

        // Clicking an entry closes the menu and starts WebViewActivity with that entry's url.
        grid.performItemClick(null, 1, 0);
        assertTrue(pop.isFinishing());
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.gallalia.sdk_core.activity.WebViewActivity", page.getComponent().getClassName());
        assertEquals("http://gift.example/", page.getStringExtra("url"));

        openMenu().performItemClick(null, 3, 0);
        follow(TransparencyActivity.class);
        assertTrue(dialog() instanceof LogoutDialog);

        // landscape: two columns
        RuntimeEnvironment.setQualifiers("land");
        assertEquals(2, openMenu().getNumColumns());
    }

    @Test
    public void avatarOfTheLoginIsShown() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        // Port 0 lets the system pick a free port, which is read back through getAddress to build
        // the head_img URL.
        HttpServer images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/head.png", exchange -> {
            exchange.sendResponseHeaders(200, png.size());
            exchange.getResponseBody().write(png.toByteArray());
            exchange.close();
        });
        images.start();
        // Clearing the cached avatar means the wait below only accepts a bitmap loaded during this
        // run.
        Constant.TOUXIANG_BITMAP = null;
        try {
            server.set("head_img", "http://127.0.0.1:" + images.getAddress().getPort() + "/head.png");
            startMain();
            loginToGame();
            NiceImageView head = ((android.app.Activity) openMenu().getContext()).findViewById(R.id.head_img);
            await(() -> head.getDrawable() instanceof BitmapDrawable && Constant.TOUXIANG_BITMAP != null
                    && ((BitmapDrawable) head.getDrawable()).getBitmap() == Constant.TOUXIANG_BITMAP);
        } finally {
            // stop(0) shuts the image server at once, and the finally block does this even when
            // the wait fails.
            images.stop(0);
        }
    }
}
