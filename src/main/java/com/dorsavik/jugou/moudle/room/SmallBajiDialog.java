/*
 * Shows a pay prompt for holding a machine in the live room, in one of two modes chosen by
 * holdMachine.isEndTime: a timed mode that runs a TimeCount countdown, and a mode with no timer
 * where tvTime is hidden. newInstance must supply the NoviceHoldMachine, and setTime must come
 * before onViewCreated if it is used. onViewCreated reads countDownSeconds, copies the product and
 * machine ids, lays out the pay buttons and starts the timer. A tap on vAlipay or vWxpay starts
 * ComposeManager.payV2; during the countdown the created order ids go into the host WaWaFragment's
 * bajiResultInfo, and TimeCount.onFinish later uses paySucceeded to decide whether to close, wait
 * or hand off to the order query. Every dismissal cancels the timer and calls closeListener.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.PayReq;
import com.talrera.compose.bean.PayReqV2;
import com.talrera.compose.bean.QueryOrderResp;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.pay.PayAdapter;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.NoviceHoldMachine;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.view.MessageDialog;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

// 小额霸机与促冲霸机的弹框
public class SmallBajiDialog extends ExposedDialogFragment {
    @BindView(R.id.v_bg)
    ImageView vBg;
    @BindView(R.id.iv_close)
    ImageButton ivClose;
    @BindView(R.id.v_alipay)
    ImageView vAlipay;
    @BindView(R.id.v_wxpay)
    ImageView vWxpay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.v_more)
    TextView vMore;
    @BindView(R.id.space_ali)
    Space spaceAli;
    @BindView(R.id.tv_recomend)
    TextView tvRecomend;
    @BindView(R.id.iv_jiao)
    ImageView ivJiao;
    @BindView(R.id.iv_reduce)
    ImageView ivReduce;


    private doCloseThingListener closeListener;
    /**
     * Set only by newInstance and never put in the arguments Bundle, so a recreated fragment has
     * null here and onViewCreated dismisses it.
     */
    private NoviceHoldMachine holdMachine;

    private TimeCount timer; // 倒计时
    /**
     * Created in onViewCreated; onGiveUpClicked sets giveUpType to 1 on it before posting it.
     */
    private EventTypes.GiveUpKeep giveUpKeep;

    private String logTitle = "";
    /**
     * Read once in onViewCreated, which resets a negative value to 60; a value of 0 gives a timer
     * that ends at once.
     */
    private long countDownSeconds = 60; // 默认的倒计时秒数
    private String productId; // 商品id
    private String machineId; // 机器id
    /**
     * Set true when a pay starts during the countdown unless Account.isYouthOpen() holds, and set
     * false again if order creation fails; TimeCount.onFinish branches on it.
     */
    private boolean paySucceeded;

    /**
     * Both pay taps set this before payV2 is called, so -1 never reaches a request from this
     * class.
     */
    private int payChannel = -1; // 支付方式，0：支付宝，1：微信
    private WaWaFragment wawaFragment = null;
    /**
     * Copied from the account's firstPopFoldWechat; 1 folds vWxpay behind vMore, and a tap on
     * vMore sets it to 0 and redraws.
     */
    private int payFoldState=0;
    /**
     * Shared by the display event and every click event, so a key put for one event stays for the
     * next unless it is removed.
     */
    private Map<String, Object> eventParams = new HashMap<>();

    /**
     * Gives vAlipay a 248:52 aspect ratio at 66.1% of the parent width, for the layouts where it
     * is the only pay button.
     */
    private void layoutAlipayBanner() {
        ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) vAlipay.getLayoutParams();
        lp.dimensionRatio = "248:52";
        lp.matchConstraintPercentWidth = 0.661f;
    }

    /**
     * Runs on first show and after a vMore tap. A zfbAward above zero is formatted into
     * tvRecomend, e.g. 5 fills %d with 5. PayType All keeps both channels under the payFoldState
     * rule; Zfb and Wx use the single-button layout, and Wx also hides tvRecomend and ivJiao; any
     * other type hides both pay views.
     */
    private void refreshPayButtons() {
        if (holdMachine.zfbAward > 0) {
            tvRecomend.setText(String.format("加送%d币", holdMachine.zfbAward));
        }

        Account.PayType payType = Account.getPayType();
        if (payType == Account.PayType.All) {
            if(payFoldState==1) {
                hideView(vWxpay);
                showView(vMore);
            }else {
                hideView(vMore);
                showView(vWxpay);
            }
        } else if (payType == Account.PayType.Zfb) {
            applyAliOnlyLayout();
        } else if (payType == Account.PayType.Wx) {
            hideView(tvRecomend, ivJiao);
            applyAliOnlyLayout();
        } else {
            hideView(vAlipay, vWxpay, tvRecomend, ivJiao);
        }
    }

    // 关闭弹框
    private void onCloseRequested() {
        // A visible tvTime means the countdown is running, so leaving asks for confirmation, and
        // the negative button runs onGiveUpClicked.
        if (tvTime.getVisibility() == View.VISIBLE) {
            MessageDialog.newCleans()
                    .setMsg("金币不足了，确定要放弃霸机充值机会吗？")
                    .setButton("放弃并下机", "继续霸机充值")
                    .setNegativeListener(this::onGiveUpClicked)
                    .showAllowingLoss(getChildFragmentManager(), null);
        } else {
            // With no countdown there is nothing to give up, so the dialog closes directly.
            dismissAllowingStateLoss();
        }
    }

    /**
     * Used for single-channel pay types. With no zfbAward, tvRecomend and ivJiao are hidden.
     * Otherwise spaceAli loses its leftToRight anchor (-1 is ConstraintLayout's unset value) and
     * is tied to both edges of vAlipay with a 0.9 bias, which puts it 90% of the way toward
     * vAlipay's right edge.
     */
    private void applyAliOnlyLayout() {
        hideView(vWxpay);
        layoutAlipayBanner();
        if (holdMachine.zfbAward == 0) {
            hideView(tvRecomend, ivJiao);
        } else {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) spaceAli.getLayoutParams();
            lp.leftToRight = -1;
            lp.leftToLeft = vAlipay.getId();
            lp.rightToRight = vAlipay.getId();
            lp.horizontalBias = 0.9f;
        }
    }

    private void onGiveUpClicked(View view) {
        if (holdMachine.type == 1) {
            // 新人才报点
            AppUtils.reportEvent("hold_newuser_close");
        }
        ToastUtil.show("充值已取消");
        // Give-up code; the automatic timeout in TimeCount.onFinish appends -4 instead.
        MyContext.bajiRecord.add(-3);
        giveUpKeep.giveUpType = 1;
        AppUtils.sendGameLog(MyConstants.LOGTYPE_BAJI_GIVEUP);
        EventBus.getDefault().post(giveUpKeep);
        dismissAllowingStateLoss();
        LogService.writeLog(App.mContext, this.logTitle + "：点击关闭");
    }

    /**
     * The Bundle stays empty, so nothing about the machine comes back after recreation.
     */
    public static SmallBajiDialog newInstance(NoviceHoldMachine holdMachine) {
        Bundle bundle = new Bundle();

        SmallBajiDialog dialog = new SmallBajiDialog();
        dialog.holdMachine = holdMachine;
        dialog.setArguments(bundle);

        return dialog;
    }

    /**
     * With PayType All, each small image replaces the layout default only when it is non-empty.
     * Otherwise only vAlipay is loaded, from aliImage or, when that is empty, from a bundled
     * drawable, because the single-channel layouts show vAlipay alone.
     */
    private void loadPayImages() {
        if (Account.getPayType() == Account.PayType.All) {
            if (!TextUtils.isEmpty(holdMachine.smallImageWeiXin)) {
                ImageUtil.loadImg(this, vWxpay, holdMachine.smallImageWeiXin);
            }
            if (!TextUtils.isEmpty(holdMachine.smallImageAli)) {
                ImageUtil.loadImg(this, vAlipay, holdMachine.smallImageAli);
            }
        } else {
            if (!TextUtils.isEmpty(holdMachine.aliImage)) {
                ImageUtil.loadImg(this, vAlipay, holdMachine.aliImage);
            } else {
                vAlipay.setImageResource(R.drawable.hj_tc_xebj_button_zhifubao);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogStyle);
        // Runs on every close: the timer stops so onFinish cannot act on a closed dialog, then
        // closeListener.handleClose is called if a listener is set.
        setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (timer != null) {
                    timer.cancel();
                }
                if ( closeListener != null)
                    closeListener.handleClose();
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.small_baji_dialog, container, false);
        // Fills the @BindView fields and wires onViewClicked through SmallBajiDialog_ViewBinding;
        // every later method relies on these fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Cancelled again here so a running countdown cannot tick into a destroyed fragment;
        // cancelling an already cancelled CountDownTimer has no effect.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_close, R.id.v_alipay, R.id.v_wxpay,R.id.v_more})
    public void onViewClicked(View view) {
        // sf_msg_title was put for the display event and is removed so click events go without it;
        // advertise_type keeps the value onViewCreated chose.
        eventParams.remove("sf_msg_title");
        eventParams.put("advertise_name", "小额霸机");
        eventParams.put("advertise_id", "");
        AppUtils.eventPoint("PlanPopupClick",eventParams);
        switch (view.getId()) {
            case R.id.iv_close://  关闭按钮
                if (holdMachine.type == 1 && tvTime.getVisibility() == View.VISIBLE) {
                    AppUtils.reportEvent("hold_newuser_close");
                }
                onCloseRequested();
                break;
            case R.id.v_alipay://  支付宝
                // Starts at channel 1 and switches to 0 when
                // Account.isAtLeast(Account.PayType.Zfb) holds, so this one view can pay through
                // either channel.
                payChannel = 1;
                if (Account.isAtLeast(Account.PayType.Zfb)) {
                    payChannel = 0;
                }
                LogService.writeLog(App.mContext, this.logTitle + "：点击支付宝");
                break;
            case R.id.v_more:
                // With payFoldState at 0, refreshPayButtons shows vWxpay again in place of vMore.
                payFoldState=0;
                refreshPayButtons();
                break;
            case R.id.v_wxpay://   微信支付
                payChannel = 1;
                LogService.writeLog(App.mContext, this.logTitle + "：点击微信");
                break;
            default:
                break;

        }
        if (view.getId() == R.id.v_alipay || view.getId() == R.id.v_wxpay) {
            // Any tvTime state other than GONE counts as counting down here.
            boolean countingDown = tvTime.getVisibility() != View.GONE; // 霸机倒计时中
            if (countingDown) {
                if (holdMachine.type == 1) {
                    // 新人才报点
                    AppUtils.reportEvent("hold_newuser_button");
                }
                if(!Account.isYouthOpen()) {
                    // Marked before the result is known so that TimeCount.onFinish hands off to
                    // the order query instead of timing out; onCreateOrder clears it if the order
                    // fails.
                    this.paySucceeded=true;
                }
                PayReqV2 req = new PayReqV2(productId, "3", payChannel);
                req.machineId = machineId;
                req.setCheckOrderAfterPay(false);
                ComposeManager.payV2(this.getActivity(), req, new PayAdapter() {
                    @Override
                    public void onCreateOrder(@NonNull PayReq req, @Nullable String bajiOrderId, boolean success) {
                        super.onCreateOrder(req, bajiOrderId, success);
                        if (success) {
                            // Each successful order is added to tempOrderId, so all attempts
                            // within one countdown are kept; bajiOrderId holds only the latest
                            // until onFinish replaces it with the joined list.
                            wawaFragment.bajiResultInfo.bajiOrderId = bajiOrderId;
                            wawaFragment.bajiResultInfo.tempOrderId.add(bajiOrderId);
                        }else{
                            paySucceeded=false;
                        }
                    }

                    @Override
                    public void onPayDone(boolean isSuccess, @Nullable String errMsg, @Nullable QueryOrderResp data) {
                        super.onPayDone(isSuccess, errMsg, data);
                        if (holdMachine.type == 1) {
                            AppUtils.reportEvent(isSuccess ? "hold_newuser_button_succeeded" : "hold_newuser_button_fail");
                        }
                        // The dialog stays open after success; closing is left to the timer's
                        // onFinish.
                        if (isSuccess) {
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_CUCHONG_BAJI_SUCCESS));
                        }
                    }
                });
            } else {
                //霸机结束后的普通充值
                PayReqV2 req = new PayReqV2(productId, "0", payChannel);
                // Ordinary recharge after the hold window. It carries no machine id, and on
                // success the coin balance from the response replaces the local amount, the
                // account is posted and the dialog closes.
                ComposeManager.payV2((BaseActivity) getActivity(), req, new PayAdapter() {
                    @Override
                    public void onPayDone(boolean isSuccess, @Nullable String errMsg, @Nullable QueryOrderResp data) {
                        super.onPayDone(isSuccess, errMsg, data);
                        if (isSuccess) {
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_CUCHONG_BAJI_SUCCESS));
                            App.myAccount.data.amount = data.coin;
                            EventBus.getDefault().post(App.myAccount);
                            SmallBajiDialog.this.dismissAllowingStateLoss();
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        eventParams.put("sf_msg_title", "小额霸机");
        eventParams.put("advertise_type", "小额霸机弹窗");
        eventParams.put("source", "直播间");
        // Must be read before refreshPayButtons runs at the end of this method.
        payFoldState=App.myAccount.data.switchData.firstPopFoldWechat;
        AppUtils.handleDiscountPay(ivReduce, this.getChildFragmentManager());
        FragmentActivity fragmentActivity = this.getActivity();
        if (fragmentActivity != null) {
            // The host activity must be a WaWaLiveRoomActivity; any other FragmentActivity fails
            // this cast.
            WaWaLiveRoomActivity roomActivity = (WaWaLiveRoomActivity) fragmentActivity;
            this.wawaFragment = roomActivity.getWaWaFragment();
        }

        // Checked before any holdMachine field is read, because every later step depends on it.
        if (holdMachine == null) {
            // Recreated without a machine: nothing to show.
            dismissAllowingStateLoss();
            return;
        }
        if (holdMachine != null) {
            productId = holdMachine.getProductId();
            machineId = holdMachine.getMachineId();
            // 加载图片
            ImageUtil.loadImg(this, vBg, holdMachine.image);
        }

        if(!holdMachine.isEndTime){
            logTitle = "小额霸机弹窗";
            MyContext.bajiRecord.add(2);
            MyContext.bajiRecord.add(3);
            MyContext.bajiRecord.add(4);
            // 倒计时
            if (countDownSeconds <0) { // 容错处理
                countDownSeconds = 60;
            }
            // Converts seconds to milliseconds with one tick per second, e.g. setTime(30) gives
            // TimeCount(30000, 1000).
            timer = new TimeCount(1000 * countDownSeconds, 1000);
            timer.start();
            if(holdMachine.type==1) {
                AppUtils.reportEvent("hold_newuser");
            }
        } else {
            // Overwrites the advertise_type put above, so the display and click events report this
            // mode.
            eventParams.put("advertise_type", "促冲霸机弹窗");
            logTitle = "促冲霸机第二次的弹框";
            hideView(tvTime);
            tvState.setText("充值成功即可上机抓娃娃");
        }

        giveUpKeep = new EventTypes.GiveUpKeep();
        LogService.writeLog(App.mContext, "弹出" + logTitle);
        // Both need holdMachine and payFoldState, so they run after everything above.
        refreshPayButtons();
        loadPayImages();
        AppUtils.eventPoint("PlanPopupDisplay",eventParams);
    }

    /************************
     *        公开方法       *
     *************************/
    public SmallBajiDialog setDoCloseThingListener(doCloseThingListener closeListener) {
        this.closeListener = closeListener;
        return this;
    }

    /**
     * Lets the caller override the flag that TimeCount.onFinish branches on.
     */
    public void setPaySuccess(boolean bajiSuccess) {
        this.paySucceeded = bajiSuccess;
    }

    /**
     * Takes seconds, not milliseconds, and has effect only when called before onViewCreated builds
     * the timer.
     */
    public SmallBajiDialog setTime(long time) {
        this.countDownSeconds = time;
        return this;
    }

    /**
     * Countdown for the timed mode; each remaining time is posted on EventBus as an
     * UpdateCountDown.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, e.g. 12,500 ms left shows "12s".
            long second = millisUntilFinished / 1000;
            tvTime.setText(second + "s");

            EventTypes.UpdateCountDown upd = new EventTypes.UpdateCountDown();
            upd.time = millisUntilFinished;
            EventBus.getDefault().post(upd);
        }

        @Override
        public void onFinish() {
            tvTime.setText("0s");
            EventTypes.UpdateCountDown upd = new EventTypes.UpdateCountDown();
            upd.time = 0;
            EventBus.getDefault().post(upd);
            // With no pay in progress, type 1 stays open with a timeout message so the user can
            // still recharge, while other types append -4 and close. A new GiveUpKeep is posted in
            // both cases, not the field, so its giveUpType is not set to 1 here.
            if (!paySucceeded) {
                if (holdMachine.type == 1) {
                    hideView(tvTime);
                    tvState.setText("你已超时，充值后可重新上机");
                    LogUtil.dx("促冲霸机已超时");
                } else {
                    MyContext.bajiRecord.add(-4);
                    LogUtil.dx("小额霸机超时自动放弃");
                    SmallBajiDialog.this.dismissAllowingStateLoss();
                }
                EventBus.getDefault().post(new EventTypes.GiveUpKeep());
            } else {
                if (wawaFragment != null) {
                    // Joins every order id made during the countdown, e.g. ids a and b become
                    // "a,b", and flags the result for correction. The query dialog opens only
                    // while the fragment is resumed.
                    String bajiOrderIds = String.join(",", wawaFragment.bajiResultInfo.tempOrderId);
                    wawaFragment.bajiResultInfo.bajiOrderId = bajiOrderIds;

                    wawaFragment.bajiResultInfo.needRectify = true;

                    if (wawaFragment.isResume) {
                        wawaFragment.showBajiQueryDialog(0L);
                    }
                }
                SmallBajiDialog.this.dismissAllowingStateLoss();
            }

        }
    }

    /**
     * 关闭时执行的操作
     */
    public interface doCloseThingListener {
        /**
         * Called once per dismissal, from the listener set in onCreate.
         */
        void handleClose();
    }


}
