/*
 * Drives LoginActivity against a local GameServer. Third-party logins are finished by posting a
 * ThirdPartyRespond on the EventBus, as the SDK would, after which the screen must open
 * HomeActivity and store the account in MMKV. With the agreement unticked, no login button does
 * anything but show a toast. The agreement links open WebViewActivity with their URLs. A
 * debuggable build shows a test panel that switches the environment and logs in by union id. The
 * test object subscribes to ThirdPartyRespond only while the Douyin entry page runs, so answers
 * holds just that page's reply.
 */
package com.dorsavik.jugou.moudle.login;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.douyinapi.DouYinEntryActivity;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.main.WebViewActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen: WeChat, Douyin, the agreement, and the test panel's token login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * Started once for the class and closed after its last test; the agreement URL and the privacy
     * policy URL are expected to come from it.
     */
    private static GameServer server;
    /** The sign-in answers posted while this test listens: platform and code. */
    private final List<String> answers = new ArrayList<>();

    /**
     * EventBus 2 calls this by its onEvent name while the test is registered, turning a reply into
     * "platform code", for example "douyin 2".
     */
    public void onEvent(ThirdPartyRespond respond) {
        answers.add(respond.platform + " " + respond.code);
    }

    @BeforeClass
    public static void startServer() throws Exception {
        server = Steps.startServer();
    }

    @After
    public void closeScreens() {
        Steps.closeAll();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static LoginActivity open() throws InterruptedException {
        LoginActivity login = Steps.open(LoginActivity.class);
        // The agreement URL is filled once the app has loaded its configuration. Waiting for it
        // keeps the link test from reading an empty URL. The wait's result is not asserted.
        Steps.waitFor(() -> !AppConfig.USERAGREEMENT_URL.isEmpty());
        return login;
    }

    /**
     * Builds a successful reply (code 1). The union id picks the server user, and the open id and
     * token are derived from it: "wx-union-10001" gives "open-wx-union-10001" and
     * "at-wx-union-10001". The avatar path is built from the platform.
     */
    private static ThirdPartyRespond signedInWith(String platform, String unionId, String nick) {
        ThirdPartyRespond respond = new ThirdPartyRespond();
        respond.code = 1;
        respond.platform = platform;
        respond.user = new ThirdPartyUser();
        respond.user.unionId = unionId;
        respond.user.nick = nick;
        respond.user.avatar = "avatar/" + platform + ".png";
        respond.user.openId = "open-" + unionId;
        respond.user.accessToken = "at-" + unionId;
        return respond;
    }

    @Test
    public void wechat_noWechatHere_thenTheSdkAnswerLogsInToHome() throws Exception {
        LoginActivity login = open();
        Looks.assertShown(login.getWindow().getDecorView());
        // Ticks the agreement; pastClickGuard then comes before the next tap.
        login.findViewById(R.id.iv_check).performClick();
        Steps.pastClickGuard();
        login.findViewById(R.id.iv_wx_login).performClick();
        Steps.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Without WeChat installed, only the toast appears and no screen is started.
        assertNull(shadowOf(login).getNextStartedActivity());

        // what the WeChat SDK posts once its user has signed in
        EventBus.getDefault().post(signedInWith("wx", "wx-union-10001", "小抓手"));

        Intent next = Steps.nextScreen(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // The union id "wx-union-10001" belongs to user 10001 on the server. That account is also
        // saved as JSON under "save_my_account_data".
        assertEquals("10001", App.myAccount.data.userId);
        assertTrue(MMKV.defaultMMKV().decodeString("save_my_account_data").contains("\"userId\":\"10001\""));
        assertTrue(login.isFinishing());
    }

    @Test
    public void douyin_theSdkAnswersNotInstalled_thenTheSdkAnswerLogsInANewUser() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.iv_check).performClick();
        Steps.pastClickGuard();
        login.findViewById(R.id.iv_douyin_login).performClick();
        // No Douyin package is known to the package manager yet, so the click only shows a toast,
        // and it does so at once.
        assertEquals("请前往应用商店安装抖音APP", ShadowToast.getTextOfLatestToast());

        // with the Douyin app on the phone the SDK is asked, and answers through the entry page
        PackageInfo douyin = new PackageInfo();
        douyin.packageName = "com.ss.android.ugc.aweme";
        douyin.applicationInfo = new ApplicationInfo();
        douyin.applicationInfo.packageName = douyin.packageName;
        // Registering a package with the Douyin package name makes the app treat the Douyin app as
        // installed, so the next tap goes to the SDK entry page.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(douyin);
        Steps.pastClickGuard();
        login.findViewById(R.id.iv_douyin_login).performClick();
        Intent entry = Steps.nextScreen(login);
        assertEquals(DouYinEntryActivity.class.getName(), entry.getComponent().getClassName());
        // The test listens only while the entry page is built. The page gets no SDK payload, so it
        // shows the failure toast, finishes, and posts a single reply with code 2.
        EventBus.getDefault().register(this);
        DouYinEntryActivity page = Steps.open(DouYinEntryActivity.class, entry);
        EventBus.getDefault().unregister(this);
        assertEquals("授权失败", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
        assertEquals("[douyin 2]", answers.toString());

        // An unknown union id with an empty nickname must create a new user. Its id is above 20000
        // and its nickname is stored as a single space.
        EventBus.getDefault().post(signedInWith("douyin", "dy-union-1", ""));

        Intent next = Steps.nextScreen(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(Integer.parseInt(App.myAccount.data.userId) > 20000);
        assertEquals(" ", App.myAccount.data.nick);
    }

    @Test
    public void agreementUnchecked_noLoginStarts() throws Exception {
        LoginActivity login = open();
        // a release build hides the test panel
        assertEquals(View.GONE, login.findViewById(R.id.ll_login).getVisibility());
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals("请先阅读并勾选我同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.iv_phone_login).performClick();
        // Each blocked tap shows one toast, so two taps give exactly two toasts, and no screen
        // starts.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void agreementAndPrivacyPolicy_openTheirPages() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.tv_xieyi2).performClick();
        Intent page = shadowOf(login).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(AppConfig.USERAGREEMENT_URL, page.getStringExtra("url"));
        login.findViewById(R.id.tv_xieyi4).performClick();
        assertEquals(AppConfig.H5_USER_PRIVACY_POLICY, shadowOf(login).getNextStartedActivity().getStringExtra("url"));
        // Confirms the privacy policy address is built on the test server's API base rather than a
        // fixed host.
        assertTrue(AppConfig.H5_USER_PRIVACY_POLICY.startsWith(server.apiBase()));
    }

    /** The app as a debuggable build starts it (its build type sets the manifest's debuggable flag). */
    public static class DebuggableBuild extends App {
        @Override
        public void onCreate() {
            // The debuggable flag is set before super.onCreate so the app's own startup already
            // sees a debuggable build.
            getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
            super.onCreate();
        }
    }

    @Test
    @Config(application = DebuggableBuild.class)
    public void testPanel_debuggableBuild_switchToTest_thenTokenLogin() throws Exception {
        try {
            LoginActivity login = open();
            assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());
            // rb2 selects the TEST environment, which is stored in MMKV under "environment" and
            // reveals the id-login row.
            login.findViewById(R.id.rb2).performClick();
            assertEquals("TEST", MMKV.defaultMMKV().decodeString("environment"));
            assertEquals(View.VISIBLE, login.findViewById(R.id.ll_id_login).getVisibility());
            Looks.assertShown(login.getWindow().getDecorView());

            ((EditText) login.findViewById(R.id.et_login)).setText("wx-union-10001");
            // Sending a union id logs in directly; "wx-union-10001" maps to user 10001, as in the
            // WeChat test.
            login.findViewById(R.id.tv_send).performClick();

            Intent next = Steps.nextScreen(login);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("10001", App.myAccount.data.userId);
        } finally {
            // AppConfig.environment is static and outlives this test, so it is reset to OPERATION
            // whether or not the test passed.
            AppConfig.environment = AppConfig.Environment.OPERATION;
        }
    }
}
