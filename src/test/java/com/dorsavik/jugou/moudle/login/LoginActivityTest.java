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
import com.dorsavik.jugou.tools.Steps;
import com.talrera.compose.bean.ThirdPartyRespond;
import com.talrera.compose.bean.ThirdPartyUser;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The login screen: WeChat, Douyin, the agreement, and the test panel's token login. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private static GameServer server;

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
        Steps.waitFor(() -> !AppConfig.USERAGREEMENT_URL.isEmpty());
        return login;
    }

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
    public void agreementUnchecked_noLoginStarts() throws Exception {
        LoginActivity login = open();
        login.findViewById(R.id.iv_wx_login).performClick();
        assertEquals("请先阅读并勾选我同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        login.findViewById(R.id.iv_phone_login).performClick();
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
        assertTrue(AppConfig.H5_USER_PRIVACY_POLICY.startsWith(server.apiBase()));
    }

    @Test
    public void testPanel_switchToTest_thenTokenLogin() throws Exception {
        AppConfig.IS_SHOW_LOG = true;
        try {
            LoginActivity login = open();
            assertEquals(View.VISIBLE, login.findViewById(R.id.ll_login).getVisibility());
            login.findViewById(R.id.rb2).performClick();
            assertEquals("TEST", MMKV.defaultMMKV().decodeString("environment"));
            assertEquals(View.VISIBLE, login.findViewById(R.id.ll_id_login).getVisibility());

            ((EditText) login.findViewById(R.id.et_login)).setText("wx-union-10001");
            login.findViewById(R.id.tv_send).performClick();

            Intent next = Steps.nextScreen(login);
            assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
            assertEquals("10001", App.myAccount.data.userId);
        } finally {
            AppConfig.IS_SHOW_LOG = false;
            AppConfig.environment = AppConfig.Environment.OPERATION;
        }
    }
}
