/*
 * Manages one embedded uni-app mini-program on top of the DCUniMPSDK: it initializes the SDK,
 * downloads the program's .wgt package into the external cache directory, releases it to the SDK's
 * run path, and opens, restarts or closes it. `init` must run first, because it sets `context` and
 * reads the app id and package URL from manifest meta-data; the open and download methods
 * dereference `context`. A download runs on `DownloadUtil` callbacks. Checksum and failure retries
 * recurse through `openRemoteUni`, and the release step is posted through `handler`. Opened
 * instances are kept in `runningUnis` so later calls can send events to the program or close it.
 */
package com.dorsavik.minisdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Handler;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

import io.dcloud.common.util.RuningAcitvityUtil;
import io.dcloud.feature.sdk.DCSDKInitConfig;
import io.dcloud.feature.sdk.DCUniMPSDK;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.DCUniMPJSCallback;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;

public class MiniManager {
    /**
     * Created lazily by double-checked locking; `volatile` lets other threads see the instance
     * only once it is fully constructed.
     */
    private volatile static MiniManager instance;
    private Context context;
    // 小程序appid
    private String miniAppId;
    private String launchPath;
    /**
     * 小程序下载链接
     */
    private String wgtUrl;
    /**
     * Expected MD5 of the package; when empty, both the cached-file check and the post-download
     * check are skipped.
     */
    private String realFileMd5;
    /**
     * The no-argument `Handler` binds to the Looper of whichever thread first calls `getInstance`,
     * so package release always runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * 小程序SDK初始化完成状态
     */
    private volatile boolean initialized = false;
    /**
     * Counts MD5 mismatches. It is reset only by `init` and `clearRetryDownload`, not by a
     * successful download.
     */
    private AtomicInteger retryCount = new AtomicInteger();
    /**
     * Counts consecutive network failures; it is reset on every successful download.
     */
    private AtomicInteger downloadRetryCount = new AtomicInteger();
    /**
     * Keyed by the id each `IUniMP` reports, but every lookup uses `miniAppId`.
     */
    private HashMap<String, IUniMP> runningUnis = new HashMap<>();
    private String appName = "";
    private int state = 0;

    public static MiniManager getInstance() {
        if (instance == null) {
            synchronized (MiniManager.class) {
                if (instance == null) {
                    instance = new MiniManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the string meta-data value for `key` with the "UNIFIEDPUSH-" prefix removed, or ""
     * when the key or the meta-data is absent.
     */
    private String readMetaData(Context context, String key) {
        BaseBundle metaData = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            metaData = applicationInfo.metaData;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String value = "";
        if (metaData != null && metaData.containsKey(key)) {
            value = metaData.getString(key);
        }
        // `getString` can still give null, so null passes through without the replace.
        if (value != null) {
            return value.replace("UNIFIEDPUSH-", "");
        }
        return value;
    }

    /**
     * Every event is acknowledged with "success" before EventBus subscribers receive it, so the
     * mini-program never waits on their handling.
     */
    private static void dispatchUniMPEvent(String appId, String event, Object data, DCUniMPJSCallback callback) {
        LogUtil.dx("onUniMPEventReceive    event=" + event);
        callback.invoke("success");
        EventBus.getDefault().post(MiniEvent.obtain(event, data, callback));
    }

    private void onCapsuleCloseButtonClicked(String appid) {
        LogUtil.dx("closeButtonClicked-------------" + appid);
        closeCurrentUni();
    }

    private void onUniMPClosed(String appid) {
        LogUtil.dx("监听小程序关闭 -------------");
        closeCurrentUni();
    }

    /**
     * 还原重试次数
     */
    public void clearRetryDownload() {
        retryCount.set(0);
    }

    /**
     * An entry whose instance is no longer running stays in the map; only a running one is closed
     * and removed.
     */
    public void closeCurrentUni() {
        if (runningUnis.containsKey(miniAppId)) {
            IUniMP iUniMP = runningUnis.get(miniAppId);
            if (iUniMP != null) {
                if (iUniMP.isRuning()) {
                    iUniMP.closeUniMP();
                    runningUnis.remove(miniAppId);
                }
            }
        }
        // Clearing the path makes the next `openUni` start at the program's default page.
        launchPath = null;
    }

    //关闭小程序后马上重启
    public void closeCurrentUniAndRestart() {
        // Same close step as `closeCurrentUni`, but `launchPath` is kept, so the reopen returns to
        // the last page set by `openUniToPath`.
        if (runningUnis.containsKey(miniAppId)) {
            IUniMP iUniMP = runningUnis.get(miniAppId);
            if (iUniMP != null) {
                if (iUniMP.isRuning()) {
                    iUniMP.closeUniMP();
                    runningUnis.remove(miniAppId);
                }
            }
        }
        // Reopens from the cached package, or downloads it first if the file is missing.
        openUni();
    }

    /**
     * Closes every tracked instance regardless of its running state, then forgets all of them.
     */
    public void closeUni() {
        if (runningUnis != null) {
            for (Iterator<Map.Entry<String, IUniMP>> it = runningUnis.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry<String, IUniMP> item = it.next();
                IUniMP iUniMP = item.getValue();
                if (iUniMP != null) {
                    iUniMP.closeUniMP();
                }
            }
        }
        runningUnis.clear();
        launchPath = null;
    }

    /**
     * Skips the download when a cached package is acceptable. For example, if the file exists and
     * no MD5 is set, or the MD5 matches, it only marks the load as successful. With `needCheckMd5`
     * false it always downloads again.
     */
    public void downloadRemoteUni(boolean needCheckMd5) {
        if (TextUtils.isEmpty(miniAppId) || TextUtils.isEmpty(wgtUrl)) {
            LogUtil.dx("uniapp 读取appId或者url失败！");
            return;
        }
        // The cache file name is `appName + miniAppId + ".wgt"`, e.g. "shop" + "A1" gives
        // "shopA1.wgt". `openUni` and `openRemoteUni` use the same name.
        File wgt = new File(context.getExternalCacheDir().getPath(), appName + miniAppId + ".wgt");
        if (wgt.exists() && needCheckMd5) {
            LogUtil.dx("uniapp 开始校验MD5值");
            if (!TextUtils.isEmpty(realFileMd5)) {
                if (checkFileMd5(wgt)) {
                    MiniUtils.isLoadSuccess = true;
                    return;
                }
            } else {
                MiniUtils.isLoadSuccess = true;
                return;
            }
        }
        // A background download does not restart a running program after release.
        openRemoteUni(wgtUrl, appName + miniAppId + ".wgt", null, false);
    }

    public void downloadRemoteUni() {
        downloadRemoteUni(true);
    }

    public JSONObject getMiniVersionInfo() {
        return DCUniMPSDK.getInstance().getAppVersionInfo(miniAppId);
    }

    public String getWgtUrl() {
        return wgtUrl;
    }

    /**
     * The meta-data read below overwrites `miniAppId` and `wgtUrl`, so setter values only take
     * effect if the setters are called after `init`.
     */
    public void init(Application app, String imei) {
        if (initialized) {
            return;
        }
        // In a process whose name contains "unimp" the method returns before setting
        // `initialized`, so every call there returns early.
        boolean isUniMPProcess = RuningAcitvityUtil.getAppName(app.getBaseContext()).contains("unimp");
        // 小程序进程中不初始化
        if (isUniMPProcess) {
            return;
        }
        retryCount.set(0);
        // The flag is set before SDK initialization, so a second call cannot re-enter even if the
        // first one throws later on.
        initialized = true;
        context = app;
        if (TextUtils.isEmpty(imei)) {
            imei = MiniUtils.getIMEI();
        }
        DCSDKInitConfig config = new DCSDKInitConfig.Builder()
                .setCapsule(true)
                .setEnableBackground(false)
                .setCustomOAID(imei)
                .build();
        DCUniMPSDK.getInstance().initialize(app, config);

        miniAppId = readMetaData(app, "MINI_APPID");
        wgtUrl = readMetaData(app, "MINI_WGT");

        // All three SDK callbacks route into this singleton: events go to EventBus, and both the
        // capsule close button and a program close end in `closeCurrentUni`.
        DCUniMPSDK.getInstance().setOnUniMPEventCallBack((s, s1, o, dcUniMPJSCallback) -> {
            MiniManager.dispatchUniMPEvent(s, s1, o, dcUniMPJSCallback);
        });

        //小程序胶囊关闭按钮点击回调
        DCUniMPSDK.getInstance().setCapsuleCloseButtonClickCallBack(appid -> onCapsuleCloseButtonClicked(appid));

        //小程序关闭回调
        DCUniMPSDK.getInstance().setUniMPOnCloseCallBack(appid -> onUniMPClosed(appid));
    }

    private boolean checkFileMd5(File file) {
        String fileMd5 = MiniUtils.getFileMD5(file);
        LogUtil.dx("uniapp fileMd5=" + fileMd5 + " realFileMD5 = "+realFileMd5);
        if (TextUtils.equals(fileMd5, realFileMd5)) {
            return true;
        }
        return false;
    }

    /**
     * Reports false when nothing is tracked for the current app id.
     */
    public boolean isRunning() {
        IUniMP uni = null;
        if (runningUnis.containsKey(miniAppId)) {
            uni = runningUnis.get(miniAppId);
            if (uni != null) {
                return uni.isRuning();
            }
        }
        return false;
    }

    public void openRemoteUni() {
        if (TextUtils.isEmpty(miniAppId) || TextUtils.isEmpty(wgtUrl)) {
            return;
        }
        openRemoteUni(wgtUrl, appName + miniAppId + ".wgt", null, true);
    }

    /**
     * Opens from the cached package when it exists. Otherwise it starts a download whose release
     * reopens the program automatically. Open failures are only printed, and nothing is added to
     * the map.
     */
    public void openUni() {
        File wgt = new File(context.getExternalCacheDir().getPath(), appName + miniAppId + ".wgt");
        if (wgt.exists()) {
            try {
                UniMPOpenConfiguration openConfiguration = new UniMPOpenConfiguration();
                if (!TextUtils.isEmpty(launchPath)) {
                    openConfiguration.path = launchPath;
                }
                IUniMP iUniMP = DCUniMPSDK.getInstance().openUniMP(context, miniAppId, openConfiguration);
                runningUnis.put(iUniMP.getAppid(), iUniMP);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Passing `autoRestartUnimp` as true leads, after release, to
            // `closeCurrentUniAndRestart`, which calls back into this method.
            openRemoteUni();
        }
    }

    /**
     * Opens directly without checking the cached package and remembers `path` for later restarts.
     */
    public void openUniToPath(String path){
        try {
            UniMPOpenConfiguration openConfiguration = new UniMPOpenConfiguration();
            openConfiguration.path = path;
            launchPath = path;
            IUniMP iUniMP = DCUniMPSDK.getInstance().openUniMP(context, miniAppId, openConfiguration);
            runningUnis.put(iUniMP.getAppid(), iUniMP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * `launchPath` is left unchanged, so a later `openUni` may still start at a page set earlier.
     */
    public void openUniWithArg(JSONObject jsonObject){
        try {
            UniMPOpenConfiguration openConfiguration = new UniMPOpenConfiguration();
            openConfiguration.extraData = jsonObject;
            IUniMP iUniMP = DCUniMPSDK.getInstance().openUniMP(context, miniAppId, openConfiguration);
            runningUnis.put(iUniMP.getAppid(), iUniMP);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param event 名称
     * @param data  事件数据
     */
    public void sendEvent(String event, String data) {
        // Events are delivered only to the instance tracked under the current app id, and are
        // silently dropped otherwise.
        if (runningUnis.containsKey(miniAppId)) {
            IUniMP iUniMP = runningUnis.get(miniAppId);
            if (iUniMP != null) {
                iUniMP.sendUniMPEvent(event, data);
                LogUtil.dx("uniapp发送到小程序消息：event=" + event + " data=" + data);
            }
        }
    }

    /**
     * Setters return `this` so that they can be chained, e.g.
     * `getInstance().setMiniAppId(id).setWgtUrl(url)`.
     */
    public MiniManager setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public MiniManager setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
        return this;
    }

    public MiniManager setRealFileMD5(String realFileMD5) {
        this.realFileMd5 = realFileMD5;
        return this;
    }

    public MiniManager setWgtUrl(String wgtUrl) {
        this.wgtUrl = wgtUrl;
        return this;
    }

    public void startActivityForUni(Intent intent) {
        DCUniMPSDK.getInstance().startActivityForUniMPTask(miniAppId, intent);
    }

    /**
     * 远程下载wgt
     */
    public void openRemoteUni(String wgtUrl, String fileName, String wgtPwd, boolean autoRestartUnimp) {
        // Downloads into the external cache directory and hands the result to the SDK. The
        // checksum and failure paths retry by calling this method again with the same arguments.
        LogUtil.dx("uniapp 开始远程下载小程序  wgtUrl=" + wgtUrl);
        String path = context.getExternalCacheDir().getPath();
        DownloadUtil.get().download(context, wgtUrl, path, fileName, new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                downloadRetryCount.set(0);
                LogUtil.dx("uniapp onDownloadSuccess --- file === " + file.getPath());
                LogUtil.dx("uniapp onDownloadSuccess --- file length === " + file.length());
                // A downloaded file whose name does not end in ".wgt" is deleted, and nothing is
                // released.
                if (!file.getName().endsWith(".wgt")) {
                    file.delete();
                    LogUtil.dx("uniapp onDownloadFail ---下载的不是wgt包 " + file.getPath());
                    return;
                }
                // With an expected MD5, a mismatch deletes the file and downloads again. Traced:
                // counter 0→1, then 1→2, and the third download is deleted unchecked. That gives
                // at most three downloads until the counter is reset.
                if (!TextUtils.isEmpty(realFileMd5)) {
                    // MD5校验最多失败2次
                    if (retryCount.get() >= 2) {
                        LogUtil.dx("uniapp onDownloadSuccess --- 超过多次下载失败");
                        file.delete();
                        return;
                    }
                    LogUtil.dx("uniapp onDownloadSuccess --- check file md5");
                    if (!checkFileMd5(file)) {
                        LogUtil.dx("uniapp onDownloadSuccess --- check file md5 failed,download again");
                        file.delete();
                        retryCount.addAndGet(1);
                        openRemoteUni(wgtUrl, fileName, wgtPwd, autoRestartUnimp);
                        return;
                    }
                }

                //设置配置
                UniMPReleaseConfiguration releaseConfiguration = new UniMPReleaseConfiguration();
                releaseConfiguration.wgtPath = file.getPath();
                if (!TextUtils.isEmpty(wgtPwd)) {
                    releaseConfiguration.password = wgtPwd;
                }
                // The release is posted rather than called directly, so it runs on the handler's
                // thread instead of the download callback's thread.
                handler.post(() -> releaseWgt(releaseConfiguration, autoRestartUnimp));
            }

            @Override
            public void onDownloading(int prog) {
            }

            @Override
            public void onDownloadFailed(Exception e) {
                // 下载失败后重新下载
                LogUtil.dx("uniapp onDownloadFail---下载时出错：" + e.getMessage());
                // Two retries are allowed: failures at counts 0 and 1 trigger a new download, and
                // the failure at count 2 stops. That is at most three attempts in a row.
                if (downloadRetryCount.get() >= 2) {
                    LogUtil.dx("uniapp onDownloadFail --- 超过多次下载失败");
                    return;
                }
                downloadRetryCount.addAndGet(1);
                openRemoteUni(wgtUrl, fileName, wgtPwd ,autoRestartUnimp);
            }

            private void releaseWgt(UniMPReleaseConfiguration releaseConfiguration, boolean autoRestartUnimp) {
                DCUniMPSDK.getInstance().releaseWgtToRunPath(miniAppId, releaseConfiguration, (code, pArgs) -> onReleaseResult(autoRestartUnimp, code, pArgs));
            }

            // A release result code of 1 means success: the load flag is set, and with
            // auto-restart the current instance is closed and reopened on the new package. Any
            // other code clears the flag.
            private void onReleaseResult(boolean autoRestartUnimp, int code, Object pArgs) {
                LogUtil.dx("uniapp code ---  " + code + "  pArgs --" + pArgs);
                if (code == 1) {
                    LogUtil.dx("uniapp 小程序已全部远程下载成功");
                    MiniUtils.isLoadSuccess = true;
                    if (autoRestartUnimp) {
                        try {
                            closeCurrentUniAndRestart();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                } else {
                    MiniUtils.isLoadSuccess = false;
                }
            }
        });
    }
}
