/*
 * Checks, key by key, where ChannelAndGameUtil reads game id, promote id, SDK URL and source
 * version from. A payload in the APK's signing block wins over META-INF/ym.properties on the
 * classpath, which wins over the bundled assets file. Keys missing from a higher source come from
 * the next one down. Test APKs are written by hand and handed to the SDK through a context whose
 * package resource path points at them. A second test checks PermissionUtil's checks and that a
 * request names only the permissions still denied.
 */
package com.gallalia.weiduanh5;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import cn.gallalia.sdk_core.utils.ChannelAndGameUtil;
import cn.gallalia.sdk_core.utils.PermissionUtil;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Channel info from the APK's walle payload, else META-INF/ym.properties, else assets; and the permission checks. */
public class ChannelTest extends AppFlow {

    /** A minimal zip whose APK Signing Block holds value under walle's id, right before the central directory. */
    static void writeApk(File apk, String value) throws Exception {
        // Each ID-value pair is an 8-byte length, a 4-byte id and the value, so pairs is 12 plus
        // the value length; a 20-byte value gives 32.
        byte[] v = value.getBytes(StandardCharsets.UTF_8);
        long pairs = 12 + v.length;
        // Room for the leading 8-byte size, the pairs, the trailing 8-byte size plus 16-byte magic
        // (24 bytes), and a 22-byte end-of-central-directory record.
        ByteBuffer b = ByteBuffer.allocate((int) (8 + pairs + 24 + 22)).order(ByteOrder.LITTLE_ENDIAN);
        // Both size fields hold pairs + 24, the block length without the leading size field; the
        // pair's own length covers the 4-byte id plus the value.
        b.putLong(pairs + 24).putLong(4 + v.length).putInt(1903654775).put(v).putLong(pairs + 24)
                .put("APK Sig Block 42".getBytes(StandardCharsets.US_ASCII));
        // The central directory is empty and starts right after the magic, which is where a reader
        // looks back from to find the signing block.
        int cd = b.position();
        // The end record gives zero entries, a zero-length central directory at offset cd and no
        // comment, so it is the file's last 22 bytes.
        b.putInt(0x06054b50).putShort((short) 0).putShort((short) 0).putShort((short) 0).putShort((short) 0)
                .putInt(0).putInt(cd).putShort((short) 0);
        Files.write(apk.toPath(), b.array());
    }

    /** The payload obfuscation decryptByString undoes: the last n chars of unpadded Base64 reversed to the front, n, '='. */
    static String obfuscate(String json, int n) {
        // For a Base64 body ending in "wxyz" with n = 3, "xyz" moves to the front reversed as
        // "zyx", followed by the rest, the digit 3 and any '=' padding.
        String b64 = Base64.getEncoder().encodeToString(json.getBytes(StandardCharsets.UTF_8));
        // pad holds only the trailing '=' characters, which end up after the count.
        String key = b64.replace("=", ""), pad = b64.substring(key.length());
        String tail = key.substring(key.length() - n);
        return new StringBuilder(tail).reverse() + key.substring(0, key.length() - n) + n + pad;
    }

    /**
     * Runs init again on each call, so every assertion reads the sources as the test has just left
     * them.
     */
    private static String[] read(Context context) {
        ChannelAndGameUtil c = ChannelAndGameUtil.getInstance();
        c.init(context);
        return new String[]{c.getGameId(), c.getPromoteId(), c.getSdkUrl(), c.getSource_version()};
    }

    @Test
    public void walleThenV1ThenAssetsPerKey() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File apk = File.createTempFile("walle", ".apk");
        // Only the package resource path is overridden, so the SDK takes the temp file as the
        // installed APK while everything else comes from the application.
        Context installed = new ContextWrapper(app) {
            @Override
            public String getPackageResourcePath() {
                return apk.getPath();
            }
        };
        // The expected SDK URL is read from the same assets file rather than written into the
        // test.
        String base = new org.json.JSONObject(new String(getClass().getResourceAsStream(
                "/assets/youxiyougameinfo.txt").readAllBytes(), StandardCharsets.UTF_8)).getString("sdk_url");
        Path ym = Paths.get("target/test-classes/META-INF/ym.properties");
        try {
            // Robolectric's own resources.ap_ carries no signing block: the assets file
            assertArrayEquals(new String[]{"10247", "0", base, "1"}, read(app));

            // ym.properties goes into the test classpath output and is deleted in finally, so
            // later tests see only the assets.
            Files.createDirectories(ym.getParent());
            Files.writeString(ym, "{\"game_id\":\"222\",\"promote_id\":\"22\"}");
            // The file gives only game and promote id; SDK URL and source version still come from
            // assets.
            assertArrayEquals(new String[]{"222", "22", base, "1"}, read(app));

            writeApk(apk, "{\"game_id\":\"333\",\"sdk_url\":\"http://walle.example/\"}");
            // The signing-block payload overrides game id and SDK URL, while promote id 22 still
            // comes from ym.properties.
            assertArrayEquals(new String[]{"333", "22", "http://walle.example/", "1"}, read(installed));

            String hidden = obfuscate("{\"game_id\":\"444\",\"source_version\":\"9\"}", 3);
            // The 38-byte JSON leaves one '=' of padding, so with n = 3 the string ends in "3=".
            assertTrue(hidden, hidden.endsWith("3="));
            writeApk(apk, hidden);
            // Once decoded, the payload supplies game id and source version; the SDK URL falls
            // back to assets and promote id to ym.properties.
            assertArrayEquals(new String[]{"444", "22", base, "9"}, read(installed));
        } finally {
            Files.deleteIfExists(ym);
            Files.deleteIfExists(apk.toPath());
        }
    }

    @Test
    public void permissionsCheckedAndOnlyTheDeniedRequested() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String camera = Manifest.permission.CAMERA, audio = Manifest.permission.RECORD_AUDIO;
        assertFalse(PermissionUtil.isPermissionValid(activity, camera));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(camera);
        assertTrue(PermissionUtil.isPermissionValid(activity, camera));
        // A check over several permissions holds only when all of them are granted.
        assertFalse(PermissionUtil.isPermissionValid(activity, camera, audio));
        List<String> denied = PermissionUtil.findDeniedPermissions(activity, Arrays.asList(camera, audio));
        assertEquals(List.of(audio), denied);

        // Both permissions are passed, but the request to Android names only the denied one and
        // carries the caller's request code.
        PermissionUtil.requestPermissions(activity, 7, camera, audio);
        assertArrayEquals(new String[]{audio}, shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        assertEquals(7, shadowOf(activity).getLastRequestedPermission().requestCode);
    }
}
