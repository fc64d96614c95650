package com.dorsavik.jugou.moudle.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.server.GameServer;

import de.greenrobot.event.EventBus;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** The host's part for the shop and card screens: the stand-in server, the signed-in user, the main looper. */
public final class Host {

    private Host() {
    }

    private static final List<Activity> opened = new ArrayList<>();

    /** Starts the stand-in server and points the app's dispatch setting at it. */
    public static GameServer startServer() throws Exception {
        GameServer server = GameServer.start();
        System.setProperty("jugou.dispatch", server.dispatchUrl());
        return server;
    }

    /** The seed's user 10001, signed in. */
    public static void signIn() {
        Account account = new Account();
        account.data = new Data();
        account.data.userId = "10001";
        account.data.sessionId = "s-10001-1";
        account.data.token = "t-10001";
        App.myAccount = account;
        answersOnMainThread();
    }

    /** Waits out the start's dispatch answer (AppConfig's clients already answer on the main looper). */
    private static void answersOnMainThread() {
        okhttp3.Dispatcher calls = ((OkHttpClient) App.dispatchRetrofit.callFactory()).dispatcher();
        for (int i = 0; i < 100 && calls.runningCallsCount() > 0; i++) LockSupport.parkNanos(50_000_000L);
    }

    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        T a = Robolectric.buildActivity(screen, intent).setup().get();
        opened.add(a);
        return a;
    }

    /** Takes the opened screens off the process-wide EventBus. */
    public static void closeAll() {
        for (Activity a : opened) {
            if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        }
        opened.clear();
    }

    /** Runs the main looper until done holds, for at most about 5 s. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** Waits out the app's one-second guard against a second tap. */
    public static void pastClickGuard() throws InterruptedException {
        Thread.sleep(1100);
    }

    /** The dialog of the given type once the screen shows it. */
    @SuppressWarnings("unchecked")
    public static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) throws InterruptedException {
        Object[] found = new Object[1];
        waitFor(() -> {
            for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        });
        return (T) found[0];
    }
}
