/*
 * Writes log lines to one file under the app's files folder and sends that file to the server.
 * writeLog, writeLogx and writeStr all go through append, which is synchronized on the class and
 * opens, writes and closes the file on each call. uploadLog takes the same lock to rename the
 * file, so later writes start a fresh app.log while the renamed copy is uploaded, deleted on
 * success and its key reported through DollService.
 */
package com.dorsavik.jugou.service;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.Nullable;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.moudle.main.DollService;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.util.LogUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 本地业务日志：按行追加到 files/log/app.log，满 2M 从头再写；进首页时上传并登记到服务端（log/index）。
 */
public class LogService {

    private static final long MAX_SIZE = 2 * 1024 * 1024;

    /**
     * 带时间的一行日志，log 可以是任意对象（按 toString 写入）。
     */
    public static void writeLog(Context context, Object log) {
        String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
        append(context, time + " " + log + "\n");
    }

    public static void writeLogx(String log) {
        writeLog(App.mContext, log);
    }

    /**
     * 原样写入，不加时间和换行（崩溃时调用，同步落盘）。
     */
    public static void writeStr(String str) {
        append(App.mContext, str);
    }

    private static synchronized void append(Context context, String text) {
        // A null context drops the text without any record.
        if (context == null) return;
        File file = logFile(context);
        // Past MAX_SIZE (2 * 1024 * 1024 = 2,097,152 bytes) the stream opens without append and
        // truncates, so e.g. at 2,097,153 bytes this text becomes the whole file.
        boolean restart = file.length() > MAX_SIZE;
        try (FileOutputStream out = new FileOutputStream(file, !restart)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            LogUtil.e("日志写入失败：" + e.getMessage());
        }
    }

    private static File logFile(Context context) {
        File dir = new File(context.getApplicationContext().getFilesDir(), "log");
        dir.mkdirs();
        return new File(dir, "app.log");
    }

    /**
     * 当前日志改名后上传，之后的日志写进新文件；上传成功删除本地文件并登记文件 key。
     */
    public static void uploadLog(Activity activity) {
        final File sending;
        synchronized (LogService.class) {
            File file = logFile(activity);
            // A missing or empty file has length 0, so nothing is renamed or sent.
            if (file.length() == 0) return;
            sending = new File(file.getParentFile(), "upload_" + System.currentTimeMillis() + ".log");
            // When the rename fails nothing is uploaded and app.log stays where it is.
            if (!file.renameTo(sending)) return;
        }
        final String appName = activity.getString(R.string.app_name);
        UploadType type = new UploadType(App.qiNiuUploadUrl, "PhotoServlet", "log", "imeach", sending.getAbsolutePath());
        ComposeManager.upload(null, type, new HttpAdapter() {
            @Override
            public void onHttpSuccess(@Nullable String key) {
                super.onHttpSuccess(key);
                // The renamed copy is deleted only after the upload reports success, before the
                // key is registered.
                sending.delete();
                // Registers the key with the current uid, the app name and "Android"; the response
                // code is only logged and a failed registration is not retried.
                App.dollRetrofit.create(DollService.class)
                        .reportLog(Account.curUid(), appName, "Android", key)
                        .enqueue(new Callback<JSONObject>() {
                            @Override
                            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                                LogUtil.d("日志登记：" + response.code());
                            }

                            @Override
                            public void onFailure(Call<JSONObject> call, Throwable t) {
                                LogUtil.e("日志登记失败：" + t.getMessage());
                            }
                        });
            }
        });
    }
}
