package com.dorsavik.jugou.base;

import android.text.TextUtils;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Distributor;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.main.MyIMReceiverHandler;
import com.dorsavik.jugou.moudle.repository.AppDatabase;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.util.MyConstants;
import com.google.gson.Gson;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import com.talrera.compose.util.AppExecutors;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Where the app talks to: the dispatch address of each environment, and the addresses the
 * dispatch answer (Distributor.infoMap) hands out — the API bases behind App's Retrofit clients,
 * the IM host and port, the image hosts and the H5 pages.
 * <p>
 * The system property jugou.dispatch, when set, replaces the dispatch address of every
 * environment (runs and tests point it at the game server's stand-in on this machine).
 */
public class AppConfig {

    public enum Environment {
        TEST, OPERATION
    }

    public static final String DISPATCH_SETTING = "jugou.dispatch";
    private static final String DISPATCH_OPERATION = MyConstants.DISPATCH_1;
    private static final String DISPATCH_TEST = "https://dispatch-test.dollapp.example/";

    public static Environment environment = Environment.OPERATION;
    // the test panel of the login screen (App sets it from the debuggable flag)
    public static boolean IS_SHOW_LOG = false;

    public static String PHP_API_URL = "";
    public static String RTMP_DNS = "";
    public static String RTMP_IP_ADDRESS = "";

    // pages of the PHP server (PHP_API_URL + …)
    public static String User_Know_H5 = "view?name=user_know.html";
    public static String USERAGREEMENT_URL = "";
    public static String H5_USER_PRIVACY_POLICY = "";
    public static String QUESTION_URL = "";

    // pages of the web domain
    public static String H5_Kefu = "";
    public static String H5_LEYUAN = "";
    public static String H5_CHARGE = "";
    public static String H5_POINT_MALL = "";
    public static String H5_POINT_MALL_MINE = "";
    public static String H5_ME = "";
    public static String H5_ARward_Histor = "";
    // %d: 0 all, 1 to pay, 2 to ship, 3 shipped, 4 done
    public static String H5_Shop_Order_List = "";
    // %s: order id
    public static String H5_Shop_Order_Detail = "";
    // %s: goods (spu) id
    public static String H5_Shop_Goods_Detail = "";
    // xxx: the doll id
    public static String H5Doll2DollUrl = "";
    // %s: filled in by the home screen; the home banner may replace the whole address
    public static String H5NewWelfare = "";

    /**
     * Sets MyConstants.DISPATCH_1 for the current environment (the setting jugou.dispatch before
     * either). The caller rebuilds App.dispatchRetrofit afterwards.
     */
    public static void switchEnvironment() {
        String local = System.getProperty(DISPATCH_SETTING);
        if (!TextUtils.isEmpty(local)) {
            MyConstants.DISPATCH_1 = local;
        } else {
            MyConstants.DISPATCH_1 = environment == Environment.TEST ? DISPATCH_TEST : DISPATCH_OPERATION;
        }
    }

    public static OkHttpClient provideOkHttpClient() {
        return new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // every call carries the session of the logged-in user
                    Request.Builder builder = chain.request().newBuilder();
                    String sid = Account.curSid();
                    if (!TextUtils.isEmpty(sid)) {
                        builder.header("sessionId", sid);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
    }

    static Retrofit buildRetrofit(String baseUrl) {
        // answers come back on the main thread, as the screens that handle them expect
        return new Retrofit.Builder().baseUrl(baseUrl)
                .callbackExecutor(AppExecutors.mainThread())
                .addConverterFactory(GsonConverterFactory.create())
                .client(provideOkHttpClient())
                .build();
    }

    /**
     * Asks the dispatch address where the servers are. The answer is kept (MMKV "dispatcher") so
     * the next start has addresses before it asks again.
     */
    public static void getDispatchAddress() {
        if (App.dispatchRetrofit == null) {
            App.dispatchRetrofit = buildRetrofit(MyConstants.DISPATCH_1);
        }
        App.dispatchRetrofit.create(DollService.class)
                .getDispatchAddress(App.mContext.getString(R.string.app_name), App.downLoadUrl, App.curVersion)
                .enqueue(new Tcallback<BaseEntity<Distributor>>() {
                    @Override
                    public void onCallback(BaseEntity<Distributor> entity, int code) {
                        if (code > 0 && entity != null && entity.data != null && entity.data.infoMap != null) {
                            MMKV.defaultMMKV().encode(MyConstants.Dispatcher, new Gson().toJson(entity.data.infoMap));
                            applyAddresses(entity.data.infoMap);
                            if (entity.data.versionInfo != null) {
                                // the home screen's queue offers the update (sticky: it may open later)
                                EventTypes.UpdateEvent update = new EventTypes.UpdateEvent();
                                update.versionInfo = entity.data.versionInfo;
                                EventBus.getDefault().postSticky(update);
                            }
                        } else {
                            LogUtil.e("分发地址获取失败");
                        }
                    }
                });
    }

    /**
     * The addresses of the last dispatch answer, or false when there is none.
     */
    static boolean applyCachedAddresses() {
        String json = MMKV.defaultMMKV().decodeString(MyConstants.Dispatcher, "");
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        try {
            Distributor.Info info = new Gson().fromJson(json, Distributor.Info.class);
            if (info == null || TextUtils.isEmpty(info.java)) {
                return false;
            }
            applyAddresses(info);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }

    /**
     * Addresses that name only the dispatch address, for the time before its first answer.
     */
    static Distributor.Info dispatchOnly() {
        Distributor.Info info = new Distributor.Info();
        info.java = MyConstants.DISPATCH_1;
        return info;
    }

    static void applyAddresses(Distributor.Info info) {
        String java = withSlash(info.java);
        String php = withSlash(TextUtils.isEmpty(info.phpApi) ? info.java : info.phpApi);
        String web = withSlash(TextUtils.isEmpty(info.newWebDomain) ? php : info.newWebDomain);
        App.retrofit = buildRetrofit(java);
        App.dollRetrofit = App.retrofit;
        App.chargeRetrofit = App.retrofit;
        ComposeManager.injectPay(App.chargeRetrofit);
        App.ipv6Retrofit = App.retrofit;
        App.phpRetrofit = buildRetrofit(php);
        App.activateRetrofit = App.phpRetrofit;

        MyConstants.IM_HOST = info.imIp == null ? "" : info.imIp;
        MyConstants.IM_PORT = info.imPort;
        App.LOADIMAGE_URL = withSlash(TextUtils.isEmpty(info.downloadUrl) ? java : info.downloadUrl);
        App.IMAGE_DOWANLOAD_PREFIX = java;
        App.qiNiuUploadUrl = withSlash(TextUtils.isEmpty(info.uploadUrl) ? java : info.uploadUrl);
        RTMP_DNS = info.rtmpDomain == null ? "" : info.rtmpDomain;

        PHP_API_URL = php;
        USERAGREEMENT_URL = php + "view?name=user_agreement.html";
        H5_USER_PRIVACY_POLICY = php + "view?name=privacy_policy.html";
        QUESTION_URL = php + "view?name=question.html";

        H5_Kefu = web + "h5/kefu";
        H5_LEYUAN = web + "h5/leyuan";
        H5_CHARGE = web + "h5/charge";
        H5_POINT_MALL = web + "h5/pointMall";
        H5_POINT_MALL_MINE = web + "h5/pointMall/mine";
        H5_ME = web + "h5/me";
        H5_ARward_Histor = web + "h5/awardHistory";
        H5_Shop_Order_List = web + "h5/shop/orderList?status=%d";
        H5_Shop_Order_Detail = web + "h5/shop/orderDetail?orderId=%s";
        H5_Shop_Goods_Detail = web + "h5/shop/goodsDetail?spuId=%s";
        H5Doll2DollUrl = web + "h5/dollToDoll?dollId=xxx";
        H5NewWelfare = web + "h5/newWelfare%s";

        ComposeManager.injectIM(MyConstants.IM_HOST, MyConstants.IM_PORT,
                MyIMReceiverHandler.class.getName(), Account.class.getName());
    }

    private static String withSlash(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        return url.endsWith("/") ? url : url + "/";
    }

    /**
     * Opens the app's own database of the user who just logged in.
     */
    public static void initDataBase(String uid) {
        AppDatabase.open(App.mContext, uid);
    }
}
