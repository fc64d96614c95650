package com.dorsavik.jugou.moudle.room;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.base.CompatDialogK;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.AudienceBaseInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.FlipCardJCInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GameStartQuery;
import com.dorsavik.jugou.bean.GameStartSendIq;
import com.dorsavik.jugou.bean.NoviceHoldMachine;
import com.dorsavik.jugou.bean.PlayTypeEntity;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.bean.QuickPayInfo;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.flipCard.FlipCardDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardResultDialog;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.pictureResult.PictureCatchDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureSureDialog;
import com.dorsavik.jugou.moudle.repository.AppDatabase;
import com.dorsavik.jugou.moudle.repository.PlayGuide;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.RestartGameRunner;
import com.dorsavik.jugou.util.TransitionTime;
import com.dorsavik.jugou.view.CircleClock;
import com.dorsavik.jugou.view.ExpandTextView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Room fragment for the claw-machine game. It holds the room and game state, sound players, live
 * video and the dialogs shown around a round, and also serves as a click and touch listener.
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {


    protected EnterRoomInfo enterRoomInfo;
    public EnterRoomInfo.RoomInfo room;
    public GameState mState;

    private boolean gameReady; //游戏状态锁

    private boolean isAutoPlay;
    private boolean musicOn;


    public String cacheLogFlow;
    private NoviceHoldMachine noviceHoldMachine;
    private PlayTypeEntity playType;

    private MediaPlayer effectPlayer;
    private MediaPlayer bgmPlayer;
    private CountDownTimer countDownTimer;

    private NewUserQuickDialog newUserDialog;
    private FlipCardDialog flipCardDialog;
    private ExposedDialogFragment confirmDialog;
    private ExposedDialogFragment chooseDialog;

    public FlipCardResultDialog flipCardResultDialog;
    private NestedScrollView scrollView;

    @BindView(R.id.cl_bottom1)
    ConstraintLayout clBottom1;
    @BindView(R.id.cl_bottom2)
    ConstraintLayout clBottom2;
    @BindView(R.id.iv_address_button)
    ImageView ivAddressButton;
    @BindView(R.id.iv_address_press)
    View ivAddressPress;
    @BindView(R.id.iv_audience1)
    CircleImageView ivAudience1;
    @BindView(R.id.iv_audience2)
    CircleImageView ivAudience2;
    @BindView(R.id.iv_audience3)
    CircleImageView ivAudience3;
    @BindView(R.id.iv_bg)
    @Nullable
    ImageView ivBg;
    @BindView(R.id.iv_dianpian)
    @Nullable
    ImageView ivDianpian;
    @BindView(R.id.iv_highlight)
    public ImageView ivHighlight;
    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.iv_room_yfs)
    ImageView ivRoomYfs;
    @BindView(R.id.iv_up)
    ImageView ivUp;
    @BindView(R.id.lottie_chip_star)
    LottieAnimationView lottieChipStar;
    @BindView(R.id.settle_clock)
    CircleClock settleClock;
    @BindView(R.id.tv_announce)
    ExpandTextView tvAnnounce;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_yfs)
    TextView tvYfs;
    @BindView(R.id.tv_yfs_count)
    AppCompatTextView tvYfsCount;
    @BindView(R.id.tx_video_view)
    TXCloudVideoView txVideoView;

    private PictureSureDialog pictureSureDialog;
    private PictureCatchDialog pictureCatchDialog;
    private HoldMachineDialog holdMachineDialog;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    private String[] clickSounds = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private String[] lastBgmFiles = {"last_001.mp3", "last_002.mp3", "last_003.mp3"};
    private String[] bgMusicFiles = {"all_music_bg.mp3", "playing.mp3"};
    private V2TXLivePlayer livePlayer;
    private final int dollTypeCode;
    private final int catchTypeCode;
    private final int chipCountLimit;
    private final int resultTypeCode;
    private int bajiCount;//背景音乐轮播序号
    private Handler handler;
    private Runnable hideRunnable;
    private boolean bajiQueryPending;


    /**
     * A dialog counts as open while its reference is non-null. The flip-card dialog is the
     * exception: it counts only while it has time left. This relies on each dialog's dismiss path
     * setting its field back to null.
     */
    private boolean hasOpenDialog() {
        if (chooseDialog != null ||
                confirmDialog != null ||
                pictureSureDialog != null ||
                pictureCatchDialog != null ||
                flipCardResultDialog != null) {
            return true;
        }
        if (flipCardDialog != null && flipCardDialog.getLeftTime() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Shows the new-user quick-pay dialog. It appears only if the response has at least one
     * amount, the game has not reached PLAY, and no such dialog is already up.
     */
    private void showNewUserQuickDialog(final String suffix) {
        App.dollRetrofit.create(DollService.class).requestNewUserCharge(1).enqueue(new Tcallback<BaseEntity<QuickPayInfo>>() {
            private void clearNewUserDialog(DialogInterface dialog) {
                newUserDialog = null;
            }

            @Override
            public void onCallback(BaseEntity<QuickPayInfo> entity, int isSuccess) {
                if (isSuccess > 0) {
                    QuickPayInfo.QuickInnerInfo quickInfo = entity.data.fastAmountPriceVo;
                    if (quickInfo != null) {
                        List<PurchaseEntity> amounts = quickInfo.amountPrice;
                        if (amounts == null || amounts.size() <= 0) {
                            return;
                        } else {
                            // The game state is checked again here because it can change while the
                            // request is in flight. A round that started in the meantime
                            // suppresses the dialog.
                            if (mState.isAtLeast(GameState.GameStatus.PLAY)) {
                                return;
                            }
                            // The field acts as a duplicate guard. It is cleared only by the
                            // dismiss listener, so a second response while the dialog is showing
                            // does nothing.
                            if (newUserDialog == null) {
                                newUserDialog = NewUserQuickDialog.newInstance(quickInfo);
                                newUserDialog.setOnDismissListening((dialog) -> clearNewUserDialog(dialog));
                            } else {
                                return;
                            }
                            newUserDialog.showAllowingLoss(getChildFragmentManager(), null);
                            if (!TextUtils.isEmpty(suffix)) {
                                // The flag key is prefix + uid + suffix, so it is kept per user
                                // and per suffix. It is written only after the dialog is shown,
                                // and never for an empty suffix.
                                MMKV.defaultMMKV().encode("wawa_over_one_dialog" + Account.curUid() + suffix, false);
                            }
                        }
                    }
                }
            }
        });
    }

    //发送开始游戏iq，显示开始游戏弹窗
    private void startGame(long delayTime) {
        LogService.writeLogx("发送开始游戏iq----->" + enterRoomInfo.roomInfo.machineId+"  "+gameReady);
        // gameReady is the game lock. It is set before the iq goes out, so repeated calls send a
        // single start until something else clears it. An empty machineId makes the whole call a
        // no-op, including the countdown cancel.
        if (!TextUtils.isEmpty(enterRoomInfo.roomInfo.machineId) && !gameReady) {
            cancelCountDown();
            gameReady = true;
            GameStartSendIq iq = new GameStartSendIq();
            GameStartQuery query = new GameStartQuery();
            query.xmlns = "jabber:iq:doll:gameStart";
            query.req = "StartNew";
            // Each start request carries a fresh random 8-character id.
            iq.id = AppUtils.getRandomCharAndNumr(8);
            iq.from = App.myAccount.data.userId + "@mk";
            // Addresses use fixed domains. For example, machineId "m1" is sent to "m1@doll" and
            // user "u1" sends from "u1@mk".
            iq.to = enterRoomInfo.roomInfo.machineId + "@doll";
            iq.type = "set";
            iq.roomid = enterRoomInfo.roomInfo.roomId;
            iq.query = query;
            iq.dollId = enterRoomInfo.roomInfo.dollId;
            // The state moves to START before dialogs close and the iq is sent, so anything
            // reacting to the reply already sees START.
            mState.setStatus(GameState.GameStatus.START);
            dismissAllDialogs();
            IMClient.getIns().sendMessageV2(iq);
            // delayTime is passed straight to the ready dialog. initRoomUser supplies the user's
            // leftTime here.
            toggleReadyDialog(true, delayTime);
            App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
                @Override
                public void taskFinished() {
                    // If the runner finishes while the state is still only "just clicked start",
                    // the state falls back to IDLE so the player can start again. The ready dialog
                    // is hidden in both cases.
                    if (mState.isJustClickStarting()) {
                        mState.status = GameState.GameStatus.IDLE;
                    }
                    toggleReadyDialog(false, 0L);
                }
            });
            App.restartGameRunner.execute();
            bajiQueryPending = false;
        }
    }

    /**
     * Plays one effect from clickSounds, so index must be 0–4. The array lookup sits outside the
     * try, so any other index throws. With music off nothing happens.
     */
    private void playBg(int index) {
        if (!musicOn) return;
        if (effectPlayer == null) {
            effectPlayer = new MediaPlayer();
        }
        String filename = clickSounds[index];
        AssetFileDescriptor afd = null;
        try {
            afd = App.mContext.getResources().getAssets().openFd(filename);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (effectPlayer != null) {
            // reset returns a reused player to the idle state, which setDataSource requires.
            effectPlayer.reset();

        }
        try {
            // An asset descriptor points into the packaged file, so the offset and length must be
            // passed as well. The descriptor can be closed as soon as setDataSource returns.
            effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            // prepareAsync returns before the player is ready, so playback starts from the
            // prepared callback.
            effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    effectPlayer.start();
                }
            });
            effectPlayer.prepareAsync();
            // The player is released after every effect, and the next call builds a new one.
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    effectPlayer.stop();
                    effectPlayer.release();
                    effectPlayer = null;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Background music is skipped during auto play or with music off. A paused player resumes
     * where it stopped. Otherwise the track for the current bajiCount is loaded from the start.
     */
    private void playSong() {
        if (isAutoPlay || !musicOn) {
            return;
        }
        if (bgmPlayer != null && !bgmPlayer.isPlaying()) {
            bgmPlayer.start();
        } else {
            if (bgmPlayer == null) {
                bgmPlayer = new MediaPlayer();
            }
            AssetFileDescriptor afd = null;
            try {
                // bajiCount rotates through the files. 0 plays all_music_bg, 1 plays playing, 2
                // plays all_music_bg again.
                String filename = bgMusicFiles[bajiCount % bgMusicFiles.length];
                afd = App.mContext.getResources().getAssets().openFd(filename);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (bgmPlayer != null) {
                bgmPlayer.reset();

            }
            try {
                bgmPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                afd.close();
                bgmPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                bgmPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mediaPlayer) {
                        bgmPlayer.start();
                    }
                });
                bgmPlayer.prepareAsync();
                bgmPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // When a track ends, the player is released, the rotation index moves on
                        // and the next file starts. This loops until auto play or music-off makes
                        // playSong return early.
                        bgmPlayer.stop();
                        bgmPlayer.release();
                        bgmPlayer = null;
                        bajiCount++;
                        playSong();
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * For videoType 0, only the top margin of ivUp changes on a small screen, and the page scrolls
     * back to the top. For other types, a small screen fills the full height with no ratio and
     * hides ivDianpian. A large screen uses a 9:16 ratio and shows ivDianpian.
     */
    private void adjustVideoLayout() {
        //自适应横竖屏
        if (enterRoomInfo.roomInfo.videoType == 0) {
            if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
                ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) ivUp.getLayoutParams();
                params1.topMargin = 0;
            }
            scrollView = fragmentActivity.findViewById(R.id.obScrollView);
            scrollView.scrollTo(0, 0);
        } else {
            ConstraintLayout.LayoutParams params1 = (ConstraintLayout.LayoutParams) txVideoView.getLayoutParams();
            if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
                params1.matchConstraintPercentHeight = 1.0f;
                params1.dimensionRatio = null;
                hide(ivDianpian);
            } else {
                params1.matchConstraintPercentHeight = 0.0f;
                params1.dimensionRatio = "9:16";

                show(ivDianpian);
            }
        }

    }

    /**
     * The guide is looked up per user and play type. It is shown when there is no record or
     * playShow is 0. The record is saved even when the guide images are missing, so it is offered
     * once.
     */
    private void showPlayGuide() {
        PlayGuide guide = AppDatabase.getInstance(App.mContext).playGuideDao()
                .getUserPlayRoom(Account.curUid(), playType.playTypeId);
        //第一次进入房间，显示玩法说明
        if (guide == null || guide.playShow == 0) {
            if (playType != null) {
                if (!TextUtils.isEmpty(playType.bigGuideImg) && !TextUtils.isEmpty(playType.smallGuideImg)) {
                    PlayRoomGuideDialog dialog = PlayRoomGuideDialog.newInstance(playType);
                    dialog.showAllowingLoss(getChildFragmentManager(), null);
                }
            }
            savePlayGuide(guide);
        }
    }


    private void openFlipCard(String desc, int catchType) {
        int leftTUrn;
        // An empty desc sends 1 as the turn flag, and any text sends 0.
        if (TextUtils.isEmpty(desc)) {
            leftTUrn = 1;
        } else {
            leftTUrn = 0;
        }
        App.dollRetrofit.create(DollService.class).reqOpenFlipCard(room.dollId, desc, leftTUrn).enqueue(new Tcallback<BaseEntity<FlipCardJCInfo>>() {
            @Override
            public void onCallback(BaseEntity<FlipCardJCInfo> entity, int isSuccess) {
                if (isSuccess > 0) {
                    showFlipCardResultDialog(entity.data, 10, catchType);
                }
            }
        });
    }

    /**
     * Before play, decides whether the compliance popup is due. The last popup time is stored per
     * user and catchType. With no popup due, play starts directly. On first use the prompt dialog
     * is shown, and after that the tips dialog with popePic. Any exception falls through to play,
     * so this check never blocks a round.
     */
    private void checkGameIntercept() {
        boolean needShow;

        final String popeDay = MMKV.defaultMMKV().decodeString(App.myAccount.data.userId + "liveRoom" + enterRoomInfo.roomInfo.catchType, "");
        EnterRoomInfo.ComplianceInfo complianceInfo = enterRoomInfo.roomInfo.complianceInfo;
        try {
            if (null != complianceInfo
                    && TransitionTime.needShowAct(popeDay, complianceInfo.frequency, 2)) {
                //需要弹出窗口
                needShow = true;
            } else {
                needShow = false;
            }
            if (!needShow) {
                handlePlayClick();
                return;
            }
            boolean isFirstLiveShowTip = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "_first_liveRoom_" + enterRoomInfo.roomInfo.catchType, true);
            LogUtil.dx("合规弹窗提醒：首次 = " + isFirstLiveShowTip);
            CompatDialogK dialog;
            if (isFirstLiveShowTip) {
                dialog = LiveRoomPromptDialog.newInstance(enterRoomInfo.roomInfo);
            } else {
                dialog = LiveRoomTipsDialog.newInstance(complianceInfo.popePic);
            }
            dialog.setOnclickListener((result, code) -> onEnterConfirm(result, code));
            dialog.showAllowingLoss(getChildFragmentManager(), null);
        } catch (Exception ex) {
            LogUtil.dx("startGameIntercept 出现异常：" + ex.getMessage());
            handlePlayClick();
        }
    }

    private void scheduleRestart(long delay) {
        App.restartGameRunner.addTask(hideRunnable, delay);
    }

    /**
     * Logs event 23 and gives up the hold. The countdown is stopped before the dismiss so it
     * cannot fire afterwards. Safe to call when no dialog is held.
     */
    private void dismissHoldMachine(View v) {
        AppUtils.sendGameLog(23);
        giveUp2();
        if (holdMachineDialog != null) {
            holdMachineDialog.stopCountDown();
            holdMachineDialog.dismissAllowingStateLoss();
            holdMachineDialog = null;
        }
    }

    private void requestLottery(int status) {
        App.dollRetrofit.create(DollService.class).openLottery(enterRoomInfo.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<GameResultIq.ExtraDoll>>() {
            @Override
            public void onCallback(BaseEntity<GameResultIq.ExtraDoll> entity, int isSuccess) {
                if (isSuccess > 0) {
                    // The room's dollId overwrites the one in the response before the result
                    // dialog is shown.
                    entity.data.dollId = enterRoomInfo.roomInfo.dollId;
                    showFsResultDialog(entity.data, 10, status);
                }
            }
        });
    }

    /**
     * The clock is scaled to callLimitTime and starts at callLeftTime. When it runs out,
     * resetCallLeftTime is called.
     */
    private void startSettleClock() {
        settleClock.setMax(room.callLimitTime);
        settleClock.setLeftSecs(room.callLeftTime);
        settleClock.setTimeFinishListener(() -> {
            resetCallLeftTime();
        });
        settleClock.start();
    }

    /**
     * Caches the server flow, starts the game with the user's leftTime as the ready delay, then
     * logs event 24.
     */
    private void initRoomUser() {
        EnterRoomInfo.RoomUser roomUser = enterRoomInfo.user;
        cacheLogFlow = roomUser.flow;
        startGame(roomUser.leftTime);
        sendGameLog(24, "");
    }

    private void clearPictureCatchDialog() {
        pictureCatchDialog = null;
    }

    private void sendTimerMessage() {
        // At most one 2000 message is queued, so repeated calls do not stack timer ticks.
        if (!handler.hasMessages(2000)) {
            handler.sendEmptyMessage(2000);
        }
    }

    private void updateBottomLayout(boolean playing) {
        if (playing) {
            setViewsVisibility(View.VISIBLE, clBottom2);
            setViewsVisibility(View.GONE, clBottom1, tvCredit, ivRoomYfs, tvYfsCount, tvYfs, ivHighlight);
            // ivRoom is made invisible rather than gone, so it keeps its space in the layout.
            invisiable(ivRoom);
        } else {
            setViewsVisibility(View.GONE, clBottom2);
            // catchType 6 shows the yfs count views in place of credit and the room icon.
            if (room.catchType != 6) {
                setViewsVisibility(View.VISIBLE, tvCredit, ivRoom);
            } else {
                setViewsVisibility(View.VISIBLE, ivRoomYfs, tvYfsCount, tvYfs);
            }
            setViewsVisibility(View.VISIBLE, clBottom1, ivHighlight);
        }
        if (ivBg != null) {
            ConstraintLayout.LayoutParams ivBgParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
            // The taller 750:1578 background is used while playing and 750:1398 when idle. ivBg is
            // optional in the layout.
            ivBgParams.dimensionRatio = playing ? "750:1578" : "750:1398";
            ivBg.setImageResource(playing ? R.drawable.hjwwc_zbj_jq_ipx2 : R.drawable.hjwwc_zbj_jq_ipx1);
        }
    }

    private void initGameInfo(String cacheLogFlow) {

        WaWaListInfo info = mState.gameInfo;
        info.flow = cacheLogFlow;
        this.cacheLogFlow = cacheLogFlow;
        info.roomId = room.roomId;
        info.dollId = room.dollId;
        info.machineId = room.machineId;
        info.roomFirstCatchShareAwardNumber = room.roomFirstCatchShareAwardNumber;
        // elapsedRealtime keeps the round's start time unaffected by wall-clock changes.
        info.startTime = SystemClock.elapsedRealtime();
        mState.setFlowKey(info, cacheLogFlow);
    }


    private void clearPictureSureDialog() {
        pictureSureDialog = null;
    }

    private void loadPlayType() {
        App.dollRetrofit.create(DollService.class).reqPlayType(enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<PlayTypeEntity>>() {
            @Override
            public void onCallback(BaseEntity<PlayTypeEntity> entity, int isSuccess) {
                if (isSuccess > 0) {
                    playType = entity.data;
                    showPlayGuide();
                }
            }
        });
    }

    private void switchLivePlay(boolean play) {
        // The current stream is stopped before the other is started. Playing uses gameSid, and
        // watching uses sid1.
        livePlayer.stopPlay();
        livePlayer.startLivePlay(play ? enterRoomInfo.roomInfo.gameSid : enterRoomInfo.roomInfo.sid1);
    }

    private void resetChipStar() {
        // Queued 1052 messages are dropped before the animation is rewound and cancelled.
        handler.removeMessages(1052);
        lottieChipStar.setProgress(0);
        lottieChipStar.cancelAnimation();
    }

    private void updateAnnounceLayout() {
        int lineNumbers = tvAnnounce.getTextView().getLineCount();
        // getLineCount is 0 before the text is laid out. The address button shows only for three
        // or more lines.
        if (lineNumbers <= 1) {
            hide(ivAddressButton, ivAddressPress);
        } else if (lineNumbers == 2) {
            hide(ivAddressButton, ivAddressPress);
        } else {
            show(ivAddressButton, ivAddressPress);

        }
        updateAddressView(!mState.isPlaying());
    }

    private void loadNoviceHoldMachine() {
        App.dollRetrofit.create(DollService.class).reqSmallBaji().enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
            @Override
            public void onCallback(BaseEntity<NoviceHoldMachine> entity, int isSuccess) {
                if (isSuccess > 0) {
                    noviceHoldMachine = entity.data;
                }
            }
        });
    }

    private void updateAudienceAvatars() {
        ImageView[] ivAudiences = {
                ivAudience1,
                ivAudience2,
                ivAudience3
        };
        // At most three avatars are shown, and extra users are ignored. Empty slots are gone, and
        // an empty avatar URL gets the default icon.
        for (int i = 0; i < 3; i++) {
            if (audienceUsers.size() - 1 >= i) {
                ivAudiences[i].setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(audienceUsers.get(i).getAvatar())) {
                    ivAudiences[i].setImageResource(R.drawable.default_icon);
                } else {
                    ImageUtil.loadImg(this, ivAudiences[i], audienceUsers.get(i).getAvatar());
                }
            } else {
                ivAudiences[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Safe to call repeatedly. The timer is dropped once it is cancelled.
     */
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    private void onCallClicked(int status, String type, View v) {
        putDoll(status);
        LogService.writeLog(getContext(),"召唤"+type+"弹窗：点击召唤小哥哥");
    }

    private void checkSpeakCondition() {
        App.dollRetrofit.create(DollService.class).reqSpeakCondition().enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int isSuccess) {
                if (isSuccess > 0) {
                    setChatVisible(true);
                }
            }
        }.acceptNullData(true));
    }
}
