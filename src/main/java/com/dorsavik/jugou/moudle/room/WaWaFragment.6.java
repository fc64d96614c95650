package com.dorsavik.jugou.moudle.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.bumptech.glide.Glide;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.BaseViewHolder;
import com.dorsavik.jugou.adapter.LinearDivider;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.AdLiteral;
import com.dorsavik.jugou.bean.AdServiceInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.moudle.guaka.ReportDialog;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyLinearLayoutManager;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.List;

import org.json.JSONObject;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {


    @BindView(R.id.iv_vip)
    ImageView ivVip;
    @BindView(R.id.iv_avatar_bg)
    ShapeView ivAvatarBg;
    @BindView(R.id.cv_avatar)
    CircleImageView cvAvatar;
    @BindView(R.id.tv_playing)
    TextView tvPlaying;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_this_pay)
    ComposeTextView tvThisPay;
    @BindView(R.id.cl_vip_price)
    ConstraintLayout clVipPrice;

    @BindView(R.id.tv_begin_text)
    TextView tvBeginText;
    @BindView(R.id.tv_begin_s_tip)
    TextView tvBeginSTip;
    @BindView(R.id.st_summer_tips)
    ShapeText stSummerTips;
    @BindView(R.id.iv_chat_bg)
    @Nullable
    ImageView ivChatBg;
    @BindView(R.id.iv_detail_bg)
    ImageView ivDetailBg;
    @BindView(R.id.iv_detail)
    CusImageView ivDetail;
    @BindView(R.id.iv_detail2)
    @Nullable
    CusImageView ivDetail2;
    @BindView(R.id.iv_detail2_icon)
    @Nullable
    ImageView IvDetail2Icon;

    @BindView(R.id.st_gk_djs)
    @Nullable
    ShapeText stGkDjs;

    @BindView(R.id.ll_catch_head)
    AdapterViewFlipper flipper;
    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;

    @BindView(R.id.iv_chat)
    @Nullable
    ImageView ivChat;

    @BindView(R.id.tv_begin_left)
    ShapeText tvBeginLeft;
    @BindView(R.id.tv_begin_right)
    ShapeText tvBeginRight;


    @BindView(R.id.cl_welfare)
    ConstraintLayout clWelfare;
    @BindView(R.id.tv_welfare_top)
    TextView tvWelfareTop;
    @BindView(R.id.tv_welfare_bottom)
    TextView tvWelfareBottom;
    @BindView(R.id.iv_welfare)
    ImageView ivWelfare;

    @BindView(R.id.tv_sure_second)
    @Nullable
    TextView tvSureSecond;

    @BindView(R.id.tv_sure_tips)
    @Nullable
    TextView tvSureTips;
    @BindView(R.id.iv_run)
    @Nullable
    ImageView ivRun;

    @BindView(R.id.iv_jt)
    @Nullable
    ImageView ivJt;

    @BindView(R.id.iv_qipao)
    ImageView ivQipao;

    @BindView(R.id.clock_frame)
    View clockFrame;
    @BindView(R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.tv_yfs_count)
    AppCompatTextView tvYfsCount;

    private final int countdownMillis;

    public EnterRoomInfo.RoomInfo room;
    protected EnterRoomInfo enterRoomInfo;
    public String shareType;

    private WaWaLiveRoomActivity liveRoomActivity;
    private boolean chatVisible;
    private final int catchTypeCode;
    private final int dollTypeCode;


    public GameState mState;
    private CountDownTimer countDownTimer;
    private boolean isHoldReleased;
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    private GameResultIq.Hit hitResult;
    private HeadFlipAdapter headFlipAdapter;
    private MessageDialog messageDialog;
    private RecyclerAdapter<MessageNew> chatAdapter;

    /**
     * Puts the room back into the waiting-to-continue state and starts a countdown of the given
     * seconds. If the player does not press "continue" before it ends, giveUp2 runs.
     */
    private void startCountdown(long seconds) {
        hide(ivRun, tvThisPay, clVipPrice);
        rlCatchDoll.setEnabled(true);
        tvSureSecond.setText("" + seconds);
        tvSureTips.setText("秒后不点击继续抓，将会下机");
        stGkDjs.setText(seconds + "秒后不点击继续抓，将会下机");
        updateBuyLebiLayout(true);
        show(stGkDjs);
        //同步设置状态
        mState.setStatus(GameState.GameStatus.IDLE);
        resetCatchState();
        rlCatchDoll.setImageResource(R.drawable.hjwwc_zbj_ann_jxz);
        // The field is about to be replaced. Without this call the previous timer would keep
        // running with no reference left to cancel it, and its onFinish could still call giveUp2.
        cancelCountDown();
        collapseJt();
        // Ticks every second. The label is floored by integer division, so 4500 ms remaining shows
        // "4".
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                tvSureSecond.setText("" + second);
                stGkDjs.setText(second + "秒后不点击继续抓，将会下机");
            }

            @Override
            public void onFinish() {
                // Open dialogs are closed before leaving the machine, so none of them still offers
                // "continue" afterwards. dismissAllowingStateLoss is used because the timer can
                // finish after the fragment's state has been saved.
                if (messageDialog != null) {
                    messageDialog.dismissAllowingStateLoss();
                    messageDialog = null;
                }
                if (liveRoomActivity != null && liveRoomActivity.getMessageDialog() != null) {
                    liveRoomActivity.getMessageDialog().dismissAllowingStateLoss();
                }
                giveUp2();
            }

        };
        countDownTimer.start();


    }
    /**
     * The tvSureTips check stands for the whole countdown hint group. Layouts without it skip all
     * of these updates.
     */
    private void clearCountdownHint() {
        if (tvSureTips != null) {
            tvSureSecond.setText("");
            tvSureTips.setText("");
            hide(ivRun, stGkDjs);
            updateBuyLebiLayout(false);
        }
    }
    private V2TXLivePlayer livePlayer;
    private boolean isBajiRunning;
    /**
     * Pausing always applies. Resuming happens only while isBajiRunning is set, and each resume
     * clears isHoldReleased.
     */
    private void pauseOrResumeVideo(boolean isPause) {
        if (isPause) {
            livePlayer.pauseVideo();
        } else if (isBajiRunning) {
            livePlayer.resumeVideo();
            isHoldReleased = false;
        }
    }
    private void updateBeginText() {
        setViewsVisibility(View.GONE, tvBeginLeft, tvBeginRight, tvBeginSTip);
        String text = "下爪中...";
        if (!chatVisible) {
            text = "等待抓取结果....";
        }
        tvBeginText.setText(text);
        float textSize = App.mContext.getResources().getDimension(R.dimen.s24);
        // videoType 0 uses the smaller s16 size. getDimension returns pixels, so the unit must be
        // COMPLEX_UNIT_PX; otherwise the value would be scaled a second time as sp.
        if (enterRoomInfo.roomInfo.videoType == 0) {
            textSize = App.mContext.getResources().getDimension(R.dimen.s16);
        }
        tvBeginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    /**
     * Locks the catch button and shows the waiting animation. When needConfirm is set, the result
     * is requested only after the confirm call succeeds (position > 0); if that call fails, no
     * result request is made.
     */
    private void showCatchingState(boolean needConfirm) {
        rlCatchDoll.setEnabled(false);
        tvSureSecond.setText("");
        show(ivRun);
        hide(tvThisPay, clVipPrice);
        Glide.with(this).asGif().load(R.drawable.run).into(ivRun);

        resetCatchState();
        rlCatchDoll.setImageResource(R.drawable.hjwwc_zbj_ann_ddzz);
        tvSureTips.setText("小哥正火速前来，请稍等…");

        if (needConfirm) {
            App.dollRetrofit.create(DollService.class).reqGuySure(enterRoomInfo.roomInfo.machineId).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
                @Override
                public void onCallback(BaseEntity<JSONObject> element, int position) {
                    if (position > 0) {
                        ToastUtil.show("稍等片刻，小哥正飞速赶来确认出奖结果请不要离开直播间");
                        requestGameResult(null);
                    }
                }
            }.acceptNullData(true));

        } else {
            requestGameResult(null);
        }


    }
    private boolean autoMode;
    /**
     * Only the five listed commands are logged, and any other type writes nothing. In autoMode the
     * entry gets an extra prefix.
     */
    private void logControlCommand(String type) {
        String action = "";
        switch (type) {
            case "MoveUp":
                action = "上移";
                break;
            case "MoveRight":
                action = "右移";
                break;
            case "MoveDown":
                action = "下移";
                break;
            case "MoveLeft":
                action = "左移";
                break;
            case "Catch":
                action = "下爪";
                break;
        }
        if (!TextUtils.isEmpty(action)) {
            LogService.writeLog(App.mContext, "游戏指令:" + (autoMode ? "自动" : "") + action);
        }
    }
    private Handler mainHandler;
    private void setPressedState(View view, int action) {
        // The view stays pressed only for ACTION_DOWN. Every other action, including ACTION_MOVE,
        // clears the pressed state.
        view.setPressed(action == MotionEvent.ACTION_DOWN);
    }
    private String[] voiceFiles = {
            "caozuodianji.mp3",
            "xiazhua.mp3",
            "readygo.mp3",
            "shibai.mp3",
            "shengli.mp3"
    };

    private String[] highVoiceFiles = {
            "high_001.mp3",
            "high_002.mp3",
            "high_003.mp3",
            "high_004.mp3",
            "high_005.mp3",
            "high_006.mp3",
    };

    private String[] textArray;

    private Handler handler;



    private Runnable hideRunnable;

    private void updateOwnerView(boolean isPlay, boolean isVip, String userId) {
        ivAvatarBg.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        cvAvatar.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        ivVip.setVisibility(isPlay && isVip ? View.VISIBLE : View.GONE);
        tvNick.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        tvPlaying.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        if (isPlay) {
            shareType = "someone";
            // The tip is dimmed only when the current user is the one playing.
            if (TextUtils.equals(Account.curUid(),userId)) {
                stSummerTips.setAlpha(0.6f);
            }
        } else {
            shareType = "nobody";
            stSummerTips.setAlpha(1f);
        }
    }
    private void replaceRtmpDns() {
        // The host in gameSid is rewritten in place, and only when both the name and the address
        // are configured.
        if (!TextUtils.isEmpty(AppConfig.RTMP_DNS) && !TextUtils.isEmpty(AppConfig.RTMP_IP_ADDRESS)) {
            enterRoomInfo.roomInfo.gameSid = enterRoomInfo.roomInfo.gameSid.replace(AppConfig.RTMP_DNS, AppConfig.RTMP_IP_ADDRESS);
        }
    }

    private void updateAddressView(boolean isPlay) {
        // Hidden whenever nobody is playing or there is no address notice.
        if (!isPlay || TextUtils.isEmpty(room.userAddrNotice)) {
            hide(clAddress);
            return;
        }
        // the tag remembers whether the address bar may be shown
        Object tag = clAddress.getTag();
        // A null tag means first display: the bar is shown and the tag becomes true. A false tag
        // leaves the current visibility untouched.
        if (tag != null && tag instanceof Boolean) {
            if ((boolean) tag) show(clAddress);
        } else {
            show(clAddress);
            clAddress.setTag(true);
        }
        // The right margin is set only for videoType 0. It is s11 when the clock frame is visible,
        // otherwise 0.
        if (enterRoomInfo.roomInfo.videoType == 0) {
            int margin = 0;
            if (clockFrame.getVisibility() == View.VISIBLE) {
                margin = App.mContext.getResources().getDimensionPixelSize(R.dimen.s11);
            }
            ((ConstraintLayout.LayoutParams) clAddress.getLayoutParams()).rightMargin = margin;
        }
    }



    private void cancelRestartTask() {
        App.restartGameRunner.removeTask(hideRunnable);
    }


    private void refreshControls(boolean enable,boolean buttonEnable) {
        updateClockFrame(enable, buttonEnable, false);
    }

    private void initChatList() {
        if (chatVisible) {
            chatAdapter = new RecyclerAdapter<MessageNew>(fragmentActivity, R.layout.item_room_msg_guaka) {
                @Override
                protected void convert(BaseViewHolder holder, MessageNew item) {
                    // The converted text is written back into item.body, so the model itself
                    // changes on every bind.
                    item.body = AppUtils.toDBC(item.body);
                    ShapeText messageTextView = (ShapeText) holder.getView(R.id.tv_msg);
                    String str = AppUtils.handUserNick(item.from, item.nick) + "：" + item.body;
                    messageTextView.setTextColor(App.mContext.getResources().getColor(R.color.white));
                    // Background colours are black with alpha 0x4D (about 30%) for text messages
                    // and 0x8D (about 55%) for other types.
                    int sId = 0x4D000000;
                    if (TextUtils.equals(item.newstype, "text")) {
                        int start = 0;
                        // The +1 makes the span include the full-width colon. For a nick "Tom",
                        // the span covers 0..4, which is "Tom：".
                        int end = AppUtils.handUserNick(item.from, item.nick).length() + 1;
                        SpannableString spannableString = new SpannableString(str);
                        spannableString.setSpan(new ForegroundColorSpan(0xFFC0F1FF), start, end, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        messageTextView.setText(spannableString);
                    } else {
                        sId = 0x8D000000;
                        str = item.body;
                        messageTextView.setTextColor(0xFFFFF975);
                        messageTextView.setText(str);
                    }
                    messageTextView.setColor(sId);
                    // single-line messages get a rounder background
                    messageTextView.post(() -> {
                        int lineCount = messageTextView.getLineCount();
                        float radius;
                        if (lineCount == 1) {
                            radius = App.mContext.getResources().getDimension(R.dimen.s15);
                        } else {
                            radius = App.mContext.getResources().getDimension(R.dimen.s8);
                        }
                        messageTextView.setRadius(radius);
                    });
                    holder.setOnItemLongClickListener(v -> {

                        // Reporting is offered only when not playing, and only for text messages
                        // from other users that are not system messages. Returning false leaves
                        // the long click unconsumed.
                        if (!mState.isPlaying()) {
                            if (!TextUtils.equals(AppUtils.getUserIdFrom(item.from), App.myAccount.data.userId)
                                    && !TextUtils.equals(item.type, "system")) {
                                if (TextUtils.equals(item.newstype, "text"))
                                    ReportDialog.newInstance(enterRoomInfo.user.mutePermission > 0, item).showAllowingLoss(getChildFragmentManager(),
                                            null);
                            }
                        }

                        return false;
                    });
                }
            };
        } else {
            chatAdapter = new RecyclerAdapter<MessageNew>(fragmentActivity, R.layout.item_room_other_msg) {
                @Override
                protected void convert(BaseViewHolder holder, MessageNew item) {
                    holder.setImageUrl(R.id.civ_avatar, item.avatar);
                    item.body = AppUtils.toDBC(item.body);
                    holder.setText(R.id.tv_nick, item.nick);
                    holder.setText(R.id.tv_msg, item.body);
                    // oneHit messages are yellow, commonHit messages are pink, and everything else
                    // is orange.
                    holder.setTextColor(R.id.tv_msg,
                            TextUtils.equals(item.newstype, "oneHit") ? 0xFFFFEF28 : TextUtils.equals(item.newstype, "commonHit") ? 0xFFFF80E6 :
                                    0xFFFFBB00);
                }
            };
        }
        rvChat.setLayoutManager(new MyLinearLayoutManager(fragmentActivity));
        rvChat.setAdapter(chatAdapter);

        // The chat list uses s2 spacing and the other list uses s6. Each call adds another
        // decoration.
        int space = App.mContext.getResources().getDimensionPixelSize(R.dimen.s2);
        if (chatVisible) {
            rvChat.addItemDecoration(new LinearDivider(0, space, 0));
        } else {
            space = App.mContext.getResources().getDimensionPixelSize(R.dimen.s6);
            rvChat.addItemDecoration(new LinearDivider(0, space, 0));
        }
    }


    private void setupPage() {
        // Message 1040 fires once after 60 s. The heartbeat starts immediately.
        handler.sendEmptyMessageDelayed(1040, 60 * 1000);

        mainHandler.post(heartbeatRunnable);


        headFlipAdapter = new HeadFlipAdapter(getContext());
        flipper.setAdapter(headFlipAdapter);
        // after each flip move to the next headline, or start over from the last hit
        flipper.getOutAnimation().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // With a single headline there is nothing to advance. After the last headline the
                // adapter is rebuilt from hitResult, so the cycle starts over.
                if (headFlipAdapter.mData.size() == 1) {
                    return;
                }
                if (headFlipAdapter.posIndex == headFlipAdapter.mData.size() - 1) {
                    headFlipAdapter.clear();
                    headFlipAdapter.setData(hitResult);
                } else {
                    headFlipAdapter.posIndex++;
                }

            }
        });
        loadPlayType();
        bajiLiveData.observe(this, this::onBajiQueryChanged);

        initChatList();
        loadWelfareAd();
        loadNoviceHoldMachine();
        // For new users the bubble shows until the per-user MMKV flag is false, and a missing flag
        // counts as true. Other users see it only for catchType 8.
        if (Account.isNewUser()) {
            String key = "user_qipao_tips" + Account.curUid();
            boolean b = MMKV.defaultMMKV().decodeBool(key, true);
            if (b) {
                activeButtonRes = R.drawable.hjwwc_zbj_button_kaishi;
                show(ivQipao);
                toggleScalePulse(true);
            }
        } else {
            if (enterRoomInfo.roomInfo.catchType == 8) {
                show(ivQipao);
                ivQipao.setImageResource(R.drawable.zxs_qipao);
            }
        }

    }


    private void showGuakaViews() {
        if (chatVisible) {
            show(ivChat, ivChatBg, rvChat, ivJt, ivDetail2, IvDetail2Icon);
            hide(tvYfsCount, ivDetailBg, ivDetail);
        }
    }


    private void loadWelfareAd() {
        DollService service = App.dollRetrofit.create(DollService.class);
        // Enum ordinals are sent to the server, so reordering the constants in AdLiteral changes
        // the request.
        int gcType = AdLiteral.Position.Room.ordinal();
        int gcScene = AdLiteral.Scene.Page.ordinal();
        EnterRoomInfo.RoomInfo roomInfo = enterRoomInfo.roomInfo;
        service.reqAdService2("hj", gcType, gcScene, roomInfo.roomId, roomInfo.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> info, int position) {
                if (position > 0) {
                    // Only the first ad is displayed. A null or empty list hides the banner, and a
                    // failed call (position <= 0) leaves it as it was.
                    List<AdServiceInfo.AdServiceInnerInfo> adServiceInfos = info.data.floatList;

                    if (adServiceInfos == null || adServiceInfos.isEmpty()) {
                        hide(clWelfare);
                    } else {
                        adInfo = adServiceInfos.get(0);
                        show(clWelfare);
                        ImageUtil.loadImg(WaWaFragment.this, ivWelfare, adInfo.adImage);
                        tvWelfareTop.setText(adInfo.topTitle);
                        tvWelfareBottom.setText(adInfo.topSubtitle);
                    }
                }
            }
        });

    }

}
