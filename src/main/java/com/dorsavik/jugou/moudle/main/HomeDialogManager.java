/*
 * Shows home-screen popups one at a time from a first-in, first-out queue. Callers push
 * DialogModel entries and then call run(). run() takes the head, builds the dialog its winType
 * selects (or an update dialog when the payload is a Version) and shows it. Each dismiss listener
 * calls runNext(), which clears busy and reposts run() after 200 ms, so the next entry follows. A
 * token entry holds a place in the queue: while its shouldWait is set, run() rechecks every 300
 * ms; fillToken() gives it a real payload so it is shown, and clearToken() lets run() drop it. The
 * busy, stopped and dialogShowing flags gate every run() call.
 */
package com.dorsavik.jugou.moudle.main;

import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import androidx.fragment.app.ExposedDialogFragment;

import com.talrera.compose.bean.MsgEvent;
import com.dorsavik.jugou.bean.ActInfo;
import com.dorsavik.jugou.bean.DyGiftBaseInfo;
import com.dorsavik.jugou.bean.ExpireCoupon;
import com.dorsavik.jugou.bean.GameRestoreMode;
import com.dorsavik.jugou.bean.MainActBaseInfo;
import com.dorsavik.jugou.bean.NewUserRegisterInfo;
import com.dorsavik.jugou.bean.NewUserSignBean;
import com.dorsavik.jugou.bean.RegisterChannelAward;
import com.dorsavik.jugou.bean.Version;
import com.dorsavik.jugou.moudle.common.YouthModeDialog;
import com.dorsavik.jugou.moudle.main.dialog.ActivitiesDialog;
import com.dorsavik.jugou.moudle.main.dialog.BackHomeDialog;
import com.dorsavik.jugou.moudle.main.dialog.BuyPurchaseDialog;
import com.dorsavik.jugou.moudle.main.dialog.CouponDialog;
import com.dorsavik.jugou.moudle.main.dialog.DouyinGifgDialog;
import com.dorsavik.jugou.moudle.main.dialog.GameRestoreDialog;
import com.dorsavik.jugou.moudle.main.dialog.NewSignDialog;
import com.dorsavik.jugou.moudle.main.dialog.NewUserRegisterDialog;
import com.dorsavik.jugou.moudle.main.dialog.RegisterChannelDialog;
import com.dorsavik.jugou.moudle.main.dialog.RegisterPurchaseDialog;
import com.dorsavik.jugou.moudle.main.dialog.WelfareDialog;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

/**
 * Implements Runnable so that run() itself can be reposted on the handler to retry or advance the
 * queue.
 */
public class HomeDialogManager implements Runnable {

    /**
     * Values for DialogModel.winType that the switch in run() uses to pick the dialog class; a
     * Version payload is handled before that switch, so its model can keep winType 0.
     */
    public static final int XinrenRegisterGift = 1;                      // 新人登录注册礼
    public static final int NewUserSign = 2;                            // 新人签到
    public static final int BackHome = 3;                               // 回归推送
    public static final int Charge = 4;                                 // 充值优惠
    public static final int Activity = 5;                               // 活动弹窗
    public static final int CouponSend = 6;                             // 优惠券到期--弹窗提醒发放优惠券
    public static final int Coupon = 7;                                 // 优惠券到期--无需手动干预，直接弹优惠券还有几天过期
    public static final int GameRestore = 8;                            // 游戏掉线恢复模式
    public static final int Young = 9;                                  // 青少年模式确认
    public static final int DouyinGift = 10;                            // 抖音关注礼包
    public static final int RegisterChannel = 11;                       // 注册渠道化用户签到

    /**
     * Entries leave only when run() polls the head or when stop() clears everything.
     */
    private Queue<DialogModel> dialogQueue = new LinkedList<>();
    /**
     * Set while run() handles the head and cleared by runNext() or stop(), so a second run() call
     * in between returns at once.
     */
    private boolean busy = false;
    /**
     * While true, run() does nothing; setIsStop(false) resumes with the queue intact, whereas
     * stop() also empties it.
     */
    private boolean stopped = false;
    /**
     * Bound to the looper of the constructing thread; run() and runNext() repost this object on
     * it, and destroy() removes those posts.
     */
    private Handler handler = new Handler();
    private HomeActivity activity;
    /**
     * Set only for the update dialog and cleared in onUpdateDismissed, so no other popup starts
     * while that dialog is up.
     */
    protected boolean dialogShowing = false;

    /**
     * A sticky registration still delivers an UpdateEvent that was posted before this manager
     * existed.
     */
    public HomeDialogManager(HomeActivity aty) {
        activity = aty;
        EventBus.getDefault().registerSticky(this);
    }

    public void onEventMainThread(MsgEvent event) {
    }

    /**
     * 清除令牌
     *
     * @param cls      令牌类型
     * @param winType  弹出类型
     */
    public void clearToken(Class cls, int winType) {
        // Only the first token matching both the payload class and the winType is released; a
        // token's obj must be non-null because its class is what identifies it here and in
        // fillToken.
        for (DialogModel model : dialogQueue) {
            if (model.isToken && model.obj.getClass().equals(cls) && model.winType == winType) {
                model.shouldWait = false;
                break;
            }
        }
    }

    public void destroy() {
        // Removing pending posts keeps delayed run() retries from firing after the host is gone.
        handler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 填充令牌
     *
     * @param obj     传递的参数
     * @param winType 弹出类型
     */
    public void fillToken(Object obj, int winType) {
        // Replaces the payload of the first matching token and turns it into a normal entry, so
        // run() shows it once it reaches the head.
        for (DialogModel model : dialogQueue) {
            if (model.isToken && model.obj.getClass().equals(obj.getClass()) && model.winType == winType) {
                model.obj = obj;
                model.isToken = false;
                break;
            }
        }
    }

    public void onEventMainThread(EventTypes.UpdateEvent updateEvent) {
        // 删除本地的粘性事件
        EventBus.getDefault().removeStickyEvent(updateEvent);
        Version v = updateEvent.versionInfo;
        // An empty newest version leaves both the dialog queue and the stored version info
        // untouched.
        if (TextUtils.isEmpty(v.newestVersion)) return;
        // A mustUpdate of 2 queues the dialog on every event; otherwise it is queued only when
        // needUpdate() agrees, and at most once per day.
        if (v.mustUpdate == 2) {
            push(new HomeDialogManager.DialogModel(v));
            run();
        } else if (AppUtils.needUpdate(v.newestVersion)) {
            // The stored value is the last day the prompt was queued, as a six-digit yyMMdd
            // string; its default "00" can never equal a formatted day, so the first check queues
            // the dialog.
            DateFormat df = new SimpleDateFormat("yyMMdd", Locale.getDefault());
            String old = MMKV.defaultMMKV().decodeString("update_today", "00");
            String now = df.format(new Date());
            if (!now.equals(old)) {
                push(new HomeDialogManager.DialogModel(v));
                run();
                // The day is saved after queuing, so later events on the same day skip the prompt.
                MMKV.defaultMMKV().encode("update_today", now);
            }
        }

        // 保存最新版本信息，并标记显示红点
        String history = MMKV.defaultMMKV().decodeString("latest_ver", "");
        // The download url, intro text and red-dot flag are rewritten only when the newest version
        // differs from the stored one, so repeated events for the same version change nothing.
        if (history != null && !history.equals(v.newestVersion)) {
            MMKV.defaultMMKV().encode("latest_ver", v.newestVersion);
            MMKV.defaultMMKV().encode("apk_url", v.downloadAddr);
            MMKV.defaultMMKV().encode("alwefjinfo", v.verIntro);
            MMKV.defaultMMKV().encode("versionDot", true);
        }
    }

    /**
     * Only enqueues; the caller must call run() to start showing.
     */
    public void push(DialogModel model) {
        dialogQueue.add(model);
    }

    @Override
    public void run() {
        // Nothing happens while stopped, while another entry is being handled, while the update
        // dialog is up, or when the queue is empty; the next runNext() picks the queue up again.
        if (stopped || busy || dialogQueue.isEmpty() || dialogShowing) return;
        if (dialogQueue.isEmpty()) return;
        // The head is peeked rather than removed, so a waiting token keeps its place in front of
        // later entries.
        DialogModel head = dialogQueue.peek();
        busy = true;
        if (head.isToken) {
            if (head.shouldWait) {
                busy = false;
                // A waiting token blocks everything behind it; busy is cleared first so that the
                // retry 300 ms later can proceed.
                handler.postDelayed(this, 300);
            } else {
                // A released token is discarded without showing a dialog, and the next entry is
                // tried after runNext's delay.
                dialogQueue.poll();
                runNext();
            }
            return;
        }
        DialogModel d = dialogQueue.poll();
        Object obj = d.obj;
        ExposedDialogFragment dialog = null;

        // 更新接口
        if (obj instanceof Version) {
            if (activity == null) return;
            dialogShowing = true;
            // Dismissing the update dialog goes through onUpdateDismissed, which also clears
            // dialogShowing.
            UpdateDialog.newInstance(((Version) obj)).setOnDismissListening(this::onUpdateDismissed).showAllowingLoss(activity.getSupportFragmentManager(), null);
            return;
        }

        // Each case casts obj to the payload type that its winType expects, so a mismatched
        // payload throws ClassCastException; an unknown winType leaves dialog null.
        switch (d.winType) {
            case XinrenRegisterGift:      // 新人登录注册礼
                NewUserRegisterInfo favor = (NewUserRegisterInfo) obj;
                // Award type 2 with a purchase offer shows the purchase variant with argument 0,
                // whereas the BackHome case passes 1.
                if (favor.awardType == 2 && favor.purchaseFavor != null) {
                    dialog = RegisterPurchaseDialog.newInstance(favor, 0);
                } else {
                    dialog = NewUserRegisterDialog.newInstance(favor);
                }
                break;
            case NewUserSign:             // 新用户签到
                dialog = NewSignDialog.newInstance((NewUserSignBean) obj);
                break;
            case BackHome:                // 回归推送
                NewUserRegisterInfo backHome = (NewUserRegisterInfo) obj;
                if (backHome.awardType == 2 && backHome.purchaseFavor != null) {
                    dialog = RegisterPurchaseDialog.newInstance(backHome, 1);
                } else {
                    dialog = BackHomeDialog.newInstance(backHome);
                }
                break;
            case Charge:                 // 充值优惠
                ActInfo actInfo = (ActInfo) obj;
                dialog = BuyPurchaseDialog.newInstance(actInfo);
                break;
            case Activity:               // 活动提醒
                dialog = ActivitiesDialog.newInstance(((MainActBaseInfo) obj).getActivity());
                break;
            case CouponSend:             // 优惠券到期--弹窗提醒发放优惠券
                dialog = WelfareDialog.newInstance((ExpireCoupon) obj);
                break;
            case Coupon:                 // 优惠券到期--无需手动干预
                dialog = CouponDialog.newInstance(((ExpireCoupon) obj));
                break;
            case GameRestore:            // 游戏掉线恢复模式
                dialog = GameRestoreDialog.newInstance(((GameRestoreMode) obj));
                break;
            case Young:                  // 青少年模式
                dialog = YouthModeDialog.newInstance();
                break;
            case DouyinGift:            // 抖音关注礼包
                dialog = DouyinGifgDialog.newInstance((DyGiftBaseInfo) obj);
                break;
            case RegisterChannel:            // 注册渠道化用户签到
                dialog = RegisterChannelDialog.newInstance((RegisterChannelAward.RegAwardInfo) obj);
                break;
        }

        boolean destroyed = false;
        // Activity.isDestroyed() exists only from API 17, so older devices rely on isFinishing()
        // alone.
        if (AppUtils.sdk(17)) {
            destroyed = activity.isDestroyed();
        }
        // With no dialog or a closing activity, the entry is dropped and the queue advances, so
        // one unusable entry does not stall the rest.
        if (dialog == null || activity.isFinishing() || destroyed) {
            runNext();
            return;
        }
        dialog.setOnDismissListening(this::onDialogDismissed);
        String tag = "";
        // GameRestore gets a fixed tag; the others use their winType number as text, for example
        // "5" for Activity.
        if (d.winType == GameRestore) {
            tag = "GameRestore";
        } else {
            tag = d.winType + "";
        }
        dialog.showAllowingLoss(activity.getSupportFragmentManager(), tag);


    }

    /**
     * The next popup starts 200 ms after any non-update dialog closes.
     */
    private void onDialogDismissed(DialogInterface dialogInterface) {
        runNext();
    }

    private void onUpdateDismissed(DialogInterface dialogInterface) {
        runNext();
        dialogShowing = false;
    }

    /**
     * busy is cleared before the post so the delayed run() is not rejected; the 200 ms gap
     * separates consecutive dialogs.
     */
    public void runNext() {
        busy = false;
        handler.postDelayed(this, 200);
    }

    public void setIsStop(boolean isStop) {
        stopped = isStop;
    }

    /**
     * Unlike setIsStop(true), this discards every queued entry, tokens included, so later
     * fillToken or clearToken calls find nothing.
     */
    public void stop() {
        stopped = true;
        dialogQueue.clear();
        busy = false;
    }

    /**
     * A queue entry: obj is the payload, winType selects the dialog, and isToken with shouldWait
     * marks a placeholder that keeps its place until filled or cleared.
     */
    public static class DialogModel {
        public Object obj;
        public boolean shouldWait;
        public boolean isToken;
        public int winType;

        /**
         * The short form is used for Version payloads, which run() recognizes by type rather than
         * by winType.
         */
        public DialogModel(Object obj) {
            this(obj, false, false, 0);
        }

        public DialogModel(Object obj, int winType) {
            this(obj, false, false, winType);
        }

        /**
         * A token is built with isToken and shouldWait set to true and a payload of the class
         * later passed to fillToken or clearToken.
         */
        public DialogModel(Object obj, boolean shouldWait, boolean isToken, int winType) {
            this.obj = obj;
            this.shouldWait = shouldWait;
            this.isToken = isToken;
            this.winType = winType;
        }
    }
}
