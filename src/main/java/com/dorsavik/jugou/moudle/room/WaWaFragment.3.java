package com.dorsavik.jugou.moudle.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.graphics.PointF;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.AdServiceInfo;
import com.dorsavik.jugou.bean.AudienceBaseInfo;
import com.dorsavik.jugou.bean.BajiResultInfo;
import com.dorsavik.jugou.bean.ControlIq;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.GiveUpKeepEntity;
import com.dorsavik.jugou.bean.Query;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.chipCompose.IChipComposeListener;
import com.dorsavik.jugou.moudle.flipCard.FlipCardDialog;
import com.dorsavik.jugou.moudle.guaka.InputCardAgainDialog;
import com.dorsavik.jugou.moudle.guaka.InputCardDialog;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.SensitiveWordsUtils;
import com.dorsavik.jugou.view.BizierEvaluator;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Room control fragment handling chip collection animations, chat input, give-up and put-doll
 * requests, and machine control messages.
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {

    private int[] chipLocationInWindow;
    private int pendingCount;
    private boolean isBajiShown;
    private InputCardDialog inputCardDialog;
    private FlipCardDialog flipCardDialog;
    private InputCardAgainDialog inputCardAgainDialog;
    private String currentCommand;
    protected EnterRoomInfo enterRoomInfo;
    private long lastCatchTime;
    public String cacheLogFlow;
    @BindView(R.id.chip_img)
    CusImageView chipImg;
    @BindView(R.id.cl_chat_bottom)
    @Nullable
    ConstraintLayout clChatBottom;
    @BindView(R.id.cl_chip)
    ConstraintLayout clChip;
    @BindView(R.id.cl_welfare)
    ConstraintLayout clWelfare;
    @BindView(R.id.clock_frame)
    View clockFrame;
    private WaWaLiveRoomActivity liveRoomActivity;
    private int lastCatchCount;//上一次点击那个按钮
    @BindView(R.id.edit_message)
    @Nullable
    EditText editMessage;
    @BindView(R.id.iv_jt)
    @Nullable
    ImageView ivJt;
    @BindView(R.id.lottie_chip)
    LottieAnimationView lottieChip;
    @BindView(R.id.lottie_chip_star)
    LottieAnimationView lottieChipStar;
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    public GameState mState;
    private NestedScrollView scrollView;
    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;
    public EnterRoomInfo.RoomInfo room;
    @BindView(R.id.tv_buy_lebi)
    ImageView tvBuyLebi;
    @BindView(R.id.tv_chip_count)
    TextView tvChipCount;
    @BindView(R.id.tv_sure_tips)
    @Nullable
    TextView tvSureTips;
    @BindView(R.id.tv_yue)
    ComposeTextView tvYue;
    @BindView(R.id.tv_yue_2)
    TextView tvYue2;
    @BindView(R.id.view_front)
    @Nullable
    View viewFront;
    private int[] clChipLocation;
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    private String[] highSounds = {"high_001.mp3", "high_002.mp3", "high_003.mp3", "high_004.mp3", "high_005.mp3", "high_006.mp3"};
    private String[] bgMusicFiles = {"all_music_bg.mp3", "playing.mp3"};
    private final int catchTypeCode;
    private final int chipCountLimit;
    private Handler handler;
    private boolean mInit;
    public BajiResultInfo bajiResultInfo;
    private long lastActionTime;
    private View.OnLayoutChangeListener layoutChangeListener;

    // 摇晃碎片，最多重复三次，期间播放星星动画
    private void shakeChip() {
        ObjectAnimator rootViewGroup = ObjectAnimator.ofFloat(clChip, View.ROTATION, 0, 25, -25, 15, -10, 0);
        rootViewGroup.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // pendingCount is never reset in this method. The third end cancels the stars, and
                // after that every call only cancels them.
                pendingCount++;
                if (pendingCount > 2) {
                    lottieChipStar.cancelAnimation();
                    return;
                }
                if (!lottieChipStar.isAnimating())
                    lottieChipStar.playAnimation();
                // Each of the first two ends posts message 1050 after 2 s.
                handler.sendEmptyMessageDelayed(1050, 2000L);
            }
        });
        rootViewGroup.setDuration(800);
        rootViewGroup.start();
    }

    private void onFlipDialogDismiss(DialogInterface dialog) {
        this.flipCardDialog = null;
    }

    private void sendScrapeEnd() {
        // The IQ gets a random 8-character id and is addressed from the user's "@mk" id to the
        // machine's "@doll" id, carrying the current game's flow key.
        String randomId = AppUtils.getRandomCharAndNumr(8);
        ControlIq iq = new ControlIq();
        iq.id = randomId;
        iq.type = "set";
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = enterRoomInfo.roomInfo.machineId + "@doll";
        iq.roomid = enterRoomInfo.roomInfo.roomId;
        Query query = new Query();
        query.xmlns = "jabber:iq:doll:operatDoll";
        query.req = "scrapeEnd";
        query.flow = mState.getFlowKey(mState.gameInfo);
        iq.query = query;
        IMClient.getIns().sendMessageV2(iq);
    }

    // 碎片沿贝塞尔曲线飞入碎片栏，然后数量加一
    private void playChipComposeAnimation(IChipComposeListener listener) {
        clChip.post(new Runnable() {
            @Override
            public void run() {
                // Positions are measured once, inside post() so layout has finished, and reused
                // for every later chip. The end X is fixed at 13% of screen width left of the
                // window edge, and the end Y is 18% of screen width above the bar. For example, a
                // 1080 px wide screen gives x = -140 and lifts y by 194.
                if (chipLocationInWindow == null) {
                    clChipLocation = new int[2];
                    clChip.getLocationInWindow(clChipLocation);
                    clChipLocation[0] = (int) (-App.screen_width * 0.13F);
                    clChipLocation[1] = (int) (clChipLocation[1] - App.screen_width * 0.18F);
                    chipLocationInWindow = new int[2];
                    chipImg.getLocationInWindow(chipLocationInWindow);
                }
                boolean[] reachedStart = {false};
                PointF startPoint = new PointF(chipLocationInWindow[0], chipLocationInWindow[1]);
                PointF endPoint = new PointF(clChipLocation[0], clChipLocation[1]);
                // The control point is half the start-to-end difference, not the midpoint. For
                // example, start (500,1200) and end (-140,800) give control (320,200).
                float controlX = (startPoint.x - endPoint.x) / 2.0F;
                float controlY = (startPoint.y - endPoint.y) / 2.0F;
                PointF controlPoint = new PointF(controlX, controlY);
                ValueAnimator pathAnimator = ValueAnimator.ofObject(new BizierEvaluator(controlPoint), startPoint, endPoint);
                pathAnimator.addUpdateListener(animation -> {
                    PointF animatedValue = (PointF) pathAnimator.getAnimatedValue();
                    LogUtil.d("碎片的x,y值:   起始x,y:" + startPoint.x + "," + startPoint.y + "动态x,y:"
                            + animatedValue.x + "," + animatedValue.y);
                    // The chip is moved only after a frame reports exactly the start y. Frames
                    // before that leave it at its laid-out position.
                    if (animatedValue.y == startPoint.y) {
                        reachedStart[0] = true;
                    }
                    if (reachedStart[0]) {
                        chipImg.setTranslationX(animatedValue.x - startPoint.x);
                        chipImg.setTranslationY(animatedValue.y - startPoint.y);
                    }
                });
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(chipImg, View.SCALE_X, 1.0F, 0.25F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(chipImg, View.SCALE_Y, 1.0F, 0.25F);
                AnimatorSet set = new AnimatorSet();
                set.playTogether(pathAnimator, scaleX, scaleY);
                set.setInterpolator(new AccelerateDecelerateInterpolator());
                set.setDuration(320L);
                set.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        chipImg.setVisibility(View.INVISIBLE);
                        chipImg.setScaleX(1.0F);
                        chipImg.setScaleY(1.0F);
                        chipImg.setAlpha(1.0F);
                        if (listener != null) {
                            listener.finished();
                        }
                        ObjectAnimator bounceX = ObjectAnimator.ofFloat(clChip, View.SCALE_X, 1.0F, 0.8F, 1.0F);
                        ObjectAnimator bounceY = ObjectAnimator.ofFloat(clChip, View.SCALE_Y, 1.0F, 0.8F, 1.0F);
                        AnimatorSet bounceSet = new AnimatorSet();
                        bounceSet.playTogether(bounceX, bounceY);
                        bounceSet.setDuration(160L);
                        bounceSet.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                lottieChip.addAnimatorListener(new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        super.onAnimationEnd(animation);
                                        lottieChip.setProgress(0.0F);
                                        // The listener removes itself, so each playAnimation call
                                        // bumps the count exactly once. Rewinding to progress 0
                                        // lets the next chip replay from the start.
                                        lottieChip.removeAnimatorListener(this);
                                        // The count text must stay in "current/total" integer
                                        // form, such as "2/5", which becomes "3/5". Any other text
                                        // makes the split or parseInt throw here.
                                        String[] counts = tvChipCount.getText().toString().split("/");
                                        int current = Integer.parseInt(counts[0]);
                                        int total = Integer.parseInt(counts[1]);
                                        int next = current + 1;
                                        tvChipCount.setText(String.format("%d/%d", Integer.valueOf(next),
                                                Integer.valueOf(total)));
                                        // The star shake starts once the count reaches the total,
                                        // and only if the stars are not already playing.
                                        if (next >= total && !lottieChipStar.isAnimating()) {
                                            playChipStarAnimation();
                                        }
                                    }
                                });
                                lottieChip.playAnimation();
                            }
                        });
                        bounceSet.start();
                    }

                    @Override
                    public void onAnimationStart(Animator animation) {
                        super.onAnimationStart(animation);
                        chipImg.setVisibility(View.VISIBLE);
                    }
                });
                set.start();
                // The fade starts at 280 ms and lasts 40 ms, so it ends with the 320 ms flight.
                // Alpha is reset to 1 when the flight ends.
                ObjectAnimator fade = ObjectAnimator.ofFloat(chipImg, View.ALPHA, 1.0F, 0.8F).setDuration(40L);
                fade.setStartDelay(280L);
                fade.start();
            }
        });
    }

    private void exitOnTap(View view) {
        liveRoomActivity.setNeedFlush(true);
        liveRoomActivity.finish();
    }

    private void scheduleCountdown() {
        // Message 1020 is posted after 7 s.
        handler.sendEmptyMessageDelayed(1020, 7000L);
    }

    //摇晃星星
    private void playChipStarAnimation() {
        clChip.clearAnimation();
        ObjectAnimator rootViewGroup = ObjectAnimator.ofFloat(clChip, View.ROTATION, 0, 25, -25, 15, -10, 0);
        rootViewGroup.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                //闪动
                if (!lottieChipStar.isAnimating())
                    lottieChipStar.playAnimation();

                // Unlike shakeChip, there is no counter here: every shake end posts message 1052
                // after 2 s.
                handler.sendEmptyMessageDelayed(1052, 2000L);
            }
        });
        rootViewGroup.setDuration(800);
        rootViewGroup.start();

    }

    private void onAgainDialogDismiss(DialogInterface dialog) {
        this.inputCardAgainDialog = null;
    }

    private void sendChatMessage() {
        String eStr = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(eStr)) {
            ToastUtil.show("请输入内容再发送哦");
            return;
        }

        // The checks run in order: empty text, muted user, sensitive words, then the 2 s interval.
        // lastActionTime moves only when a message actually goes out.
        if (isBajiShown) {
            ToastUtil.show("由于您发布违规言论，已被禁言 ");
            return;
        }

        if (SensitiveWordsUtils.contains(eStr)) {
            ToastUtil.show("不能输入非法词语");
            return;
        }

        // elapsedRealtime is monotonic, so changing the wall clock cannot bypass the interval.
        long curTime = SystemClock.elapsedRealtime();
        if (curTime - lastActionTime <= 2000) {
            ToastUtil.show("消息发送间隔不能小于2秒");
            return;
        }
        lastActionTime = curTime;

        sendMessage("text", eStr);
        editMessage.setText("");
        setChatVisible(false);
    }

    private void setScrollEnabled(boolean canScroll) {
        // Only videoType 0 rooms change scrolling. Disabling also snaps the scroll view back to
        // the top.
        if (room.videoType != 0)
            return;

        final WaWaLiveRoomActivity partyLiveInRoomActivity = (WaWaLiveRoomActivity) fragmentActivity;
        if (partyLiveInRoomActivity != null) {
            partyLiveInRoomActivity.setCanScroll(canScroll);
            if (!canScroll) {
                scrollView.scrollTo(0, 0);
            }
        }
    }

    // 刮卡对话框关闭：没有剩余时间则弹出再来一次对话框并放弃本局，否则继续倒计时
    private void onInputCardDialogDismiss(boolean baojia, DialogInterface dialog) {
        // lastTime must be read before inputCardDialog is cleared below. Zero means no time is
        // left, so the retry dialog is shown and the round is given up. Otherwise the countdown
        // resumes from the remaining time.
        long lastTime = inputCardDialog.getLastTime();
        if (lastTime == 0L) {
            inputCardAgainDialog = InputCardAgainDialog.newInstance(enterRoomInfo.roomInfo.machineId, cacheLogFlow);
            inputCardAgainDialog.setBaojia(baojia);
            inputCardAgainDialog.setOnDismissListening(againDialog -> onAgainDialogDismiss(againDialog))
                    .showAllowingLoss(getChildFragmentManager(), null);
            giveUp2();
        } else {
            startCountdown(lastTime);
        }
        inputCardDialog = null;
    }

    private void sendGamePicture(String picture) {
        App.dollRetrofit.create(DollService.class).reqSendGamePicture(cacheLogFlow, picture)
                .enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
                if (code == 200) {
                    ToastUtil.show("截图成功，已提交");
                }
            }
        }.acceptNullData(true));
    }

    private void onControlButtonPressed(View view) {
        lastCatchTime = SystemClock.elapsedRealtime();
        // The pressed button's view id is kept in lastCatchCount along with the press time.
        lastCatchCount = view.getId();
        setPressedState(view, 1);
        if (!TextUtils.equals(currentCommand, "Catch"))
            control("ButtonRelease");
    }

    private void setChatBottomVisible(boolean visible, int rawY) {
        if (visible) {
            // Duration 0 moves the chat bar up by rawY at once. Hiding it slides it back and hides
            // the navigation bar again.
            clChatBottom.animate().translationY(-rawY).setDuration(0).start();
            show(viewFront);
        } else {
            clChatBottom.animate().translationY(0).start();
            hide(viewFront, clChatBottom);
            LUtils.hideNavigationBar(liveRoomActivity.getWindow());
        }
    }

    private void loadBuyLebiImage(String imgUrl) {
        // An empty url leaves the buy button hidden.
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtil.loadInto(fragmentActivity, imgUrl, tvBuyLebi);
            show(tvBuyLebi);
        }
    }

    private void expandJt() {
        // performClick toggles the arrow, so it is only clicked while not selected.
        if (ivJt != null && !ivJt.isSelected()) {
            ivJt.performClick();
        }
    }

    private void exitOnClick(View view) {
        fragmentActivity.finish();
    }

    private void setYueText(String nubName) {
        // Both balance views must show the same value.
        tvYue.setRightText(nubName);
        tvYue2.setText(nubName);
    }

    private void giveUpAndReset() {
        sendGameLog(28, "");
        giveUp2();
        showCoinDialog(true);
    }

    private void closeOnTap(View view) {
        fragmentActivity.finish();
    }

    private void putDoll(int type) {
        DollService service = App.dollRetrofit.create(DollService.class);
        service.reqPutDoll(room.dollId, room.roomId, type).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
                // The result is applied only while the fragment is attached and the code is
                // positive. Types 1 and 2 clear the put-doll flag and hide the clock. Types 3 and
                // 5 refill callLeftTime from callLimitTime, then either restart the settle clock
                // or refresh the controls.
                if (getContext() != null && code > 0) {
                    ToastUtil.show(entity.msg);
                    if (type == 1 || type == 2) {
                        room.isPutDoll = 0;
                        hide(clockFrame);
                    } else if (type == 3) {
                        room.callLeftTime = room.callLimitTime;
                        startSettleClock();
                    } else if (type == 5) {
                        room.callLeftTime = room.callLimitTime;
                        refreshControls(true, false);
                    }
                } else if (entity != null && entity.code == 8007) {
                    ToastUtil.show(entity.msg);
                    hide(clockFrame);
                }
            }
        }.acceptNullData(true));
    }

    //放弃游戏
    private void giveUp2() {
        // Local order ids and game state are cleared before the request, so they are reset even if
        // the give-up call fails.
        bajiResultInfo.tempOrderId.clear();
        clearLocalGame();
        new ArrayList<>().add(Integer.valueOf(1313));
        App.dollRetrofit.create(DollService.class).giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> entity, int code) {
                if (code > 0) {
                    handleComeAgain(entity.data);
                }

                // tvSureTips is nullable. Non-null here means the optional bottom views are bound,
                // so the arrow can be collapsed and the catch button re-enabled.
                if (tvSureTips != null) {
                    if (ivJt.isSelected())
                        ivJt.performClick();
                    clearCountdownHint();
                    rlCatchDoll.setEnabled(true);
                }
            }
        }.acceptNullData(true).showToast(false));
    }

    private void closeOnClick(View view) {
        fragmentActivity.finish();
    }

    /**
     * 设置是否显示福利
     */
    private void setWelfareVisible(boolean isVisible) {
        if (isVisible && adInfo != null) {
            // The tag records whether the welfare view may be shown. The first call shows it and
            // sets TRUE. Later calls show it only while the tag is still TRUE. A null adInfo
            // always hides it.
            Object tag = clWelfare.getTag();
            if (tag != null && tag instanceof Boolean) {
                if ((Boolean) tag) {
                    show(clWelfare);
                }
            } else {
                show(clWelfare);
                clWelfare.setTag(Boolean.TRUE);
            }
        } else {
            hide(clWelfare);
        }
    }

    private void continueNextRound() {
        LogService.writeLog(App.mContext, "继续游戏下一局");
        startGame(10L);
    }

    private void openRoomList(String roomId, String dollId, View view) {
        WaWaListInfo entity = new WaWaListInfo();
        entity.roomId = roomId;
        entity.dollId = dollId;
        // autoStart asks the opened room to start a game directly.
        entity.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, entity);
    }
}
