package com.dorsavik.jugou.moudle.room;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.GameStartError;
import com.dorsavik.jugou.bean.GameStartQuery;
import com.dorsavik.jugou.bean.GameStartSendIq;
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.bean.NextRoomInfo;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.guaka.InputCardAgainDialog;
import com.dorsavik.jugou.moudle.guaka.InputCardDialog;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.pictureResult.PictureCatchDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureSureDialog;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.TransitionTime;
import com.dorsavik.jugou.view.ExpandTextView;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.SoftInputHelper;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;

import de.greenrobot.event.EventBus;
import java.util.List;
import java.util.Random;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {

    private MessageDialog alertMessageDialog;

    protected EnterRoomInfo enterRoomInfo;
    public String cacheLogFlow;

    public GameState mState;

    public EnterRoomInfo.RoomInfo room;

    @BindView(R.id.ll_back)
    ImageView llBack;

    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;

    private static final int DEFAULT_BAJI_TIME = 60;

    public PlayTimer timer;

    @BindView(R.id.cl_bottom1)
    ConstraintLayout clBottom1;

    @BindView(R.id.iv_ready_go)
    ImageView ivReadyGo;

    @BindView(R.id.tv_begin_text)
    TextView tvBeginText;

    @BindView(R.id.tv_begin_left)
    ShapeText tvBeginLeft;

    @BindView(R.id.tv_begin_right)
    ShapeText tvBeginRight;

    @BindView(R.id.tv_begin_s_tip)
    TextView tvBeginSTip;

    @BindView(R.id.tv_announce)
    ExpandTextView tvAnnounce;

    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;

    private RecyclerAdapter<MessageNew> chatAdapter;

    private View captureView;

    private SoftInputHelper softInputHelper;

    private PictureCatchDialog pictureCatchDialog;
    private PictureSureDialog pictureSureDialog;

    private WaWaLiveRoomActivity liveRoomActivity;

    private NestedScrollView scrollView;
    private boolean chatVisible;

    private V2TXLivePlayer livePlayer;

    class PlayTimer extends CountDownTimer {
        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {

            long second = (millisUntilFinished / 1000);
            // Split the remaining seconds into two digits: the left field gets the tens and the
            // right field gets the ones, so 27 s shows "2" and "7". Only two digits are shown, so
            // 123 s would show "2" and "3".
            long left = (second % 10);
            long right = (second / 10) % 10;
            tvBeginLeft.setText(right + "");
            tvBeginRight.setText(left + "");
            LogService.writeLog(App.mContext, "游戏中,倒计时:" + second);

        }

        @Override
        public void onFinish() {

            finishCatch(true);
        }
    }

    private InputCardDialog inputCardDialog;
    private InputCardAgainDialog inputCardAgainDialog;

    private boolean gameReady;
    private int catchIndex;
    private List<JackpotPreviewDetailBean> jackpotPreviews;

    private boolean musicOn;

    private String[] randomSounds;
    private String[] highSounds = {
            "high_001.mp3",
            "high_002.mp3",
            "high_003.mp3",
            "high_004.mp3",
            "high_005.mp3",
            "high_006.mp3",};
    private String[] lastBgmFiles = {
            "last_001.mp3",
            "last_002.mp3",
            "last_003.mp3",};
    private MediaPlayer effectPlayer;
    private final int catchTypeCode;
    private final int dollTypeCode;
    private int retryCount;
    private long gameDurationMillis;


    private void switchToNextRoom() {

        // Once gameReady is true, later calls do nothing, which stops repeated taps from starting
        // several room switches.
        if (!gameReady) {
            gameReady = true;
            playBg(0);

            ((WaWaLiveRoomActivity) fragmentActivity).showLoadingProgress();


            if (enterRoomInfo.roomInfo.catchType == 6) {
                if (jackpotPreviews != null && !jackpotPreviews.isEmpty()) {
                    if (jackpotPreviews.size() == 1) {
                        ToastUtil.show("当前只有一套，您已在此房间内");
                    } else {
                        // Step to the next jackpot set and wrap at the end. With 3 sets, index 2
                        // goes back to 0.
                        int i = (catchIndex + 1) % (jackpotPreviews.size());
                        WaWaListInfo roomInfo = new WaWaListInfo();
                        roomInfo.roomId = enterRoomInfo.roomInfo.roomId;
                        roomInfo.dollId = jackpotPreviews.get(i).lotteryId;
                        WaWaLiveRoomActivity.start(fragmentActivity, roomInfo);
                    }
                }
                // Every catchType 6 path ends the loading state here, because the network request
                // below is never made for that type.
                finishLoading();
                return;
            }

            App.dollRetrofit.create(DollService.class).jumpNextRoom(enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<NextRoomInfo>>() {
                @Override
                public void onCallback(BaseEntity<NextRoomInfo> entity, int code) {
                    finishLoading();
                    if (code > 0 && entity != null) {
                        // Only open a new room when the server returns a room or doll that differs
                        // from the current one. Otherwise the user stays where they are.
                        if (entity.data != null && (!TextUtils.equals(entity.data.roomId, enterRoomInfo.roomInfo.roomId) || !TextUtils.equals(entity.data.dollId, enterRoomInfo.roomInfo.dollId))) {
                            WaWaListInfo info = new WaWaListInfo();
                            info.setRoomId(entity.data.roomId);
                            info.setDollId(entity.data.dollId);
                            WaWaLiveRoomActivity.start(fragmentActivity, info);
                        }
                    }
                }
            });
        }
    }


    private void setViewsVisibility(int visible, View... views) {
        for (View view : views) {
            // Null views are skipped, so the nullable rvChat can be passed safely.
            if (view != null) {
                view.setVisibility(visible);
                // When the bottom bar becomes visible, the catch button is enabled only if the
                // game is idle.
                if (view == clBottom1 && visible == View.VISIBLE) {
                    rlCatchDoll.setEnabled(mState.isIdle());
                }
            }
        }
    }

    private void showInputCardDialog(int time, boolean recoverForCard) {
        // While the "again" dialog is open, no first card dialog is shown. At most one
        // InputCardDialog exists at a time.
        if (inputCardAgainDialog != null) {
            return;
        }

        if (inputCardDialog == null) {
            // A time of zero or less falls back to DEFAULT_BAJI_TIME (60).
            if (time <= 0) {
                time = DEFAULT_BAJI_TIME;
            }

            collapseJt();
            inputCardDialog = InputCardDialog.newInstance(enterRoomInfo.roomInfo.machineId, time, cacheLogFlow);
            inputCardDialog.setBaojia(recoverForCard);
            inputCardDialog.setOnDismissListening((dialog) -> onInputCardDismiss(recoverForCard, dialog)).showAllowingLoss(getChildFragmentManager(), null);
        }
    }


    /**
     * 余额不足一局时提示（每天一次）
     */
    private void checkLowBalanceDialog() {
        if (room == null) return;
        // Only before play starts. Both values are parsed as plain integers, so a non-numeric
        // amount or price throws NumberFormatException.
        if (!mState.isAtLeast(GameState.GameStatus.PLAY) && Integer.parseInt(App.myAccount.data.amount) < Integer.parseInt(room.price)) {
            String time = TransitionTime.formartTime(System.currentTimeMillis());
            // The key combines the user id and the formatted current time. The flag defaults to
            // true, so the dialog shows until a false value is stored under that key.
            boolean show = MMKV.defaultMMKV().decodeBool("wawa_over_one_dialog" + Account.curUid() + time, true);
            if (show) {
                showNewUserQuickDialog(time);
            }
        }
    }

    private void handleGameStartResult(GameStartSendIq iq) {
        clearCountdownHint();
        if (!chatVisible) {
            show(rvChat);
        }
        // A start that was only clicked, not confirmed, falls back to IDLE so the catch button can
        // be used again.
        if (mState.isJustClickStarting()) {
            mState.setStatus(GameState.GameStatus.IDLE);
        }
        show(rvChat);
        toggleKeyboardMonitor(true);

        GameStartError error = iq.error;

        switchLivePlay(false);
        updateAddressView(true);
        setWelfareVisible(true);

        if (!chatVisible) {
            show(rvChat);
        }
        // The UI is restored above before this check, so it resets on success as well as on error.
        if (error == null) {
            return;
        }

        switch (error.code) {
            case 506:
                giveUpAndReset();
                break;
            case 536: {
                startBajiHold();
                break;
            }
            case 546:
                startBaji(60);
                break;
            case 1304: {
                handleCatchResult(iq.query.changeRoomId, iq.query.changeDollId);
            }
            break;
            case 1317:
                handleDollChange();
                giveUp2();
                break;
            case 1324: {
                GameStartQuery data = iq.query;
                // If the query is missing, leave without marking the change-doll IQ as received
                // and without showing a dialog.
                if (data == null) return;
                MyContext.gameState.hasReceiveChangeDollIq = true;
                MessageDialog.newCleans()
                        .setMsg(String.format("娃娃都被带走了～\n不妨抓这个%s币%s", data.dollPrice, data.dollName))
                        .setButton("退出房间", "继续游戏")
                        .setTime(data.leftTime.intValue())
                        .setNegativeListener(v -> onGiveUpClick(v))
                        .setOnClickListener(v -> openLiveRoom(iq, data, v))
                        .showAllowingLoss(getChildFragmentManager(), null);

                break;
            }
            default:
                // The toast and the log entry need the fragment to be attached. The recovery step
                // below runs either way.
                if (isAdded()) {
                    ToastUtil.show(error.msg);
                    sendGameLog(30, error.msg);
                }
                // These three codes re-enter the room. Every other unhandled code gives up the
                // game.
                if (error.code == 1302 || error.code == 1306 || error.code == 1305) {
                    reEnterRoom();
                } else {
                    giveUpForNull();
                }

                break;

        }
    }


    private void focusInputWithKeyboard(EditText etChat) {
        // The field must be focusable in touch mode before requestFocus can succeed.
        etChat.setFocusable(true);
        etChat.setFocusableInTouchMode(true);
        etChat.requestFocus();

        // The keyboard listener is created once and reused on later calls.
        if (softInputHelper == null) {
            softInputHelper = new SoftInputHelper(liveRoomActivity);
            softInputHelper.setKeyboardListener((isOpen, keyboardHeightInPx) -> setChatBottomVisible(isOpen, keyboardHeightInPx));
        }

        InputMethodManager imm = (InputMethodManager) App.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etChat, InputMethodManager.SHOW_IMPLICIT);
    }

    private void showPictureDialog(boolean isCatch, int time) {
        if (isCatch) {
            // At most one dialog of each kind is open. The click listener clears the field so the
            // next call can show a new one.
            if (pictureCatchDialog == null) {
                pictureCatchDialog = PictureCatchDialog.newInstance(time, this);
                pictureCatchDialog.setDialogClickListener(() -> clearPictureCatchDialog());
                pictureCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else {
            if (pictureSureDialog == null) {
                pictureSureDialog = PictureSureDialog.newInstance(time, this);
                pictureSureDialog.setDialogClickListener(() -> clearPictureSureDialog());
                pictureSureDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        }
    }


    private void logNetworkQuality(TRTCStatistics statistics) {
        int rtt = statistics.getRtt();
        String status;
        // An RTT from 0 to 100 ms is green and up to 300 ms is yellow. Anything higher, or a
        // negative value, is red.
        if ((rtt >= 0) && (rtt <= 100)) {
            status = "绿色";
        } else if ((rtt > 100) && (rtt <= 300)) {
            status = "黄色";
        } else {
            status = "红色";
        }
        LogUtil.dx(String.format("当前网络为%s，网络延迟为%dms，网络质量为%s", statistics.getNetType(), rtt, status));
    }

    private void showMachineOfflineDialog() {
        MessageDialog.newCleans()
                .setMsg("当前机器已下线，请选择其它娃娃机抓吧～")
                .singleButton().setTime(6).setButton("", "我知道了")
                .setNegativeListener(v -> closeOnTap(v))
                .setOnClickListener(v -> closeOnClick(v))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void showRoomAnnouncement() {
        if (!TextUtils.isEmpty(room.userAddrNotice)) {
            tvAnnounce.setText(room.userAddrNotice);
            // Posted so the layout update runs after the new text has been measured.
            tvAnnounce.post(() -> updateAnnounceLayout());
        } else {
            updateAddressView(false);
        }
    }


    private void playRandomSound(boolean isHighSound) {
        if (!musicOn) return;
        if (effectPlayer == null) {
            effectPlayer = new MediaPlayer();
        }
        Random random = new Random();
        int length = isHighSound ? this.highSounds.length : lastBgmFiles.length;
        int i = random.nextInt(length);
        String fileName = isHighSound ? this.highSounds[i] : lastBgmFiles[i];
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = App.mContext.getResources().getAssets().openFd(fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A player reused from an earlier sound must be reset before it accepts a new data source.
        if (effectPlayer != null) {
            this.effectPlayer.reset();
        }
        try {
            // If openFd failed, fileDescriptor is null here. The exception is caught below, and no
            // sound plays.
            this.effectPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            this.effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    effectPlayer.start();
                }
            });
            // Playback starts in onPrepared because prepareAsync returns before the player is
            // ready.
            effectPlayer.prepareAsync();
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // The player is released after each sound and the field is cleared, so the
                    // next call creates a fresh one.
                    effectPlayer.stop();
                    effectPlayer.release();
                    effectPlayer = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void showMachineFaultDialog(String roomId, String dollId) {
        MessageDialog.newCleans()
                .setMsg("当前机器故障下线，已更换新机器，可继续抓娃娃～")
                .setTime(10).setButton("放弃并退出房间", "继续游戏")
                .setNegativeListener(v -> exitOnClick(v))
                .setOnClickListener(v -> openRoomList(roomId, dollId, v))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void showPutDollDialog() {
        String putDollTip = room.resetTip;
        int type;
        String title;
        if (mState.isWholePlaying()) {
            // Type codes: 5 is welfare placement, 1 is one-time placement during play, 3 is normal
            // placement during play, and 2 is any placement by a spectator.
            if (room.welfarePutDoll == 1) {
                type = 5;
                title = "福利摆娃娃";
                putDollTip = room.welfareTip;
            } else if (room.isPutDoll == 2) {
                title = "游戏中一次性摆娃娃";
                type = 1;
            } else {
                title = "摆娃娃";
                type = 3;
            }
        } else {
            if (room.isPutDoll == 2) {
                title = "观众端一次性摆娃娃";
            } else {
                title = "摆娃娃";
            }
            type = 2;
        }

        // From CATCHING on, the doll is placed directly without the confirmation dialog.
        if (mState.isAtLeast(GameState.GameStatus.CATCHING)) {
            putDoll(type);
        } else {
            // Copies are needed because the lambdas below can only capture effectively final
            // locals.
            int finalType = type;
            String finalTitle = title;
            alertMessageDialog = MessageDialog.newInstance();
            alertMessageDialog
                    .setLayoutRes(R.layout.dialog_settle_doll)
                    .setType(MessageDialog.MessageType.SETDOLL)
                    .setMsg(putDollTip)
                    .setOnClickListener(v -> onCallClicked(finalType, finalTitle, v))
                    .setNegativeListener(v -> logCancelCallDialog(finalTitle, v))
                    .show(getChildFragmentManager(), "PUT");

            LogService.writeLog(getContext(), "弹出召唤" + title + "弹窗");
        }
    }


    private void startLivePlay() {
        replaceRtmpDns();
        if (enterRoomInfo != null && !TextUtils.isEmpty(enterRoomInfo.roomInfo.sid1)) {
            String url;
            // During a game the game stream is preferred. sid1 is used when it is empty or when
            // the user is not playing.
            if (enterRoomInfo.isGaming()) {
                url = enterRoomInfo.roomInfo.gameSid;
            } else {
                url = enterRoomInfo.roomInfo.sid1;
            }
            if (TextUtils.isEmpty(url)) {
                url = enterRoomInfo.roomInfo.sid1;
            }

            // Stop the current stream before starting the new URL.
            if (livePlayer.isPlaying() == 1) {
                livePlayer.stopPlay();
            }
            livePlayer.startLivePlay(url);
        }
    }

    private void handleDollChange() {
        sendGameLog(29, "");
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        // Dismiss any pending next-doll dialog before the reserve dialog is shown, so the two do
        // not stack.
        DialogFragment dialog = ((BaseActivity) fragmentActivity).nextDollChangeDialog;
        if (dialog != null) dialog.dismissAllowingStateLoss();
        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
    }

    private void addSystemMessage() {
        MessageNew mn = new MessageNew();
        // Random 8-character id for a local message that has no server id.
        mn.message_id = AppUtils.getRandomCharAndNumr(8);
        mn.body = getString(R.string.str_system_msg_tip);
        mn.nick = "温馨提示";
        mn.newstype = "system";
        mn.type = "system";
        chatAdapter.addOnly(mn);
    }

    private void startCountdown(GameStartSendIq iq) {
        // On the small screen with videoType 0, scroll so the view starts just below the back
        // button. Other screens lock scrolling.
        if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
            if (enterRoomInfo.roomInfo.videoType == 0) {
                setScrollEnabled(true);

                scrollView.scrollTo(0, llBack.getBottom());
            }
        } else {
            setScrollEnabled(false);
        }
        if (!TextUtils.isEmpty(iq.query.amount)) {
            setYueText(iq.query.amount);
            // Keep the cached balance in step with the server before the account event is posted
            // below.
            App.myAccount.data.amount = iq.query.amount;
        }

        updateBottomLayout(true);
        ivReadyGo.setVisibility(View.VISIBLE);
        ViewPropertyAnimator animate = ivReadyGo.animate();
        animate.scaleX(3).scaleY(3).setDuration(1500).withEndAction(new Runnable() {
            @Override
            public void run() {
                ivReadyGo.setVisibility(View.GONE);
                animate.scaleX(1).scaleY(1);
            }
        }).start();
        setViewsVisibility(View.VISIBLE, tvBeginLeft, tvBeginRight, tvBeginSTip);
        tvBeginText.setText("倒计时:");
        // The initial "3" and "0" match the 30 s default until the first tick overwrites them.
        tvBeginLeft.setText("3");
        tvBeginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.mContext.getResources().getDimension(R.dimen.s12));
        tvBeginRight.setText("0");
        // Stop any running timer first so two countdowns never write to the same digit fields.
        stopPlayTimer();
        // The timer is built from gameDurationMillis before it is reset to 30000 below. This round
        // uses whatever value was set beforehand, and later rounds use 30000 unless something sets
        // it again.
        timer = new PlayTimer(gameDurationMillis);
        timer.start();
        gameDurationMillis = 30000;
        playBg(2);
        EventBus.getDefault().post(App.myAccount);//刷新余额
    }

    private void shareScreenshot() {

        int width = captureView.getMeasuredWidth();
        int height = captureView.getMeasuredHeight();
        //截图宽度不超过750px
        width = Math.min(width, 750);

        // Multiply before dividing so integer division keeps precision: a 1080x1920 view becomes a
        // 750x1333 bitmap (1920*750/1080 = 1333.3), drawn at a scale of about 0.694.
        Bitmap bitmap = Bitmap.createBitmap(width, height * width / captureView.getMeasuredWidth(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        float scale = 1.f;
        if (width != captureView.getMeasuredWidth()) {
            scale = (float) width / captureView.getMeasuredWidth();
        }

        canvas.scale(scale, scale);
        captureView.draw(canvas);
        ShareDialog dialog = ShareDialog.newInstance(fragmentActivity, bitmap);
        dialog.setDollId(enterRoomInfo.roomInfo.dollId);
        dialog.showAllowingLoss(getChildFragmentManager(), null);
    }


}
