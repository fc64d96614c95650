/*
 * Logs in again in the background with the stored token and, on success, swaps in the new account,
 * reconnects IM and asks the main screen to refresh. The static lock is shared by every runner and
 * passed to ComposeManager.restartIM: run sets it and the login callback clears it, so a run
 * started while a login is pending returns at once. With no stored token it clears the lock and
 * opens the login screen instead.
 */
package com.dorsavik.jugou.util;

import android.text.TextUtils;

import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.Lock;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.LoginBean;
import com.dorsavik.jugou.moudle.login.LoginActivity;
import com.dorsavik.jugou.moudle.main.DollService;

import de.greenrobot.event.EventBus;

public class QuietLoginRunner implements Runnable{

    public static volatile Lock lock = new Lock();

    public static boolean isLock(){
        return lock.locking;
    }

    private final String tag;

    public QuietLoginRunner(String _tag){
        this.tag = _tag;
    }

    @Override
    public void run() {
        // A pending login already holds the lock, so this run does nothing.
        if(isLock()){
            return;
        }
        lock.locking = true;
        //静默登录
        if(App.myAccount == null || App.myAccount.data == null || TextUtils.isEmpty(App.myAccount.data.token)){
            // Released here too: a lock left set would skip every later quiet login and keep restartIM from reconnecting.
            lock.locking = false;
            LoginActivity.startNewTask(App.mContext);
            return;
        }
        // The request parameters come from a fresh LoginBean's map.
        LoginBean loginBean = new LoginBean();
        DollService dollService = App.dollRetrofit.create(DollService.class);
        dollService.login(loginBean.toMap()).enqueue(new Tcallback<BaseEntity<Data>>() {
            @Override
            public void onCallback(BaseEntity<Data> response, int id) {
                // Cleared before the result is checked, so a failed login also releases the lock
                // and a later run can retry.
                lock.locking = false;
                // An id of zero or below is treated as failure: the current account is left as it
                // was and no IM restart or refresh happens.
                if(id <= 0){
                    return;
                }

                // A new Account is built and then assigned in one step instead of editing the old
                // one, so readers of App.myAccount see either the old account or the complete new
                // one.
                Account newAccount = new Account();
                newAccount.data = response.data;
                App.myAccount = newAccount;
                //重连IM
                ComposeManager.restartIM(lock);
                //刷新主界面
                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH));
            }
        });
    }
}
