/*
 * Drives PhoneLoginActivity against a local GameServer, which records the last SMS code sent to
 * each number so that smsCode can read it back. The tests cover logging in from LoginActivity with
 * an SMS code, refusing bad numbers and wrong codes, the 60-second resend countdown held in the
 * static loginTime across screens, and binding a new number from SettingActivity. Because the
 * countdown outlives screens, it is replaced before each test. The server starts once for the
 * class and all screens are closed after each test.
 */
package com.dorsavik.jugou.moudle.login;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.PhoneTime;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.person.SettingActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone number screen: log in with an SMS code, bind a phone, and the rules the code button keeps. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginActivityTest {

    /**
     * Shared by all tests; the SMS codes it records carry over from one test to the next within
     * the class.
     */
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

    @Before
    public void noCountdownLeft() {
        // the countdown is kept in a static across screens, as in the app
        PhoneLoginActivity.loginTime = new PhoneTime();
    }

    /** Opens the phone screen the way the given screen opens it. */
    private static PhoneLoginActivity openFrom(android.app.Activity from) throws InterruptedException {
        // Takes the intent the given screen has just started, checks that it targets
        // PhoneLoginActivity, and opens the screen with it, so the extras are the ones that screen
        // really sends.
        Intent intent = Steps.nextScreen(from);
        assertEquals(PhoneLoginActivity.class.getName(), intent.getComponent().getClassName());
        return Steps.open(PhoneLoginActivity.class, intent);
    }

    private static void type(PhoneLoginActivity phone, int id, String text) {
        ((EditText) phone.findViewById(id)).setText(text);
    }

    private static String codeButton(PhoneLoginActivity phone) {
        return ((TextView) phone.findViewById(R.id.tv_code)).getText().toString();
    }

    @Test
    public void phoneLogin_smsCode_thenHome() throws Exception {
        LoginActivity login = Steps.open(LoginActivity.class);
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.iv_phone_login).performClick();
        PhoneLoginActivity phone = openFrom(login);
        Looks.assertShown(phone.getWindow().getDecorView());

        // The number is typed with spaces, yet the code is asked for under "13800000001", so the
        // screen is expected to strip the spaces before sending.
        type(phone, R.id.et_phone, "138 0000 0001");
        phone.findViewById(R.id.tv_code).performClick();
        assertTrue(Steps.waitFor(() -> server.smsCode("13800000001") != null));
        // On failure the assertion message shows the button's actual text.
        assertTrue(codeButton(phone), codeButton(phone).endsWith("秒后重新获取"));

        type(phone, R.id.et_code, server.smsCode("13800000001"));
        phone.findViewById(R.id.tv_login).performClick();

        // A correct code leads to HomeActivity.
        Intent next = Steps.nextScreen(phone);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // the number finds its user (the class's bind test may have moved 10001 to another number)
        assertEquals("13800000001", App.myAccount.data.phone);
    }

    @Test
    public void wrongPhoneFormat_noCodeIsSent() throws Exception {
        LoginActivity login = Steps.open(LoginActivity.class);
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.iv_phone_login).performClick();
        PhoneLoginActivity phone = openFrom(login);

        // Ten digits starting with 2 fail the format rule, and an empty field gets its own toast.
        type(phone, R.id.et_phone, "2380000000");
        phone.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(phone, R.id.et_phone, "");
        phone.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        // There is no event to wait for when nothing is sent, so a fixed 300 ms pause lets any
        // stray request land before the server is checked.
        Thread.sleep(300);
        assertNull(server.smsCode("2380000000"));
    }

    @Test
    public void wrongCode_theServersWord_andNoLogin() throws Exception {
        LoginActivity login = Steps.open(LoginActivity.class);
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.iv_phone_login).performClick();
        PhoneLoginActivity phone = openFrom(login);

        type(phone, R.id.et_phone, "13800000001");
        // The code "000000" is refused by the server, and its message is shown as the toast.
        type(phone, R.id.et_code, "000000");
        phone.findViewById(R.id.tv_login).performClick();
        assertTrue(Steps.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(phone).getNextStartedActivity());
        // No account data may be saved in MMKV after a refused login.
        assertNull(MMKV.defaultMMKV().decodeString("save_my_account_data"));
    }

    @Test
    public void codeCountdown_holdsAcrossScreensFor60s_thenOffersResend() throws Exception {
        LoginActivity login = Steps.open(LoginActivity.class);
        login.findViewById(R.id.iv_check).performClick();
        login.findViewById(R.id.iv_phone_login).performClick();
        Intent intent = Steps.nextScreen(login);
        // Built through a Robolectric controller so the test can take the screen through pause,
        // stop and destroy itself.
        ActivityController<PhoneLoginActivity> first = Robolectric.buildActivity(PhoneLoginActivity.class, intent).setup();
        type(first.get(), R.id.et_phone, "13800000077");
        first.get().findViewById(R.id.tv_code).performClick();
        assertTrue(Steps.waitFor(() -> server.smsCode("13800000077") != null));
        String sent = server.smsCode("13800000077");
        // While the countdown runs, the code button cannot be clicked.
        assertFalse(first.get().findViewById(R.id.tv_code).isClickable());

        // back, and in again: the countdown goes on
        first.pause().stop().destroy();
        PhoneLoginActivity again = Steps.open(PhoneLoginActivity.class, intent);
        type(again, R.id.et_phone, "13800000077");
        // A new screen shares the static countdown, so its request is refused with the "too many"
        // toast and the server's code stays the one sent before.
        again.findViewById(R.id.tv_code).performClick();
        assertEquals(again.getString(R.string.get_code_too_much), ShadowToast.getTextOfLatestToast());
        assertEquals(sent, server.smsCode("13800000077"));

        // Idling the main looper for 61 s runs the screen's delayed ticks so its button can
        // update.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // the screen reckons the wait by the wall clock (System.currentTimeMillis), which the looper's clock doesn't move
        PhoneLoginActivity.loginTime.setEndTime(PhoneLoginActivity.loginTime.getEndTime() - 61_000);
        // Once both the ticks and the wall-clock end time have passed, the button offers a resend.
        assertEquals("重新获取", codeButton(again));
        again.findViewById(R.id.tv_code).performClick();
        // A new request must reach the server and replace the old code with a different one.
        assertTrue(Steps.waitFor(() -> !sent.equals(server.smsCode("13800000077"))));
    }

    @Test
    public void bindPhone_fromSettings() throws Exception {
        Steps.signedIn();
        SettingActivity setting = Steps.open(SettingActivity.class);
        setting.findViewById(R.id.st_phone).performClick();
        // Settings opens the phone screen for a result, so the intent comes from the
        // started-for-result record.
        Intent intent = shadowOf(setting).getNextStartedActivityForResult().intent;
        PhoneLoginActivity phone = Steps.open(PhoneLoginActivity.class, intent);
        // Opened from settings, the screen shows the change-phone title instead of the login
        // title.
        assertEquals(phone.getString(R.string.change_phone), ((TextView) phone.findViewById(R.id.tv_title)).getText().toString());

        type(phone, R.id.et_phone, "13900000002");
        phone.findViewById(R.id.tv_code).performClick();
        assertTrue(Steps.waitFor(() -> server.smsCode("13900000002") != null));
        type(phone, R.id.et_code, server.smsCode("13900000002"));
        phone.findViewById(R.id.tv_login).performClick();

        assertTrue(Steps.waitFor(phone::isFinishing));
        // Binding updates the in-memory account's phone number and finishes the screen.
        assertEquals("13900000002", App.myAccount.data.phone);
        // Even with RESULT_CANCELED, the settings row shows the new number masked to its first
        // three and last four digits, "139****0002".
        shadowOf(setting).receiveResult(intent, android.app.Activity.RESULT_CANCELED, null);
        assertEquals("139****0002", ((TextView) setting.findViewById(R.id.tv_phone)).getText().toString());
    }
}
