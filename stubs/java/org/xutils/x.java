/*
 * Replacement for xUtils3's entry class org.xutils.x (xUtils3 is not served here): x.Ext.init,
 * x.http().post, a form-encoded HTTP POST on a background thread, and x.image().bind, an image
 * download set on an ImageView. Results reach the callbacks on the main looper.
 */
package org.xutils;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.xutils.common.Callback;
import org.xutils.ex.HttpException;
import org.xutils.http.RequestParams;

public final class x {
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "xutils");
        thread.setDaemon(true);
        return thread;
    });
    private static Application app;
    private static final Http HTTP = new Http();
    private static final Image IMAGE = new Image();

    private x() {
    }

    public static Application app() {
        return app;
    }

    public static Http http() {
        return HTTP;
    }

    public static Image image() {
        return IMAGE;
    }

    public static class Ext {
        public static void init(Application application) {
            app = application;
        }
    }

    public static class Http {
        public void post(RequestParams params, Callback.CommonCallback<String> callback) {
            EXECUTOR.execute(() -> {
                try {
                    String body = request(params);
                    onMain(() -> callback.onSuccess(body), callback);
                } catch (Throwable ex) {
                    onMain(() -> callback.onError(ex, false), callback);
                }
            });
        }

        private static void onMain(Runnable result, Callback.CommonCallback<String> callback) {
            new Handler(Looper.getMainLooper()).post(() -> {
                try {
                    result.run();
                } finally {
                    callback.onFinished();
                }
            });
        }

        private static String request(RequestParams params) throws IOException {
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.getBodyParams().entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                String value = entry.getValue() == null ? "" : entry.getValue();
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(value, "UTF-8"));
            }
            HttpURLConnection conn = (HttpURLConnection) new URL(params.getUri()).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                conn.disconnect();
                throw new HttpException(code, conn.getResponseMessage());
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
        }
    }

    public static class Image {
        public void bind(ImageView view, String url) {
            EXECUTOR.execute(() -> {
                try (InputStream in = new URL(url).openStream()) {
                    byte[] data = readAll(in);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(() -> view.setImageBitmap(bitmap));
                    }
                } catch (IOException ignored) {
                    // the view keeps what it shows
                }
            });
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
