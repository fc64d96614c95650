/*
 * Downloads one URL into a file through a single shared OkHttp client. download enqueues the call
 * and returns at once. The listener is then called on OkHttp's thread, with progress as bytes
 * arrive, and finally with success or failure.
 */
package com.dorsavik.minisdk;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 下载小程序资源包（回调在下载线程）
 */
public class DownloadUtil {
    private static final DownloadUtil INSTANCE = new DownloadUtil();
    private final OkHttpClient client = new OkHttpClient();

    public interface OnDownloadListener {
        void onDownloadSuccess(File file);

        void onDownloading(int progress);

        void onDownloadFailed(Exception e);
    }

    public static DownloadUtil get() {
        return INSTANCE;
    }

    public void download(Context context, String url, String path, String fileName, OnDownloadListener listener) {
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the request on OkHttp's dispatcher threads, so no listener call here runs
        // on the main thread.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                File dir = new File(path);
                File file = new File(dir, fileName);
                try (ResponseBody body = response.body()) {
                    // A non-2xx status counts as a failure; for example, a 404 arrives as
                    // IOException "HTTP 404".
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    dir.mkdirs();
                    // This is -1 when the server sends no length, and progress is then never
                    // reported.
                    long total = body.contentLength();
                    long read = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            read += n;
                            if (total > 0) {
                                // Long arithmetic avoids overflow: 4096 of 16384 bytes gives
                                // 409600 / 16384 = 25.
                                listener.onDownloading((int) (read * 100 / total));
                            }
                        }
                    }
                } catch (IOException e) {
                    // Also removes a partly written file, so a failed download leaves no truncated
                    // package behind.
                    file.delete();
                    listener.onDownloadFailed(e);
                    return;
                }
                // Runs after both streams are closed, so the file is fully written by then.
                listener.onDownloadSuccess(file);
            }
        });
    }
}
