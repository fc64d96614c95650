package com.dorsavik.jugou.moudle.room;
import android.animation.AnimatorSet;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.bumptech.glide.Glide;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.AdServiceInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.NextDollChangeIq;
import com.dorsavik.jugou.bean.PlayTypeEntity;
import com.dorsavik.jugou.moudle.chipCompose.ComposeDollDialog;
import com.dorsavik.jugou.moudle.common.ExchangeSmallForLargeDialog;
import com.dorsavik.jugou.moudle.guaka.SureCatchBaojiaDialog;
import com.dorsavik.jugou.moudle.guaka.SureCatchDialog;
import com.dorsavik.jugou.moudle.hightlight.HighlightVideoActivity;
import com.dorsavik.jugou.moudle.luckBag.LuckBagDialog;
import com.dorsavik.jugou.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureCatchDialog;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.NoFastClickUtils;
import com.dorsavik.jugou.view.CircleClock;
import com.dorsavik.jugou.view.MessageDialog;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;

import de.greenrobot.event.EventBus;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {
    protected EnterRoomInfo enterRoomInfo;
    @BindView(R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;
    @BindView(R.id.ll_catch_head)
    AdapterViewFlipper flipper;
    @BindView(R.id.cl_welfare)
    ConstraintLayout clWelfare;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.iv_address_button)
    ImageView ivAddressButton;

    @BindView(R.id.iv_jt)
    @Nullable
    ImageView ivJt;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.tx_video_view)
    TXCloudVideoView txVideoView;
    public String cacheLogFlow;
    public boolean isResume;

    public EnterRoomInfo.RoomInfo room;
    public GameState mState;
    @BindView(R.id.settle_clock)
    CircleClock settleClock;
    private int lastCatchCount;
    private long lastCatchTime;
    private PictureCatchDialog pictureCatchDialog;
    private MessageDialog messageDialog;
    private ExposedDialogFragment confirmDialog;
    private ExposedDialogFragment chooseDialog;
    private ExposedDialogFragment catchDialog;
    private AnimatorSet animatorSet;
    private PlayTypeEntity playType;
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    private MediaPlayer bgmPlayer;
    private AppealDialog appealDialog;
    private WaWaLiveRoomActivity liveRoomActivity;
    private V2TXLivePlayer livePlayer;
    private GiftListDialog giftListDialog;
    private boolean hasSelectedGift;
    private String catchId;
    private int pendingHits;
    boolean isForeground;//是否处于前台
    private boolean canCatch;//是否可以抓取
    private boolean inGame;
    private boolean isAutoPlay;
    private String[] lastSoundFiles = {"last_001.mp3", "last_002.mp3", "last_003.mp3"};
    private final int fixedValue;
    private Handler mainHandler;
    private Handler handler;
    private boolean isBusy;
    private int counter;
    private String[] textItems;
    private boolean musicOn;
    boolean canRestart;
    private boolean isBajiRunning;
    private View.OnLayoutChangeListener layoutChangeListener;

    @Override
    public void onClickRightBtn(int btType, DialogFragment dialog) {
        if (btType == 10) {
            handleConfirmAction();
        } else if (btType == 2) {//继续添加礼品
            if (hasSelectedGift) {
                ToastUtil.show("您已选款成功，无需再次选款");
            } else {
                giftListDialog = GiftListDialog.newInstance(false, catchId, room);
                giftListDialog.setOnDismissListening(di -> onGiftListDismissed(di));
                giftListDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else if (btType == 996) {
            showLoadingProgress();
            // Message 1000 reaches handler after 3000 ms; onDestroy clears it if the fragment goes
            // first.
            handler.sendEmptyMessageDelayed(1000, 3000);
        } else if (btType == 998) {
            if (enterRoomInfo.roomInfo.roomType > 0) {
                confirmCatch(true);
            } else if (enterRoomInfo.roomInfo.catchType == 11) {
                if (pictureCatchDialog != null) {
                    // The end time is read before dismissing, because it is passed to
                    // handlePictureCatchEnd after the dialog is gone.
                    int endTime = (int) pictureCatchDialog.getButtonEndTime();
                    pictureCatchDialog.dismissAllowingStateLoss();
                    handlePictureCatchEnd(false, endTime);
                }
            }
        } else if (btType == 997) {//刮卡机发送结束指令
            LogUtil.dx("刮卡机房间：发送结束指令");
            // The "ready" tag toggles. The loading dialog is shown when absent and dismissed when
            // already present; the two checks exclude each other, so one call never does both.
            DialogFragment ready = (DialogFragment) getChildFragmentManager().findFragmentByTag("ready");
            if (ready == null) {
                MessageDialog.newCleans(R.layout.dialog_loading_next).showAllowingLoss(getChildFragmentManager(), "ready");
            }
            if (ready != null) {
                ready.dismissAllowingStateLoss();
            }
            // A catchDialog that is not a SureCatchBaojiaDialog must be a SureCatchDialog, or the
            // cast throws. The button end time is truncated to int. With no catchDialog,
            // pendingHits keeps its previous value.
            if (catchDialog != null) {
                if (catchDialog instanceof SureCatchBaojiaDialog) {
                    pendingHits = (int) ((SureCatchBaojiaDialog) catchDialog).getButtonEndTime();
                } else {
                    pendingHits = (int) ((SureCatchDialog) catchDialog).getButtonEndTime();
                }
            }
            sendScrapeEndRequest();
        } else {
            // Every other button type clears the gift selection before play restarts. The known
            // result dialogs supply the remaining button time; any other dialog starts with 10.
            hasSelectedGift = false;
            if (dialog instanceof SuccessFailDialog) {
                SuccessFailDialog dialog1 = (SuccessFailDialog) dialog;
                if (dialog1.isChip()) {
                    // All dialogs are dismissed before the chip animation. The countdown starts
                    // only when the animation calls back, and it reads the same dialog.
                    dismissAllDialogs();
                    playChipFlyAnimation(() -> startCountdownFromDialog(dialog));
                } else {
                    startGame(dialog1.getButtonLeftTime());
                }
            } else if (dialog instanceof FanSuccessFailDialog) {
                startGame(((FanSuccessFailDialog) dialog).getButtonLeftTime());
            } else if (dialog instanceof LuckBagSuccessDialog) {
                startGame(((LuckBagSuccessDialog) dialog).getButtonLeftTime());
            } else {
                startGame(10);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.dx("channel 直播间被创建" + (savedInstanceState != null));
        EventBus.getDefault().register(this);
        // mState holds the shared MyContext.gameState object, so changes made here are seen
        // wherever that object is used.
        mState = MyContext.gameState;
    }

    @Override
    public void onDestroy() {
        LogUtil.dx("channel  直播间开始销毁");
        cancelGameRestart();
        if (animatorSet != null)
            animatorSet.cancel();
        if (livePlayer != null) livePlayer.stopPlay();
        // Pairs with the register in onCreate, so no NextDollChangeIq events arrive after
        // destruction.
        EventBus.getDefault().unregister(this);
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        dismissHoldAndBoxDialogs();
        Glide.get(fragmentActivity).clearMemory();
        // These calls share one try. An exception in an early call skips the later releases, but
        // super.onDestroy still runs.
        try {
            txVideoView.onDestroy();
            stopPlayTimer();
            cancelCountDown();
            handleMediaPlayerRelease();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * 换货机通知
     */
    public void onEventMainThread(NextDollChangeIq iq) {

        if (iq == null) return;

        // Change notices are ignored while a whole game is playing or while the machine-down tip
        // is visible. The activity's pending change dialog is dismissed only after both checks
        // pass.
        if (mState.isWholePlaying()) return;

        if (tvMachineDownTip.getVisibility() == View.VISIBLE) return;
        BaseActivity activity = (BaseActivity) this.fragmentActivity;
        DialogFragment dialog = activity.nextDollChangeDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        // Any req other than 0 marks the shared game state as having received a change notice,
        // whatever the room.
        if (iq.query.req != 0) {
            MyContext.gameState.hasReceiveChangeDollIq = true;
        }

        boolean isChangeDoll = false;
        boolean isChangeNext = false;
        boolean canChange = false;
        // A doll change applies only when both roomId and dollId match this room and changeDollId
        // is non-empty. A match without changeDollId sets canChange instead.
        if (TextUtils.equals(iq.query.roomId, this.room.roomId) && TextUtils.equals(iq.dollId, this.room.dollId)) {
            isChangeNext = true;
            if (!TextUtils.isEmpty(iq.query.changeDollId)) {//有需要换娃的话
                isChangeDoll = true;
            }
        }
        if (isChangeDoll) {
            // roomInfo.dollId is switched, catching blocked and the fragment marked busy before
            // reEnterRoom runs.
            enterRoomInfo.roomInfo.dollId = iq.query.changeDollId;
            canCatch = false;
            isBusy = true;
            reEnterRoom();
        }
        if (isChangeNext && !isChangeDoll) canChange = true;
        int req = iq.query.req;
        // req values 0 and 1 never close the choose and confirm dialogs. Any other value closes
        // both and hands the notice to the activity.
        if (req != 0 && req != 1) {
            if (chooseDialog != null) {
                chooseDialog.dismissAllowingStateLoss();
                chooseDialog = null;
            }
            if (confirmDialog != null) {
                confirmDialog.dismissAllowingStateLoss();
                confirmDialog = null;
            }
            activity.showOtherChange(iq, isChangeNext, canChange);
        }
        LogService.writeLog(App.mContext, iq);
    }

    @Override
    public void onPause() {
        super.onPause();
        isForeground = false;
        isResume = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        isForeground = true;
        flipper.startFlipping();
        isResume = true;
        showBajiQueryDialog(-1);
    }

    @Override
    public void onStart() {
        super.onStart();
        isAutoPlay = false;
        isBajiRunning = true;
        playSong();
        // canRestart is consumed once. When set, pauseOrResumeVideo(false) is skipped on this
        // start, and the flag is reset to false either way.
        if (!canRestart) {
            pauseOrResumeVideo(false);
        }
        canRestart = false;
    }

    @Override
    public void onStop() {
        isAutoPlay = true;
        // Background music is paused only when music is on; onStart calls playSong again.
        if (musicOn) {
            if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        }
        pauseOrResumeVideo(true);
        if (flipper != null) {
            flipper.stopFlipping();
        }
        isForeground = false;
        isBajiRunning = false;
        super.onStop();
    }


    @Override
    public boolean onTouch(View v, MotionEvent event) {
        LogUtil.d("手指触摸:" + event.getAction());
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            long currTime = SystemClock.elapsedRealtime();
            long cha = currTime - lastCatchTime;
            LogUtil.d("channel:" + cha);
            // Drops a second ACTION_DOWN on the same view id within 10 ms of lastCatchTime.
            // Returning false leaves the gesture unconsumed, so Android sends no ACTION_UP or
            // ACTION_CANCEL for it and onControlButtonPressed is not called.
            if (lastCatchCount == v.getId() && cha <= 10) {
                LogUtil.dx("channel:被阻断了:" + lastCatchCount + "--" + cha);
                return false;
            }
            setPressedState(v, 0);
            switch (v.getId()) {
                case R.id.iv_left:
                    playBg(0);
                    control("MoveLeft");
                    break;
                case R.id.iv_right:
                    playBg(0);
                    control("MoveRight");
                    break;
                case R.id.iv_up:
                    playBg(0);
                    control("MoveUp");
                    break;
                case R.id.iv_bottom:
                    playBg(0);
                    control("MoveDown");
                    break;
                // The claw drop is sent only with a network and a connected IM client. Otherwise
                // the press is only logged, yet still consumed.
                case R.id.iv_go:
                    if (AppUtils.isNetworkAvailable(App.mContext)) {
                        if (IMClient.getIns().isIMConnected()) {
                            finishCatch(false);
                            break;
                        }
                    }
                    LogUtil.dx("IM异常或无网络的下爪无效!");
                    break;
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            onControlButtonPressed(v);
        }
        // Returning true for every other event keeps the gesture on this view, which is what
        // delivers the later ACTION_UP or ACTION_CANCEL to onControlButtonPressed.
        return true;
    }

    @OnClick({R.id.iv_welfrare_close, R.id.iv_room, R.id.iv_play, R.id.tv_buy_lebi, R.id.iv_buy_lebi_tips, R.id.rl_catch_doll, R.id.iv_detail, R.id.ll_back, R.id.iv_chat,
            R.id.tv_message_send, R.id.iv_service, R.id.iv_room_yfs, R.id.iv_music, R.id.iv_detail2, R.id.iv_detail_bg, R.id.iv_address_press, R.id.iv_address_close, R.id.cl_welfare, R.id.iv_highlight, R.id.clock_frame, R.id.cl_chip, R.id.view_front, R.id.iv_jt, R.id.iv_baojia_back})
    @Optional
    public void onViewClicked(View view) {
        // In rooms with roomType above 0, once the game state reaches PLAY, these buttons are
        // refused with a toast so the result is not affected.
        if (enterRoomInfo.roomInfo.roomType > 0 && mState.isAtLeast(GameState.GameStatus.PLAY)) {
            if (view.getId() == R.id.ll_back || view.getId() == R.id.tv_buy_lebi
                    || view.getId() == R.id.iv_buy_lebi_tips || view.getId() == R.id.rl_catch_doll
                    || view.getId() == R.id.iv_service || view.getId() == R.id.iv_room
                    || view.getId() == R.id.iv_detail2) {
                ToastUtil.show("为了不影响结果判定，抓取和等待过程不能点击");
                return;
            }
        }
        switch (view.getId()) {
            case R.id.view_front:
                setChatVisible(false);
                break;
            case R.id.iv_buy_lebi_tips:
            case R.id.tv_buy_lebi:
                playBg(0);
                if (inGame) {
                    (messageDialog = MessageDialog.newCleans())
                            .setMsg("是否下机，结束游戏？")
                            .setButton("取消", "下机").setOnClickListener(v -> onPlayClick(v))
                            .showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    AppUtils.jumpUrl(fragmentActivity, "app://myWallet");
                }
                break;
            case R.id.iv_address_press:
                ivAddressButton.setSelected(!ivAddressButton.isSelected());
                toggleAnnounce();
                break;
            case R.id.iv_address_close:
                clAddress.setTag(false);
                updateAddressView(false);
                break;
            case R.id.iv_jt://聊天室
                // A selected ivJt means the chat list is hidden.
                ivJt.setSelected(!ivJt.isSelected());
                if (ivJt.isSelected()) {
                    hide(rvChat);
                } else {
                    show(rvChat);
                }
                break;
            case R.id.cl_welfare:
                if (adInfo == null) return;
                AppUtils.jumpUrl(fragmentActivity, adInfo.link);
                break;
            case R.id.iv_welfrare_close:
                clWelfare.setTag(false);
                setWelfareVisible(false);
                break;
            case R.id.iv_room:
            case R.id.iv_room_yfs:
                // Room switching accepts at most one click per 3000 ms.
                if (NoFastClickUtils.isFastClickNoDelay(3000)) {
                    return;
                }
                switchToNextRoom();
                break;
            case R.id.iv_music:
                musicOn = !musicOn;
                updateMusicState();
                playBg(0);
                break;
            case R.id.iv_detail:
            case R.id.iv_detail2:
            case R.id.iv_detail_bg: {//游戏说明
                playBg(0);
                // The first matching case picks the dialog, in this order: catchType 11, catchType
                // 8, a mixed room without auto select, dollToDoll, videoType 0, catchType 9, then
                // the default dolls detail.
                EnterRoomInfo.RoomInfo room = this.room;
                int catchType = room.catchType;
                if (catchType == 11) {//判定玩法
                    showPictureDetailDialog();
                    return;
                }
                if (catchType == 8) {
                    showFlipCardDialog(-1, 0);
                    return;
                }
                if (room.isMix == 1 && room.roomAutoSelect == 0) {
                    GiftListDialog giftListDialog = GiftListDialog.newInstance(true, null, enterRoomInfo.roomInfo);
                    giftListDialog.showAllowingLoss(getChildFragmentManager(), null);
                    return;
                }
                if (room.dollToDoll > 0) {
                    ExchangeSmallForLargeDialog.newInstance(room).showAllowingLoss(getChildFragmentManager(), "");
                    return;
                }
                if (enterRoomInfo.roomInfo.videoType == 0) {
                    EventBus.getDefault().post(MsgEvent.obtain(1005));
                    return;
                }
                if (enterRoomInfo.roomInfo.catchType == 9) {//福袋
                    LuckBagDialog.newInstance(enterRoomInfo.roomInfo).showAllowingLoss(getChildFragmentManager(), null);
                    return;
                }
                DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this).showAllowingLoss(getChildFragmentManager(), null);
                break;
            }
            case R.id.iv_service:
                if (NoFastClickUtils.isFastClickNoDelay(1000)) {
                    return;
                }
                playBg(0);
                if (room != null && room.dollType == 2) {//体验机
                    ToastUtil.show("体验机器不支持申诉");
                    return;
                }
                String flowKey = mState.getFlowKey(mState.gameInfo);
                // Outside a game this opens the record list. During a game, a flow key of "0" does
                // nothing, and a flow key already stored in appealedFlow is refused, so one flow
                // is appealed once.
                if (!mState.isPlaying()) {
                    AppUtils.jumpUrl(fragmentActivity, "app://gameRecordList");
                } else if (!TextUtils.equals(flowKey, "0")) {
                    if (enterRoomInfo.roomInfo.catchType == 11) {
                        ToastUtil.show("判定玩法不支持申诉");
                        return;
                    }
                    if (TextUtils.equals(mState.appealedFlow, flowKey)) {//不允许重复申诉
                        ToastUtil.show("已提交申诉");
                        return;
                    }
                    appealDialog = AppealDialog.newInstance(flowKey);
                    appealDialog.showAllowingLoss(getChildFragmentManager(), AppealDialog.class.getSimpleName());
                }
                break;
            case R.id.iv_play://玩法说明
                if (enterRoomInfo.roomInfo.catchType == 11) {//判定玩法
                    showPictureDetailDialog();
                    playBg(0);
                    return;
                }
                if (mState.isPlaying()) return;
                if (this.room == null) return;//房间未初始化
                playBg(0);
                if (playType != null && (!TextUtils.isEmpty(playType.describe))) {
                    if (this.room.catchType == 6) {
                        FanPlayShowActivity.start(fragmentActivity, playType.describe);
                        return;
                    }
                    LivePlayShowDialog.newInstance(playType.describe).showAllowingLoss(getChildFragmentManager(), null);
                } else {
                    ToastUtil.show("该台娃娃机尚未配置玩法说明!");
                }
                break;
            case R.id.iv_highlight://集锦
                HighlightVideoActivity.start(fragmentActivity, enterRoomInfo.roomInfo.machineId);
                break;
            case R.id.iv_chat:
                checkSpeakCondition();
                break;
            case R.id.tv_message_send://发送消息
                sendChatMessage();
                break;
            case R.id.ll_back:
                playBg(0);
                liveRoomActivity.onBackPressed();
                break;
            case R.id.rl_catch_doll:
                // Ignored until canCatch is set; a doll change notice clears it.
                if (!canCatch) return;
                playBg(0);
                checkGameIntercept();
                break;
            case R.id.clock_frame:
                // While settleClock counts down, the put-doll dialog is refused and the seconds
                // left are shown.
                if (settleClock.isCounting()) {
                    ToastUtil.show(String.format("该功能冷却%ds，请稍后再试", settleClock.getCurrentLeft()));
                    return;
                }
                playBg(0);
                showPutDollDialog();
                break;
            case R.id.cl_chip:
                if (mState.isPlaying()) return;
                if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
                ComposeDollDialog.newInstance(enterRoomInfo.roomInfo.dollId, 0).showAllowingLoss(getChildFragmentManager(), null);
                break;
            case R.id.iv_baojia_back:
                showBaojiaPopup();
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.addOnLayoutChangeListener(layoutChangeListener);
    }

    public void sendGameLog(int data, String tag) {
        AppUtils.sendGameLog(cacheLogFlow, data, tag);
    }
}
