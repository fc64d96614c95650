/*
 * Single static entry point that connects the host app to IM, device id, WeChat login, payment,
 * sharing, file download, upload to Qiniu and crash collection. Many calls first pass their
 * Context to keep(), so getApp() still has an Application when the runtime lookup fails; the
 * WeChat id lookups and ShareManager read it through getApp(). Payment needs injectPay before
 * payV2, because each new channel receives the PayService held here, and getPayChannel exposes the
 * latest channel for a later order check. Download and upload run on the disk IO executor, and
 * download callbacks are posted back through the main-thread Handler.
 */
package com.talrera.compose.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.ShareParams;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.crash.CrashAdapter;
import com.talrera.compose.crash.CrashManager;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMReceiverHandler;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.HttpDownloadAdapter;
import com.talrera.compose.oaid.AppIdsUpdater;
import com.talrera.compose.pay.AliPay;
import com.talrera.compose.pay.ChinaPay;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.pay.PayChannel;
import com.talrera.compose.pay.PayService;
import com.talrera.compose.pay.WxPay;
import com.talrera.compose.share.ShareManager;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

import de.greenrobot.event.EventBus;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

/**
 * 组件入口：IM、设备标识、微信登录、支付、分享、下载、上传。
 * <p>
 * 微信 appid 与渠道读 AndroidManifest 的 meta-data（WECHAT_APPID、CHANNEL）。
 */
public class ComposeManager {
    /**
     * getWechatAppId is the only instance method, so callers reach it through this eagerly created
     * object.
     */
    private static final ComposeManager INSTANCE = new ComposeManager();
    /**
     * Fallback Application, set once by keep() from the first non-null Context and not replaced
     * afterwards.
     */
    private static Application app;
    /**
     * Channel of the most recent payV2 call; a supported payType replaces it, and an unsupported
     * one leaves it as it was.
     */
    private static PayChannel payChannel;
    /**
     * Null until injectPay runs; a channel created before then receives null and ends with the
     * "service not initialised" failure in createOrder.
     */
    private static PayService payService;
    private static final ShareManager shareManager = new ShareManager();
    /**
     * One OkHttp client shared by the download and the upload-token request.
     */
    private static final OkHttpClient httpClient = new OkHttpClient();
    /**
     * Main-looper Handler that delivers download callbacks and the device-id callback when
     * main-thread delivery is asked for.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface IMEICallback {
        void onIMEI(String imei);
    }

    public static ComposeManager getInstance() {
        return INSTANCE;
    }

    /**
     * 应用的 Application：当前进程的，取不到时用传入的 Context 记下的。
     */
    public static Application getApp() {
        // Asks the framework for the current process's Application by reflection on
        // ActivityThread. A failure or a null result falls back to the recorded one, which stays
        // null if keep() never saw a Context.
        try {
            Application current = (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            if (current != null) {
                return current;
            }
        } catch (Exception e) {
            LogUtil.e("取不到Application:" + e);
        }
        return app;
    }

    private static void keep(Context context) {
        // Only the first non-null Context counts; later calls leave the stored Application
        // untouched.
        if (app == null && context != null) {
            app = (Application) context.getApplicationContext();
        }
    }

    public String getWechatAppId() {
        Application application = getApp();
        // Gives an empty string rather than null when no Application is known, so WeChat API
        // objects are then built with an empty app id.
        return application == null ? "" : LUtils.getMetaValue(application, "WECHAT_APPID");
    }

    public static String getChannel() {
        Application application = getApp();
        return application == null ? "" : LUtils.getMetaValue(application, "CHANNEL");
    }

    // ---------------- IM ----------------

    /**
     * 设置 IM 地址与报文接收者（类名，构造参数为帐号类名），不连接；连接由 startIM / restartIM 发起。
     */
    public static void injectIM(String host, int port, String handlerClass, String accountClass) {
        // The handler class needs a public constructor that takes one String, and the account
        // class name is passed to it. If reflection fails, IM is still configured, with a null
        // handler.
        IMReceiverHandler handler = null;
        try {
            handler = (IMReceiverHandler) Class.forName(handlerClass)
                    .getConstructor(String.class).newInstance(accountClass);
        } catch (Exception e) {
            LogUtil.e("IM接收者创建失败:" + handlerClass + " " + e);
        }
        IMClient.getIns().config(host, port, handler, accountClass);
    }

    public static void startIM() {
        IMClient.getIns().connect();
    }

    /**
     * 断开后重连；静默登录中（lock.locking）不重连，登录完成后会再调用。
     */
    public static void restartIM(Lock lock) {
        // A null lock counts as not locking, so the reconnect goes ahead.
        if (lock != null && lock.locking) {
            return;
        }
        IMClient.getIns().disconnect();
        IMClient.getIns().connect();
    }

    public static void disconnectIM() {
        IMClient.getIns().disconnect();
    }

    // ---------------- 设备标识 ----------------

    /**
     * 取设备标识：没有 OAID 服务，用 ANDROID_ID，取不到时用本机保存的随机 id。
     * onMainThread 为 true 时在主线程回调。
     */
    public static void injectIMEI(Application application, boolean onMainThread, AppIdsUpdater updater) {
        // Records the Application first so getApp() has a fallback. The id is always computed on
        // the calling thread; only the callback moves to the main thread when asked.
        keep(application);
        String id = deviceId(application);
        // Without an updater the call still records the Application and, through deviceId, may
        // create and save a new random id.
        if (updater == null) {
            return;
        }
        if (onMainThread) {
            mainHandler.post(() -> updater.onIdsValid(id));
        } else {
            updater.onIdsValid(id);
        }
    }

    /**
     * 登录前确认设备标识：已有时原样返回，否则取一个。
     */
    public static void loginBeforeIMEI(Application application, String imei, IMEICallback callback) {
        keep(application);
        // The callback runs synchronously on the calling thread and must not be null. A null or
        // empty imei is replaced by deviceId, so "" gives the ANDROID_ID when one exists.
        callback.onIMEI(TextUtils.isEmpty(imei) ? deviceId(application) : imei);
    }

    private static String deviceId(Context context) {
        // ANDROID_ID wins when available. Otherwise a random id is kept in the private "compose"
        // preferences under "device_id", so later calls return the same value until app data is
        // cleared.
        String id = LUtils.getAndroidId(context);
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences sp = context.getSharedPreferences("compose", Context.MODE_PRIVATE);
        id = sp.getString("device_id", "");
        if (TextUtils.isEmpty(id)) {
            // A UUID with its dashes removed leaves 32 hex characters.
            id = UUID.randomUUID().toString().replace("-", "");
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the id, so a following call in the same process reads it back.
            sp.edit().putString("device_id", id).apply();
        }
        return id;
    }

    public static void injectBuglyInfo(String imei, String userId) {
        // Only logs both ids; a null userId skips the crash manager notification.
        LogUtil.dx("设备:" + imei + " 用户:" + userId);
        // 登录后：崩溃采集按该账号重试报警、补传日志
        if (userId != null) CrashManager.getInstance().onLoginSuccess(userId);
    }

    // ---------------- 登录 ----------------

    /**
     * 第三方登录，结果以 ThirdPartyRespond 发给 EventBus。没有安装微信时 code 3、user 为空。
     */
    public static void login(Activity activity, String platform) {
        // A null activity returns without posting any result event.
        if (activity == null) {
            return;
        }
        keep(activity);
        IWXAPI api = WXAPIFactory.createWXAPI(activity, getInstance().getWechatAppId(), true);
        // Only platform "wx" goes on, and only when WeChat is installed; any other case ends here
        // with code 3 and the given platform.
        if (!"wx".equals(platform) || !api.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信");
            ThirdPartyRespond respond = new ThirdPartyRespond();
            respond.code = 3;
            respond.platform = platform;
            EventBus.getDefault().post(respond);
            return;
        }
        api.registerApp(getInstance().getWechatAppId());
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The current time in the state gives each auth request a distinct value.
        req.state = "login" + System.currentTimeMillis();
        // Only sends the auth request; nothing is posted from this method on this path.
        api.sendReq(req);
    }

    // ---------------- 支付 ----------------

    /**
     * 支付接口所在的服务器，宿主在地址确定后给出。
     */
    public static void injectPay(Retrofit retrofit) {
        // Must run before payV2, because a channel built earlier captures a null service.
        payService = retrofit.create(PayService.class);
    }

    /**
     * 支付：payType 0 支付宝，1 / 3 微信，22 云闪付。
     */
    public static void payV2(FragmentActivity activity, PayReqV2 req, PayAdapter adapter) {
        // Records the Application, then picks the channel by payType; payType 3 shares the WeChat
        // channel with payType 1.
        keep(activity);
        switch (req.payType) {
            case 0:
                payChannel = new AliPay(activity, payService, req);
                break;
            case 1:
            case 3:
                payChannel = new WxPay(activity, payService, req, getInstance().getWechatAppId());
                break;
            case 22:
                payChannel = new ChinaPay(activity, payService, req);
                break;
            default:
                // An unsupported payType is toasted and reported to the adapter if one is present,
                // and the previous payChannel is kept.
                ToastUtil.show("不支持的支付方式");
                if (adapter != null) {
                    adapter.onPayDone(false, "不支持的支付方式", null);
                }
                return;
        }
        // The callback is set before createOrder because createOrder can finish at once, when the
        // app is missing or there is no PayService, and reports through it.
        payChannel.setPayCallback(adapter);
        payChannel.createOrder();
    }

    /**
     * 当前（最近一次）的支付
     */
    public static PayChannel getPayChannel() {
        // Lets callers reach the latest channel, for example to call checkChinaPay after returning
        // from the payment app; it may still hold an earlier, finished payment.
        return payChannel;
    }

    // ---------------- 分享 ----------------

    public static ShareManager getShareManager() {
        return shareManager;
    }

    public static void share(Context context, ShareParams params) {
        // Records the Application, because ShareManager builds its WeChat API from getApp().
        keep(context);
        shareManager.share(context, params);
    }

    // ---------------- 下载 / 上传 ----------------

    /**
     * 下载到应用的 compose 目录（外部存储不可用时用缓存目录），回调在主线程；UpdateDialog 在那里找更新包。
     */
    public static void download(Activity activity, String url, String fileName, HttpDownloadAdapter adapter) {
        keep(activity);
        // getExternalFilesDir returns null when external storage is unavailable, which is why the
        // cache dir is the fallback.
        File dir = activity.getExternalFilesDir("compose");
        if (dir == null) {
            dir = activity.getCacheDir();
        }
        // A file of the same name is overwritten by the FileOutputStream below.
        File file = new File(dir, fileName);
        // Posted before the transfer is queued, so through the same FIFO main Handler it reaches
        // the adapter before any progress callback.
        mainHandler.post(() -> adapter.onDownloadStart(file));
        AppExecutors.diskIO().execute(() -> {
            Request request = new Request.Builder().url(url).build();
            try (Response response = httpClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                // A non-2xx status or a missing body becomes an IOException, so it takes the same
                // cleanup path as network errors.
                if (!response.isSuccessful() || body == null) {
                    throw new IOException("HTTP " + response.code());
                }
                // contentLength is -1 when the server sends no length, and progress then stays at
                // 0.
                long total = body.contentLength();
                long read = 0;
                int lastProgress = -1;
                byte[] buffer = new byte[8192];
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                        read += n;
                        // Whole percent of bytes written. With total 20000: 40 after 8192 bytes,
                        // 81 after 16384, and 100 at 20000. read is a long, so read*100 does not
                        // overflow for large files.
                        int progress = total > 0 ? (int) (read * 100 / total) : 0;
                        // Only a changed percentage is posted, which means about one post per
                        // percent instead of one per 8 KB buffer.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            mainHandler.post(() -> adapter.onDownloadProgressChange(file, progress));
                        }
                    }
                }
                // Posted only after try-with-resources has closed both streams, so the file is
                // complete when the adapter sees it.
                mainHandler.post(() -> adapter.onDownloadSuccess(file));
            } catch (Exception e) {
                LogUtil.dx("下载失败:" + url + " " + e.getMessage());
                // The partial file is deleted before onDownloadFail is posted.
                file.delete();
                mainHandler.post(() -> adapter.onDownloadFail(file, e));
            }
        });
    }

    /**
     * 上传到七牛：先向 uploadUrl/servlet 取上传 token（响应正文即 token），再把文件传到
     * uploadUrl 所在的上传服务器。成功后回调 onHttpSuccess(key)，失败回调 onHttpFail；fragment 已移除时不回调。
     */
    public static void upload(Fragment fragment, UploadType type, HttpAdapter adapter) {
        // The whole upload, token request included, runs on the disk IO executor, off the calling
        // thread.
        AppExecutors.diskIO().execute(() -> {
            File file = new File(type.filePath);
            // Uses the caller's key when one is given; otherwise suffix jpg gives 32 random hex
            // characters followed by ".jpg".
            String key = !TextUtils.isEmpty(type.key) ? type.key
                    : UUID.randomUUID().toString().replace("-", "") + "." + type.suffix;
            String token;
            String base = type.uploadUrl.endsWith("/") ? type.uploadUrl : type.uploadUrl + "/";
            Request request = new Request.Builder()
                    .url(base + type.servlet + "?bucket=" + type.bucket + "&key=" + key)
                    .build();
            try (Response response = httpClient.newCall(request).execute()) {
                ResponseBody body = response.body();
                // The whole trimmed response body is the token; a failed status, a missing body or
                // an IOException all leave it empty.
                token = response.isSuccessful() && body != null ? body.string().trim() : "";
            } catch (IOException e) {
                token = "";
            }
            // Without a token no upload is tried. The failure is reported unless the fragment has
            // been removed, and a null fragment always receives callbacks.
            if (TextUtils.isEmpty(token)) {
                LogUtil.dx("上传token获取失败:" + type.filePath);
                if (fragment == null || fragment.isAdded()) adapter.onHttpFail(new IOException("No upload token"));
                return;
            }
            // Qiniu is pointed only at the host of uploadUrl, with scheme and path dropped by
            // hostOf; HTTPS follows the scheme of uploadUrl.
            Configuration config = new Configuration.Builder()
                    .zone(new FixedZone(new String[]{hostOf(type.uploadUrl)}))
                    .useHttps(type.uploadUrl.startsWith("https"))
                    .build();
            new UploadManager(config).put(file, key, token, (upKey, info, res) -> {
                // A failed upload reports info.error, again only while the fragment is added or
                // absent.
                if (!info.isOK()) {
                    LogUtil.dx("上传失败:" + info.error);
                    if (fragment == null || fragment.isAdded()) adapter.onHttpFail(new IOException(info.error));
                    return;
                }
                if (fragment != null && !fragment.isAdded()) {
                    return;
                }
                // upKey is the key the upload used, which the adapter receives as the stored
                // file's key.
                adapter.onHttpSuccess(upKey);
            }, null);
        });
    }

    // ---------------- 崩溃 ----------------

    /**
     * 崩溃采集：宿主给出上报参数后安装。
     */
    public static void injectCrash(CrashAdapter adapter) {
        // The adapter is set first, then registration uses the current Application from getApp().
        CrashManager.getInstance().setAdapter(adapter);
        CrashManager.getInstance().registerCrash(getApp());
    }

    private static String hostOf(String url) {
        String host = url.replaceFirst("^[a-zA-Z]+://", "");
        int slash = host.indexOf('/');
        return slash >= 0 ? host.substring(0, slash) : host;
    }
}
