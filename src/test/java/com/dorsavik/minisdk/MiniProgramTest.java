/*
 * Runs the mini program through the host app against the GameServer. A signed-in HomeActivity is
 * opened, the package download and load are awaited, and a deep link opens it at a page. Events
 * sent from the mini program (login, pay, flip card) are then followed to the Intents the host
 * starts and the replies it sends back. The UniMP instance is taken from MiniManager's private
 * runningUnis map by reflection. A second test points MiniManager at a local server that answers
 * 404 and counts its tries.
 */
package com.dorsavik.minisdk;

import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.moudle.room.MiniDialogActivity;
import com.dorsavik.jugou.server.GameServer;
import com.dorsavik.jugou.tools.Steps;
import com.dorsavik.jugou.util.AppUtils;
import com.talrera.compose.bean.PayReqV2;
import com.sun.net.httpserver.HttpServer;

import io.dcloud.feature.sdk.UniMP;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The uni-app mini program: loaded after login from the stand-in, opened at a page, its events answered by the screens. */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramTest {

    /**
     * Shared by both tests; started before the first and closed after the last.
     */
    private static GameServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Steps.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Runs what is due on the main looper until done holds (the home screen's own timers keep a moving clock busy). */
    private static boolean settle(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Unlike Steps.waitFor, this idles without moving the clock. It makes 100 tries 50 ms
        // apart, about 5 s of real time, and checks done before each idle.
        for (int i = 0; i < 100; i++) {
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return false;
    }

    private static Intent nextFromMini() throws InterruptedException {
        Intent[] next = new Intent[1];
        // Reads the application's queue of started Intents, not that of a given activity.
        settle(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static Object lastEvent(UniMP mini, String name) {
        Object data = null;
        // Every received event is scanned and later ones overwrite data, so the last event with
        // that name wins; the result is null when there is none.
        for (Object[] e : mini.getReceivedEvents()) if (e[0].equals(name)) data = e[1];
        return data;
    }

    @Test
    public void loadedAfterLogin_opened_andItsEventsAnswered() throws Exception {
        Steps.signedIn();
        HomeActivity home = Steps.open(HomeActivity.class);
        // A static flag that holds once the package load has succeeded.
        assertTrue(settle(() -> MiniUtils.isLoadSuccess));
        // The downloaded package must exist as a file under this name in the external cache dir.
        File wgt = new File(home.getExternalCacheDir(), "minipackage__UNI__JUGOU.wgt");
        assertTrue(wgt.isFile());
        assertEquals("1.0.0", MiniManager.getInstance().getMiniVersionInfo().optString("name"));

        // mydolls starts the mini program at its loading page with path=dolls, as the next checks
        // show.
        AppUtils.jumpUrl(home, "app://mydolls");
        assertTrue(MiniManager.getInstance().isRunning());
        Field running = MiniManager.class.getDeclaredField("runningUnis");
        running.setAccessible(true);
        UniMP mini = (UniMP) ((Map<?, ?>) running.get(MiniManager.getInstance())).get("__UNI__JUGOU");
        assertEquals("pages/loading/index?path=dolls", mini.getOpenConfiguration().path);

        // the mini program asks for the account; the host sends it
        Object[] answer = new Object[1];
        // The host's reply to the callback is "success". The account itself comes back as a
        // clientLogin event whose data is a JSON string carrying userId 10001 from Steps.signedIn.
        mini.sendEventToHost("clientLogin", new JSONObject(), data -> answer[0] = data);
        assertTrue(settle(() -> lastEvent(mini, "clientLogin") != null));
        assertEquals("success", answer[0]);
        assertEquals("10001", JSONObject.parseObject((String) lastEvent(mini, "clientLogin")).getString("userId"));

        // a payment goes to the dialog screen at position 12 with its order; unpaid, the mini program hears payFail
        JSONObject order = new JSONObject();
        order.put("productId", "p1");
        order.put("productType", "vip");
        order.put("payType", "ali");
        // The vip productType reaches the PayReqV2 extra as "1".
        mini.sendEventToHost("pay", order, data -> { });
        Intent pay = nextFromMini();
        assertEquals(MiniDialogActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(12, pay.getIntExtra("position", -1));
        assertEquals("1", ((PayReqV2) pay.getSerializableExtra("data")).productType);
        // The dialog screen is opened with the same Intent it was asked for, and the test then
        // waits for the mini program's payFail event.
        Steps.open(MiniDialogActivity.class, pay);
        assertTrue(settle(() -> lastEvent(mini, "payFail") != null));

        // position 12 without data is a flip result: an unknown bag closes the screen
        JSONObject flip = new JSONObject();
        flip.put("orderId", "no-such-bag");
        mini.sendEventToHost("openFlipCard", flip, data -> { });
        // The flip card also goes to position 12, with the order id in the content extra.
        Intent flipScreen = nextFromMini();
        assertEquals(12, flipScreen.getIntExtra("position", -1));
        assertEquals("no-such-bag", flipScreen.getStringExtra("content"));
        MiniDialogActivity flipDialog = Steps.open(MiniDialogActivity.class, flipScreen);
        // isFinishing holds once the screen gives up on the unknown bag.
        assertTrue(settle(flipDialog::isFinishing));

        // closing the capsule closes the mini program
        mini.clickCapsuleClose();
        // After the capsule is closed, MiniManager reports nothing running.
        assertTrue(!MiniManager.getInstance().isRunning());
        Steps.closeAll();
    }

    @Test
    public void aFailedDownload_isTriedAgainTwiceOnly() throws Exception {
        Steps.signedIn();
        Steps.open(HomeActivity.class);
        // Waits for the home screen's own package load to finish before asking for another
        // download.
        assertTrue(settle(() -> MiniUtils.isLoadSuccess));
        AtomicInteger asked = new AtomicInteger();
        // Port 0 takes a free port. Every path answers 404 with no body and adds one to the count.
        HttpServer missing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        missing.createContext("/", exchange -> {
            asked.incrementAndGet();
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        missing.start();
        try {
            MiniManager.getInstance().openRemoteUni("http://127.0.0.1:" + missing.getAddress().getPort() + "/missing.wgt",
                    "missing.wgt", null, false);
            // Polls for up to 10 s until three tries arrive, then waits 1 s more so that a fourth
            // try would show in the count.
            for (int i = 0; i < 100 && asked.get() < 3; i++) Thread.sleep(100);
            Thread.sleep(1000);
            assertEquals(3, asked.get());
        } finally {
            // Stops the server at once and unregisters the opened screens, even when an assertion
            // failed.
            missing.stop(0);
            Steps.closeAll();
        }
    }
}
