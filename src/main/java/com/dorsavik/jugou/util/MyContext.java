/*
 * Holds process-wide static state: the current game and share data, a record list, market info and
 * tracking of which activity is in front. Each activity's lifecycle must call onResume and onPause
 * for the tracking to be accurate; those two keep currentActivityName, lastActivityName, appShown
 * and elapsedTime up to date, which isCurrentAct, getLastActivity and isAppShown then read. init
 * makes sure App.myAccount and its data exist before other code uses them.
 */
package com.dorsavik.jugou.util;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.MarketInfo;
import com.dorsavik.jugou.bean.ShareClickInfo;
import com.dorsavik.jugou.moudle.room.GameState;

import java.util.ArrayList;
import java.util.List;

public class MyContext {

    /** 保存游戏中的系列数据 **/
    public static GameState gameState = new GameState();
    public static ShareClickInfo shareClickInfo = new ShareClickInfo();

    public static boolean isBjRestoreTimeOut = false;
    /**
     * Stays null until the first onPause, so readers must handle null before doing arithmetic with
     * it.
     */
    public static Long elapsedTime = null; // 进入后台时间

    static String lastActivityName = "", currentActivityName = "";

    public static List<Integer> bajiRecord = new ArrayList<Integer>();

    static boolean appShown = false;


    /**
     * If either the account or its data is missing, the whole account is replaced by a fresh
     * Account holding a fresh Data; the second check inside the lock stops two threads that both
     * saw the gap from creating it twice.
     */
    public static void init(Context context) {

        if(App.myAccount == null || App.myAccount.data == null){
            synchronized (MyContext.class){
                // double check
                if(App.myAccount != null && App.myAccount.data != null){
                    return;
                }
                App.myAccount = new Account();
                App.myAccount.data = new Data();
            }
        }
    }

    public static String getLastActivity() {
        return lastActivityName;
    }

    public static boolean isCurrentAct(Activity target) {
        return currentActivityName.equals(target.getClass().getName());
    }

    public static boolean isCurrentAct(Class target) {
        return currentActivityName.equals(target.getName());
    }

    public static boolean isAppShown() {
        return appShown;
    }

    public static void onResume(Activity activity) {
        appShown = true;
        currentActivityName = activity.getClass().getName();

        // When the same activity pauses and resumes, for example on returning from the background,
        // the last name would equal the current one; clearing it makes getLastActivity return an
        // empty string instead of the screen itself.
        if (lastActivityName.equals(currentActivityName)) {
            lastActivityName = "";
        }
    }

    /**
     * Clears appShown on every pause; when one activity opens another, the new one's onResume runs
     * after this and sets it back to true, so it stays false only while no activity is resumed.
     */
    public static void onPause(Activity activity) {
        appShown = false;
    	lastActivityName = activity.getClass().getName();
        // elapsedRealtime counts from boot and includes deep sleep, so differences stay correct
        // even if the wall clock is changed.
        elapsedTime = SystemClock.elapsedRealtime(); // 记录进入后台的时间
    }

    public static MarketInfo marketInfo = new MarketInfo();
}
