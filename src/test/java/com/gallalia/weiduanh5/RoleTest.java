/*
 * Sends role JSON through MainActivity.UploadRole after login. Only a role for the playing small
 * account that has a role_name reaches the test server, and its fields are passed through.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.gallalia.sdk_core.bean.UserModel;

import java.util.Map;

import org.junit.Test;

/** The H5 page's UploadRole reaches the server, only for the small account playing. */
public class RoleTest extends AppFlow {

    /**
     * A null name leaves role_name out, and the SDK rejects that before any request is made.
     */
    private static String role(String uid, String name) {
        return "{\"role_id\":\"r1\",\"uid\":\"" + uid + "\"," + (name == null ? "" : "\"role_name\":\"" + name + "\",")
                + "\"role_level\":\"12\",\"combat_number\":\"3400\",\"server_id\":\"s1\",\"server_name\":\"一区\"}";
    }

    @Test
    public void roleIsUploadedOnlyForThePlayingSmallAccount() {
        startMain();
        loginToGame();
        SmallAccountTest.settled();
        String small = String.valueOf(UserModel.getInstance().getSmallId());
        // A leading "1" makes a uid that is not the small id, so the upload is refused with a
        // toast.
        main.UploadRole(role("1" + small, "勇者"));
        assertEquals("参数有误，请重启游戏", toast());
        main.UploadRole(role(small, null));
        assertTrue(sdkLogged("RoleInfo:角色参数roleName为空"));

        main.UploadRole(role(small, "法师"));
        await(() -> logged("MainActivity", "上传成功"));
        // Both refused calls were stopped on the device, so the server holds only the one valid
        // role.
        assertEquals(1, server.roles().size()); // the refused ones never reached the server
        Map<String, String> sent = server.roles().get(0);
        assertEquals(small, sent.get("small_id"));
        assertEquals("法师", sent.get("role_name"));
        assertEquals("3400", sent.get("combat_number"));
        assertEquals("一区", sent.get("server_name"));
    }
}
