/*
 * Drives WelcomeActivity through Robolectric's ActivityController against a GameServer started
 * once for the class. A fresh install shows the privacy dialog before any screen and reaches login
 * on agreement. Refusing offers an exit and leaves consent unstored, and pressing back during the
 * splash stops any later start. A stored session reaches home, with the clipboard's text kept in
 * App.downLoadUrl. Every test waits through nextScreen, which alternates real sleeps for the
 * network threads with advancing the main looper's clock for the splash's delayed steps.
 */
package com.dorsavik.jugou.moudle.login;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Looks;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.view.MessageDialog;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: App + WelcomeActivity against the game server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Steps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Runs what the network threads post to the main looper while the splash's clock moves on. */
    private static Intent nextScreen(ActivityController<WelcomeActivity> welcome) throws InterruptedException {
        // Gives up after 60 rounds: about 3 s of real time and 6 s of looper time. Tests that
        // assert null depend on this whole bound passing with no start.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            // idleFor moves the paused main looper's clock forward by 100 ms and runs whatever
            // falls due, including delayed splash steps and results posted from network threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(welcome.get()).getNextStartedActivity();
            if (next != null) return next;
        }
        return null;
    }

    @Test
    public void freshInstall_privacyGateFirst_thenLoginWithNoSession() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();

        // The full wait passes with no screen started, which shows the splash holds everything
        // until consent is given.
        assertNull("no screen before consent", nextScreen(welcome));
        PrivacyPolicyDialog gate = null;
        // If more than one PrivacyPolicyDialog is found, the last one is kept.
        for (Fragment f : welcome.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PrivacyPolicyDialog) gate = (PrivacyPolicyDialog) f;
        }
        assertNotNull("privacy-policy gate shows first", gate);
        Looks.assertShown(gate.getDialog().getWindow().getDecorView());

        // Agreeing with no stored account must lead to login, not home.
        gate.requireView().findViewById(R.id.tv_agree).performClick();

        Intent next = nextScreen(welcome);
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void privacyRefused_offersExit_andStartsNothing() throws Exception {
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        Steps.shown(welcome.get(), PrivacyPolicyDialog.class).requireView().findViewById(R.id.tv_not_agree).performClick();
        MessageDialog exit = Steps.shown(welcome.get(), MessageDialog.class);
        Looks.assertShown(exit.getDialog().getWindow().getDecorView());
        // In this dialog the negative button exits, so the activity must be finishing afterwards.
        exit.requireView().findViewById(R.id.negative).performClick();

        assertTrue(welcome.get().isFinishing());
        assertNull(nextScreen(welcome));
        // The false default also covers an absent key: refusal must never store consent as true.
        assertFalse(MMKV.defaultMMKV().decodeBool("privacy_policy", false));
    }

    @Test
    public void backDuringTheSplash_opensNoScreenAfterwards() throws Exception {
        // An account is signed in first, so a missing start cannot be put down to there being no
        // session.
        Steps.signedIn();
        ActivityController<WelcomeActivity> welcome = Robolectric.buildActivity(WelcomeActivity.class).setup();
        // 500 ms of looper time puts the splash partway through its delay before back is pressed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        welcome.get().onBackPressed();
        // The whole lifecycle is run to destroy, and nextScreen then keeps polling the destroyed
        // activity for any start still pending.
        welcome.pause().stop().destroy();

        assertNull(nextScreen(welcome));
    }

    @Test
    public void storedSession_reachesHome() throws Exception {
        // The account is stored as JSON under save_my_account_data, the same key SessionTest
        // expects a 304 to clear.
        Account account = new Account();
        account.data = new Data();
        account.data.userId = "10001";
        // the seed's user (stubs/server/seed.json) and the token it keeps
        account.data.sessionId = "s-10001-1";
        account.data.token = "t-10001";
        // Consent is stored so the splash goes straight on to the stored session.
        MMKV.defaultMMKV().encode("privacy_policy", true);
        MMKV.defaultMMKV().encode("save_my_account_data", new Gson().toJson(account));
        // the download channel a web page left on the clipboard
        ClipboardManager clip = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is expected to reach App.downLoadUrl unchanged.
        clip.setPrimaryClip(ClipData.newPlainText(null, "h5@shop-7"));

        Intent next = nextScreen(Robolectric.buildActivity(WelcomeActivity.class).setup());

        assertNotNull(next);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("h5@shop-7", App.downLoadUrl);
    }
}
