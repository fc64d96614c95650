package com.dorsavik.jugou.moudle.room;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.BajiResultInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GiveUpKeepEntity;
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.bean.QuickPayInfo;
import com.dorsavik.jugou.bean.RoomChipInfo;
import com.dorsavik.jugou.bean.ShangChiGroupBean;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.ALDisplayMetricsManager;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.view.CircleClock;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.MessageDialog;

import de.greenrobot.event.EventBus;
import java.util.ArrayList;
import java.util.List;

/**
 * Room game screen: drives the claw machine over IM, tracks game state and handles the result
 * dialogs. Touch events come from the direction and go buttons, and two-button dialog clicks come
 * back through onClickLeftBtn.
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {
    private HeadFlipAdapter headFlipAdapter;
    private MutableLiveData<Boolean> bajiLiveData;
    private List<PurchaseEntity> purchaseHistory;
    @BindView(R.id.cl_vip_price)
    ConstraintLayout clVipPrice;
    @BindView(R.id.tv_this_pay)
    ComposeTextView tvThisPay;
    private int catchIndex;
    private boolean bajiQueryPending;
    private List<JackpotPreviewDetailBean> jackpotPreviews;
    protected EnterRoomInfo enterRoomInfo;
    private WaWaLiveRoomActivity liveRoomActivity;
    public PlayTimer timer;
    private boolean hasSelectedGift;
    private int retryCount;
    private boolean chatVisible;
    private boolean autoMode;
    public String cacheLogFlow;
    private MediaPlayer bgmPlayer;
    @BindView(R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.iv_go)
    ImageView ivGo;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.iv_room_yfs)
    ImageView ivRoomYfs;
    @BindView(R.id.tv_yfs)
    TextView tvYfs;
    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(R.id.tv_yfs_count)
    AppCompatTextView tvYfsCount;
    @BindView(R.id.tv_animation)
    TextView tvAnimation;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    public GameState mState;
    public EnterRoomInfo.RoomInfo room;
    private boolean inGame;
    @BindView(R.id.settle_clock)
    CircleClock settleClock;

    public BajiResultInfo bajiResultInfo;
    @BindView(R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;

    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;

    @BindView(R.id.clock_frame)
    View clockFrame;

    private boolean isLoading;
    private MediaPlayer effectPlayer;
    private String currentCommand;

    // 边抓边刷的道具数量
    @BindView(R.id.cl_chip)
    ConstraintLayout clChip;
    @BindView(R.id.lottie_chip_star)
    LottieAnimationView lottieChipStar;
    @BindView(R.id.tv_chip_count)
    TextView tvChipCount;

    @BindView(R.id.iv_buy_lebi_tips)
    ImageView ivBuyLebiTips;
    @BindView(R.id.tv_buy_lebi)
    ImageView tvBuyLebi;
    @BindView(R.id.tv_yue)
    ComposeTextView tvYue;

    private final int chipCountLimit;
    private int activeButtonRes;

    private ExposedDialogFragment chooseDialog;
    private ExposedDialogFragment confirmDialog;

    private HoldMachineDialog holdMachineDialog;
    private final int catchTypeCode;
    private String catchId;
    private GiftListDialog giftListDialog;
    private Handler handler;

    private GameResultIq.Hit hitResult;

    private long enterTime; // 记录进入房间的时间

    @Override
    protected void initData() {
        // The cast requires this fragment to be hosted by WaWaLiveRoomActivity, otherwise it
        // throws ClassCastException.
        liveRoomActivity = (WaWaLiveRoomActivity) fragmentActivity;

        enterTime = SystemClock.elapsedRealtime();

        mState.setStatus(GameState.GameStatus.IDLE);
        adjustVideoLayout();
        initLivePlayer();
        int screenWidth = ALDisplayMetricsManager.getScreenWidth(getActivity());
        // Parks the sliding text one screen width to the right so it starts fully off screen.
        tvAnimation.setTranslationX(screenWidth); // 先把动画移到屏幕右边
        // Chat counts as visible only when both roomType and videoType are above zero.
        chatVisible = enterRoomInfo.roomInfo.roomType > 0 && enterRoomInfo.roomInfo.videoType > 0;

        showGuakaViews();
        loadMusicState();
        setupPage();
        startLivePlay();
        showEnterRoom();

        loadShangChiGroup();
        ivLeft.setOnTouchListener(this);
        ivBottom.setOnTouchListener(this);
        ivRight.setOnTouchListener(this);
        ivUp.setOnTouchListener(this);
        ivGo.setOnTouchListener(this);
        sendTimerMessage();
    }

    /**
     * 拉取奖池列表，定位当前奖品并刷新数量显示
     */
    private void loadShangChiGroup() {
        // Only catchType 6 rooms have a prize pool list, so other rooms skip this request.
        if (enterRoomInfo.roomInfo.catchType == 6) {
            DollService service = App.dollRetrofit.create(DollService.class);
            service.reqShangChiV2(enterRoomInfo.roomInfo.machineId, enterRoomInfo.roomInfo.rename).enqueue(new Tcallback<BaseEntity<ShangChiGroupBean>>() {
                @Override
                public void onCallback(BaseEntity<ShangChiGroupBean> t, int id) {
                    if (id > 0) {
                        // Reset first so the first pool is shown when no pool matches the room's
                        // dollId.
                        catchIndex = 0;
                        invisiable(ivRoom);
                        if (!mState.isPlaying()) {
                            show(ivRoomYfs, tvYfsCount, tvYfs);
                        }
                        jackpotPreviews = t.data.lotteryPoolVos;
                        // For an empty or null list the pool views are already switched on, but
                        // their text is left as it was.
                        if (jackpotPreviews == null || jackpotPreviews.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < jackpotPreviews.size(); i++) {
                            JackpotPreviewDetailBean detailBean = jackpotPreviews.get(i);
                            if (TextUtils.equals(enterRoomInfo.roomInfo.dollId, detailBean.lotteryId)) {
                                catchIndex = i;
                                break;
                            }
                        }
                        JackpotPreviewDetailBean jpd = jackpotPreviews.get(catchIndex);
                        // Shown 1-based: catchIndex 2 in a list of 5 gives "3/5".
                        int current = catchIndex + 1;
                        int total = jackpotPreviews.size();
                        tvYfs.setText(String.format("%d/%d", current, total));
                        tvYfsCount.setText(String.format("奖品数量：%d/%d", jpd.leftNum, jpd.poolNum));
                        // With the same numbers the result name becomes "<room name> 第3/5套".
                        hitResult.dollname = String.format("%s 第%d/%d套", WaWaFragment.this.room.name, current, total);

                        headFlipAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void updateCatchButton(boolean canCatch) {
        // Network callbacks can arrive after detach, when the views can no longer be updated.
        if (isDetached()) {
            return;
        }
        if (rlCatchDoll != null) {
            if (canCatch) {
                show(tvThisPay);
            } else if (enterRoomInfo.roomInfo.roomType > 0) {
                hide(tvThisPay, clVipPrice);
            }
            rlCatchDoll.setImageResource(canCatch ? activeButtonRes : R.drawable.hjwwc_zbj_button_youxizhong);
            rlCatchDoll.setEnabled(canCatch);
        }
    }

    private void onBajiQueryChanged(Boolean aBoolean) {
        if (aBoolean) {
            LogUtil.d("Query0");
            // Observers are removed before the dialog opens, so one true value shows the query
            // dialog only once.
            bajiLiveData.removeObservers(this);
            bajiResultInfo.shouldWait = false;

            showBajiQueryDialog(-1L);
        }
    }

    /**
     * 刷新房间道具总数
     */
    private void refreshRoomChipCount(boolean vibrate) {
        // Only catchType 7 rooms collect chips.
        if (room.catchType != 7) {
            return;
        }
        DollService service = App.dollRetrofit.create(DollService.class);
        service.reqRoomChipCount(this.enterRoomInfo.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<RoomChipInfo>>() {
            @Override
            public void onCallback(BaseEntity<RoomChipInfo> t, int id) {
                if (id > 0) {
                    show(clChip);
                    int chipCount = t.data.getFragmentNum();
                    int totalCount = t.data.getTotal();
                    tvChipCount.setText(String.format("%d/%d", chipCount, totalCount));
                    // Once the chips reach the total, the star animation loops and the isAnimating
                    // check keeps it from restarting. Below the total it is reset, and the shake
                    // runs only on request.
                    if (chipCount >= totalCount) {
                        if (!lottieChipStar.isAnimating()) {
                            playChipStarAnimation();
                        }
                    } else {
                        if (lottieChipStar.isAnimating()) {
                            resetChipStar();
                        }
                        if (vibrate) {
                            shakeChip();
                        }
                    }
                }
            }
        });
    }

    private void updateBuyLebiLayout(boolean gameStart) {
        int currentTip;
        int currentIcon;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvBuyLebi.getLayoutParams();
        // The in-game button is narrower with a 134:112 ratio and hides the balance. The idle
        // recharge button is square and wider.
        if (gameStart) {
            inGame = true;
            currentTip = R.drawable.hjwwc_zbj_jsyx2;
            currentIcon = R.drawable.hjwwc_zbj_icon_jsyx;
            params.matchConstraintPercentWidth = 0.178f;
            params.dimensionRatio = "134:112";
            params.rightMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.s21);
            hide(tvYue);
        } else {
            inGame = false;
            currentTip = R.drawable.hjwwc_zbj_jinbichongzhi2;
            currentIcon = R.drawable.hjwwc_zbj_button_chongzhi1;
            params.matchConstraintPercentWidth = 0.245f;
            params.dimensionRatio = "1:1";
            params.rightMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.s8);
            show(tvYue);
        }
        tvBuyLebi.setLayoutParams(params);
        tvBuyLebi.setImageResource(currentIcon);
        ivBuyLebiTips.setImageResource(currentTip);
    }

    /**
     * The View parameter lets this be used from a click listener lambda. It is not read.
     */
    private static void showChooseSuccessToast(View v) {
        ToastUtil.show("选款成功，可前往我的娃娃列表查看");
    }

    private void reEnterRoom() {
        List<Integer> ignoreCodes = new ArrayList<>();
        // 1317 is excluded from the callback's generic error handling and handled below with the
        // reserve dialog and event 1000.
        ignoreCodes.add(1317);

        DollService service = App.dollRetrofit.create(DollService.class);
        service.reqEnterRoom(enterRoomInfo.roomInfo.dollId, enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> t, int id) {
                if (id > 0) {
                    // For videoType 1 or 2 the new room info is discarded and the current one
                    // kept.
                    if (t.data.roomInfo.videoType == 1 || t.data.roomInfo.videoType == 2) {
                        return;
                    }
                    enterRoomInfo = t.data;
                    showEnterRoom();
                } else {
                    if (t != null && t.code == 1317) {
                        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
                        EventBus.getDefault().post(MsgEvent.obtain(1000));
                    }
                }
            }
        }.setIgnoreCode(ignoreCodes));
    }

    private void restoreControlState() {
        toggleKeyboardMonitor(true);
        updateBeginText();
    }

    private void cancelPlayTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
        autoMode = false;
    }

    private void logCancelCallDialog(String tag, View v) {
        LogService.writeLog(getContext(), "召唤" + tag + "弹窗：点击取消召唤");
    }

    private void showGiftList(View callView) {
        GiftListDialog.newInstance(false, catchId, enterRoomInfo.roomInfo).showAllowingLoss(getChildFragmentManager(), null);
    }

    private void loadQuickPayAmounts() {
        DollService service = App.dollRetrofit.create(DollService.class);
        service.requestNewUserCharge(0).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            @Override
            public void onCallback(BaseEntity<QuickPayInfo> t, int id) {
                if (id > 0 && t.data != null) {
                    // Cleared on every successful reply, even one without amounts, so old options
                    // never linger. At most the first two amounts are kept.
                    purchaseHistory.clear();
                    if (t.data.fastAmountPriceVo != null
                            && t.data.fastAmountPriceVo.amountPrice != null
                            && !t.data.fastAmountPriceVo.amountPrice.isEmpty()) {
                        if (t.data.fastAmountPriceVo.amountPrice.size() > 2) {
                            t.data.fastAmountPriceVo.amountPrice = t.data.fastAmountPriceVo.amountPrice.subList(0, 2);
                        }
                        purchaseHistory.addAll(t.data.fastAmountPriceVo.amountPrice);
                    }
                }
            }
        });
    }

    /**
     * 向机器发送操作指令
     *
     * @param command 操作值
     */

    public void control(String command) {
        // Recorded before validation, so it holds the last requested command even when nothing is
        // sent.
        this.currentCommand = command;
        if (mState == null || enterRoomInfo == null) {
            LogUtil.dx("mState或者info为空");
            return;
        }
        String useFlowStatus = mState.getFlowKey(mState.gameInfo);
        // An empty flow or a flow of "0" means there is no active round. The command is dropped
        // with no countdown and no command log.
        if (TextUtils.isEmpty(useFlowStatus)) {
            LogService.writeLog(App.mContext, "游戏指令flow为空");
            return;
        }

        if (TextUtils.equals(useFlowStatus, "0")) {
            LogService.writeLog(App.mContext, "游戏局号为0,不可操作");
            return;
        }

        // Each IQ gets a fresh 8-character random id.
        String id = AppUtils.getRandomCharAndNumr(8);
        String query = "<iq id=\"" + id + "\" type=\"set\" from=\"" + App.myAccount.data.userId
                + "@mk\" to=\"" + enterRoomInfo.roomInfo.machineId + "@doll\" roomid=\"" + enterRoomInfo.roomInfo.roomId
                + "\">\t<query xmlns=\"jabber:iq:doll:operatDoll\">"
                + "\t\t<req>" + command + "</req>"
                + "\t\t<flow>" + useFlowStatus + "</flow>"
                + "\t</query></iq>";
        // The countdown restarts only when the IM client accepted the message. The command is
        // logged either way.
        boolean success = IMClient.getIns().sendMessage(query);
        if (success) {
            scheduleCountdown();
        }
        logControlCommand(command);
    }

    public void finishCatch(boolean auto) {
        // Status moves to CATCHING only when a flow exists, but the Catch command is still
        // attempted, and control() drops it when the flow is empty.
        if (enterRoomInfo != null && !TextUtils.isEmpty(mState.getFlowKey(mState.gameInfo))) {
            mState.setStatus(GameState.GameStatus.CATCHING);
        }
        autoMode = auto;
        control("Catch");
        playBg(1);
        updateBeginText();
        // Resetting retries and cancelling the timer also clears autoMode, because cancelPlayTimer
        // sets it to false.
        retryCount = 0;
        cancelPlayTimer();
        if (!settleClock.isCounting() && clockFrame.getVisibility() == View.VISIBLE) {
            hide(clockFrame);
        }
        // A follow-up message is queued 10 seconds later: 1000 for roomType 0 or lightEyeType 0,
        // otherwise 1060. The hasMessages check keeps repeated catches from stacking duplicates.
        if (enterRoomInfo.roomInfo.roomType == 0 || enterRoomInfo.roomInfo.lightEyeType == 0) {
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1000)) {
                handler.sendEmptyMessageDelayed(1000, 10 * 1000);
            }
        } else {
            if (!fragmentActivity.isFinishing() && !handler.hasMessages(1060)) {
                handler.sendEmptyMessageDelayed(1060, 10 * 1000);
            }
        }
    }

    public void giveUpForNull() {
        DollService service = App.dollRetrofit.create(DollService.class);
        // The reply is ignored. Null data is accepted and no toast is shown, so this call gives
        // the user no feedback.
        service.giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> t, int id) {

            }
        }.acceptNullData(true).showToast(false));
    }

    public void flushFlipCount(int leftCount, int totalCount) {
        tvYfsCount.setText(String.format("奖品数量：%d/%d", leftCount, totalCount));
    }

    public void handleComeAgain(GiveUpKeepEntity entity) {
        // Cleared before the early return, so it is reset even when the current game is kept.
        bajiQueryPending = false;
        // A roomType 0 room that is still in PLAY keeps its game. Nothing else here runs.
        if (mState.status == GameState.GameStatus.PLAY && enterRoomInfo.roomInfo.roomType == 0) {
            return;
        }
        isLoading = false;
        cancelCountDown();
        // A null entity leaves the status and catch button unchanged. Queued subscribers put this
        // user in WATCH with catching disabled.
        if (entity != null) {
            if (entity.subscribeNum > 0) {
                updateCatchButton(false);
                mState.setStatus(GameState.GameStatus.WATCH);
            } else {
                updateCatchButton(true);
                mState.setStatus(GameState.GameStatus.IDLE);
            }
        }
        updateAddressView(true);
        toggleKeyboardMonitor(true);
        updateOwnerView(false, false, Account.curUid());
        hide(tvCatchCount);
        // The controls refresh only when a cached flow exists, and a put-doll state of 2 is
        // cleared back to 0 first.
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            if (room.isPutDoll == 2) {
                room.isPutDoll = 0;
            }
            refreshControls(false, false);
        }
    }

    @Override
    public void onClickLeftBtn(int id, DialogFragment fragment) {
        // While the machine-down tip is shown, any left click is treated as a finished catch, and
        // the dialog cleanup below is skipped.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            handleCatchResult(null, null);
            return;
        }
        if (id == 2) {
            // The reminder appears only when no gift list is open and nothing has been picked yet.
            if (giftListDialog == null && !hasSelectedGift) {
                if (enterRoomInfo.roomInfo.roomSupportSelect == 0) {
                    MessageDialog.newCleans().setMsg("放弃选款将分配随机款").setButton("立即选款", "要随机款")
                            .setOnClickListener(v -> showChooseSuccessToast(v))
                            .setNegativeListener(v -> showGiftList(v))
                            .showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    MessageDialog.newCleans().setMsg("还没选好，在过期时间内可以在我的娃娃去继续选款").singleButton()
                            .setButton("", "我知道了")
                            .showAllowingLoss(getChildFragmentManager(), null);
                }
            }
        } else if (id == 1) {
            showRoomAd();
        } else if (fragment instanceof SuccessFailDialog) {
            SuccessFailDialog successFailDialog = (SuccessFailDialog) fragment;
            if (successFailDialog.isSuccessFs()) {
                EventBus.getDefault().post(MsgEvent.obtain(2040));
                if (enterRoomInfo.roomInfo.videoType == 0) {
                    EventBus.getDefault().post(MsgEvent.obtain(1005));
                } else {
                    DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this).showAllowingLoss(getChildFragmentManager(), null);
                }
            } else if ((successFailDialog.isChip())) {
                // The 400 ms delay is used only when the dialog shows a doll image. Otherwise the
                // message is sent at once.
                handler.sendEmptyMessageDelayed(1051, TextUtils.isEmpty(successFailDialog.getDollImage()) ? 0 : 400);
            }
        }
        // Every other left click ends here, clearing dialog references and selection and returning
        // to the normal room view.
        hasSelectedGift = false;
        chooseDialog = null;
        confirmDialog = null;
        holdMachineDialog = null;
        show(rvChat);
        switchLivePlay(false);
        giveUp2();
        setWelfareVisible(true);
        if (!chatVisible) {
            show(rvChat);
        }
    }

    public void handleMediaPlayerRelease() {
        // Each player is stopped before release and then set to null, so calling this again does
        // nothing.
        if (bgmPlayer != null) {
            bgmPlayer.stop();
            bgmPlayer.release();
            bgmPlayer = null;
        }
        if (effectPlayer != null) {
            effectPlayer.stop();
            effectPlayer.release();
            effectPlayer = null;
        }
    }

}
