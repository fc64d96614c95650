package com.dorsavik.jugou.moudle.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.google.gson.Gson;
import com.tencent.mmkv.MMKV;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** What the host does between a user's steps: runs the main looper while the network threads answer. */
public final class Steps {

    private Steps() {
    }

    /** Runs the main looper (its clock moving on) until done holds, for at most about 5 s. */
    public static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return false;
    }

    /** The next activity that the given one started, waiting for it. */
    public static Intent nextScreen(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    /** A stored session of the seed's user 10001, as a login leaves it. */
    public static void signedIn() {
        Account account = new Account();
        account.data = new Data();
        account.data.userId = "10001";
        account.data.sessionId = "s-10001-1";
        account.data.token = "t-10001";
        account.data.nick = "小抓手";
        account.data.phone = "13800000001";
        App.myAccount = account;
        MMKV.defaultMMKV().encode("privacy_policy", true);
        MMKV.defaultMMKV().encode("save_my_account_data", new Gson().toJson(account));
    }
}
