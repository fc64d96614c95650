/*
 * Runs the app's session handling under Robolectric against a GameServer that is started once for
 * the class and closed after the last test. It covers the splash marking the install active, a
 * session the server rejects with 304 forcing a log-off, error code 300 that only shows a toast,
 * IM signals that either log off or log in again quietly, the exit dialog on home, and
 * QuietLoginRunner with and without a token. All tests share the process-wide App.myAccount and
 * the default MMKV store, so each one sets up the account it needs before acting.
 */
package com.dorsavik.jugou.moudle.login;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.ErrorCode;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.person.PersonaAvatarActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.QuietLoginRunner;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.jugou.tools.Steps;
import com.talrera.compose.bean.IMSignalInfo;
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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The session: activation at start, the server's 304, the IM's signals, and the quiet re-login. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {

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

    /**
     * A QuietLoginRunner started without a screen launches through the application context, so
     * this polls the application's shadow rather than an activity's.
     */
    private static Intent nextFromApp() throws InterruptedException {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the one-element array keeps
        // what the lambda found; a plain local could not be assigned inside the lambda.
        Steps.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void splash_reportsTheInstall_andMarksItDone() throws Exception {
        // Consent is stored beforehand so the splash does not stop at the privacy dialog.
        MMKV.defaultMMKV().encode("privacy_policy", true);
        Steps.open(WelcomeActivity.class);
        assertTrue(Steps.waitFor(() -> MMKV.defaultMMKV().decodeBool("active")));
    }

    @Test
    public void aSessionTheServerNoLongerKnows_304_logsOffToLogin() throws Exception {
        Steps.signedIn();
        // A session id the server does not know, so the avatar screen's next request is answered
        // with 304.
        App.myAccount.data.sessionId = "gone";
        PersonaAvatarActivity screen = Steps.open(PersonaAvatarActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_list);
        // Clicking before the holder at position 1 is bound would dereference null, so the test
        // waits for it first.
        assertTrue(Steps.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null));
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The choice is only sent to the server once tv_sure confirms it.
        screen.findViewById(R.id.tv_sure).performClick();

        Intent next = Steps.nextScreen(screen);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        // A 304 must clear both the stored account under save_my_account_data and the account in
        // memory, not just move to the login screen.
        assertNull(MMKV.defaultMMKV().decodeString("save_my_account_data"));
        assertTrue(AppUtils.checkAccountIsNull());
    }

    @Test
    public void code300_onlyTells() throws Exception {
        Steps.signedIn();
        PersonaAvatarActivity screen = Steps.open(PersonaAvatarActivity.class);
        // Posted straight to EventBus with no server round trip; code 300 must leave the screen,
        // the account and the session as they were.
        EventBus.getDefault().post(new ErrorCode(300, "操作太频繁"));
        assertEquals("操作太频繁", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertFalse(AppUtils.checkAccountIsNull());
    }

    @Test
    public void imSignal_loggedInElsewhere_logsOff() throws Exception {
        Steps.signedIn();
        PersonaAvatarActivity screen = Steps.open(PersonaAvatarActivity.class);
        // Signal 0 is expected to log off exactly as a 304 does.
        EventBus.getDefault().post(new IMSignalInfo(0));
        assertEquals(LoginActivity.class.getName(), Steps.nextScreen(screen).getComponent().getClassName());
        assertTrue(AppUtils.checkAccountIsNull());
    }

    @Test
    public void imSignal_quietReLogin_newSession() throws Exception {
        Steps.signedIn();
        // the session the IM found dead (the stand-in's own count starts at s-10001-1)
        App.myAccount.data.sessionId = "s-10001-0";
        Steps.open(PersonaAvatarActivity.class);
        // Signal 1 starts the quiet re-login; the wait ends once the session id differs from the
        // dead one, and the prefix check keeps it on the same user.
        EventBus.getDefault().post(new IMSignalInfo(1));
        assertTrue(Steps.waitFor(() -> !"s-10001-0".equals(App.myAccount.data.sessionId)));
        assertTrue(App.myAccount.data.sessionId.startsWith("s-10001-"));
        // The runner's lock must be released after it finishes, or a later re-login would not run.
        assertFalse(QuietLoginRunner.isLock());
    }

    @Test
    public void exitTheApp_fromHome() throws Exception {
        Steps.signedIn();
        HomeActivity home = Steps.open(HomeActivity.class);
        // Back on home only opens a confirmation, so the activity is still alive until the
        // negative button is pressed.
        home.onBackPressed();
        MessageDialog confirm = Steps.shown(home, MessageDialog.class);
        assertFalse(home.isFinishing());
        confirm.requireView().findViewById(R.id.negative).performClick();
        assertTrue(home.isFinishing());
    }

    @Test
    public void quietLogin_noToken_opensLogin_andALaterOneStillRuns() throws Exception {
        // With no account there is no token, so the runner has to fall back to the login screen.
        App.myAccount = null;
        new QuietLoginRunner("test").run();
        Intent next = nextFromApp();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Login must be started with FLAG_ACTIVITY_CLEAR_TASK so no older screen stays beneath it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);

        // A second run after the failed one must still refresh the session, which shows that the
        // failed run left the runner usable.
        Steps.signedIn();
        App.myAccount.data.sessionId = "s-10001-0";
        new QuietLoginRunner("test").run();
        assertTrue(Steps.waitFor(() -> !"s-10001-0".equals(App.myAccount.data.sessionId)));
    }
}
