package com.dorsavik.jugou.tools;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewRootImpl;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.moudle.main.HomeActivity;
import com.dorsavik.jugou.server.GameServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/** What the host does between a user's steps: runs the main looper while the network threads answer. */
public final class Steps {

    private Steps() {
    }

    private static final List<Activity> opened = new ArrayList<>();

    private static GameServer server;

    /** The windows reported shown (hidden again when the test ends: a later test's drawing can't reach them). */
    private static final List<ViewRootImpl> shown = new ArrayList<>();

    /** Starts the stand-in server and points the app's dispatch setting at it. */
    public static GameServer startServer() throws Exception {
        server = GameServer.start();
        System.setProperty("jugou.dispatch", server.dispatchUrl());
        return server;
    }

    /**
     * Opens a screen as the system would (created, started, resumed, laid out), once the dispatch address has answered.
     * The app's meta-data MINI_WGT (where the mini program is published) names the stand-in.
     */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) throws InterruptedException {
        if (server != null) {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(RuntimeEnvironment.getApplication()
                    .getPackageName()).applicationInfo.metaData.putString("MINI_WGT", server.apiBase() + "download/index/minipackage");
        }
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        opened.add(a);
        waitFor(() -> App.dollRetrofit == null || !App.dollRetrofit.baseUrl().encodedPath().endsWith("/dispatch/"));
        return a;
    }

    public static <T extends Activity> T open(Class<T> screen) throws InterruptedException {
        return open(screen, null);
    }

    /**
     * Takes the screens a test opened (and the home's pop-up queue) off the process-wide EventBus (the next test's app
     * never destroys them), and hides the windows it showed.
     */
    public static void closeAll() {
        for (Activity a : opened) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
            // the home's pop-up queue listens on its own (the dispatch's update offer)
            if (a instanceof HomeActivity) ((HomeActivity) a).homeDailogManager.destroy();
        }
        opened.clear();
        if (shown.isEmpty()) return;
        for (ViewRootImpl window : shown) window.dispatchAppVisibility(false);
        shown.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (its clock moving on) until done holds, for at most about 5 s. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        return waitFor(Duration.ofMillis(100), done);
    }

    /**
     * Runs the main looper a step at a time (its clock moving on by the step; with frames at the clock's pace, one
     * frame a step) until done holds, for at most 10 s of its clock.
     */
    public static boolean waitFor(Duration step, BooleanSupplier done) throws InterruptedException {
        for (long waited = 0; waited < 10_000; waited += step.toMillis()) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            if (done.getAsBoolean()) return true;
            Thread.sleep(step.toMillis() / 2);
        }
        return false;
    }

    /**
     * The window manager's report that the window holding the given view shows, as a device makes it once the window
     * is on screen (once the window is added). Robolectric never reports it, so the window's drawables stay hidden and
     * its Lottie views never play.
     */
    public static void windowShows(View inWindow) throws InterruptedException {
        if (!waitFor(() -> inWindow.getViewRootImpl() != null)) throw new AssertionError("the window never shows: " + inWindow);
        shown.add(inWindow.getViewRootImpl());
        inWindow.getViewRootImpl().dispatchAppVisibility(true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started, waiting for it. */
    public static Intent nextScreen(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Waits out the app's guard against a second tap within a second (a static clock shared by all screens). */
    public static void pastClickGuard() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** The dialog of the given type once the screen shows it. */
    public static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) throws InterruptedException {
        return shown(screen.getSupportFragmentManager(), type);
    }

    /** The dialog of the given type once a part of a screen shows it (among the part's children). */
    public static <T extends Fragment> T shown(Fragment part, Class<T> type) throws InterruptedException {
        return shown(part.getChildFragmentManager(), type);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T shown(FragmentManager fm, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : fm.getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }

    /** The stand-in's seed (stubs/server/seed.json), read afresh: a test may change its copy before it starts a server. */
    public static JsonObject seed() throws IOException {
        return JsonParser.parseString(Files.readString(Paths.get("stubs/server/seed.json"))).getAsJsonObject();
    }

    /** A stored session of the seed's user 10001, as a login leaves it (with the switches the stand-in answers). */
    public static void signedIn() {
        Account account = new Account();
        account.data = new Data();
        account.data.userId = "10001";
        account.data.sessionId = "s-10001-1";
        account.data.token = "t-10001";
        account.data.nick = "小抓手";
        account.data.phone = "13800000001";
        try {
            account.data.switchData = new Gson().fromJson(seed().get("switchData"), Data.SwitchData.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        App.myAccount = account;
        MMKV.defaultMMKV().encode("privacy_policy", true);
        MMKV.defaultMMKV().encode("save_my_account_data", new Gson().toJson(account));
    }

    /** A stored session of a seed user other than 10001 (e.g. 10002, whose pop-ups and messages no other test takes), as a business user. */
    public static void signedInAsBusiness(String userId) {
        signedIn();
        App.myAccount.data.userId = userId;
        App.myAccount.data.sessionId = "s-" + userId + "-1";
        App.myAccount.data.token = "t-" + userId;
        MMKV.defaultMMKV().encode(userId + "isBusiness", true);
    }

    /**
     * The Alipay and UnionPay apps on the device, and the pay library's server calls seen by the test: returns the
     * order requests it makes (form bodies). With paid, a test-only answer: the order query says paid.
     * Call after open (the app hands the pay library its server once the dispatch address has answered).
     */
    public static List<String> payApps(boolean paid) {
        for (String app : new String[]{"com.eg.android.AlipayGphone", "com.unionpay"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = app;
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        }
        List<String> orders = new CopyOnWriteArrayList<>();
        OkHttpClient client = ((OkHttpClient) App.chargeRetrofit.callFactory()).newBuilder().addInterceptor(chain -> {
            Request request = chain.request();
            if (request.url().encodedPath().endsWith("createOrderV2")) {
                Buffer body = new Buffer();
                request.body().writeTo(body);
                orders.add(URLDecoder.decode(body.readUtf8(), "UTF-8"));
            }
            Response response = chain.proceed(request);
            if (!paid || !request.url().encodedPath().endsWith("queryOrder")) return response;
            String body = response.body().string().replace("\"status\":0", "\"status\":1");
            return response.newBuilder().body(ResponseBody.create(body, response.body().contentType())).build();
        }).build();
        ComposeManager.injectPay(App.chargeRetrofit.newBuilder().client(client).build());
        return orders;
    }

    /** Records the MsgEvent codes posted on the app's EventBus from now on. */
    public static List<Integer> events() {
        Recorder recorder = new Recorder();
        EventBus.getDefault().register(recorder);
        return recorder.seen;
    }

    public static final class Recorder {
        final List<Integer> seen = new CopyOnWriteArrayList<>();

        public void onEvent(MsgEvent event) {
            seen.add(event.what);
        }
    }

    /**
     * Frames drawn at the clock's pace: Robolectric otherwise moves the clock on by each frame an animation asks for,
     * so one idle runs every animation to its end and the room's start timeout (10 s) can pass before the server's
     * answer to the start is in.
     */
    public static void framesAtTheClocksPace() {
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
    }

    /**
     * ButterKnife's click debounce turns clicks off until its re-enable runs on the main looper; a looper reset
     * between tests drops that runnable, so a new test turns clicks on again.
     */
    public static void clicksOn() throws ReflectiveOperationException {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }
}
