package com.dorsavik.jugou.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.DisplayMetrics;

import androidx.multidex.MultiDexApplication;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.ActInfo;
import com.dorsavik.jugou.moudle.login.LoginActivity;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.CrashUtils;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.util.RestartGameRunner;
import com.talrera.compose.crash.CrashAdapter;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.util.HelperAdapter;
import com.tencent.mmkv.MMKV;

import org.litepal.LitePal;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Retrofit;

/**
 * The application: the logged-in account, the Retrofit clients of the servers that the dispatch
 * answer names (AppConfig), the open activities, and what the screens share.
 */
public class App extends MultiDexApplication {

    public static App mContext;
    public static Account myAccount;

    public static Retrofit dispatchRetrofit;
    // java API: game, shop, user
    public static Retrofit retrofit, dollRetrofit, chargeRetrofit, ipv6Retrofit;
    // PHP API: pages, activation, mini program
    public static Retrofit phpRetrofit, activateRetrofit;

    // the channel the app was downloaded from
    public static String downLoadUrl = "";
    public static String curVersion = "";
    public static String ipv6 = "";
    public static String LOADIMAGE_URL = "";
    public static String IMAGE_DOWANLOAD_PREFIX = "";
    public static String qiNiuUploadUrl = "";

    public static int screen_width, screen_height, status_height;

    // the purchase offer of the home pop-ups, shown again when a screen asks
    public static ActInfo buyActInfo;
    public static HelperAdapter helperAdapter;
    public static RestartGameRunner restartGameRunner = new RestartGameRunner();
    public static List<Activity> myActivities = new ArrayList<>();

    // the activity that waits for an Alipay payment to end
    public Activity hfActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        MMKV.initialize(this);
        LitePal.initialize(this);
        CrashUtils.INSTANCE.init(this);

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screen_width = metrics.widthPixels;
        screen_height = metrics.heightPixels;
        int statusId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        status_height = statusId > 0 ? getResources().getDimensionPixelSize(statusId) : 0;
        curVersion = AppUtils.getVersion(this, true);
        downLoadUrl = ComposeManager.getChannel();

        // A debuggable build shows the test panel of the login screen; a release build hides it.
        AppConfig.IS_SHOW_LOG = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The test panel of the login screen keeps the environment it chose.
        if ("TEST".equals(MMKV.defaultMMKV().decodeString(MyConstants.ENVIRONMENT, ""))) {
            AppConfig.environment = AppConfig.Environment.TEST;
        }
        AppConfig.switchEnvironment();
        dispatchRetrofit = AppConfig.buildRetrofit(MyConstants.DISPATCH_1);
        if (!AppConfig.applyCachedAddresses()) {
            // Until the dispatch address answers, every client asks the dispatch address itself.
            AppConfig.applyAddresses(AppConfig.dispatchOnly());
        }
        AppConfig.getDispatchAddress();

        AppUtils.checkAccount();
        AppUtils.buildAccountIsNull();
    }

    /**
     * Runs once the user has accepted the privacy policy (and again when a screen is restored):
     * the crash collector, which reports the device, starts only then.
     */
    public void onAfterHandler() {
        ComposeManager.injectCrash(new CrashAdapter() {
            @Override
            public Retrofit getRetrofit() {
                return phpRetrofit;
            }

            @Override
            public String getAppName() {
                return getString(R.string.app_name);
            }

            @Override
            public String getUserId() {
                return Account.curUid() == null ? "" : Account.curUid();
            }
        });
    }

    /**
     * A tester who ticked "inner test account" on the login screen logs in as an inner user.
     */
    public boolean isInnerAccount() {
        boolean inner = MMKV.defaultMMKV().decodeBool(MyConstants.INNER_TEST_ACCOUNT, false);
        if (inner && myAccount != null && myAccount.data != null) {
            myAccount.data.ownUser = true;
        }
        return inner;
    }

    public static void addActivity(Activity activity) {
        myActivities.add(activity);
    }

    public static void remove(Activity activity) {
        myActivities.remove(activity);
    }

    public static int dip2px(float dp) {
        return (int) (dp * mContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Finishes every open screen (the screen being started stays).
     */
    public static void cleanBeforeKick() {
        for (Activity activity : new ArrayList<>(myActivities)) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Back to the login screen, with every other screen closed.
     */
    public static void cleanAndKick(Context context) {
        cleanBeforeKick();
        LoginActivity.startNewTask(context);
    }
}
