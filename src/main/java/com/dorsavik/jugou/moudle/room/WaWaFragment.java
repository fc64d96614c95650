/*
 * Runs one claw-machine room screen. showEnterRoom turns the server's EnterRoomInfo into the
 * visible controls and into the status held in mState, the GameState object shared through
 * MyContext with the host activity and other screens. startGame sends a gameStart IQ over IM, and
 * the EventBus handlers then move the round on: the GameStartSendIq reply starts play, control()
 * sends moves and the catch, and a GameResultIq leads to the result and hold-machine dialogs.
 * Results come either as an IM push or from polling reqGameResult through handler message 1000.
 * Both paths end in onEventMainThread(GameResultIq), which checks the round's flow key before it
 * picks a dialog. Dialog buttons come back through onClickLeftBtn and onClickRightBtn, which
 * either release the machine with giveUp2 or call startGame again.
 */
package com.dorsavik.jugou.moudle.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterViewFlipper;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;
import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.BaseViewHolder;
import com.dorsavik.jugou.adapter.LinearDivider;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.AppConfig;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.base.CompatDialogK;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.AdLiteral;
import com.dorsavik.jugou.bean.AdServiceInfo;
import com.dorsavik.jugou.bean.AudienceBaseInfo;
import com.dorsavik.jugou.bean.Award;
import com.dorsavik.jugou.bean.BajiResultInfo;
import com.dorsavik.jugou.bean.ControlIq;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.FlipCardInfo;
import com.dorsavik.jugou.bean.FlipCardJCInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GameStartError;
import com.dorsavik.jugou.bean.GameStartQuery;
import com.dorsavik.jugou.bean.GameStartSendIq;
import com.dorsavik.jugou.bean.GameStatusIq;
import com.dorsavik.jugou.bean.GiveUpKeepEntity;
import com.dorsavik.jugou.bean.HoldMachineContent;
import com.dorsavik.jugou.bean.HoldMachineItemInfo;
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean;
import com.dorsavik.jugou.bean.LitterData;
import com.dorsavik.jugou.bean.MachineErrorIq;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.bean.MiniPaySuccess;
import com.dorsavik.jugou.bean.NextDollChangeIq;
import com.dorsavik.jugou.bean.NextRoomInfo;
import com.dorsavik.jugou.bean.NoviceHoldMachine;
import com.dorsavik.jugou.bean.OnePutWawa;
import com.dorsavik.jugou.bean.PlayTypeEntity;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.bean.Query;
import com.dorsavik.jugou.bean.QuickPayInfo;
import com.dorsavik.jugou.bean.RefreshRoomInfoIq;
import com.dorsavik.jugou.bean.ResultInfo;
import com.dorsavik.jugou.bean.RoomChipInfo;
import com.dorsavik.jugou.bean.ShangChiGroupBean;
import com.dorsavik.jugou.bean.ShutUpIq;
import com.dorsavik.jugou.bean.StartNoticeIq;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.bean.ZzShangRecommendBean;
import com.dorsavik.jugou.moudle.chipCompose.ComposeDollDialog;
import com.dorsavik.jugou.moudle.chipCompose.IChipComposeListener;
import com.dorsavik.jugou.moudle.common.ExchangeSmallForLargeDialog;
import com.dorsavik.jugou.moudle.fanshang.FanShangSuccessDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardResultDialog;
import com.dorsavik.jugou.moudle.guaka.InputCardAgainDialog;
import com.dorsavik.jugou.moudle.guaka.InputCardDialog;
import com.dorsavik.jugou.moudle.guaka.ReportDialog;
import com.dorsavik.jugou.moudle.guaka.SureCatchBaojiaDialog;
import com.dorsavik.jugou.moudle.guaka.SureCatchDialog;
import com.dorsavik.jugou.moudle.hightlight.HighlightVideoActivity;
import com.dorsavik.jugou.moudle.luckBag.LuckBagDialog;
import com.dorsavik.jugou.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.pictureResult.PictureCatchDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureDetailDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureSureDialog;
import com.dorsavik.jugou.moudle.repository.AppDatabase;
import com.dorsavik.jugou.moudle.repository.PlayGuide;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.ALDisplayMetricsManager;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.DialogUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.MyLinearLayoutManager;
import com.dorsavik.jugou.util.NoFastClickUtils;
import com.dorsavik.jugou.util.QrCodeUtils;
import com.dorsavik.jugou.util.RestartGameRunner;
import com.dorsavik.jugou.util.SensitiveWordsUtils;
import com.dorsavik.jugou.util.TransitionTime;
import com.dorsavik.jugou.view.BizierEvaluator;
import com.dorsavik.jugou.view.CircleClock;
import com.dorsavik.jugou.view.CircleProgressView;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.CustomPopWindow;
import com.dorsavik.jugou.view.ExpandTextView;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;
import com.dorsavik.jugou.view.SoftInputHelper;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.LUtils;
import com.talrera.compose.util.LogUtil;
import com.talrera.compose.util.PingManager;
import com.talrera.compose.util.ToastUtil;
import com.talrera.view.TimerParams;
import com.talrera.view.dialog.IDialogOnClickListener;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;
import de.greenrobot.event.EventBus;
import de.hdodenhof.circleimageview.CircleImageView;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import org.json.JSONObject;

/**
 * 娃娃机
 *
 * Room screen fragment for the claw game: it drives start, result, hold-machine and share-poster
 * flows through main-thread messages and its dialogs.
 *
 * Room control fragment handling chip collection animations, chat input, give-up and put-doll
 * requests, and machine control messages.
 *
 * Room screen for the claw game: shows the catch result, the success and fail dialogs, the hold
 * ("baji") flow, the announcement, chat and background music. Each dialog field holds at most one
 * live instance and is checked before a new one is created.
 *
 * Room fragment for the claw-machine game. It holds the room and game state, sound players, live
 * video and the dialogs shown around a round, and also serves as a click and touch listener.
 *
 * Room game screen: drives the claw machine over IM, tracks game state and handles the result
 * dialogs. Touch events come from the direction and go buttons, and two-button dialog clicks come
 * back through onClickLeftBtn.
 *
 * Room screen that reacts to event-bus messages through the onEventMainThread overloads. Most
 * handlers first drop events whose room id differs from the room that was entered.
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {

    /**
     * 游戏倒计时，每秒刷新一次剩余秒数，结束时自动下抓
     */
    class PlayTimer extends CountDownTimer {

        /**
         * Ticks once per second for the given span. startCountdown(GameStartSendIq) passes
         * gameDurationMillis, which is TotalPlayTime unless showEnterRoom has just set it from the
         * seconds left in a round that was already running when the room was entered.
         */
        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            // When the countdown runs out the claw drops by itself. Passing true sets autoMode, so
            // the Catch command is logged as automatic rather than as a tap on the go button.
            finishCatch(true);
        }

        @Override
        public void onTick(long millisUntlFinished) {
            // Splits the remaining whole seconds into the two digits on the left and right labels.
            // For example 27.4 s left gives second 27, unit 7 and ten 2. Only the last two digits
            // are kept, so 130 s would show as 30; the default 30000 ms stays within range.
            long second = millisUntlFinished / 1000;
            long uint = second % 10;
            long ten = second / 10 % 10;
            tvBeginLeft.setText(ten + "");
            tvBeginRight.setText(uint + "");
            LogService.writeLog(App.mContext, "游戏中,倒计时:" + second);
        }

    }

    /**
     * Default round length in milliseconds (30 s). startCountdown resets gameDurationMillis to
     * this value right after starting each timer, so a shorter value taken from a resumed round
     * applies to one round only.
     */
    public static final int TotalPlayTime = 30000;
    /**
     * Window position of chipImg, measured on the first chip fly animation. clChipLocation is
     * filled in the same pass, so both positions are computed together once and reused by later
     * animations.
     */
    private int[] chipLocationInWindow;
    /**
     * Stays false until showEnterRoom has run once; a doll change in NextDollChangeIq sets it back
     * to false. While false the start button ignores taps, and showEnterRoom shows the entry
     * dialogs and the doll preview.
     */
    private boolean canCatch;//是否可以抓取
    private int colorIndex;
    /**
     * onStart resumes the live video only while this is false, and clears it again on every start.
     */
    boolean canRestart;
    /**
     * Index of the current prize set within jackpotPreviews. switchToNextRoom opens the set after
     * it, wrapping back to the first one after the last.
     */
    private int catchIndex;
    private List<JackpotPreviewDetailBean> jackpotPreviews;
    private PictureCatchDialog pictureCatchDialog;
    private AnimatorSet animatorSet;
    private PictureSureDialog pictureSureDialog;
    private RecyclerAdapter<MessageNew> chatAdapter;
    /**
     * Set when a network-change event reports the connection as gone (obj false). The next event
     * that reports it back resumes the video once, then clears the flag.
     */
    private boolean isHoldReleased;
    private SoftInputHelper softInputHelper;
    /**
     * Catch id from the last result push; it is passed to GiftListDialog when the player picks a
     * gift style after winning.
     */
    private String catchId;
    /**
     * Timer for the "continue or leave" prompt started by startCountdown(long). cancelCountDown
     * stops and clears it; if it runs out, the machine is given up.
     */
    private CountDownTimer countDownTimer;
    @BindView(com.dorsavik.jugou.R.id.iv_detail2_icon)
    @Nullable
    ImageView IvDetail2Icon;
    //抓取失败的提示文字
    private String failMsg;
    private boolean isPlayingBgm;
    private ExposedDialogFragment secondTipsDialog;
    /**
     * One player reused for every short sound effect. playBg and playRandomSound reset it for each
     * new sound, and it releases itself and sets this field to null when a sound completes, so the
     * field is often null between sounds.
     */
    private MediaPlayer effectPlayer;
    private MessageDialog messageDialog;
    //背景音乐播放器
    private MediaPlayer bgmPlayer;
    private InputCardDialog inputCardDialog;
    //弹窗
    private ExposedDialogFragment catchDialog;
    private int innerCount;
    private FanSuccessFailDialog fanSuccessFailDialog;
    private FlipCardInfo flipCardInfo;
    private FanShangSuccessDialog fanShangSuccessDialog;//一番赏抓取结果对话框
    private MessageDialog alertMessageDialog;
    private ExposedDialogFragment chooseDialog;//抓取成功对话框
    private FlipCardDialog flipCardDialog;//一番赏翻卡对话框
    private InputCardAgainDialog inputCardAgainDialog;
    private String currentCommand;
    private HeadFlipAdapter headFlipAdapter;
    /**
     * Set by EVENT_SELECT_FINISH while a success dialog is open. It blocks a second gift selection
     * in onClickRightBtn and is cleared whenever a dialog button is handled.
     */
    private boolean hasSelectedGift;
    private GameResultIq.Hit gameHit;
    private ShowBoxBuyDialog showBoxBuyDialog;
    /**
     * 本轮结果
     */
    boolean catchSuccess;
    /**
     * Player currently at the machine, as reported by the last StartNoticeIq.
     */
    private StartNoticeIq.GamingUser gamingUser;
    //八寸开始时间
    long bajiStartTime;
    private CustomPopWindow popWindow;
    //购买列表
    private List<PurchaseEntity> purchaseList;
    //进入房间信息
    protected EnterRoomInfo enterRoomInfo;
    /**
     * Holds whether this user is muted in chat. It is set from enterRoomInfo.user.muted and from
     * ShutUpIq pushes, and sendChatMessage refuses to send while it is true.
     */
    private boolean isBajiShown;
    /**
     * True from onStop until the next onStart. playSong returns early while it is set, so
     * background music is not started while the screen is not visible.
     */
    private boolean isAutoPlay;
    /**
     * Flow of the round whose guarantee confirmation dialog may be shown; SureCatchBaojiaDialog
     * receives it.
     */
    public String baojiaFlow;
    //新手包机信息
    private NoviceHoldMachine noviceHoldMachine;
    /**
     * Elapsed-time stamp of the last chat message sent, used to keep at least 2 s between
     * messages.
     */
    private long lastActionTime;
    /**
     * Flow id of the current or last round. It tags game logs, screenshot uploads, the card input
     * dialogs and the hold-machine record upload, and it persists after a round ends until a new
     * flow replaces it.
     */
    public String cacheLogFlow;
    @BindView(com.dorsavik.jugou.R.id.chip_img)
    CusImageView chipImg;
    @BindView(com.dorsavik.jugou.R.id.cl_address)
    ConstraintLayout clAddress;
    @BindView(com.dorsavik.jugou.R.id.cl_bottom1)
    ConstraintLayout clBottom1;
    @BindView(com.dorsavik.jugou.R.id.cl_bottom2)
    ConstraintLayout clBottom2;
    @BindView(com.dorsavik.jugou.R.id.cl_catch_doll)
    ConstraintLayout clCatchDoll;
    @BindView(com.dorsavik.jugou.R.id.cl_chat_bottom)
    @Nullable
    ConstraintLayout clChatBottom;
    // 边抓边刷的道具数量
    @BindView(com.dorsavik.jugou.R.id.cl_chip)
    ConstraintLayout clChip;
    @BindView(com.dorsavik.jugou.R.id.cl_vip_price)
    ConstraintLayout clVipPrice;
    //福利社
    @BindView(com.dorsavik.jugou.R.id.cl_welfare)
    ConstraintLayout clWelfare;
    @BindView(com.dorsavik.jugou.R.id.clock_frame)
    View clockFrame;
    @BindView(com.dorsavik.jugou.R.id.cpv_baojia)
    CircleProgressView cpvBaojia;
    @BindView(com.dorsavik.jugou.R.id.ctv_vip_price)
    ComposeTextView ctvVipPrice;
    @BindView(com.dorsavik.jugou.R.id.cv_avatar)
    CircleImageView cvAvatar;
    /**
     * Host activity, cast from fragmentActivity in initData; the chat keyboard helper, the
     * sold-out exit and the countdown end use it.
     */
    private WaWaLiveRoomActivity liveRoomActivity;
    private int lastSendCount;
    /**
     * 分享海报视图
     */
    private View captureView;
    @BindView(com.dorsavik.jugou.R.id.edit_message)
    @Nullable
    EditText editMessage;
    private HoldMachineDialog holdMachineDialog;//八寸对话框
    public FlipCardResultDialog flipCardResultDialog;
    @BindView(com.dorsavik.jugou.R.id.ll_catch_head)
    AdapterViewFlipper flipper;
    //小爆机对话框
    private SmallBajiDialog smallBajiDialog;
    private HoldMachineDialog holdSuccessDialog;//八寸成功对话框
    public boolean isResume;
    @BindView(com.dorsavik.jugou.R.id.iv_address_button)
    ImageView ivAddressButton;
    @BindView(com.dorsavik.jugou.R.id.iv_address_close)
    ImageView ivAddressClose;
    @BindView(com.dorsavik.jugou.R.id.iv_address_press)
    View ivAddressPress;
    @BindView(com.dorsavik.jugou.R.id.iv_audience1)
    CircleImageView ivAudience1;
    @BindView(com.dorsavik.jugou.R.id.iv_audience2)
    CircleImageView ivAudience2;
    @BindView(com.dorsavik.jugou.R.id.iv_audience3)
    CircleImageView ivAudience3;
    @BindView(com.dorsavik.jugou.R.id.iv_avatar_bg)
    ShapeView ivAvatarBg;
    @BindView(com.dorsavik.jugou.R.id.iv_baojia_back)
    ShapeView ivBaojiaBack;
    @BindView(com.dorsavik.jugou.R.id.iv_bg)
    @Nullable
    ImageView ivBg;
    @BindView(com.dorsavik.jugou.R.id.iv_bottom)
    ImageView ivBottom;
    @BindView(com.dorsavik.jugou.R.id.iv_buy_lebi_tips)
    ImageView ivBuyLebiTips;
    @BindView(com.dorsavik.jugou.R.id.iv_card)
    @Nullable
    ImageView ivCard;
    @BindView(com.dorsavik.jugou.R.id.iv_chat)
    @Nullable
    ImageView ivChat;
    @BindView(com.dorsavik.jugou.R.id.iv_chat_bg)
    @Nullable
    ImageView ivChatBg;
    @BindView(com.dorsavik.jugou.R.id.iv_chip)
    ImageView ivChip;
    @BindView(com.dorsavik.jugou.R.id.iv_detail)
    CusImageView ivDetail;
    @BindView(com.dorsavik.jugou.R.id.iv_detail2)
    @Nullable
    CusImageView ivDetail2;
    @BindView(com.dorsavik.jugou.R.id.iv_detail_bg)
    ImageView ivDetailBg;
    @BindView(com.dorsavik.jugou.R.id.iv_dianpian)
    @Nullable
    ImageView ivDianpian;
    //go按钮
    @BindView(com.dorsavik.jugou.R.id.iv_go)
    ImageView ivGo;
    @BindView(com.dorsavik.jugou.R.id.iv_highlight)
    public ImageView ivHighlight;
    @BindView(com.dorsavik.jugou.R.id.iv_jt)
    @Nullable
    ImageView ivJt;
    //左按钮
    @BindView(com.dorsavik.jugou.R.id.iv_left)
    ImageView ivLeft;
    @BindView(com.dorsavik.jugou.R.id.iv_music)
    ImageView ivMusic;
    @BindView(com.dorsavik.jugou.R.id.iv_play)
    ImageView ivPlay;
    @BindView(com.dorsavik.jugou.R.id.iv_qipao)
    ImageView ivQipao;
    @BindView(com.dorsavik.jugou.R.id.iv_ready_go)
    ImageView ivReadyGo;
    //右按钮
    @BindView(com.dorsavik.jugou.R.id.iv_right)
    ImageView ivRight;
    @BindView(com.dorsavik.jugou.R.id.iv_room)
    ImageView ivRoom;
    @BindView(com.dorsavik.jugou.R.id.iv_room_yfs)
    ImageView ivRoomYfs;
    @BindView(com.dorsavik.jugou.R.id.iv_run)
    @Nullable
    ImageView ivRun;
    //服务按钮
    @BindView(com.dorsavik.jugou.R.id.iv_service)
    ImageView ivService;
    //上按钮
    @BindView(com.dorsavik.jugou.R.id.iv_up)
    ImageView ivUp;
    @BindView(com.dorsavik.jugou.R.id.iv_vip)
    ImageView ivVip;
    @BindView(com.dorsavik.jugou.R.id.iv_welfare)
    ImageView ivWelfare;
    private PlayTypeEntity playType;
    private BajiQueryDialog bajiQueryDialog;//查询八寸对话框
    private List<ZzShangRecommendBean.RecommendInfo> recommendList;
    //返回键
    @BindView(com.dorsavik.jugou.R.id.ll_back)
    ImageView llBack;
    @BindView(com.dorsavik.jugou.R.id.lottie_chip)
    LottieAnimationView lottieChip;
    @BindView(com.dorsavik.jugou.R.id.lottie_chip_star)
    LottieAnimationView lottieChipStar;
    private AdServiceInfo.AdServiceInnerInfo adInfo;
    /**
     * Assigned in onCreate from MyContext.gameState, so status changes here are seen by every
     * other user of that shared object, and its gameInfo holds the flow key that commands and
     * result polls read.
     */
    public GameState mState;//游戏状态
    private NestedScrollView scrollView;
    private AppealDialog appealDialog;
    private boolean chatVisible;
    @BindView(com.dorsavik.jugou.R.id.preview)
    ImageView preview;
    private NewUserQuickDialog newUserDialog;
    @BindView(com.dorsavik.jugou.R.id.rl_catch_doll)
    ImageView rlCatchDoll;
    /**
     * Same object as enterRoomInfo.roomInfo; showEnterRoom reassigns it each time the room info is
     * loaded again.
     */
    public EnterRoomInfo.RoomInfo room;
    @BindView(com.dorsavik.jugou.R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    //直播播放器
    private V2TXLivePlayer livePlayer;
    @BindView(com.dorsavik.jugou.R.id.settle_clock)
    CircleClock settleClock;
    @BindView(com.dorsavik.jugou.R.id.st_gk_djs)
    @Nullable
    ShapeText stGkDjs;
    @BindView(com.dorsavik.jugou.R.id.st_summer_tips)
    ShapeText stSummerTips;
    @BindView(com.dorsavik.jugou.R.id.st_vip)
    ShapeText stVip;
    @BindView(com.dorsavik.jugou.R.id.sv_address)
    ShapeView svAddress;
    //免费商品成功对话框
    private FreeSuccessDialog freeSuccessDialog;
    /**
     * Round countdown. cancelPlayTimer stops it and also resets autoMode.
     */
    public PlayTimer timer;
    //抓取结果动画
    @BindView(com.dorsavik.jugou.R.id.tv_animation)
    TextView tvAnimation;
    @BindView(com.dorsavik.jugou.R.id.tv_announce)
    ExpandTextView tvAnnounce;
    @BindView(com.dorsavik.jugou.R.id.tv_begin_left)
    ShapeText tvBeginLeft;
    @BindView(com.dorsavik.jugou.R.id.tv_begin_right)
    ShapeText tvBeginRight;
    @BindView(com.dorsavik.jugou.R.id.tv_begin_s_tip)
    TextView tvBeginSTip;
    @BindView(com.dorsavik.jugou.R.id.tv_begin_text)
    TextView tvBeginText;
    @BindView(com.dorsavik.jugou.R.id.tv_bj_total)
    TextView tvBjTotal;
    @BindView(com.dorsavik.jugou.R.id.tv_bj_value)
    TextView tvBjValue;
    @BindView(com.dorsavik.jugou.R.id.tv_buy_lebi)
    ImageView tvBuyLebi;
    @BindView(com.dorsavik.jugou.R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(com.dorsavik.jugou.R.id.tv_chip_count)
    TextView tvChipCount;
    @BindView(com.dorsavik.jugou.R.id.tv_count)
    TextView tvCount;
    @BindView(com.dorsavik.jugou.R.id.tv_credit)
    TextView tvCredit;
    @BindView(com.dorsavik.jugou.R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;
    @BindView(com.dorsavik.jugou.R.id.tv_message_send)
    @Nullable
    ShapeText tvMessageSend;
    @BindView(com.dorsavik.jugou.R.id.tv_nick)
    TextView tvNick;
    @BindView(com.dorsavik.jugou.R.id.tv_playing)
    TextView tvPlaying;
    //房间号
    @BindView(com.dorsavik.jugou.R.id.tv_room)
    TextView tvRoom;
    @BindView(com.dorsavik.jugou.R.id.tv_room_num)
    TextView tvRoomNum;
    @BindView(com.dorsavik.jugou.R.id.tv_sure_second)
    @Nullable
    TextView tvSureSecond;
    @BindView(com.dorsavik.jugou.R.id.tv_sure_tips)
    @Nullable
    TextView tvSureTips;
    @BindView(com.dorsavik.jugou.R.id.tv_this_pay)
    ComposeTextView tvThisPay;
    @BindView(com.dorsavik.jugou.R.id.tv_welfare_bottom)
    TextView tvWelfareBottom;
    @BindView(com.dorsavik.jugou.R.id.tv_welfare_top)
    TextView tvWelfareTop;
    @BindView(com.dorsavik.jugou.R.id.tv_yfs)
    TextView tvYfs;
    @BindView(com.dorsavik.jugou.R.id.tv_yfs_count)
    AppCompatTextView tvYfsCount;
    @BindView(com.dorsavik.jugou.R.id.tv_yue)
    ComposeTextView tvYue;
    @BindView(com.dorsavik.jugou.R.id.tv_yue_2)
    TextView tvYue2;
    @BindView(com.dorsavik.jugou.R.id.tx_video_view)
    TXCloudVideoView txVideoView;
    /**
     * True while the charge button shows the in-game icon. A tap on it then asks whether to leave
     * the machine instead of opening the wallet.
     */
    private boolean inGame;
    private ExposedDialogFragment confirmDialog;//抓取失败对话框
    boolean isForeground;//是否处于前台
    @BindView(com.dorsavik.jugou.R.id.view_front)
    @Nullable
    View viewFront;
    /**
     * While true, handlePlayClick only shows a "game in progress" toast. Start notices, status
     * pushes, results and come-again replies reset it to false.
     */
    private boolean isLoading;
    private GiftListDialog giftListDialog;
    private String router;
    private int[] clChipLocation;
    /**
     * Last non-empty audience list received; its first three users fill the avatar slots.
     */
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    private String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private String[] highSounds = {"high_001.mp3", "high_002.mp3", "high_003.mp3", "high_004.mp3", "high_005.mp3",
            "high_006.mp3"};
    private String[] lastBgmFiles = {"last_001.mp3", "last_002.mp3", "last_003.mp3"};
    private String[] bgMusicFiles = {"all_music_bg.mp3", "playing.mp3"};
    private boolean audioEnabled = false;
    private final int baseDelay;
    private final int catchTypeCode;
    private final int clickDebounce;
    private final int flipInterval;
    private final int baseDelay2;
    private final int chipCountLimit;
    private final int gameStep;
    private final int highLimit;
    private final int msgTaskOne;
    private final int dollTypeCode;
    private final int msgTaskThree;
    private final int innerCountMax;
    /**
     * Same Handler as the handler field below; both names are assigned from one instance in the
     * constructor.
     */
    private Handler mainHandler;
    /**
     * 定时处理
     */
    private Handler handler;
    /**
     * Reset to false by showEnterRoom; EVENT_ENTERROOM_AGAIN reloads the room only while it is
     * false.
     */
    private boolean isCatching;
    /**
     * Counts finished shakeChip runs; once it passes 2 no further shake is queued.
     */
    private int pendingCount;
    private long lastPlayTime;
    /**
     * Alternates on HoldMachineContent pushes, so every second push is ignored. startGame and
     * handleComeAgain reset it to false, and showBajiQueryDialog drops a pending hold order while
     * it is true.
     */
    private boolean bajiQueryPending;
    /**
     * Set while a start request or room switch is in flight, so a second tap does nothing. It is
     * reset when the start reply arrives, when toggleReadyDialog(false) runs, or when
     * finishLoading runs.
     */
    private boolean gameReady; //游戏状态锁
    /**
     * Same Runnable as startTimeoutRunnable; the restart runner schedules and removes it under
     * this name.
     */
    private Runnable hideRunnable;
    private String[] positions;
    private int selection;
    private final long clickInterval;
    private final long actionInterval;
    /**
     * True between onStart and onStop; pauseOrResumeVideo resumes the video only while it holds.
     */
    private boolean isBajiRunning;
    private List<PurchaseEntity> purchaseHistory;
    /**
     * Besides picking the background track, it grows by one each time a track completes, so
     * playback moves to the next file.
     */
    private int bajiCount;//背景音乐轮播序号
    public  BajiResultInfo bajiResultInfo;//爆机结果
    private MutableLiveData<Boolean>  bajiLiveData;//小爆机弹窗状态
    private int retryCount;//请求结果的重试次数
    private long enterTime; // 记录进入房间的时间
    /**
     * "someone" while a player is shown in the owner area, "nobody" otherwise; updateOwnerView
     * sets it.
     */
    public String shareType;
    private long lastCatchTime;
    boolean flipping;
    private Runnable pendingRunnable;
    private final int msgTaskTwo;
    private boolean isBusy;
    private View.OnLayoutChangeListener layoutChangeListener;
    private Runnable heartbeatRunnable;
    /**
     * True when the last Catch came from the round timer running out; only the command log reads
     * it.
     */
    private boolean autoMode;

    private ShowBoxBuyDialog boxBuyDialog;

    private final int delay200;
    private final int delay10000;
    private final int msgGameResult;
    private final int msgShowCatch;
    private final int msgStartGame;
    private final int msgRestartIm;
    private final int delay7000;
    private final int msgCheckBalance;
    private final int msgPing;
    private final int msgShakeChip;
    private final int msgChipFly;
    private final int msgChipStar;
    private long playTimeout;
    private boolean isPaused;
    /**
     * Set in onDestroy before the handler is cleared, so a ping still running on the background
     * thread does not queue another one.
     */
    private boolean isExiting;

    private Runnable audienceRunnable;

    private String[] textColors;
    private final long delay3000;
    private final long delay2000;
    private boolean isFirstShow;

    private int selectIndex;

    private long lastClickTime;

    boolean isFirstIn;

    private Runnable startTimeoutRunnable;

    private final int msgLoadHoldMachine;

    /**
     * Always false here; the share poster is built by the layout listener below without reading
     * it.
     */
    private boolean shareReady;

    /**
     * Runs on the first layout of the fragment view, removes itself so it fires once, and then
     * builds the share poster on the diskIO executor.
     */
    private View.OnLayoutChangeListener shareLayoutListener;

    private Runnable buildShareViewRunnable;

    private boolean imRestarted;

    /**
     * Fills the constant fields and builds the handler, the audience loop, the start-timeout task
     * and the share-poster tasks. None of them runs until initData, onViewCreated or startGame
     * sets them off.
     */
    public WaWaFragment() {
        delay200 = 200;
        delay10000 = 10000;
        msgGameResult = 1000;
        msgShowCatch = 1060;
        msgStartGame = 1070;
        msgRestartIm = 1020;
        delay7000 = 7000;
        msgCheckBalance = 1040;
        msgPing = 2000;
        msgShakeChip = 1050;
        msgChipFly = 1051;
        msgChipStar = 1052;

        // Same values as the literals the methods use: start delay 10, 1000 ms click guard, chip
        // rooms are catchType 7 with at most three shakes, trial machines are dollType 2, picture
        // judged rooms are catchType 11, countdowns tick every 1000 ms.
        baseDelay = 10;
        catchTypeCode = 7;
        clickDebounce = 1000;
        flipInterval = 10000;
        baseDelay2 = 500;
        chipCountLimit = 3;
        gameStep = 1;
        highLimit = 6;
        msgTaskOne = 2045;
        dollTypeCode = 2;
        msgTaskThree = 2047;
        innerCountMax = 3;
        clickInterval = 3000L;
        actionInterval = 2000L;
        msgTaskTwo = 2046;
        countdownMillis = 1000;
        resultTypeCode = 11;
        fixedValue = 10;
        waitMillis = 500;

        // handler and mainHandler refer to the same main-looper Handler, so messages and callbacks
        // posted through either share one queue, and onDestroy clears them together.
        handler = mainHandler = new Handler(Looper.getMainLooper()) {
            private void pingAndReport() {
                TRTCStatistics statistics = PingManager.INSTANCE.ping();
                logNetworkQuality(statistics);
                // Each ping queues the next one 2000 ms later, so the loop keeps running until
                // message 2000 is removed or the fragment is destroyed. The ping itself runs on
                // diskIO, and only the message goes back to the main thread.
                post(() -> {
                    if (!isExiting) {
                        sendEmptyMessageDelayed(2000, 2000L);
                    }
                });
            }

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                // Message codes: 1000 polls the game result, 1010 loads hold-machine items, 1020
                // restarts IM when a control command got no reply, 1040 checks for low balance,
                // 1050 to 1052 drive the chip animations, 1060 shows the catch confirmation, 1070
                // starts the next round with arg1 as the delay, and 2000 runs a ping.
                switch (message.what) {
                    case 1000:
                        requestGameResult(null);
                        break;
                    case 1010:
                        loadHoldMachineItems();
                        break;
                    case 1020:
                        // Removes any other queued 1020 first, so several restart requests
                        // collapse into one IM start. imRestarted is set even when there is no
                        // network and IM was not started.
                        removeMessages(1020);
                        if (AppUtils.isNetworkAvailable(App.mContext)) {
                            ComposeManager.startIM();
                        }
                        imRestarted = true;
                        break;
                    case 1040:
                        checkLowBalanceDialog();
                        break;
                    case 1050:
                        shakeChip();
                        break;
                    case 1051:
                        playChipFlyAnimation(null);
                        break;
                    case 1052:
                        playChipStarAnimation();
                        break;
                    case 1060:
                        // Removing the other queued copies means the confirmation dialog opens
                        // once even when several 1060 messages were queued.
                        removeMessages(1060);
                        showCatchDialog();
                        break;
                    case 1070:
                        removeMessages(1070);
                        // arg1 carries the delay for the restart runner; the ControlIq scrapeEnd
                        // handler fills it with the confirm dialog's remaining time, or 10 when it
                        // has none.
                        startGame(message.arg1);
                        break;
                    case 2000:
                        // 网络测速放到后台线程
                        AppExecutors.diskIO().execute(() -> pingAndReport());
                        break;
                    default:
                        break;
                }
            }
        };

        isBusy = true;
        retryCount = 0;
        playTimeout = 30000L;
        isPaused = false;
        isExiting = false;

        // 每分钟刷新一次观众列表
        heartbeatRunnable = audienceRunnable = new Runnable() {
            @Override
            public void run() {
                if (enterRoomInfo != null) {
                    loadAudienceList();
                }
                // Reposts itself every 60 s even while enterRoomInfo is null, so the loop keeps
                // running until onDestroy clears the handler.
                handler.postDelayed(this, 60000L);
            }
        };

        textColors = new String[]{"#2DFFFD", "#E953EF", "#FFEF51", "#51FF83", "#FF6151"};
        colorIndex = 0;
        delay3000 = 3000L;
        delay2000 = 2000L;
        isFirstShow = true;
        purchaseHistory = new ArrayList<>();
        selectIndex = 0;
        // Kept for the fragment's lifetime and reset field by field by resetBajiResult; it is
        // never replaced.
        bajiResultInfo = new BajiResultInfo();
        bajiLiveData = new MutableLiveData<>();
        // Image of the start button while a catch is allowed. setupPage swaps it for a different
        // image for new users who have not dismissed the bubble, and the first started round swaps
        // it back.
        activeButtonRes = R.drawable.sel_kaishi;
        lastClickTime = 0L;
        shareType = "nobody";
        enterTime = SystemClock.elapsedRealtime();
        isFirstIn = true;

        // 开始游戏超时仍未进入游戏时重发开始指令
        hideRunnable = startTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Resends only when the shared state has not reached playing, so a round that
                // already started is left alone.
                if (!mState.isPlaying()) {
                    resendStartGame();
                }
            }
        };

        msgLoadHoldMachine = 1010;
        shareReady = false;

        shareLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View view, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                view.removeOnLayoutChangeListener(this);
                AppExecutors.diskIO().execute(buildShareViewRunnable);
            }
        };

        // 生成分享海报视图
        buildShareViewRunnable = new Runnable() {
            @Override
            public void run() {
                if (getContext() == null) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // Inflated without attaching, measured at exactly the screen width with unbounded
                // height, then laid out at that size. This lets captureView be drawn onto a canvas
                // later without ever being on screen.
                captureView = inflater.inflate(R.layout.ac_wwjlive_share, (ViewGroup) getView(), false);
                int widthSpec = View.MeasureSpec.makeMeasureSpec(AppUtils.getWidth(getContext()),
                        View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                captureView.measure(widthSpec, heightSpec);
                int measuredWidth = captureView.getMeasuredWidth();
                int measuredHeight = captureView.getMeasuredHeight();
                captureView.layout(0, 0, measuredWidth, measuredHeight);

                // Invite QR text cached in MMKV. When it is empty the QR image stays unset, and
                // the rest of the poster is still filled.
                String qrCode = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
                // nextInt(12) matches the twelve title badges below, so every index is valid.
                int index = new Random().nextInt(12);
                int titleRes = (new int[]{R.drawable.ww_fenxiang_chenghao_bbzs,
                        R.drawable.ww_fenxiang_chenghao_dfzj,
                        R.drawable.ww_fenxiang_chenghao_hsqj,
                        R.drawable.ww_fenxiang_chenghao_jiya,
                        R.drawable.ww_fenxiang_chenghao_lgyc,
                        R.drawable.ww_fenxiang_chenghao_pmsl,
                        R.drawable.ww_fenxiang_chenghao_shqj,
                        R.drawable.ww_fenxiang_chenghao_wfmd,
                        R.drawable.ww_fenxiang_chenghao_wwzw,
                        R.drawable.ww_fenxiang_chenghao_yzwd,
                        R.drawable.ww_fenxiang_chenghao_zqwz,
                        R.drawable.ww_fenxiang_chenghao_zyyt})[index];

                ImageView ivTitle = (ImageView) captureView.findViewById(R.id.iv_chenghao);
                ivTitle.setImageResource(titleRes);
                String icon = enterRoomInfo.roomInfo.icon;
                TextView tvNick = (TextView) captureView.findViewById(R.id.tv_new_nick);
                ivTitle.setImageResource(titleRes);
                tvNick.setText(App.myAccount.data.nick);

                ImageView ivQrCode = (ImageView) captureView.findViewById(R.id.iv_qrcode);
                ImageView ivWawa = (ImageView) captureView.findViewById(R.id.iv_wawa);
                CircleImageView cvAvatar = (CircleImageView) captureView.findViewById(R.id.cv_avatar);
                if (!TextUtils.isEmpty(qrCode)) {
                    // The QR bitmap takes the image view's measured size, which exists because
                    // captureView was measured and laid out above.
                    ivQrCode.setImageBitmap(QrCodeUtils.getInstance()
                            .getQrCodeBitmap(qrCode, ivQrCode.getMeasuredWidth(), ivQrCode.getMeasuredHeight(), null,
                                    App.mContext.getResources(), R.mipmap.ic_launcher));
                }
                // These image loads are synchronous; this runnable runs on the diskIO executor, so
                // they do not block the main thread.
                ivWawa.setImageBitmap(ImageUtil.loadOnlySync(fragmentActivity, icon));
                cvAvatar.setImageBitmap(ImageUtil.loadOnlySync(fragmentActivity, App.myAccount.data.avatar));
            }
        };

        imRestarted = false;
    }

    /**
     * Asks whether to give up the hold. The negative listener goes through dismissHoldMachine,
     * which logs the give-up, releases the machine and closes the hold dialog; the other button
     * only closes this prompt.
     */
    private void showCoinShortageDialog() {
        MessageDialog.newCleans().
                setMsg("金币不足了，确定要放弃霸机充值机会吗？")
                .setButton("放弃并下机", "继续霸机充值")
                .setNegativeListener(view -> dismissHoldMachine(view))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    private void onGiftListDismissed(DialogInterface dialogInterface) {
        giftListDialog = null;
    }

    /**
     * Loads recommendations for catchType 6 rooms. showFailDialog and the HTTP result path attach
     * the cached list to results so the fail dialog can show it.
     */
    private void loadRecommendList() {
        App.dollRetrofit.create(DollService.class).reqJpRecommendData(enterRoomInfo.roomInfo.roomId)
                .enqueue(new Tcallback<BaseEntity<ZzShangRecommendBean>>() {
            @Override
            public void onCallback(BaseEntity<ZzShangRecommendBean> entity, int code) {
                if (code > 0) {
                    recommendList = entity.data.list;
                }
            }
        });
    }

    /**
     * Drops every task queued in the shared restart runner and closes the "ready" loading dialog.
     * toggleReadyDialog(false) also resets gameReady, so a new start is possible afterwards.
     */
    private void cancelGameRestart() {
        App.restartGameRunner.clear();

        toggleReadyDialog(false, 0L);
    }

    /**
     * Runs when the chip fly animation ends, starting the next round with the seconds still left
     * on the success dialog's button.
     */
    private void startCountdownFromDialog(DialogFragment fragment) {
        SuccessFailDialog countdownDialog = (SuccessFailDialog) fragment;
        long countdownTime = countdownDialog.getButtonLeftTime();
        startGame(countdownTime);
    }

    /**
     * Sends the same gameStart IQ as startGame but leaves gameReady, the state and the dialogs
     * untouched. It is skipped when the room has no machine id.
     */
    private void resendStartGame() {
        LogService.writeLogx("开始时游戏超时,重发一次StartGame");
        if (TextUtils.isEmpty(enterRoomInfo.roomInfo.machineId)) {
            return;
        }
        GameStartSendIq iq = new GameStartSendIq();
        GameStartQuery query = new GameStartQuery();
        query.xmlns = "jabber:iq:doll:gameStart";
        query.req = "StartNew";
        iq.id = AppUtils.getRandomCharAndNumr(8);
        iq.from = App.myAccount.data.userId + "@mk";
        iq.to = enterRoomInfo.roomInfo.machineId + "@doll";
        iq.type = "set";
        iq.roomid = enterRoomInfo.roomInfo.roomId;
        iq.dollId = enterRoomInfo.roomInfo.dollId;
        iq.query = query;
        IMClient.getIns().sendMessageV2(iq);

    }

    /**
     * Listeners are removed before dismissing, so the dialogs' dismiss callbacks do not run. The
     * first five fields are also set to null here; the picture and flip-card result dialogs are
     * dismissed but their fields are left for their own click listeners to reset.
     */
    private void dismissAllDialogs() {
        if (chooseDialog != null) {
            chooseDialog.setOnDismissListening(null);
            chooseDialog.dismissAllowingStateLoss();
            chooseDialog = null;
        }
        if (fanSuccessFailDialog != null) {
            fanSuccessFailDialog.setOnDismissListening(null);
            fanSuccessFailDialog.dismissAllowingStateLoss();
            fanSuccessFailDialog = null;
        }
        if (fanShangSuccessDialog != null) {
            fanShangSuccessDialog.setOnDismissListening(null);
            fanShangSuccessDialog.dismissAllowingStateLoss();
            fanShangSuccessDialog = null;
        }
        if (confirmDialog != null) {
            confirmDialog.setOnDismissListening(null);
            confirmDialog.dismissAllowingStateLoss();
            confirmDialog = null;
        }
        if (freeSuccessDialog != null) {
            freeSuccessDialog.setOnDismissListening(null);
            freeSuccessDialog.dismissAllowingStateLoss();
            freeSuccessDialog = null;
        }

        if (pictureSureDialog != null) {
            pictureSureDialog.dismissAllowingStateLoss();
        }
        if (pictureCatchDialog != null) {
            pictureCatchDialog.dismissAllowingStateLoss();
        }

        if (flipCardResultDialog != null) {
            flipCardResultDialog.dismissAllowingStateLoss();
        }

    }

    /**
     * Negative action of the 1324 prompt: releases the machine without waiting for the reply and
     * closes the room.
     */
    private void onGiveUpClick(View v) {
        giveUpForNull();
        fragmentActivity.finish();
    }

    /**
     * The hold dialog only has its countdown stopped here and its reference dropped, while the box
     * purchase dialog is dismissed; both fields end up null.
     */
    private void dismissHoldAndBoxDialogs() {
        HoldMachineDialog iconDialog = this.holdMachineDialog;
        if (iconDialog != null) {
            iconDialog.stopCountDown();
            holdMachineDialog = null;
        }
        DialogFragment dialog = boxBuyDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
            boxBuyDialog = null;
        }
    }

    /**
     * Anchors the guarantee popup under the badge. The x offset moves it left by the badge width
     * less 4 dp, and it sits 2 dp lower than the default drop-down position.
     */
    private void showBaojiaPopup() {
        popWindow = new CustomPopWindow.PopupWindowBuilder(fragmentActivity)
                .setView(R.layout.pop_baojia)
                .setFocusable(false)
                .create();
        int offX = -ivBaojiaBack.getWidth() + UIUtil.dip2px(App.mContext, 4.0);
        popWindow.showAsDropDown(ivBaojiaBack, offX, UIUtil.dip2px(App.mContext, 2.0));

    }

    /**
     * Opens the room again with the replacement doll from a 1324 start error. autoStart is set so
     * that showEnterRoom on the new screen may start a game when the user's status allows it.
     */
    private void openLiveRoom(GameStartSendIq iq, GameStartQuery query, View v) {
        WaWaListInfo infos = new WaWaListInfo();
        infos.setRoomId(iq.roomid);
        infos.setDollId(query.changeDollId);
        infos.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, infos);
    }

    /**
     * Forgets the hold order and its wait and rectify flags, and drops the query dialog reference
     * so the next showBajiQueryDialog call can create a new one.
     */
    private void resetBajiResult() {
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;
        bajiQueryDialog = null;
    }

    /**
     * With true, schedules the start-timeout task on the restart runner and shows the "ready"
     * loading dialog. With false, resets gameReady, removes the task and dismisses the dialog. The
     * dialog is looked up by tag, so repeated calls never stack a second copy. Scheduling happens
     * before the isAdded check, so the timeout is armed even when the dialog cannot be shown.
     */
    private void toggleReadyDialog(boolean with, long delay) {
        if (with) scheduleRestart(delay);
        else {
            gameReady = false;
            cancelRestartTask();
        }

        if (!isAdded()) return;

        final String dialogTag = "ready";
        DialogFragment baseDialog = (DialogFragment) getChildFragmentManager().findFragmentByTag(dialogTag);

        if (with && baseDialog == null) {
            MessageDialog confirmDialog = MessageDialog.newInstance();
            confirmDialog.setLayoutRes(R.layout.dialog_loading_next)
                    .showAllowingLossFixed(confirmDialog, getChildFragmentManager(), dialogTag);
        }
        if (!with && baseDialog != null) {
            baseDialog.dismissAllowingStateLoss();
        }
    }

    private void onPlayClick(View view) {
        giveUp2();
    }

    /**
     * Returns the screen to waiting for a start: IDLE state, start controls shown, start button
     * enabled, catch counter and owner area hidden.
     */
    private void resetToIdle() {
        mState.setStatus(GameState.GameStatus.IDLE);
        toggleKeyboardMonitor(true);

        updateCatchButton(true);
        hide(tvCatchCount);
        updateOwnerView(false, false, "");
    }

    private void clearLocalGame() {
        mState.clearLocalGameInfo();
    }

    /**
     * Button callback of the hold-machine dialog: code 0 opens the box purchase dialog and closes
     * the hold dialog; codes 1 and 2 ask to confirm giving up the hold; other codes do nothing.
     */
    private void onDialogResult(DialogFragment dialog, int which) {
        switch (which) {
            case 0:

                showBoxBuyDialog(0L);
                dialog.dismissAllowingStateLoss();
                break;
            case 1:

                showCoinShortageDialog();


                break;
            case 2:

                showCoinShortageDialog();


                break;
            default:
                break;
        }

    }

    /**
     * Acts only when no hold dialog is open. It restarts the hold record with the single entry 1,
     * switches to BAJI and opens the purchase dialog with the remaining time passed in.
     */
    private void enterBajiMode(long delay) {
        if (holdMachineDialog == null) {
            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(Integer.valueOf(1));
            mState.setStatus(GameState.GameStatus.BAJI);
            showBoxBuyDialog(delay);
        }
    }

    /**
     * Closes the appeal dialog and the "PUT" call dialog when a result arrives, so they do not
     * stay over the result.
     */
    private void dismissAppealDialogs() {
        ExposedDialogFragment dialog = (ExposedDialogFragment) getChildFragmentManager().findFragmentByTag(AppealDialog.class.getSimpleName());
        if (dialog != null && dialog.isVisible()) {
            dialog.dismissAllowingStateLoss();
        }
        Fragment dialog1 = getChildFragmentManager().findFragmentByTag("PUT");
        if (dialog1 instanceof MessageDialog) {
            ((MessageDialog) dialog1).dismissAllowingStateLoss();
        }

    }

    private void onBajiDismissed(DialogInterface dialog) {
        resetBajiResult();
    }

    /**
     * Shows the guarantee progress as "?" out of the total with a half-full circle, the same
     * display showEnterRoom uses for viewers who are not the current player.
     */
    private void updateBaojiValue() {
        tvBjValue.setText(String.format("%s/%d", "?", room.totalTradingValue));

        cpvBaojia.setCurrent(50);
    }

    /**
     * 点击开始游戏按钮时实际使用的方法
     */
    private void handlePlayClick() {
        // While a game is loading, scrolling is turned back on and the user gets a toast instead
        // of a new start.
        if (isLoading) {
            setScrollEnabled(true);
            if (isAdded()) {
                ToastUtil.show(App.mContext.getString(R.string.playing_game));
            }
            return;
        }
        // A tap within 1000 ms of the previous one is ignored.
        if (NoFastClickUtils.isFastClickNoDelay(1000)) return;

        // Only an idle room starts a round; 10 goes to the restart runner as the start-timeout
        // delay. The tap sound below plays whether or not a round starts.
        if (mState.isIdle()) {
            LogService.writeLog(App.mContext, "点击了开始游戏按钮,准备开始游戏....");
            startGame(10L);
            AppUtils.reportEvent("room_play");
        }
        playBg(0);
    }

    private void clearFlipCardDialog() {
        flipCardResultDialog = null;
    }

    /**
     * Joins the record into a comma-separated string, for example [1, -5] becomes "1,-5", and
     * sends it with the current flow. Entries -2, -4, -5 or -6 first show the timeout dialog,
     * which may append -5 before the string is built. The record is cleared afterwards even when
     * there was no flow and nothing was sent.
     */
    private void uploadBajiRecord() {
        final List<Integer> list = MyContext.bajiRecord;
        if (list == null || list.isEmpty()) return;
        if (MyContext.bajiRecord.contains(-2) ||
                MyContext.bajiRecord.contains(-4) ||
                MyContext.bajiRecord.contains(-5) ||
                MyContext.bajiRecord.contains(-6)) {
            showHoldMachineTimeOut();
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            buffer.append("" + String.valueOf(MyContext.bajiRecord.get(i)));
            if (i != MyContext.bajiRecord.size() - 1) {
                buffer.append(",");
            }
        }
        String s = buffer.toString();


        String logStr = cacheLogFlow;
        if (!TextUtils.isEmpty(logStr)) {
            App.dollRetrofit.create(DollService.class)
                    .sendHoldMachineLog(logStr, s)
                    .enqueue(new Tcallback<BaseEntity<Data>>() {
                        @Override
                        public void onCallback(BaseEntity<Data> entity, int code) {

                        }
                    }.acceptNullData(true));
        }

        MyContext.bajiRecord.clear();


    }

    /**
     * View id of the control button released last; onTouch ignores a new press on the same button
     * within 10 ms of that release.
     */
    private int lastCatchCount;//上一次点击那个按钮
    private boolean mInit;

    // 摇晃碎片，最多重复三次，期间播放星星动画
    private void shakeChip() {
        ObjectAnimator rootViewGroup = ObjectAnimator.ofFloat(clChip, View.ROTATION, 0, 25, -25, 15, -10, 0);
        rootViewGroup.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Counts finished shakes. After the third, the star animation is cancelled and no
                // further shake is queued; before that each shake plays the stars and schedules
                // the next one 2 s later.
                pendingCount++;
                if (pendingCount > 2) {
                    lottieChipStar.cancelAnimation();
                    return;
                }
                if (!lottieChipStar.isAnimating())
                    lottieChipStar.playAnimation();
                handler.sendEmptyMessageDelayed(1050, 2000L);
            }
        });
        rootViewGroup.setDuration(800);
        rootViewGroup.start();
    }

    private void onFlipCardDialogDismiss(DialogInterface dialog) {
        this.flipCardDialog = null;
    }

    /**
     * Tells the machine that the card round is over. The reply comes back as a ControlIq with req
     * scrapeEnd, whose handler clears the local game and queues the next start.
     */
    private void sendScrapeEndRequest() {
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
    private void playChipFlyAnimation(IChipComposeListener listener) {
        clChip.post(new Runnable() {
            @Override
            public void run() {
                // Measured once. The target x is fixed at 13% of the screen width left of the
                // window edge, and the target y is 18% of the screen width above the chip bar's
                // top. Later animations reuse both values.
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
                // Control point of the curve is half the start-to-end difference. For example
                // start (400, 900) and end (-50, 300) give control (225, 300).
                float controlX = (startPoint.x - endPoint.x) / 2.0F;
                float controlY = (startPoint.y - endPoint.y) / 2.0F;
                PointF controlPoint = new PointF(controlX, controlY);
                ValueAnimator pathAnimator = ValueAnimator.ofObject(new BizierEvaluator(controlPoint), startPoint, endPoint);
                pathAnimator.addUpdateListener(animation -> {
                    PointF animatedValue = (PointF) pathAnimator.getAnimatedValue();
                    LogUtil.d("碎片的x,y值:   起始x,y:" + startPoint.x + "," + startPoint.y + "动态x,y:"
                            + animatedValue.x + "," + animatedValue.y);
                    // reachedStart turns on at the first frame whose y equals the start y and
                    // stays on. From then on the chip is moved by its offset from the start point,
                    // so it travels along the curve from where it was drawn.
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
                                        lottieChip.removeAnimatorListener(this);
                                        // Reads the count back from the label as "current/total".
                                        // For example "2/5" becomes "3/5", and reaching the total
                                        // starts the star animation if it is not already running.
                                        // The label must hold that format, which
                                        // refreshRoomChipCount writes.
                                        String[] counts = tvChipCount.getText().toString().split("/");
                                        int current = Integer.parseInt(counts[0]);
                                        int total = Integer.parseInt(counts[1]);
                                        int next = current + 1;
                                        tvChipCount.setText(String.format("%d/%d", Integer.valueOf(next),
                                                Integer.valueOf(total)));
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
                // A short fade to 80% opacity starts 280 ms in, near the end of the 320 ms flight.
                ObjectAnimator fade = ObjectAnimator.ofFloat(chipImg, View.ALPHA, 1.0F, 0.8F).setDuration(40L);
                fade.setStartDelay(280L);
                fade.start();
            }
        });
    }

    private void onSoldOutConfirm(View view) {
        liveRoomActivity.setNeedFlush(true);
        liveRoomActivity.finish();
    }

    /**
     * Queues an IM restart 7 s after each control command. Any Query push, including the one
     * inside a ControlIq reply, and any GameStartSendIq for this room remove it, so IM is
     * restarted only when no answer arrives in time.
     */
    private void scheduleCountdown() {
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

                // Keeps repeating every 2 s through message 1052; resetChipStar removes the
                // pending message and stops the stars.
                handler.sendEmptyMessageDelayed(1052, 2000L);
            }
        });
        rootViewGroup.setDuration(800);
        rootViewGroup.start();

    }

    private void onAgainDialogDismiss(DialogInterface dialog) {
        this.inputCardAgainDialog = null;
    }

    /**
     * Checks run in order: empty text, mute state, sensitive words, then a gap of more than 2 s on
     * the elapsed-time clock. Only a message that passes all four updates lastActionTime, is sent,
     * and closes the input.
     */
    private void sendChatMessage() {
        String eStr = editMessage.getText().toString().trim();
        if (TextUtils.isEmpty(eStr)) {
            ToastUtil.show("请输入内容再发送哦");
            return;
        }

        if (isBajiShown) {
            ToastUtil.show("由于您发布违规言论，已被禁言 ");
            return;
        }

        if (SensitiveWordsUtils.contains(eStr)) {
            ToastUtil.show("不能输入非法词语");
            return;
        }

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

    /**
     * Only the scrolling layout (videoType 0) is affected. Turning scrolling off also moves the
     * scroll view back to the top.
     */
    private void setScrollEnabled(boolean canScroll) {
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
    private void onInputCardDismiss(boolean baojia, DialogInterface dialog) {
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
        // Reset last, so showInputCardDialog can open a new card dialog for the next win.
        inputCardDialog = null;
    }

    /**
     * Sends the uploaded snapshot key together with the round's flow; only code 200 shows the
     * confirmation toast.
     */
    private void uploadScreenshot(String picture) {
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

    /**
     * Runs on finger up or cancel. It records which button was released and when, clears its
     * pressed look, and sends ButtonRelease unless the last command was Catch.
     */
    private void onControlButtonPressed(View view) {
        lastCatchTime = SystemClock.elapsedRealtime();
        lastCatchCount = view.getId();
        setPressedState(view, 1);
        if (!TextUtils.equals(currentCommand, "Catch"))
            control("ButtonRelease");
    }

    /**
     * Keyboard listener. When the keyboard opens, the chat bar is lifted by its height and the
     * front view that catches outside taps is shown; when it closes, the bar drops back, both are
     * hidden and the navigation bar is hidden again.
     */
    private void setChatBottomVisible(boolean visible, int rawY) {
        if (visible) {
            clChatBottom.animate().translationY(-rawY).setDuration(0).start();
            show(viewFront);
        } else {
            clChatBottom.animate().translationY(0).start();
            hide(viewFront, clChatBottom);
            LUtils.hideNavigationBar(liveRoomActivity.getWindow());
        }
    }

    /**
     * An empty image URL leaves the charge button as it is.
     */
    private void loadBuyLebiImage(String imgUrl) {
        if (!TextUtils.isEmpty(imgUrl)) {
            ImageUtil.loadInto(fragmentActivity, imgUrl, tvBuyLebi);
            show(tvBuyLebi);
        }
    }

    /**
     * Goes through performClick, so the iv_jt branch of onViewClicked toggles the chat list
     * together with the selection.
     */
    private void expandJt() {
        if (ivJt != null && !ivJt.isSelected()) {
            ivJt.performClick();
        }
    }

    private void collapseJt() {
        if (ivJt != null && ivJt.isSelected()) {
            ivJt.performClick();
        }
    }

    private void showLoadingProgress() {
        if (fragmentActivity instanceof BaseActivity) {
            ((BaseActivity) fragmentActivity).showLoadingProgress();
        }
    }

    private void dismissLoadingProgress() {
        if (fragmentActivity instanceof BaseActivity) {
            ((BaseActivity) fragmentActivity).dismissLoadingProgress();
        }
    }

    //霸机成功弹窗之前关掉的查询、小霸机弹窗
    private void clearTempDialog() {
        bajiQueryDialog = null;
        smallBajiDialog = null;
    }

    //放弃霸机，下机
    private void quitHoldGame() {
        giveUp2();
    }

    //没有小霸机商品时走普通霸机
    private void onNoSmallBaji(long time) {
        enterBajiMode(time);
    }

    //下次再来：下机
    private void handleConfirmAction() {
        chooseDialog = null;
        giveUp2();
    }

    private void exitOnClick(View view) {
        fragmentActivity.finish();
    }

    private void setYueText(String nubName) {
        tvYue.setRightText(nubName);
        tvYue2.setText(nubName);
    }

    /**
     * Start error 506 path: logs the no-balance event, releases the machine and offers a recharge
     * dialog, with the quick list allowed.
     */
    private void giveUpAndReset() {
        sendGameLog(MyConstants.LOGTYPE_NO_LEBI, "");
        giveUp2();
        showCoinDialog(true);
    }

    private void closeOnTap(View view) {
        fragmentActivity.finish();
    }

    /**
     * The type comes from showPutDollDialog. On success, 1 and 2 end the one-time call and hide
     * the clock, 3 resets the cooldown and starts the clock, and 5 resets the cooldown and
     * refreshes the controls. A reply with code 8007 only shows its message and hides the clock.
     */
    private void putDoll(int type) {
        DollService service = App.dollRetrofit.create(DollService.class);
        service.reqPutDoll(room.dollId, room.roomId, type).enqueue(new Tcallback<BaseEntity<JSONObject>>() {
            @Override
            public void onCallback(BaseEntity<JSONObject> entity, int code) {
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
        // Forgets pending hold order ids and the local round before asking the server to release
        // the machine.
        bajiResultInfo.tempOrderId.clear();
        clearLocalGame();
        new ArrayList<>().add(Integer.valueOf(1313));
        App.dollRetrofit.create(DollService.class).giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> entity, int code) {
                if (code > 0) {
                    // A successful reply restores the idle or watch state through handleComeAgain.
                    handleComeAgain(entity.data);
                }

                // tvSureTips is null in layouts that lack it, so these card-room steps run only
                // where it exists: collapse the chat list, clear the countdown hint and enable the
                // start button.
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
            // The Boolean tag remembers whether the user closed the banner. False keeps it hidden,
            // and the first time it is shown the tag is set to true.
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

    private void continueHoldGame() {
        LogService.writeLog(App.mContext, "继续游戏下一局");
        startGame(10L);
    }

    private void openRoomList(String roomId, String dollId, View view) {
        WaWaListInfo entity = new WaWaListInfo();
        entity.roomId = roomId;
        entity.dollId = dollId;
        entity.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, entity);
    }

    //商品售罄提示框
    private MessageDialog soldOutDialog;
    //背景音乐开关
    private boolean musicOn;

    //抓取成功的提示文字
    private String roomId;


    /**
     * Picks one of three messages at random. Success variants 2 and 3 need the name passed in (the
     * player's nick at the only call site) and fall back to message 1 with the default background
     * when it is empty. The text then slides across with the right-to-left animation.
     */
    private void showCatchResult(boolean result, String dollName) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.follow_anim_from_right_hidden_to_left_hiden);
        // nextInt(3) + 1 gives 1, 2 or 3, one for each switch case.
        int random = new Random().nextInt(3) + 1;
        boolean isValid = !TextUtils.isEmpty(dollName);

        int bgId = R.drawable.ww_zhibojian_jieguo_bg_xigai;
        if (result) {
            switch (random) {
                case 1:
                    roomId = App.mContext.getString(R.string.catch_success_msg01);
                    break;
                case 2:
                    if (isValid) {
                        bgId = R.drawable.ww_zhibojian_jieguo_lihai;
                        roomId = App.mContext.getString(R.string.catch_success_msg02, dollName);
                    } else {
                        roomId = App.mContext.getString(R.string.catch_success_msg01);
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(dollName)) {
                        bgId = R.drawable.ww_zhibojian_jieguo_zhangsheng;
                        roomId = App.mContext.getString(R.string.catch_success_msg03, dollName);
                    } else {
                        roomId = App.mContext.getString(R.string.catch_success_msg01);
                    }
                    break;
            }
            tvAnimation.setText(roomId);
        } else {
            switch (random) {
                case 1:
                    bgId = R.drawable.ww_zhibojian_jieguo_huan;
                    failMsg = App.mContext.getString(R.string.catch_fail_msg_01);
                    break;
                case 2:
                    bgId = R.drawable.ww_zhibojian_jieguo_xixi;
                    failMsg = App.mContext.getString(R.string.catch_fail_msg_02);
                    break;
                case 3:
                    bgId = R.drawable.ww_zhibojian_jieguo_nengxing;
                    failMsg = App.mContext.getString(R.string.catch_fail_msg_03);
                    break;
            }
            tvAnimation.setText(failMsg);
        }
        tvAnimation.setBackgroundResource(bgId);
        tvAnimation.startAnimation(animation);
    }

    /**
     * 设置房间内聊天功能可见性
     */
    private void setChatVisible(boolean toAbly) {
        // Only rooms with roomType above 0 have chat. Showing it focuses the input and opens the
        // keyboard; hiding it closes the keyboard.
        if (enterRoomInfo.roomInfo.roomType <= 0) return;

        if (toAbly) {
            show(clChatBottom);
            focusInputWithKeyboard(editMessage);
        } else {
            hide(clChatBottom);
            AppUtils.hideInputMethod(fragmentActivity, editMessage);
        }
    }

    private void clearSmallBajiDialog() {
        smallBajiDialog = null;
    }


    //显示购买对话框
    private void showBoxBuyDialog(long fallRemainTime) {
        // Opens once. While it is already open, only shouldWait is reset, so the next
        // showBajiQueryDialog call is not skipped.
        if (showBoxBuyDialog == null) {
            showBoxBuyDialog = ShowBoxBuyDialog.newInstance(enterRoomInfo.roomInfo.machineId, purchaseList);
            if (fallRemainTime > 0) {
                showBoxBuyDialog.setRestoreTime(fallRemainTime);
            }
            showBoxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            showBoxBuyDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    showBoxBuyDialog = null;
                }
            }).showAllowingLoss(getChildFragmentManager(), "showbox");
            // Setting true fires onBajiQueryChanged, which removes its own observer and calls
            // showBajiQueryDialog.
            bajiLiveData.setValue(true);
        } else {
            bajiResultInfo.shouldWait = false;
        }
    }


    private void toggleAnnounce() {
        if (ivAddressButton.isSelected()) {
            tvAnnounce.expand();
        } else {
            tvAnnounce.retract();
        }
    }

    //点击钱包
    private void onWalletClick(View view) {
        AppUtils.jumpUrl(fragmentActivity, "app://myWallet");
    }

    //显示八寸成功
    private void showHoldMachineSuccess(int leftTime) {
        // Closes the query and small hold dialogs first; clearTempDialog then drops their
        // references.
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (smallBajiDialog != null) {
            smallBajiDialog.dismissAllowingStateLoss();
        }
        clearTempDialog();
        bajiResultInfo.tempOrderId.clear();
        mState.setStatus(GameState.GameStatus.BAJIRESULT);
        if (holdSuccessDialog == null) {
            // leftTime is in seconds and becomes the dialog timer in milliseconds, ticking each
            // second. Button code 0 plays the next round, any other code logs the give-up and
            // releases the machine; either way the dialog stops its timer and closes itself.
            sendGameLog(MyConstants.LOGTYPE_BAJI_SECCESS, "");
            (holdSuccessDialog = DialogUtils.showHoldMachineSuccessDialog(getActivity(), new TimerParams(leftTime * 1000L, 1000L, ""),
                    new IDialogOnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment, int code) {
                            if (code == 0) {
                                continueHoldGame();
                            } else {
                                sendGameLog(MyConstants.LOGTYPE_BAJI_SUCCESS_GIVIUP, "");
                                quitHoldGame();
                            }
                            ((HoldMachineDialog) dialogFragment).stopCountDown();
                            dialogFragment.dismissAllowingStateLoss();
                        }
                    })).setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    holdSuccessDialog = null;
                }
            });
        }
    }


    //显示八寸倒计时失败对话框
    private void showHoldMachineTimeOut() {
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }

        // Skipped while a start has just been clicked, so a fresh start is not covered by the
        // timeout dialog.
        if (mState.isClickStarting()) return;

        DialogUtils.showHoldMachineTimeOutDialog(fragmentActivity);
        sendGameLog(MyConstants.LOGTYPE_BAJI_TIME_OUT, "");
        // -5 is added only when -4 is not already recorded.
        if (!MyContext.bajiRecord.contains(-4)) {
            MyContext.bajiRecord.add(Integer.valueOf(-5));
        }
    }


    /**
     * 点击邀请
     */
    private void onInviteClick(View view) {
        AppUtils.jumpUrl(fragmentActivity, "app://invitePage");
    }

    //开始八寸
    private void startBajiHold() {
        bajiStartTime = System.currentTimeMillis();
        MyContext.bajiRecord.clear();
        if (holdMachineDialog == null) {
            mState.setStatus(GameState.GameStatus.BAJI);

            holdMachineDialog = DialogUtils.showHoldMachineDialog(fragmentActivity, (dialogFragment, code) -> onDialogResult(dialogFragment, code));
        }
    }

    //处理接口返回后的八寸订单号
    private void handleBajiOrder(int resultCode, String bajiOrderId, long fallRemainTime) {
        // With an order id and 50 s left, the ids are split on commas, shouldWait is set and 20 s
        // are passed on. With an order id and 30 s or less, only the query dialog opens with those
        // seconds. Without an order id the hold flow opens with the full time. resultCode 536
        // opens the box purchase flow, any other code the small-hold flow.
        boolean isEmpty = TextUtils.isEmpty(bajiOrderId);
        bajiResultInfo.bajiOrderId = bajiOrderId;
        if (!TextUtils.isEmpty(bajiOrderId)) {
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(Arrays.asList(bajiOrderId.split(",")));
        }
        boolean isShowBj = true;
        if (isEmpty || fallRemainTime > 30) {
            bajiResultInfo.shouldWait = true;
            if (!isEmpty) {//有订单号
                fallRemainTime -= 30;//剩余时间中减掉30秒
            }
            if (resultCode == 536) {
                enterBajiMode(fallRemainTime);
            } else {
                startBaji(fallRemainTime);
            }
        } else {
            isShowBj = false;
        }

        if (!isShowBj) {
            showBajiQueryDialog(fallRemainTime);
        }
    }

    //清除对话框
    private void clearPendingDialog() {
        catchDialog = null;
    }


    /**
     * catchType 6 shows FanSuccessFailDialog once, with the cached recommendations. Other types
     * build a SuccessFailDialog in fail mode (1) with the guarantee progress; in that branch the
     * show call runs whether or not a new dialog was built.
     */
    private void showFailDialog(GameResultIq forgetBean) {
        playBg(3);
        if (forgetBean.hit.catchType == 6) {
            forgetBean.recommendInfoList = recommendList;
            if (confirmDialog == null && fragmentActivity != null) {
                confirmDialog = FanSuccessFailDialog.newInstance(forgetBean, this);
                ((FanSuccessFailDialog) confirmDialog).setLeftTime(forgetBean.leftTime);
                confirmDialog.showAllowingLoss(getChildFragmentManager(), "fail");
            }
        } else {
            if (confirmDialog == null && fragmentActivity != null) {
                confirmDialog = SuccessFailDialog.newInstance(1, this);
                ((SuccessFailDialog) confirmDialog).setLeftTime(forgetBean.leftTime);
                ((SuccessFailDialog) confirmDialog).setTotalCatchCount(enterRoomInfo.roomInfo.totalTradingValue);
                ((SuccessFailDialog) confirmDialog).setCurCatchCount(forgetBean.guaranteeCatch.currentTradingValue);
            }
            confirmDialog.showAllowingLossFixed(confirmDialog, getChildFragmentManager(), "fail");
        }
    }

    //缩放动画
    private void toggleScalePulse(boolean autoGame) {
        // Pulses the start button between 0.9x and 1.1x in an 800 ms cycle that repeats until the
        // method is called with false, which cancels the set and resets the scale.
        if (autoGame) {
            animatorSet = new AnimatorSet();
            ValueAnimator xAnimator = ObjectAnimator.ofFloat(clCatchDoll, View.SCALE_X, 1f, 1.1f, 1f, 0.9f, 1f);
            ValueAnimator yAnimator = ObjectAnimator.ofFloat(clCatchDoll, View.SCALE_Y, 1f, 1.1f, 1f, 0.9f, 1f);
            xAnimator.setRepeatCount(ValueAnimator.INFINITE);
            yAnimator.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(xAnimator, yAnimator);
            animatorSet.setDuration(800);
            animatorSet.start();
        } else {
            if (animatorSet != null) {
                animatorSet.cancel();
                clCatchDoll.setScaleX(1f);
                clCatchDoll.setScaleY(1f);
            }
        }
    }

    private void clearCatchDialog() {
        catchDialog = null;
    }

    //显示一番赏翻卡对话框
    private void showFlipCardDialog(int leftTime, int tradingCatch) {
        // Opens one card dialog at a time; its dismiss listener resets the field.
        if (flipCardDialog == null) {
            (flipCardDialog = FlipCardDialog.newInstance(enterRoomInfo.roomInfo, leftTime, tradingCatch))
                    .setOnDismissListening(dialog -> onFlipCardDialogDismiss(dialog));
            flipCardDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }


    /**
     * Used for start error 1304 and when the machine-down banner is showing. It releases the
     * machine, then shows the offline dialog unless both values are present (the new room and doll
     * ids at the 1304 call site), in which case it offers the replacement machine.
     */
    private void handleCatchResult(String machineState, String errMsg) {
        giveUpForNull();
        if (TextUtils.isEmpty(machineState) || TextUtils.isEmpty(errMsg)) {
            showMachineOfflineDialog();
        } else {
            showMachineFaultDialog(machineState, errMsg);
        }
    }


    //确认开始游戏
    private void onEnterConfirm(Object cause, CompatDialogK.ChooseCode chose) {
        if (chose == CompatDialogK.ChooseCode.OK) {
            handlePlayClick();
            // Stores the confirmation time in seconds under a key made of the user id and
            // catchType; checkGameIntercept reads it back to decide when to ask again.
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + enterRoomInfo.roomInfo.catchType, System.currentTimeMillis() / 1000 + "");
        }
    }


    //商品已售罄
    private void showSoldOutDialog() {
        // Created once; later calls do nothing while the field holds the dialog.
        if (soldOutDialog == null) {
            (soldOutDialog = MessageDialog.newInstance())
                    .setTitle("\u5f53\u524d\u5546\u54c1\u5df2\u552e\u7f44\uff0c\u8bf7\u9000\u51fa\u623f\u95f4\u91cd\u65b0\u9009\u62e9~")
                    .singleButton().setButton("", "\u77e5\u9053\u4e86").setOnClickListener(view -> onSoldOutConfirm(view))
                    .showAllowingLoss(getChildFragmentManager(), null);
        }
    }


    //更新音乐状态
    private void updateMusicState() {
        ivMusic.setSelected(musicOn);
        MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", musicOn);
        if (musicOn) {
            // Resumes a paused player if one exists; otherwise playSong creates or restarts one.
            // The switch is saved per user before playback changes.
            if (bgmPlayer != null && !bgmPlayer.isPlaying()) {
                bgmPlayer.start();
            } else {
                playSong();
            }
        } else {
            if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        }
    }


    private void resetCallLeftTime() {
        room.callLeftTime = 0;
    }


    private void showFanShangSuccess(int leftTime, GameResultIq resultXmpp) {
        LogUtil.d("\u4e00\u756a\u8d4f 2");
        // Shown once; the field is not reset here, so later calls do nothing until
        // dismissAllDialogs clears it.
        if (fanShangSuccessDialog == null) {
            fanShangSuccessDialog = FanShangSuccessDialog.newInstance(resultXmpp);
            fanShangSuccessDialog.setLeftTime(leftTime);
            fanShangSuccessDialog.showAllowingLossFixed(fanShangSuccessDialog, getChildFragmentManager(), "success");
        }
    }


    private void applyFlipCardDollId() {
        // Moves the room to the doll id from the last flip-card data and reloads the room with it.
        if (flipCardInfo != null) {
            room.dollId = flipCardInfo.getDollId();
            reEnterRoom();
        }
    }


    /**
     * Resets the room-switch guard and hides the loading spinner.
     */
    private void finishLoading() {
        gameReady = false;
        ((WaWaLiveRoomActivity) fragmentActivity).dismissLoadingProgress();
    }

    /**
     * 处理抓取结果
     */
    private void handleGameResult(GameResultIq forgetBean) {
        if (alertMessageDialog != null) {
            alertMessageDialog.dismissAllowingStateLoss();
        }
        //抓取成功时还要看guaranteeCatch中的tradingCatch
        boolean catchSuccess = forgetBean.hit.ret ? true : false;
        // A tradingCatch of 1 is handled as a success even when hit.ret is false, and it marks the
        // result as guaranteed for the dialogs below.
        boolean isBaojia = forgetBean.guaranteeCatch.tradingCatch == 1
                ? true : false;
        if (isBaojia) {
            catchSuccess = true;
        }

        if (catchSuccess) {
            // Rooms with roomType above 0 go to the card input dialog and skip every dialog below.
            if (room.roomType > 0) {
                showInputCardDialog(forgetBean.leftTime, isBaojia);
                return;
            }
            this.catchSuccess = true;
            playBg(4);
            // Stores this round's flow as the share target, so sharing from the result refers to
            // this win.
            MyContext.shareClickInfo.shareType = 1;
            MyContext.shareClickInfo.shareValue = forgetBean.flow;

            // A dollType 2 machine whose result carries awards shows the free-prize dialog instead
            // of the dialogs below.
            if (room.dollType == 2) {
                List<Award> awards = forgetBean.hit.awards;
                if (awards != null && awards.size() > 0) {
                    if (freeSuccessDialog == null) {
                        freeSuccessDialog = FreeSuccessDialog.newInstance(forgetBean.hit.awards);
                        freeSuccessDialog.setLeftTime(forgetBean.leftTime);
                        freeSuccessDialog.setListener(this);
                        freeSuccessDialog.showAllowingLoss(getChildFragmentManager(), null);
                    }
                    return;
                }
            }

            boolean isFanSuccess = forgetBean.hit.catchType == 6;
            boolean isLuckBag = forgetBean.hit.catchType == 9;

            if (isLuckBag) {
                if (chooseDialog == null) {
                    chooseDialog = LuckBagSuccessDialog.newInstance(forgetBean, this);
                    chooseDialog.showAllowingLossFixed(chooseDialog, getChildFragmentManager(), "success");
                }
            } else if (room.catchType == 8 || isFanSuccess) {
                int leftTime = forgetBean.leftTime;
                //0：开奖中，否则展示结果
                int stage = forgetBean.stage;
                if (stage == 0) {//开奖中
                    if (leftTime > 0) {
                        // For example leftTime 12 gives 2 after subtracting 10, which is under 3,
                        // so the result is requested at once. leftTime 40 gives 30, which is then
                        // capped to 15 s for the dialog.
                        if (leftTime - 10 < 3) {//倒计时不足3秒则直接显示抽奖结果
                            if (room.catchType == 8) {
                                openFlipCard(null, forgetBean.guaranteeCatch.tradingCatch);
                            } else {
                                requestLottery(forgetBean.guaranteeCatch.tradingCatch);
                            }
                            return;
                        }
                        leftTime -= 10;
                        leftTime = Math.min(leftTime, 15);
                    }

                    if (flipCardDialog != null) {
                        flipCardDialog.dismissAllowingStateLoss();
                    }
                    if (room.catchType == 8) {
                        showFlipCardDialog(leftTime, forgetBean.guaranteeCatch.tradingCatch);
                    } else {
                        showFanShangSuccess(leftTime, forgetBean);
                    }
                } else {//开奖结果
                    if (enterRoomInfo.roomInfo.catchType == 8) {
                        showFlipCardResultDialog(forgetBean.flipCardResultVo, leftTime, forgetBean.guaranteeCatch.tradingCatch);
                    } else {
                        showFsResultDialog(forgetBean.extraDoll, leftTime, forgetBean.guaranteeCatch.tradingCatch);
                    }
                }
            } else {//一般房间
                if (TextUtils.isEmpty(forgetBean.hit.dollicon)) {
                    chipImg.setImageResource(R.drawable.hj_donghua_suipian);
                } else {
                    ImageUtil.loadImg(this, chipImg, forgetBean.hit.dollicon);
                }
                if (chooseDialog == null && fragmentActivity != null) {
                    // The dialog type is 7 for dollType 2 machines. Otherwise it is 11 for a
                    // guaranteed win or 0, unless the room is mixed (isMix 1) without auto select,
                    // which keeps 2.
                    int resulteType = 2;
                    if (room.dollType == 2) {
                        resulteType = 7;
                    } else if (room.isMix != 1 || room.roomAutoSelect != 0) {
                        resulteType = isBaojia ? 11 : 0;
                    }

                    chooseDialog = SuccessFailDialog.newInstance(resulteType, this);
                    ((SuccessFailDialog) chooseDialog).setDollImage(forgetBean.hit.dollicon);
                    ((SuccessFailDialog) chooseDialog).setDollName(forgetBean.hit.dollname);

                    ((SuccessFailDialog) chooseDialog).setChip(forgetBean.hit.catchType == 7);//判断是否是碎片
                    ((SuccessFailDialog) chooseDialog).setLeftTime(forgetBean.leftTime);
                    ((SuccessFailDialog) chooseDialog).setCatchType(forgetBean.hit.catchType);
                    ((SuccessFailDialog) chooseDialog).setTotalCatchCount(enterRoomInfo.roomInfo.totalTradingValue);
                    ((SuccessFailDialog) chooseDialog).setCurCatchCount(forgetBean.guaranteeCatch.currentTradingValue);

                    ((SuccessFailDialog) chooseDialog).setBaojia(isBaojia);
                }
                // Shown even when the dialog already existed, so a repeated result shows the same
                // dialog again.
                chooseDialog.showAllowingLossFixed(chooseDialog, getChildFragmentManager(), "success");
            }
        } else {
            //抓取失败弹框
            if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
                showFailDialog(forgetBean);
            } else {
                int resultCode = forgetBean.hit.resultCode;
                if (resultCode == 546) {
                    startBaji(60);
                } else if (resultCode == 536) {
                    startBajiHold();
                } else {
                    showFailDialog(forgetBean);
                }
            }
        }
    }

    /**
     * Seconds used when the card dialog receives no positive time.
     */
    private static final int DEFAULT_BAJI_TIME = 60;

    private String[] randomSounds;
    /**
     * 剩余游戏时长，毫秒
     */
    private long gameDurationMillis = TotalPlayTime;


    /**
     * gameReady blocks double taps until finishLoading resets it. catchType 6 rooms cycle through
     * jackpotPreviews locally: with 3 sets and catchIndex 2 the next index is (2 + 1) % 3 = 0.
     * Other rooms ask the server and open the returned room only when its room or doll differs
     * from the current one.
     */
    private void switchToNextRoom() {

        if (!gameReady) {
            gameReady = true;
            playBg(0);

            ((WaWaLiveRoomActivity) fragmentActivity).showLoadingProgress();


            if (enterRoomInfo.roomInfo.catchType == 6) {
                if (jackpotPreviews != null && !jackpotPreviews.isEmpty()) {
                    if (jackpotPreviews.size() == 1) {
                        ToastUtil.show("当前只有一套，您已在此房间内");
                    } else {
                        int i = (catchIndex + 1) % (jackpotPreviews.size());
                        WaWaListInfo roomInfo = new WaWaListInfo();
                        roomInfo.roomId = enterRoomInfo.roomInfo.roomId;
                        roomInfo.dollId = jackpotPreviews.get(i).lotteryId;
                        WaWaLiveRoomActivity.start(fragmentActivity, roomInfo);
                    }
                }
                finishLoading();
                return;
            }

            App.dollRetrofit.create(DollService.class).jumpNextRoom(enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<NextRoomInfo>>() {
                @Override
                public void onCallback(BaseEntity<NextRoomInfo> entity, int code) {
                    finishLoading();
                    if (code > 0 && entity != null) {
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


    /**
     * Skips null views, since several bindings are optional. Showing clBottom1 also sets the start
     * button's enabled state to whether the room is idle.
     */
    private void setViewsVisibility(int visible, View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(visible);
                if (view == clBottom1 && visible == View.VISIBLE) {
                    rlCatchDoll.setEnabled(mState.isIdle());
                }
            }
        }
    }

    /**
     * Does nothing while the "again" dialog is open. A time of 0 or less falls back to 60 s.
     */
    private void showInputCardDialog(int time, boolean recoverForCard) {
        if (inputCardAgainDialog != null) {
            return;
        }

        if (inputCardDialog == null) {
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
        // Balance and price are compared as integers; for example 5 below 10 triggers the check.
        // The MMKV key holds the user id and the formatted date, and showNewUserQuickDialog sets
        // it to false once the prompt has been shown.
        if (!mState.isAtLeast(GameState.GameStatus.PLAY) && Integer.parseInt(App.myAccount.data.amount) < Integer.parseInt(room.price)) {
            String time = TransitionTime.formartTime(System.currentTimeMillis());
            boolean show = MMKV.defaultMMKV().decodeBool("wawa_over_one_dialog" + Account.curUid() + time, true);
            if (show) {
                showNewUserQuickDialog(time);
            }
        }
    }

    /**
     * Handles a gameStart reply that is not of type result. It restores the idle view, switches
     * the video back to the viewer stream, then acts on the error code: 506 no balance, 536 and
     * 546 the hold flows, 1304 the machine change, 1317 out of stock, 1324 the replacement-doll
     * prompt. 1302, 1305 and 1306 reload the room; any other code releases the machine.
     */
    private void handleGameStartResult(GameStartSendIq iq) {
        clearCountdownHint();
        if (!chatVisible) {
            show(rvChat);
        }
        // A state that is only "just clicked start" falls back to idle so the start button works
        // again.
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
                if (isAdded()) {
                    ToastUtil.show(error.msg);
                    sendGameLog(MyConstants.LOGTYPE_MACHINE_EXCEPTION, error.msg);
                }
                if (error.code == 1302 || error.code == 1306 || error.code == 1305) {
                    reEnterRoom();
                } else {
                    giveUpForNull();
                }

                break;

        }
    }


    /**
     * The keyboard helper is created once and reports open and close with the keyboard height to
     * setChatBottomVisible.
     */
    private void focusInputWithKeyboard(EditText etChat) {
        etChat.setFocusable(true);
        etChat.setFocusableInTouchMode(true);
        etChat.requestFocus();

        if (softInputHelper == null) {
            softInputHelper = new SoftInputHelper(liveRoomActivity);
            softInputHelper.setKeyboardListener((isOpen, keyboardHeightInPx) -> setChatBottomVisible(isOpen, keyboardHeightInPx));
        }

        InputMethodManager imm = (InputMethodManager) App.mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(etChat, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * true opens the catch dialog, false the confirm dialog. Each opens only once and is reset
     * through its click listener.
     */
    private void showPictureDialog(boolean isCatch, int time) {
        if (isCatch) {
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
        // RTT buckets: 0 to 100 ms green, 101 to 300 ms yellow, anything else, negative values
        // included, red. For example 150 ms is logged as yellow.
        if ((rtt >= 0) && (rtt <= 100)) {
            status = "绿色";
        } else if ((rtt > 100) && (rtt <= 300)) {
            status = "黄色";
        } else {
            status = "红色";
        }
        LogUtil.dx(String.format("当前网络为%s，网络延迟为%dms，网络质量为%s", statistics.getNetType(), rtt, status));
    }

    /**
     * Both the button and the negative listener close the activity.
     */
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
            // Posted so the line count is read after the announcement text has been laid out.
            tvAnnounce.post(() -> updateAnnounceLayout());
        } else {
            updateAddressView(false);
        }
    }


    /**
     * true picks one of six high sounds, false one of three last sounds. The shared effect player
     * is reset first, so a new sound replaces one that is still playing.
     */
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

        if (effectPlayer != null) {
            this.effectPlayer.reset();
        }
        try {
            this.effectPlayer.setDataSource(fileDescriptor.getFileDescriptor(), fileDescriptor.getStartOffset(), fileDescriptor.getLength());
            fileDescriptor.close();
            this.effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    effectPlayer.start();
                }
            });
            effectPlayer.prepareAsync();
            effectPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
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
     * The positive button opens the replacement room with auto start; the negative button only
     * closes the room.
     */
    private void showMachineFaultDialog(String roomId, String dollId) {
        MessageDialog.newCleans()
                .setMsg("当前机器故障下线，已更换新机器，可继续抓娃娃～")
                .setTime(10).setButton("放弃并退出房间", "继续游戏")
                .setNegativeListener(v -> exitOnClick(v))
                .setOnClickListener(v -> openRoomList(roomId, dollId, v))
                .showAllowingLoss(getChildFragmentManager(), null);
    }

    /**
     * While the whole round is playing the type is 5 for welfare calls, 1 for a one-time call and
     * 3 otherwise. Viewers always get type 2, with a title that depends on isPutDoll. From
     * CATCHING onward the request is sent without the confirm dialog.
     */
    private void showPutDollDialog() {
        String putDollTip = room.resetTip;
        int type;
        String title;
        if (mState.isWholePlaying()) {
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

        if (mState.isAtLeast(GameState.GameStatus.CATCHING)) {
            putDoll(type);
        } else {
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


    /**
     * Plays the game stream when the room reports a game in progress, otherwise sid1, falling back
     * to sid1 when the game stream is empty. Nothing plays when sid1 is empty. A stream already
     * playing (isPlaying() equal to 1) is stopped first.
     */
    private void startLivePlay() {
        replaceRtmpDns();
        if (enterRoomInfo != null && !TextUtils.isEmpty(enterRoomInfo.roomInfo.sid1)) {
            String url;
            if (enterRoomInfo.isGaming()) {
                url = enterRoomInfo.roomInfo.gameSid;
            } else {
                url = enterRoomInfo.roomInfo.sid1;
            }
            if (TextUtils.isEmpty(url)) {
                url = enterRoomInfo.roomInfo.sid1;
            }

            if (livePlayer.isPlaying() == 1) {
                livePlayer.stopPlay();
            }
            livePlayer.startLivePlay(url);
        }
    }

    /**
     * Start error 1317 path: logs the stock shortage, forgets the saved live info, closes any
     * doll-change dialog and lets the activity show its cannot-play dialog.
     */
    private void handleDollChange() {
        sendGameLog(MyConstants.LOGTYPE_UNDERSTOCK, "");
        MyContext.gameState.clearLiveInfo();
        MyContext.gameState.hasReceiveChangeDollIq = true;
        DialogFragment dialog = ((BaseActivity) fragmentActivity).nextDollChangeDialog;
        if (dialog != null) dialog.dismissAllowingStateLoss();
        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
    }

    /**
     * Adds the tip without notifying the adapter; the callers call notifyDataSetChanged
     * afterwards.
     */
    private void addSystemMessage() {
        MessageNew mn = new MessageNew();
        mn.message_id = AppUtils.getRandomCharAndNumr(8);
        mn.body = getString(R.string.str_system_msg_tip);
        mn.nick = "温馨提示";
        mn.newstype = "system";
        mn.type = "system";
        chatAdapter.addOnly(mn);
    }

    /**
     * On small screens, videoType 0 rooms scroll down to the bottom of the back button; other
     * layouts lock scrolling. The "ready go" image grows to 3x over 1500 ms, then hides and resets
     * its scale.
     */
    private void startCountdown(GameStartSendIq iq) {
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
        tvBeginLeft.setText("3");
        tvBeginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, App.mContext.getResources().getDimension(R.dimen.s12));
        tvBeginRight.setText("0");
        cancelPlayTimer();
        // The timer starts from gameDurationMillis, which is reset to TotalPlayTime right after,
        // so only a resumed round uses a shorter value.
        timer = new PlayTimer(gameDurationMillis);
        timer.start();
        gameDurationMillis = TotalPlayTime;
        playBg(2);
        // Posting the account reaches onEventMainThread(Account), which redraws the balance.
        EventBus.getDefault().post(App.myAccount);//刷新余额
    }

    /**
     * Caps the width at 750 px and scales the height with it. For example a 1080 x 1920 poster
     * becomes a 750 x 1333 bitmap drawn at scale 0.694.
     */
    private void shareScreenshot() {

        int width = captureView.getMeasuredWidth();
        int height = captureView.getMeasuredHeight();
        //截图宽度不超过750px
        width = Math.min(width, 750);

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

    private final int countdownMillis;
    private GameResultIq.Hit hitResult;

    /**
     * After a card-room win it shows a hint with the seconds left to continue, moves the state to
     * IDLE and starts a countdown. If the countdown ends, open message dialogs are closed and the
     * machine is given up. A start tap before then goes through startGame, which cancels this
     * timer.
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
        cancelCountDown();
        collapseJt();
        countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                long second = millisUntilFinished / 1000;
                tvSureSecond.setText("" + second);
                stGkDjs.setText(second + "秒后不点击继续抓，将会下机");
            }

            @Override
            public void onFinish() {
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
     * Card-room only: tvSureTips is null in other layouts, so nothing changes there.
     */
    private void clearCountdownHint() {
        if (tvSureTips != null) {
            tvSureSecond.setText("");
            tvSureTips.setText("");
            hide(ivRun, stGkDjs);
            updateBuyLebiLayout(false);
        }
    }
    /**
     * Pausing always applies. Resuming needs isBajiRunning, which holds between onStart and
     * onStop, and also resets isHoldReleased.
     */
    private void pauseOrResumeVideo(boolean isPause) {
        if (isPause) {
            livePlayer.pauseVideo();
        } else if (isBajiRunning) {
            livePlayer.resumeVideo();
            isHoldReleased = false;
        }
    }
    /**
     * The message depends on chatVisible, and the text size is s16 in videoType 0 rooms and s24
     * otherwise.
     */
    private void updateBeginText() {
        setViewsVisibility(View.GONE, tvBeginLeft, tvBeginRight, tvBeginSTip);
        String text = "下爪中...";
        if (!chatVisible) {
            text = "等待抓取结果....";
        }
        tvBeginText.setText(text);
        float textSize = App.mContext.getResources().getDimension(R.dimen.s24);
        if (enterRoomInfo.roomInfo.videoType == 0) {
            textSize = App.mContext.getResources().getDimension(R.dimen.s16);
        }
        tvBeginText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
    /**
     * With needConfirm, the server is first asked to send staff, and the result is polled only
     * when that request succeeds. Otherwise the result is polled at once.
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
    /**
     * Only the four moves and Catch are logged; other commands such as ButtonRelease give an empty
     * action and are skipped.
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
    /**
     * Pressed only when the action equals ACTION_DOWN (0). onTouch passes 0 on press and
     * onControlButtonPressed passes 1 on release.
     */
    private void setPressedState(View view, int action) {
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

    /**
     * The tips banner is dimmed only when the player shown is this user, and returns to full
     * opacity when no one is shown.
     */
    private void updateOwnerView(boolean isPlay, boolean isVip, String userId) {
        ivAvatarBg.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        cvAvatar.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        ivVip.setVisibility(isPlay && isVip ? View.VISIBLE : View.GONE);
        tvNick.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        tvPlaying.setVisibility(isPlay ? View.VISIBLE : View.GONE);
        if (isPlay) {
            shareType = "someone";
            if (TextUtils.equals(Account.curUid(),userId)) {
                stSummerTips.setAlpha(0.6f);
            }
        } else {
            shareType = "nobody";
            stSummerTips.setAlpha(1f);
        }
    }
    private void replaceRtmpDns() {
        // When both config values are set, the host name in gameSid is replaced with the
        // configured IP before the stream is played.
        if (!TextUtils.isEmpty(AppConfig.RTMP_DNS) && !TextUtils.isEmpty(AppConfig.RTMP_IP_ADDRESS)) {
            enterRoomInfo.roomInfo.gameSid = enterRoomInfo.roomInfo.gameSid.replace(AppConfig.RTMP_DNS, AppConfig.RTMP_IP_ADDRESS);
        }
    }

    private void updateAddressView(boolean isPlay) {
        // Hidden when the caller passes false or the room has no notice. In videoType 0 rooms the
        // right margin leaves room for the clock frame while it is visible.
        if (!isPlay || TextUtils.isEmpty(room.userAddrNotice)) {
            hide(clAddress);
            return;
        }
        // the tag remembers whether the address bar may be shown
        Object tag = clAddress.getTag();
        if (tag != null && tag instanceof Boolean) {
            if ((boolean) tag) show(clAddress);
        } else {
            show(clAddress);
            clAddress.setTag(true);
        }
        if (enterRoomInfo.roomInfo.videoType == 0) {
            int margin = 0;
            if (clockFrame.getVisibility() == View.VISIBLE) {
                margin = App.mContext.getResources().getDimensionPixelSize(R.dimen.s11);
            }
            ((ConstraintLayout.LayoutParams) clAddress.getLayoutParams()).rightMargin = margin;
        }
    }



    private void cancelRestartTask() {
        // Removes only the start-timeout task, leaving other tasks in the runner queued.
        App.restartGameRunner.removeTask(hideRunnable);
    }


    private void refreshControls(boolean enable,boolean buttonEnable) {
        // Always passes false for the guarantee flag, so updateClockFrame takes the path that
        // needs isPutDoll above 0.
        updateClockFrame(enable, buttonEnable, false);
    }

    /**
     * Chat rooms (chatVisible) show plain text rows with the nick highlighted and allow long-press
     * reporting of other users' text messages while not playing. Other rooms show avatar rows
     * whose text color depends on the hit type.
     */
    private void initChatList() {
        if (chatVisible) {
            chatAdapter = new RecyclerAdapter<MessageNew>(fragmentActivity, R.layout.item_room_msg_guaka) {
                @Override
                protected void convert(BaseViewHolder holder, MessageNew item) {
                    item.body = AppUtils.toDBC(item.body);
                    ShapeText messageTextView = (ShapeText) holder.getView(R.id.tv_msg);
                    String str = AppUtils.handUserNick(item.from, item.nick) + "：" + item.body;
                    messageTextView.setTextColor(App.mContext.getResources().getColor(R.color.white));
                    int sId = 0x4D000000;
                    if (TextUtils.equals(item.newstype, "text")) {
                        int start = 0;
                        // Highlights the nick plus the colon; for example nick "Ann" gives a span
                        // from 0 to 4.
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
                    holder.setTextColor(R.id.tv_msg,
                            TextUtils.equals(item.newstype, "oneHit") ? 0xFFFFEF28 : TextUtils.equals(item.newstype, "commonHit") ? 0xFFFF80E6 :
                                    0xFFFFBB00);
                }
            };
        }
        rvChat.setLayoutManager(new MyLinearLayoutManager(fragmentActivity));
        rvChat.setAdapter(chatAdapter);

        // Item spacing is s2 for chat rooms and s6 otherwise.
        int space = App.mContext.getResources().getDimensionPixelSize(R.dimen.s2);
        if (chatVisible) {
            rvChat.addItemDecoration(new LinearDivider(0, space, 0));
        } else {
            space = App.mContext.getResources().getDimensionPixelSize(R.dimen.s6);
            rvChat.addItemDecoration(new LinearDivider(0, space, 0));
        }
    }


    private void setupPage() {
        // Queues the low-balance check one minute after entry and starts the audience refresh loop
        // right away.
        handler.sendEmptyMessageDelayed(1040, 60 * 1000);

        mainHandler.post(heartbeatRunnable);


        headFlipAdapter = new HeadFlipAdapter(getContext());
        flipper.setAdapter(headFlipAdapter);
        // after each flip move to the next headline, or start over from the last hit
        flipper.getOutAnimation().addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // A single item never advances. After the last item the list is reset to the
                // room's default headline, so later wins start a fresh cycle.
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
        // Fires when the purchase or small hold dialog sets bajiLiveData to true.
        bajiLiveData.observe(this, this::onBajiQueryChanged);

        initChatList();
        loadWelfareAd();
        loadNoviceHoldMachine();
        // New users see the bubble and the pulsing start button until their first started round
        // stores false under this key.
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


    /**
     * In chat rooms, shows the chat and second detail controls and hides the count and standard
     * detail views.
     */
    private void showGuakaViews() {
        if (chatVisible) {
            show(ivChat, ivChatBg, rvChat, ivJt, ivDetail2, IvDetail2Icon);
            hide(tvYfsCount, ivDetailBg, ivDetail);
        }
    }


    /**
     * Shows the first float ad, or hides the welfare area when the list is empty. The close tag
     * set earlier still decides later calls to setWelfareVisible.
     */
    private void loadWelfareAd() {
        DollService service = App.dollRetrofit.create(DollService.class);
        int gcType = AdLiteral.Position.Room.ordinal();
        int gcScene = AdLiteral.Scene.Page.ordinal();
        EnterRoomInfo.RoomInfo roomInfo = enterRoomInfo.roomInfo;
        service.reqAdService2("hj", gcType, gcScene, roomInfo.roomId, roomInfo.dollId).enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
            @Override
            public void onCallback(BaseEntity<AdServiceInfo> info, int position) {
                if (position > 0) {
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

    //是否保价
    private boolean guaranteed = false;
    private String[] soundUrls;

    /**
     * 请求抓取失败时的房间广告
     */
    private void showRoomAd() {
        EnterRoomInfo.RoomInfo roomInfo = enterRoomInfo.roomInfo;
        App.dollRetrofit.create(DollService.class)
                .reqAdService2("hj", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.CatchFail.ordinal(),
                        roomInfo.roomId, roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> entity, int number) {
                        if (number > 0) {
                            List<AdServiceInfo.AdServiceInnerInfo> popUpList = entity.data.popUpList;
                            if (popUpList != null && !popUpList.isEmpty()) {
                                AddWxWelfareDialog.newInstance(popUpList.get(0))
                                        .showAllowingLoss(getChildFragmentManager(), "roomAd");
                            }
                        }
                    }
                });
    }

    /**
     * While playing: showHoldCoin always shows the frame with the active icon and keeps a clock
     * that is already running. Otherwise the frame hides when ret is false and isPutDoll fails the
     * check (with guarantee it must not be 1, without it must be above 0). When not playing the
     * frame shows exactly when ret is true.
     */
    private void updateClockFrame(boolean showHoldCoin, boolean ret, boolean guarantee) {
        boolean show;
        //倒计时已在进行
        boolean counting = false;
        int resId = R.drawable.hjwwc_zbj_icon_fwbaiwawa;
        if (mState.isPlaying()) {
            if (showHoldCoin) {
                resId = R.drawable.hjwwc_zbj_icon_baiwawa;
                show = true;
                counting = settleClock.isCounting();
            } else if (!ret && (guarantee ? room.isPutDoll != 1 : room.isPutDoll <= 0)) {
                show = false;
            } else {
                show = true;
            }
        } else {//游戏没开始
            show = ret;
        }

        settleClock.setBackgroundResource(resId);
        if (show) {
            show(clockFrame);
            // The cooldown clock starts only when the frame is shown, no clock is already
            // counting, a call is allowed (isPutDoll 1 or showHoldCoin) and seconds remain.
            if (!counting && (room.isPutDoll == 1 || showHoldCoin) && room.callLeftTime > 0 && !settleClock.isCounting()) {
                startSettleClock();
            }
        } else {
            hide(clockFrame);
        }
    }

    private void loadMusicState() {
        // Music is on by default for a user without a saved choice.
        musicOn = MMKV.defaultMMKV().decodeBool(App.myAccount.data.userId + "wwj_music", true);
        ivMusic.setSelected(musicOn);
    }

    //查询房间人数
    private void loadAudienceList() {
        App.dollRetrofit.create(DollService.class)
                .reqAudienceList(enterRoomInfo.roomInfo.roomId)
                .enqueue(new Tcallback<BaseEntity<AudienceBaseInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AudienceBaseInfo> entity, int number) {
                        if (number > 0) {
                            AudienceBaseInfo info = entity.data;
                            int audience = info.audience;
                            if (tvCount != null) {
                                tvCount.setText(App.mContext.getString(R.string.ww_room_people, "" + audience));
                            }
                            List<AudienceBaseInfo.AudienceUser> list = info.list;
                            // An empty list keeps the avatars that are already shown.
                            if (list != null && !list.isEmpty()) {
                                audienceUsers.clear();
                                audienceUsers.addAll(list);
                                updateAudienceAvatars();
                            }
                        }
                    }
                });
    }

    /**
     * Priority order: the small hold offer when noviceHoldMachine has type 1, then the quick
     * recharge list when order is true and amounts are cached, and otherwise the generic recharge
     * dialog with wallet and invite buttons.
     */
    private void showCoinDialog(boolean order) {
        if (noviceHoldMachine != null && noviceHoldMachine.type == 1) {//弹出小爆机
            noviceHoldMachine.isEndTime = true;
            smallBajiDialog = SmallBajiDialog.newInstance(noviceHoldMachine);
            WaWaFragment thiz = this;
            smallBajiDialog.setDoCloseThingListener(() -> {
                thiz.clearSmallBajiDialog();
            });
            smallBajiDialog.showAllowingLoss(getChildFragmentManager(), null);
            return;
        }
        if (!purchaseHistory.isEmpty() && order) {
            QuickRechargeDialog.newInstance(purchaseHistory)
                    .showAllowingLoss(getChildFragmentManager(), null);
        } else {
            WaWaFragment thiz1 = this;
            MessageDialog.newInstance()
                    .setLayoutRes(R.layout.dialog_coin_not_enough)
                    .setShowCloseButton(true)
                    .setType(MessageDialog.MessageType.PAY)
                    .setImageSrc(R.drawable.hjwwc_zbj_tc_icon_chongzhi)
                    .setImageTitle(R.drawable.hjwwc_zbj_tc_biaoti_jinbibugou)
                    .setMsg("马上充值，娃娃领回家")
                    .setButton("邀请免费玩", "立即充值")
                    .setOnClickListener(view1 -> {
                        thiz1.onWalletClick(view1);
                    })
                    .setNegativeListener(view1 -> {
                        thiz1.onInviteClick(view1);
                    })
                    .showAllowingLoss(getChildFragmentManager(), null);
        }
    }

    /**
     * If a player error happens during a round, the stream falls back to the viewer stream. A
     * snapshot is saved as a JPEG in the app's external files folder, uploaded, deleted after a
     * successful upload, and its key is sent with the round's flow.
     */
    private void initLivePlayer() {
        livePlayer = new  V2TXLivePlayerImpl(fragmentActivity);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                LogUtil.dx("腾讯播放器：视频加载失败");
                if (mState.isPlaying()) {
                    switchLivePlay(false);
                }
            }

            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                super.onSnapshotComplete(player, image);
                if (image != null) {
                    File photoPath = new File(App.mContext.getExternalFilesDir("compose").getAbsolutePath(),
                            System.currentTimeMillis() + ".jpeg");
                    AppUtils.saveBitmapToFile(image, photoPath);
                    UploadType type = new UploadType(App.qiNiuUploadUrl, "PhotoServlet",
                            "jpeg", "imeach", photoPath.getAbsolutePath());

                    ComposeManager.upload(WaWaFragment.this, type, new HttpAdapter() {
                        @Override
                        public void onHttpSuccess(@Nullable String key) {
                            super.onHttpSuccess(key);
                            LogUtil.dx("上传截图到七牛成功");
                            photoPath.delete();//删除文件
                            uploadScreenshot(key);
                        }
                    });
                }
            }

            @Override
            public void onStatisticsUpdate(V2TXLivePlayer player, V2TXLiveDef.V2TXLivePlayerStatistics statistics) {
                super.onStatisticsUpdate(player, statistics);
                LogUtil.dx(String.format("当前视频帧率为%d", statistics.fps));
            }
        });
        // Up to 20 reconnect attempts, and the last frame stays on screen instead of being
        // cleared.
        livePlayer.setProperty("maxNumberOfReconnection", 20);
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);
    }

    private void loadHoldMachineItems() {
        if (getContext() == null) return;
        App.dollRetrofit.create(DollService.class)
                .requestHoldMachineItem()
                .enqueue(new Tcallback<BaseEntity<HoldMachineItemInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<HoldMachineItemInfo> entity, int number) {
                        // purchaseList stays null after a failed request, so the next
                        // showEnterRoom queues another load.
                        if (number > 0) {
                            purchaseList = entity.data.list;
                        }
                    }
                });
    }

    /**
     * 弹出小爆机，没有小爆机信息时先请求
     */
    private void startBaji(long time) {
        // Fetches the offer once when unknown. A failed fetch stores an empty object, so the
        // repeated call goes to the normal hold flow instead of fetching again.
        if (noviceHoldMachine == null) {
            App.dollRetrofit.create(DollService.class)
                    .reqSmallBaji()
                    .enqueue(new Tcallback<BaseEntity<NoviceHoldMachine>>() {
                        @Override
                        public void onCallback(BaseEntity<NoviceHoldMachine> entity, int number) {
                            if (number > 0) {
                                noviceHoldMachine = entity.data;
                            }
                            if (noviceHoldMachine == null) {
                                noviceHoldMachine = new NoviceHoldMachine();
                            }
                            startBaji(time);
                        }
                    });
        } else if (!TextUtils.isEmpty(noviceHoldMachine.getProductId()) && !TextUtils.isEmpty(noviceHoldMachine.image)) {
            // When the dialog is already open, only shouldWait is reset.
            if (smallBajiDialog == null) {
                noviceHoldMachine.isEndTime = false;
                bajiStartTime = System.currentTimeMillis();
                MyContext.bajiRecord.clear();
                MyContext.bajiRecord.add(1);
                mState.setStatus(GameState.GameStatus.BAJI);
                noviceHoldMachine.setMachineId(enterRoomInfo.roomInfo.machineId);
                smallBajiDialog = SmallBajiDialog.newInstance(noviceHoldMachine);
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setDoCloseThingListener(() -> {
                    smallBajiDialog = null;
                }).setTime(time).showAllowingLoss(getChildFragmentManager(), "smallBaji");
                bajiLiveData.setValue(true);
            } else {
                bajiResultInfo.shouldWait = false;
            }
        } else {
            onNoSmallBaji(time);
        }
    }

    /**
     * Marks the guide as seen for this user and play type, inserting a row when none existed and
     * updating it otherwise.
     */
    private void savePlayGuide(PlayGuide guide) {
        PlayGuide toSave = new PlayGuide();
        toSave.userId = Account.curUid();
        toSave.playShow = 1;
        toSave.playTypeId = playType.playTypeId;
        if (guide == null) {
            AppDatabase.getInstance(App.mContext).playGuideDao().insert(toSave);
        } else {
            AppDatabase.getInstance(App.mContext).playGuideDao().update(toSave);
        }
    }

    /**
     * 加载翻牌的相关数据
     */
    private void loadFlipCardData(boolean isSelectResultShow, boolean isToSameDoll) {
        if (enterRoomInfo.roomInfo.catchType != 8) return;
        App.dollRetrofit.create(DollService.class)
                .reqFlipCardData(enterRoomInfo.roomInfo.roomId, enterRoomInfo.roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<FlipCardInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<FlipCardInfo> entity, int number) {
                        if (number > 0) {
                            flipCardInfo = entity.data;
                            if (!mState.isPlaying()) {
                                show(tvYfsCount);
                            } else {
                                hide(tvYfsCount);
                            }
                            tvYfsCount.setText(String.format("奖品数量：%d/%d", flipCardInfo.getLeftNum(), flipCardInfo.getTotalNum()));
                            // With isSelectResultShow, isToSameDoll switches to the returned doll.
                            // Otherwise a sold-out set either shows the sold-out dialog when it is
                            // the only set, or tells the user and switches to the next set.
                            if (isSelectResultShow) {
                                if (isToSameDoll) {
                                    applyFlipCardDollId();
                                } else if (flipCardInfo.getLeftNum() == 0) {
                                    if (isSameDollSet()) {
                                        showSoldOutDialog();
                                    } else {
                                        MessageDialog.newInstance()
                                                .setTitle("当前商品已售罄，已为您切换到下一套商品")
                                                .singleButton()
                                                .setButton("", "知道了")
                                                .showAllowingLoss(getChildFragmentManager(), null);
                                        applyFlipCardDollId();
                                    }
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 处理键盘监听
     */
    private void toggleKeyboardMonitor(boolean isShown) {
        updateBottomLayout(!isShown);
        if (isShown) {
            rlCatchDoll.setEnabled(mState.isIdle());
            setScrollEnabled(true);
        } else {
            setScrollEnabled(false);
        }
        String msg = isShown ? "开始/预约键盘" : "游戏操作键盘";
        LogService.writeLog(App.mContext, "监测键盘状态:" + msg);
    }

    /**
     * Stores the room info that setContentView, initData and showEnterRoom read.
     */
    public static WaWaFragment newInstance(EnterRoomInfo enterRoomInfo) {
        WaWaFragment fragment = new WaWaFragment();
        fragment.enterRoomInfo = enterRoomInfo;
        return fragment;
    }

    /**
     * 是否是同一套
     */
    private boolean isSameDollSet() {
        // True only when the room has a single set and the returned doll is the one already shown.
        return flipCardInfo.getTotalSet() == 1 && TextUtils.equals(enterRoomInfo.roomInfo.dollId, flipCardInfo.getDollId());
    }

    /**
     * The flow defaults to the current flow key, and "0" means the round has already ended. A
     * valid reply is turned into a GameResultIq marked isHttpResult and handed to the same handler
     * as IM results. result 2 becomes tradingCatch 1, and any result above 0 is a hit.
     */
    private void requestGameResult(String flow) {
        if (TextUtils.isEmpty(flow)) {
            flow = mState.getFlowKey(mState.gameInfo);
        }
        if (mState == null || TextUtils.isEmpty(flow)) return;
        if (TextUtils.equals(flow, "0")) {
            LogUtil.dx("当前这一局已经结束了,无需查询结果");
            return;
        }
        String finalFlow = flow;
        App.dollRetrofit.create(DollService.class)
                .reqGameResult(flow)
                .enqueue(new Tcallback<BaseEntity<ResultInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<ResultInfo> entity, int number) {
                        dismissLoadingProgress();
                        if (entity == null) return;
                        if (number > 0 && entity.data.result >= 0) {
                            if (finalFlow.equals(getExtra())) {
                                LogService.writeLog(App.mContext, "已请求到http的游戏结果,局号为" + finalFlow);
                                GameResultIq iq = new GameResultIq();
                                iq.flow = finalFlow;
                                iq.hit = new GameResultIq.Hit();
                                iq.hit.dollname = entity.data.dollName;
                                iq.hit.nick = App.myAccount.data.nick;
                                iq.hit.dollicon = entity.data.dollIcon;
                                iq.hit.avatar = App.myAccount.data.avatar;
                                iq.hit.userid = App.myAccount.data.userId;
                                iq.hit.catchType = entity.data.catchType;
                                iq.hit.ret = entity.data.result > 0;
                                iq.hit.roomid = enterRoomInfo.roomInfo.roomId;
                                iq.hit.dollId = enterRoomInfo.roomInfo.dollId;
                                iq.flipCardResultVo = entity.data.flipCardResultVo;
                                iq.hit.resultCode = entity.data.resultCode;
                                iq.leftTime = entity.data.leftTime;
                                iq.stage = entity.data.stage;
                                iq.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                                iq.guaranteeCatch.tradingCatch = entity.data.result == 2 ? 1 : 0;
                                iq.recommendInfoList = recommendList;
                                iq.leftCount = entity.data.leftCount;
                                iq.hit.goodsLevel = entity.data.goodsLevel;
                                iq.isHttpResult = true;
                                iq.pictureResult = entity.data.pictureResult;
                                if (entity.data.dollList != null && !entity.data.dollList.isEmpty()) {
                                    iq.extraDoll = new GameResultIq.ExtraDoll();
                                    iq.extraDoll.dollImg = entity.data.dollList.get(0).dollImg;
                                    iq.extraDoll.dollName = entity.data.dollList.get(0).dollName;
                                    iq.extraDoll.rewardType = entity.data.dollList.get(0).rewardType;
                                    iq.extraDoll.loRewName = entity.data.dollList.get(0).loRewName;
                                    iq.extraDoll.fontColor = entity.data.dollList.get(0).fontColor;
                                    iq.extraDoll.bgImg = entity.data.dollList.get(0).bgImg;
                                }
                                if (entity.data.leftLotteryDolls != null && !entity.data.leftLotteryDolls.isEmpty()) {
                                    iq.leftLotteryDolls = entity.data.leftLotteryDolls;
                                }
                                onEventMainThread(iq);
                            }

                        } else {
                            // Code 1402 stops polling at once.
                            if (entity.code == 1402) {
                                handler.removeMessages(1000);
                                return;
                            }

                            //1000: 重新请求游戏结果
                            if (retryCount++ < 20) {
                                // retryCount++ < 20 allows 20 retries, 3 s apart. finishCatch and
                                // a matching result push reset the count.
                                handler.sendEmptyMessageDelayed(1000, 3000);
                                LogService.writeLog(App.mContext, "未请求到游戏结果,将于3s后继续请求");
                            }
                        }
                    }
                }.showToast(false).setExtra(flow));
    }

    /**
     * Guaranteed rounds use the guarantee variant with baojiaFlow and clear the flag; each variant
     * resets catchDialog through its click listener.
     */
    private void showCatchDialog() {
        if (catchDialog == null) {
            WaWaFragment thiz = this;
            if (guaranteed) {
                catchDialog = SureCatchBaojiaDialog.newInstance(this, baojiaFlow);
                SureCatchBaojiaDialog sureCatchBaojiaDialog = (SureCatchBaojiaDialog) catchDialog;
                sureCatchBaojiaDialog.setDialogClickListener(() -> {
                    thiz.clearPendingDialog();
                });
                sureCatchBaojiaDialog.showAllowingLoss(getChildFragmentManager(), null);
                guaranteed = false;
            } else {
                catchDialog = SureCatchDialog.newInstance(this);
                SureCatchDialog sureCatchDialog = (SureCatchDialog) catchDialog;
                sureCatchDialog.setDialogClickListener(() -> {
                    thiz.clearPendingDialog();
                });
                sureCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        }
    }

    private String[] clickSounds = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    private final int resultTypeCode;


    /**
     * A flip card dialog counts as open only while it has time left.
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
     * The dialog is skipped once a round is playing, or when one is already open. The daily flag
     * is written only after the dialog is shown.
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
                            if (mState.isAtLeast(GameState.GameStatus.PLAY)) {
                                return;
                            }
                            if (newUserDialog == null) {
                                newUserDialog = NewUserQuickDialog.newInstance(quickInfo);
                                newUserDialog.setOnDismissListening((dialog) -> clearNewUserDialog(dialog));
                            } else {
                                return;
                            }
                            newUserDialog.showAllowingLoss(getChildFragmentManager(), null);
                            if (!TextUtils.isEmpty(suffix)) {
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
        // Needs a machine id and no pending start. It sets START, closes the result dialogs, sends
        // the IQ and arms the restart runner. When the runner's tasks finish, a state that is only
        // "just clicked" returns to IDLE and the loading dialog closes.
        if (!TextUtils.isEmpty(enterRoomInfo.roomInfo.machineId) && !gameReady) {
            cancelCountDown();
            gameReady = true;
            GameStartSendIq iq = new GameStartSendIq();
            GameStartQuery query = new GameStartQuery();
            query.xmlns = "jabber:iq:doll:gameStart";
            query.req = "StartNew";
            iq.id = AppUtils.getRandomCharAndNumr(8);
            iq.from = App.myAccount.data.userId + "@mk";
            iq.to = enterRoomInfo.roomInfo.machineId + "@doll";
            iq.type = "set";
            iq.roomid = enterRoomInfo.roomInfo.roomId;
            iq.query = query;
            iq.dollId = enterRoomInfo.roomInfo.dollId;
            mState.setStatus(GameState.GameStatus.START);
            dismissAllDialogs();
            IMClient.getIns().sendMessageV2(iq);
            toggleReadyDialog(true, delayTime);
            App.restartGameRunner.setTaskListener(new RestartGameRunner.TaskListener() {
                @Override
                public void taskFinished() {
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
     * Index 0 is the button tap, 1 the claw drop, 2 the round start, 3 a failure and 4 a success,
     * matching the call sites. Does nothing while music is off.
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
            effectPlayer.reset();

        }
        try {
            effectPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            afd.close();
            effectPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            effectPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    effectPlayer.start();
                }
            });
            effectPlayer.prepareAsync();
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
     * Resumes a paused player. Otherwise it prepares the next track, choosing between the two
     * files by bajiCount (count 3 gives index 1). When a track ends the player is released and the
     * next one starts.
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
        // An empty description sends 1 as the last parameter, otherwise 0. The result dialog then
        // opens with 10 as its time.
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
     * Reads when the user last confirmed. If the compliance info says the prompt is due, it shows
     * the first-time prompt or the tips dialog, and a confirm then starts the game. Otherwise the
     * game starts directly, and so does any exception.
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
        // Queues the start-timeout task on the restart runner after the given delay.
        App.restartGameRunner.addTask(hideRunnable, delay);
    }

    /**
     * Negative action of the coin-shortage prompt: logs the give-up, releases the machine and
     * closes the hold dialog.
     */
    private void dismissHoldMachine(View v) {
        AppUtils.sendGameLog(MyConstants.LOGTYPE_BAJI_GIVEUP);
        giveUp2();
        if (holdMachineDialog != null) {
            holdMachineDialog.stopCountDown();
            holdMachineDialog.dismissAllowingStateLoss();
            holdMachineDialog = null;
        }
    }

    private void requestLottery(int status) {
        // The result dialog is opened with 10 as its time and the given guarantee status.
        App.dollRetrofit.create(DollService.class).openLottery(enterRoomInfo.roomInfo.dollId).enqueue(new Tcallback<BaseEntity<GameResultIq.ExtraDoll>>() {
            @Override
            public void onCallback(BaseEntity<GameResultIq.ExtraDoll> entity, int isSuccess) {
                if (isSuccess > 0) {
                    entity.data.dollId = enterRoomInfo.roomInfo.dollId;
                    showFsResultDialog(entity.data, 10, status);
                }
            }
        });
    }

    /**
     * The clock counts down from callLeftTime within callLimitTime; when it finishes the remaining
     * seconds are set to 0, so updateClockFrame does not restart it.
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
     * Resumes an auto-start by using the server's remaining time as the start delay, then logs
     * event type 24.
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

    /**
     * Starts the ping loop only when a ping is not already queued.
     */
    private void sendTimerMessage() {
        if (!handler.hasMessages(2000)) {
            handler.sendEmptyMessage(2000);
        }
    }

    /**
     * Swaps between the play controls and the start controls. catchType 6 rooms show the set
     * counter instead of the credit text, and the background image and its ratio follow the mode.
     */
    private void updateBottomLayout(boolean playing) {
        if (playing) {
            setViewsVisibility(View.VISIBLE, clBottom2);
            setViewsVisibility(View.GONE, clBottom1, tvCredit, ivRoomYfs, tvYfsCount, tvYfs, ivHighlight);
            invisiable(ivRoom);
        } else {
            setViewsVisibility(View.GONE, clBottom2);
            if (room.catchType != 6) {
                setViewsVisibility(View.VISIBLE, tvCredit, ivRoom);
            } else {
                setViewsVisibility(View.VISIBLE, ivRoomYfs, tvYfsCount, tvYfs);
            }
            setViewsVisibility(View.VISIBLE, clBottom1, ivHighlight);
        }
        if (ivBg != null) {
            ConstraintLayout.LayoutParams ivBgParams = (ConstraintLayout.LayoutParams) ivBg.getLayoutParams();
            ivBgParams.dimensionRatio = playing ? "750:1578" : "750:1398";
            ivBg.setImageResource(playing ? R.drawable.hjwwc_zbj_jq_ipx2 : R.drawable.hjwwc_zbj_jq_ipx1);
        }
    }

    /**
     * Records the round's flow and ids in the shared game info together with its start time, so
     * later commands and result polls use this flow.
     */
    private void initGameInfo(String cacheLogFlow) {

        WaWaListInfo info = mState.gameInfo;
        info.flow = cacheLogFlow;
        this.cacheLogFlow = cacheLogFlow;
        info.roomId = room.roomId;
        info.dollId = room.dollId;
        info.machineId = room.machineId;
        info.roomFirstCatchShareAwardNumber = room.roomFirstCatchShareAwardNumber;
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
                    // The play guide is checked only after the play type has loaded, because
                    // showPlayGuide reads it.
                    showPlayGuide();
                }
            }
        });
    }

    private void switchLivePlay(boolean play) {
        // Restarts playback on the game stream when true and on the viewer stream otherwise.
        livePlayer.stopPlay();
        livePlayer.startLivePlay(play ? enterRoomInfo.roomInfo.gameSid : enterRoomInfo.roomInfo.sid1);
    }

    private void resetChipStar() {
        handler.removeMessages(1052);
        lottieChipStar.setProgress(0);
        lottieChipStar.cancelAnimation();
    }

    private void updateAnnounceLayout() {
        int lineNumbers = tvAnnounce.getTextView().getLineCount();
        // The expand controls appear only from three lines of text upward.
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
                // A failed request keeps the previous value, which startBaji then fetches on
                // demand.
                if (isSuccess > 0) {
                    noviceHoldMachine = entity.data;
                }
            }
        });
    }

    /**
     * Fills three fixed slots; for example with two users, slots one and two show and slot three
     * hides.
     */
    private void updateAudienceAvatars() {
        ImageView[] ivAudiences = {
                ivAudience1,
                ivAudience2,
                ivAudience3
        };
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

    private int activeButtonRes;

    /**
     * Order matters: the player is created before startLivePlay, chatVisible is set before
     * showGuakaViews and the chat adapter, and setupPage creates headFlipAdapter before
     * showEnterRoom clears it.
     */
    @Override
    protected void initData() {
        liveRoomActivity = (WaWaLiveRoomActivity) fragmentActivity;

        enterTime = SystemClock.elapsedRealtime();

        mState.setStatus(GameState.GameStatus.IDLE);
        adjustVideoLayout();
        initLivePlayer();
        int screenWidth = ALDisplayMetricsManager.getScreenWidth(getActivity());
        tvAnimation.setTranslationX(screenWidth); // 先把动画移到屏幕右边
        // Chat is on only for rooms whose roomType and videoType are both above 0.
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
        if (enterRoomInfo.roomInfo.catchType == 6) {
            DollService service = App.dollRetrofit.create(DollService.class);
            service.reqShangChiV2(enterRoomInfo.roomInfo.machineId, enterRoomInfo.roomInfo.rename).enqueue(new Tcallback<BaseEntity<ShangChiGroupBean>>() {
                @Override
                public void onCallback(BaseEntity<ShangChiGroupBean> t, int id) {
                    if (id > 0) {
                        catchIndex = 0;
                        invisiable(ivRoom);
                        if (!mState.isPlaying()) {
                            show(ivRoomYfs, tvYfsCount, tvYfs);
                        }
                        jackpotPreviews = t.data.lotteryPoolVos;
                        if (jackpotPreviews == null || jackpotPreviews.isEmpty()) {
                            return;
                        }
                        // Finds the current doll in the list; when it is absent, index 0 is used.
                        // For example the second of four sets shows "2/4".
                        for (int i = 0; i < jackpotPreviews.size(); i++) {
                            JackpotPreviewDetailBean detailBean = jackpotPreviews.get(i);
                            if (TextUtils.equals(enterRoomInfo.roomInfo.dollId, detailBean.lotteryId)) {
                                catchIndex = i;
                                break;
                            }
                        }
                        JackpotPreviewDetailBean jpd = jackpotPreviews.get(catchIndex);
                        int current = catchIndex + 1;
                        int total = jackpotPreviews.size();
                        tvYfs.setText(String.format("%d/%d", current, total));
                        tvYfsCount.setText(String.format("奖品数量：%d/%d", jpd.leftNum, jpd.poolNum));
                        // The flipper's default headline now names the current set.
                        hitResult.dollname = String.format("%s 第%d/%d套", WaWaFragment.this.room.name, current, total);

                        headFlipAdapter.notifyDataSetChanged();
                    }
                }
            });
        }
    }

    private void updateCatchButton(boolean canCatch) {
        // Returns early once the fragment has been detached.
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
        // Only true values act. The observer removes itself, so only the first true value after
        // setupPage opens the query dialog from here.
        if (aBoolean) {
            LogUtil.d("Query0");
            bajiLiveData.removeObservers(this);
            bajiResultInfo.shouldWait = false;

            showBajiQueryDialog(-1L);
        }
    }

    /**
     * 刷新房间道具总数
     */
    private void refreshRoomChipCount(boolean vibrate) {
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
                    // A full bar plays the stars. Otherwise the stars are stopped, and when
                    // vibrate is true the bar shakes.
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

    /**
     * The in-game state shows the end-game icon at a narrower width with the balance hidden; the
     * idle state shows the recharge icon with the balance.
     */
    private void updateBuyLebiLayout(boolean gameStart) {
        int currentTip;
        int currentIcon;
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) tvBuyLebi.getLayoutParams();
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

    private static void showChooseSuccessToast(View v) {
        ToastUtil.show("选款成功，可前往我的娃娃列表查看");
    }

    /**
     * 1317 is passed as an ignored code; such a failure shows the cannot-play dialog and asks the
     * main list to refresh. Replies for full-screen rooms (videoType 1 or 2) are not applied.
     */
    private void reEnterRoom() {
        List<Integer> ignoreCodes = new ArrayList<>();
        ignoreCodes.add(1317);

        DollService service = App.dollRetrofit.create(DollService.class);
        service.reqEnterRoom(enterRoomInfo.roomInfo.dollId, enterRoomInfo.roomInfo.roomId).enqueue(new Tcallback<BaseEntity<EnterRoomInfo>>() {
            @Override
            public void onCallback(BaseEntity<EnterRoomInfo> t, int id) {
                if (id > 0) {
                    if (t.data.roomInfo.videoType == 1 || t.data.roomInfo.videoType == 2) {
                        return;
                    }
                    enterRoomInfo = t.data;
                    showEnterRoom();
                } else {
                    if (t != null && t.code == 1317) {
                        ((BaseActivity) fragmentActivity).showReserveCannotPlayDialog(null, true, true);
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_MAIN_FLUSH));
                    }
                }
            }
        }.setIgnoreCode(ignoreCodes));
    }

    /**
     * Shows the start controls again and updates the waiting text.
     */
    private void resetCatchState() {
        toggleKeyboardMonitor(true);
        updateBeginText();
    }

    /**
     * Safe to call with no timer; it also resets autoMode.
     */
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
                    purchaseHistory.clear();
                    if (t.data.fastAmountPriceVo != null
                            && t.data.fastAmountPriceVo.amountPrice != null
                            && !t.data.fastAmountPriceVo.amountPrice.isEmpty()) {
                        // Keeps at most the first two amounts; for example four amounts become
                        // two.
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
        this.currentCommand = command;
        // Refuses to send when the state or room is missing, or when the flow is empty or "0".
        if (mState == null || enterRoomInfo == null) {
            LogUtil.dx("mState或者info为空");
            return;
        }
        String useFlowStatus = mState.getFlowKey(mState.gameInfo);
        if (TextUtils.isEmpty(useFlowStatus)) {
            LogService.writeLog(App.mContext, "游戏指令flow为空");
            return;
        }

        if (TextUtils.equals(useFlowStatus, "0")) {
            LogService.writeLog(App.mContext, "游戏局号为0,不可操作");
            return;
        }

        String id = AppUtils.getRandomCharAndNumr(8);
        // The IQ is built as a raw XML string with a random 8-character id, the room, the command
        // and the flow.
        String query = "<iq id=\"" + id + "\" type=\"set\" from=\"" + App.myAccount.data.userId
                + "@mk\" to=\"" + enterRoomInfo.roomInfo.machineId + "@doll\" roomid=\"" + enterRoomInfo.roomInfo.roomId
                + "\">\t<query xmlns=\"jabber:iq:doll:operatDoll\">"
                + "\t\t<req>" + command + "</req>"
                + "\t\t<flow>" + useFlowStatus + "</flow>"
                + "\t</query></iq>";
        // A successful send arms the 7 s IM restart.
        boolean success = IMClient.getIns().sendMessage(query);
        if (success) {
            scheduleCountdown();
        }
        logControlCommand(command);
    }

    /**
     * Moves to CATCHING only when a flow exists, then sends Catch, stops the timer and hides an
     * idle clock frame.
     */
    public void finishCatch(boolean auto) {
        if (enterRoomInfo != null && !TextUtils.isEmpty(mState.getFlowKey(mState.gameInfo))) {
            mState.setStatus(GameState.GameStatus.CATCHING);
        }
        autoMode = auto;
        control("Catch");
        playBg(1);
        updateBeginText();
        retryCount = 0;
        cancelPlayTimer();
        if (!settleClock.isCounting() && clockFrame.getVisibility() == View.VISIBLE) {
            hide(clockFrame);
        }
        // After 10 s, rooms with roomType 0 or lightEyeType 0 poll for the result; others show the
        // catch confirmation dialog. The hasMessages checks stop the message from being queued
        // twice.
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

    /**
     * Releases the machine and ignores the reply.
     */
    public void giveUpForNull() {
        DollService service = App.dollRetrofit.create(DollService.class);
        service.giveUp(room.machineId).enqueue(new Tcallback<BaseEntity<GiveUpKeepEntity>>() {
            @Override
            public void onCallback(BaseEntity<GiveUpKeepEntity> t, int id) {

            }
        }.acceptNullData(true).showToast(false));
    }

    public void flushFlipCount(int leftCount, int totalCount) {
        tvYfsCount.setText(String.format("奖品数量：%d/%d", leftCount, totalCount));
    }

    /**
     * Skipped for normal rooms still in PLAY. A reply with subscribeNum above 0 puts the room in
     * WATCH with the start button off; otherwise the room returns to IDLE.
     */
    public void handleComeAgain(GiveUpKeepEntity entity) {
        bajiQueryPending = false;
        if (mState.status == GameState.GameStatus.PLAY && enterRoomInfo.roomInfo.roomType == 0) {
            return;
        }
        isLoading = false;
        cancelCountDown();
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
        // After a round, a one-time call (isPutDoll 2) is reset, and the clock frame is refreshed
        // with calling off.
        if (!TextUtils.isEmpty(cacheLogFlow)) {
            if (room.isPutDoll == 2) {
                room.isPutDoll = 0;
            }
            refreshControls(false, false);
        }
    }

    /**
     * While the machine-down banner shows, only the offline handling runs. id 2 offers the gift
     * selection prompt, id 1 the room ad, and other ids may refresh the lottery or fly the chip
     * for success dialogs. Every path except the banner then clears the dialog fields, returns to
     * the viewer stream and releases the machine.
     */
    @Override
    public void onClickLeftBtn(int id, DialogFragment fragment) {
        if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
            handleCatchResult(null, null);
            return;
        }
        if (id == 2) {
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
                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_LOTTERY));
                if (enterRoomInfo.roomInfo.videoType == 0) {
                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SCROLL_TO_BOTTOM));
                } else {
                    DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this).showAllowingLoss(getChildFragmentManager(), null);
                }
            } else if ((successFailDialog.isChip())) {
                // The chip flies after 400 ms when the dialog has a doll image, and at once
                // otherwise.
                handler.sendEmptyMessageDelayed(1051, TextUtils.isEmpty(successFailDialog.getDollImage()) ? 0 : 400);
            }
        }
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

    /**
     * Stops and releases both players; they are created again on the next sound or track.
     */
    public void handleMediaPlayerRelease() {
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

    private int pendingHits;
    private String[] lastSoundFiles = {"last_001.mp3", "last_002.mp3", "last_003.mp3"};
    private final int fixedValue;
    private int counter;
    private String[] textItems;

    @Override
    public void onClickRightBtn(int btType, DialogFragment dialog) {
        // Button codes: ActionShare shares the poster, 10 leaves, 2 opens gift selection, 996
        // polls the result after 3 s, 998 confirms a catch or the picture result, 997 ends a card
        // round. Anything else starts the next round with the dialog's remaining time, and a chip
        // win first flies the chip.
        if (btType == SuccessFailDialog.ActionShare && dialog instanceof SuccessFailDialog) {//炫耀战绩
            shareScreenshot();
        } else if (btType == 10) {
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
            handler.sendEmptyMessageDelayed(1000, 3000);
        } else if (btType == 998) {
            if (enterRoomInfo.roomInfo.roomType > 0) {
                showCatchingState(true);
            } else if (enterRoomInfo.roomInfo.catchType == 11) {
                if (pictureCatchDialog != null) {
                    int endTime = (int) pictureCatchDialog.getButtonEndTime();
                    pictureCatchDialog.dismissAllowingStateLoss();
                    showPictureDialog(false, endTime);
                }
            }
        } else if (btType == 997) {//刮卡机发送结束指令
            LogUtil.dx("刮卡机房间：发送结束指令");
            // Shows the "ready" dialog when absent and dismisses it when present, then keeps the
            // confirm dialog's remaining time for the scrapeEnd reply.
            DialogFragment ready = (DialogFragment) getChildFragmentManager().findFragmentByTag("ready");
            if (ready == null) {
                MessageDialog.newCleans(R.layout.dialog_loading_next).showAllowingLoss(getChildFragmentManager(), "ready");
            }
            if (ready != null) {
                ready.dismissAllowingStateLoss();
            }
            if (catchDialog != null) {
                if (catchDialog instanceof SureCatchBaojiaDialog) {
                    pendingHits = (int) ((SureCatchBaojiaDialog) catchDialog).getButtonEndTime();
                } else {
                    pendingHits = (int) ((SureCatchDialog) catchDialog).getButtonEndTime();
                }
            }
            sendScrapeEndRequest();
        } else {
            hasSelectedGift = false;
            if (dialog instanceof SuccessFailDialog) {
                SuccessFailDialog dialog1 = (SuccessFailDialog) dialog;
                if (dialog1.isChip()) {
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
        // Registers for EventBus before any handler can fire, and binds mState to the shared game
        // state.
        EventBus.getDefault().register(this);
        mState = MyContext.gameState;
    }

    @Override
    public void onDestroy() {
        LogUtil.dx("channel  直播间开始销毁");
        cancelGameRestart();
        if (animatorSet != null)
            animatorSet.cancel();
        if (livePlayer != null) livePlayer.stopPlay();
        EventBus.getDefault().unregister(this);
        // Marks exiting before the handler is cleared, so a ping still running does not queue
        // another one.
        isExiting = true;
        handler.removeCallbacksAndMessages(null);
        mainHandler.removeCallbacksAndMessages(null);
        dismissHoldAndBoxDialogs();
        Glide.get(fragmentActivity).clearMemory();
        try {
            txVideoView.onDestroy();
            cancelPlayTimer();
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

        // Ignored while a round is fully playing or the machine-down banner shows.
        if (mState.isWholePlaying()) return;

        if (tvMachineDownTip.getVisibility() == View.VISIBLE) return;
        BaseActivity activity = (BaseActivity) this.fragmentActivity;
        DialogFragment dialog = activity.nextDollChangeDialog;
        if (dialog != null) {
            dialog.dismissAllowingStateLoss();
        }
        if (iq.query.req != 0) {
            MyContext.gameState.hasReceiveChangeDollIq = true;
        }

        boolean isChangeDoll = false;
        boolean isChangeNext = false;
        boolean canChange = false;
        // Only a notice for this room and doll counts. A changeDollId reloads the room with that
        // doll. req values other than 0 and 1 close the result dialogs and let the activity show
        // the change prompt.
        if (TextUtils.equals(iq.query.roomId, this.room.roomId) && TextUtils.equals(iq.dollId, this.room.dollId)) {
            isChangeNext = true;
            if (!TextUtils.isEmpty(iq.query.changeDollId)) {//有需要换娃的话
                isChangeDoll = true;
            }
        }
        if (isChangeDoll) {
            enterRoomInfo.roomInfo.dollId = iq.query.changeDollId;
            canCatch = false;
            isBusy = true;
            reEnterRoom();
        }
        if (isChangeNext && !isChangeDoll) canChange = true;
        int req = iq.query.req;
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
        // Checks for a pending hold order each time the screen resumes, with -1 as the time.
        showBajiQueryDialog(-1);
    }

    @Override
    public void onStart() {
        super.onStart();
        isAutoPlay = false;
        isBajiRunning = true;
        playSong();
        if (!canRestart) {
            // Resumes the video unless canRestart is set.
            pauseOrResumeVideo(false);
        }
        canRestart = false;
    }

    @Override
    public void onStop() {
        isAutoPlay = true;
        if (musicOn) {
            if (bgmPlayer != null && bgmPlayer.isPlaying()) {
                bgmPlayer.pause();
            }
        }
        // Pauses the video and the flipper and stops background music; isAutoPlay blocks new
        // tracks until the next onStart.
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
            // A press on the button released within the last 10 ms is ignored.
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
                case R.id.iv_go:
                    // The go button drops the claw only with network and a connected IM; otherwise
                    // the press is logged and dropped.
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
        // Returning true keeps the up and cancel events coming, so the release is always sent.
        return true;
    }

    @OnClick({R.id.iv_welfrare_close, R.id.iv_room, R.id.iv_play, R.id.tv_buy_lebi, R.id.iv_buy_lebi_tips, R.id.rl_catch_doll, R.id.iv_detail, R.id.ll_back, R.id.iv_chat,
            R.id.tv_message_send, R.id.iv_service, R.id.iv_room_yfs, R.id.iv_music, R.id.iv_detail2, R.id.iv_detail_bg, R.id.iv_address_press, R.id.iv_address_close, R.id.cl_welfare, R.id.iv_highlight, R.id.clock_frame, R.id.cl_chip, R.id.view_front, R.id.iv_jt, R.id.iv_baojia_back})
    @Optional
    public void onViewClicked(View view) {
        // During a card round (roomType above 0, PLAY or later) the listed buttons only show a
        // toast, so the result is not disturbed.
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
                // Room switching is limited to one tap per 3 s.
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
                EnterRoomInfo.RoomInfo room = this.room;
                int catchType = room.catchType;
                // The detail buttons open, in order of precedence: the picture guide for catchType
                // 11, the card dialog for catchType 8, the gift list for mixed rooms, the exchange
                // dialog, scrolling to the detail list in videoType 0 rooms, the lucky bag dialog,
                // and otherwise the doll detail dialog.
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
                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SCROLL_TO_BOTTOM));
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
                if (!mState.isPlaying()) {
                    AppUtils.jumpUrl(fragmentActivity, "app://gameRecordList");
                } else if (!TextUtils.equals(flowKey, "0")) {
                    if (enterRoomInfo.roomInfo.catchType == 11) {
                        ToastUtil.show("判定玩法不支持申诉");
                        return;
                    }
                    // Only one appeal per flow.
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
                // Ignores taps until showEnterRoom has run once.
                if (!canCatch) return;
                playBg(0);
                checkGameIntercept();
                break;
            case R.id.clock_frame:
                // While the cooldown runs the tap only shows the seconds left.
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
        // The share poster is built after the first layout of this view.
        view.addOnLayoutChangeListener(shareLayoutListener);
    }

    public void sendGameLog(int data, String tag) {
        AppUtils.sendGameLog(cacheLogFlow, data, tag);
    }

    /**
     * 发送群聊消息，并加入聊天列表
     */
    public void sendMessage(String newstype, String body) {
        // Added to the local list at once and scrolled into view; the push that comes back is
        // filtered by the server's exceptUser.
        MessageNew mn = new MessageNew();
        mn.from = App.myAccount.data.userId + "@mk";
        mn.to = "live_route.mk";
        mn.message_id = AppUtils.getRandomCharAndNumr(8);
        mn.body = body;
        mn.nick = App.myAccount.data.nick;
        mn.newstype = newstype;
        mn.type = "groupchat";
        mn.roomid = room.roomId;
        mn.machineId = room.machineId;
        mn.dollRename = room.rename;
        mn.exceptUser = App.myAccount.data.userId;
        IMClient.getIns().sendMessageV2(mn);
        chatAdapter.addNotifyAll(mn);
        this.rvChat.smoothScrollToPosition(this.chatAdapter.getDataSize() - 1);
    }

    @Override
    protected int setContentView() {

        // videoType 0 uses the scrolling layout; every other type uses the full-screen layout.
        return enterRoomInfo.roomInfo.videoType == 0 ? R.layout.fr_wawa_room_new_v2 : R.layout.fr_wawa_room_full;
    }

    public void showBajiQueryDialog(long leftTime) {
        // Skips one call while shouldWait is set and clears it. With an order id, the query dialog
        // opens once unless a HoldMachineContent push is pending, which resets the order instead.
        // Without an order id any open query dialog is closed.
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
            return;
        }
        if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            if (bajiQueryPending) {
                resetBajiResult();
                return;
            }
            if (bajiQueryDialog == null) {
                LogUtil.dx("出现：霸机查询蒙层");
                bajiQueryDialog = BajiQueryDialog.newInstance(bajiResultInfo.tempOrderId, leftTime, bajiResultInfo.needRectify);
                bajiQueryDialog.setOnDismissListening(v -> onBajiDismissed(v));
                bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else {
            if (bajiQueryDialog != null) {
                bajiQueryDialog.dismissAllowingStateLoss();
            }
        }
    }

    public void showEnterRoom() {
        replaceRtmpDns();
        room = enterRoomInfo.roomInfo;
        isCatching = false;
        App.myAccount.data.amount = enterRoomInfo.user.amount;
        // The consecutive-count threshold is the guarantee total minus the user's tip number; for
        // example 10 and 3 give 7.
        App.myAccount.data.switchData.consecutiveCount = room.totalTradingValue - App.myAccount.data.switchData.keepTipNum;
        //缓存房间id
        MyContext.gameState.roomId = room.roomId;
        MyContext.gameState.dollId = room.dollId;

        if (purchaseHistory.isEmpty()) {
            loadQuickPayAmounts();
        }
        if (purchaseList == null) {
            handler.sendEmptyMessage(1010);
        }
        AppUtils.reqWxConfig();

        // isBusy marks a full reload; only then is the footer added and the flipper list cleared.
        if (isBusy) {
            isBusy = false;
            if (isAdded() && enterRoomInfo.roomInfo.videoType == 0) {
                ((WaWaLiveRoomActivity) fragmentActivity).addFooter(room, WaWaFragment.this);
            }
            headFlipAdapter.clear();
        }

        // First-entry steps: dialogs for trial and chip rooms, the last chat messages, the mute
        // state and the tips banner.
        if (!canCatch) {
            if (room.dollType == 2) {
                MessageDialog.newInstance()
                        .setLayoutRes(R.layout.dialog_tiyan)
                        .setButton("先不玩", "立即体验")
                        .showAllowingLoss(getChildFragmentManager(), null);
            } else if (room.catchType == 7) {
                String chipDate = TransitionTime.formartTime(System.currentTimeMillis());
                if (MMKV.defaultMMKV().decodeBool("chipTip" + chipDate + App.myAccount.data.userId, true)) {
                    MMKV.defaultMMKV().encode("chipTip" + chipDate + App.myAccount.data.userId, false);
                    MessageDialog.newInstance().setLayoutRes(R.layout.dialog_chip_statement).showAllowingLoss(getChildFragmentManager(), null);
                }
            }
            List<String> message = room.message;
            if (message != null && !message.isEmpty()) {
                /*精简消息，只保留最新的三条*/
                if (!chatVisible) {
                    // Non-chat rooms keep the last three messages; for example five messages are
                    // cut to the last three.
                    int size = room.message.size();
                    if (size > 3) {
                        List<String> streams = new ArrayList<>(room.message).subList(size - 3, size);
                        room.message.clear();
                        room.message.addAll(streams);
                    }
                }
                for (String xml : room.message) {
                    MessageNew mn = IMUtils.parseXml(xml, MessageNew.class);
                    chatAdapter.addOnly(mn);
                }
                if (chatVisible) {
                    addSystemMessage();
                }
                chatAdapter.notifyDataSetChanged();
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            } else if (chatVisible) {
                addSystemMessage();
                chatAdapter.notifyDataSetChanged();
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            }
            //禁言状态
            isBajiShown = enterRoomInfo.user.muted;

            //滚动公告
            if (!TextUtils.isEmpty(room.tips)) {
                show(stSummerTips);
                stSummerTips.setText(room.tips);
            } else {
                hide(stSummerTips);
            }
        }
        loadBuyLebiImage(room.chargeIcon);
        ImageUtil.loadImg(this, ivDetail, room.icon);
        if (chatVisible && ivDetail2 != null) {
            ImageUtil.loadImg(this, ivDetail2, room.icon);
        }
        if (room.catchType == 6) {
            loadRecommendList();
        }
        if (room.videoType == 3 && !TextUtils.isEmpty(room.fullBottomImg) && MyContext.gameState.screenType != GameState.ScreenType.SMALL) {
            ImageUtil.loadImg(this, ivDianpian, room.fullBottomImg);
        }
        tvRoomNum.setText(App.mContext.getString(R.string.fragment_room, room.machineId));
        hitResult = new GameResultIq.Hit();
        hitResult.avatar = room.icon;
        hitResult.dollname = room.name;
        if (headFlipAdapter.getData().isEmpty()) {
            headFlipAdapter.setData(hitResult);
        }
        //保底数和当前数
        if (room.totalTradingValue > 0 && room.getGuaranteedDisplayPosition().contains("2")) {
            tvBjTotal.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));
            setViewsVisibility(View.VISIBLE, ivBaojiaBack, cpvBaojia, tvBjValue, tvBjTotal);
            if (enterRoomInfo.gamers != null && TextUtils.equals(enterRoomInfo.gamers.username, App.myAccount.data.userId)) {
                tvBjValue.setText(String.format("%d/%d", room.currentTradingValue, room.totalTradingValue));
                // For example current 3 of total 10 gives 30 percent.
                int percent = (int) (room.currentTradingValue * 1.0f / room.totalTradingValue * 100);
                cpvBaojia.setCurrent(percent);
            } else {
                tvBjValue.setText(String.format("%s/%d", "?", room.totalTradingValue));
                cpvBaojia.setCurrent(50);
            }
        } else {
            setViewsVisibility(View.GONE, ivBaojiaBack, cpvBaojia, tvBjValue, tvBjTotal);
        }
        //娃娃币数
        setYueText(enterRoomInfo.user.amount);
        if (room.catchType == 6) {
            hide(tvCredit);
        } else if (room.catchType == 7) {
            if (enterRoomInfo.roomInfo.videoType == 0) {
                tvCredit.setText(String.format("娃娃%s积分，碎片%s积分", room.score, room.fragmentScore));
            } else {
                tvCredit.setText(String.format("娃娃%s积分\n碎片%s积分", room.score, room.fragmentScore));
            }
        } else if (room.catchType == 8) {
            show(ivCard);
        } else {
            tvCredit.setText(App.mContext.getString(R.string.kdhjf, room.score));
        }
        // A VIP price counts as a discount only when it is above 0 and below the normal price; for
        // example 8 against 10.
        boolean hasDiscount = room.vipPrice > 0 && room.vipPrice < Integer.parseInt(room.price);
        tvThisPay.setLeftText(room.price);
        if (hasDiscount) {
            show(clVipPrice);
            ctvVipPrice.setLeftText("" + room.vipPrice);
        } else {
            hide(clVipPrice);
        }
        refreshRoomChipCount(!canCatch);
        int status = enterRoomInfo.user.status;
        int callCheck = enterRoomInfo.user.callCheck;
        // callCheck 2 restores the card countdown. Otherwise the user status picks the state: 0
        // idle, 1 and 2 watch, 3 a round in progress, 4 and 5 waiting for the result, 6 auto
        // start, 7 hold, 8 hold success.
        if (callCheck == 2) {
            if (mState.isClickStarting()) {
                return;
            }
            startCountdown(enterRoomInfo.user.leftTime);
        } else {
            switch (status) {
                case 0:
                    resetToIdle();
                    break;
                case 1:
                case 2:
                    updateCatchButton(false);
                    mState.setStatus(GameState.GameStatus.WATCH);
                    break;
                // Rebuilds a start reply from the saved room data, so the same handler that starts
                // a fresh round restores the running one.
                case 3: {
                    if (mState.isAtLeast(GameState.GameStatus.PLAY)) {
                        break;
                    }
                    toggleKeyboardMonitor(false);
                    GameStartSendIq iq = new GameStartSendIq();
                    iq.roomid = room.roomId;
                    iq.dollId = room.dollId;
                    iq.query = new GameStartQuery();
                    iq.query.flow = enterRoomInfo.user.flow;
                    iq.query.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
                    iq.query.guaranteeCatch.currentTradingValue = room.currentTradingValue;
                    iq.query.guaranteeCatch.totalTradingValue = room.totalTradingValue;
                    iq.type = "result";
                    iq.query.welfarePutDoll = room.welfarePutDoll;
                    iq.query.callMachineLeftTime = room.callLeftTime;

                    // The remaining seconds become the timer length in milliseconds; 0 means the
                    // claw already dropped.
                    gameDurationMillis = enterRoomInfo.user.leftTime * 1000L;
                    if (enterRoomInfo.user.leftTime == 0) {
                        updateBeginText();
                    }
                    onEventMainThread(iq);
                    initGameInfo(enterRoomInfo.user.flow);
                }
                break;
                // Waiting rooms either restart by auto start, or move to CATCHING and then poll
                // the result, show the staff wait, or queue the catch confirmation 10 s later.
                case 4:
                case 5:
                    if (mState.isJustClickStarting()) {
                        return;
                    }
                    if (status == 5 && enterRoomInfo.autoStart) {
                        initRoomUser();
                    } else if (status != 5 || mState.status != GameState.GameStatus.START) {
                        cancelGameRestart();
                        toggleKeyboardMonitor(false);
                        mState.setStatus(GameState.GameStatus.CATCHING);
                        updateBeginText();
                        if (hasOpenDialog()) {
                            mState.setStatus(GameState.GameStatus.RESULT);
                            break;
                        }

                        String otherFlow = enterRoomInfo.user.flow;
                        cacheLogFlow = otherFlow;
                        baojiaFlow = otherFlow;
                        mState.setFlowKey(mState.gameInfo, otherFlow);
                        if (enterRoomInfo.roomInfo.roomType <= 0 || enterRoomInfo.roomInfo.lightEyeType != 1) {
                            toggleKeyboardMonitor(false);
                            updateBeginText();
                            requestGameResult(enterRoomInfo.user.flow);
                        } else if (callCheck == 1 || status == 5) {
                            showCatchingState(false);
                        } else {
                            if (callCheck == 0 && !handler.hasMessages(1060)) {
                                guaranteed = enterRoomInfo.user.lastResult >= 2;
                                handler.sendEmptyMessageDelayed(1060, 10000L);
                            }
                            toggleKeyboardMonitor(false);
                            updateBeginText();
                        }
                    }
                    break;
                case 6:
                    if (enterRoomInfo.autoStart) {
                        initRoomUser();
                    }
                    break;
                // Hold state applies to normal rooms, or to card rooms after a call check, unless
                // a hold success is already shown.
                case 7: {
                    if (room.roomType <= 0 || callCheck != 0) {
                        if (mState.status == GameState.GameStatus.BAJIRESULT) {
                            return;
                        }
                        cancelGameRestart();
                        mState.setStatus(GameState.GameStatus.BAJI);
                        if (TextUtils.isEmpty(enterRoomInfo.user.flow)) {
                            cacheLogFlow = mState.getFlowKey(mState.gameInfo);
                        } else {
                            cacheLogFlow = enterRoomInfo.user.flow;
                        }
                        handleBajiOrder(enterRoomInfo.user.holdMachineType, enterRoomInfo.user.orderId, enterRoomInfo.user.leftTime);
                    }
                }
                break;
                case 8: {
                    if (mState.isJustClickStarting()) {
                        return;
                    }
                    cancelGameRestart();
                    showHoldMachineSuccess(enterRoomInfo.user.leftTime);
                }
                break;
                default:
                    break;
            }
        }

        showRoomAnnouncement();
        if (enterRoomInfo.gamers != null) {
            boolean isOwner = TextUtils.equals(enterRoomInfo.gamers.vipLevel, "1");
            updateOwnerView(true, isOwner, enterRoomInfo.gamers.username);
            tvNick.setText(enterRoomInfo.gamers.nick);
            ImageUtil.loadImg(this, cvAvatar, enterRoomInfo.gamers.avatar);
        } else {
            updateOwnerView(false, false, "");
        }

        if (mState.isWatching()) {
            toggleKeyboardMonitor(true);
        }
        refreshControls(room.welfarePutDoll > 0, room.isPutDoll == 2);

        String coverUrl = room.dollCover;
        if (TextUtils.isEmpty(coverUrl)) {
            coverUrl = room.icon;
        }
        // First entry into an idle room shows the doll preview and the dialog that matches the
        // room type.
        if (!canCatch && status < 3) {
            if (!TextUtils.isEmpty(coverUrl)) {
                ((WaWaLiveRoomActivity) fragmentActivity).getSupportFragmentManager().beginTransaction().
                        add(android.R.id.content, DollPreview.newInstance(room)).
                        commitAllowingStateLoss();
            }
            if (room.dollToDoll > 0) {
                ExchangeSmallForLargeDialog.newInstance(room).showAllowingLoss(getChildFragmentManager(), "");
            } else if (enterRoomInfo.roomInfo.catchType == 9) {
                LuckBagDialog.newInstance(enterRoomInfo.roomInfo).showAllowingLoss(getChildFragmentManager(), null);
            } else if (room.catchType == 8) {
                showFlipCardDialog(-1, 0);
            } else if (room.catchType == 99) {
                DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this).showAllowingLoss(getChildFragmentManager(), null);
            } else if (room.catchType == 6) {
                DollsDetailDialog.newInstance(enterRoomInfo.roomInfo, this).showAllowingLoss(getChildFragmentManager(), null);
            }
        }
        loadFlipCardData(false, false);
        // These two lines run last: a later reload does not auto-start again, and taps on the
        // start button are now accepted.
        enterRoomInfo.autoStart = false;
        canCatch = true;
    }

    public void showFlipCardResultDialog(FlipCardJCInfo info, int leftTime, int tradingCatch) {
        // Reuses an existing dialog, and shows it again in either case.
        if (flipCardResultDialog == null) {
            flipCardResultDialog = FlipCardResultDialog.newInstance(info, this);
            flipCardResultDialog.setLeftTime(leftTime);
            flipCardResultDialog.setTradingCatch(tradingCatch);
            flipCardResultDialog.setDialogClickListener(() -> clearFlipCardDialog());
        }
        flipCardResultDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    public void showFsResultDialog(GameResultIq.ExtraDoll extraDoll, int leftTime, int tradingCatch) {

        // Builds a winning result around the extra doll and shows it once.
        if (fanSuccessFailDialog == null) {
            GameResultIq iq = new GameResultIq();
            iq.hit = new GameResultIq.Hit();
            iq.hit.ret = true;
            iq.extraDoll = extraDoll;
            iq.hit.advanced = extraDoll.advanced;
            iq.guaranteeCatch = new GameStartSendIq.GuaranteeCatch();
            iq.guaranteeCatch.tradingCatch = tradingCatch;
            fanSuccessFailDialog = FanSuccessFailDialog.newInstance(iq, this);
            fanSuccessFailDialog.setLeftTime(leftTime);
            fanSuccessFailDialog.showAllowingLoss(getChildFragmentManager(), "fanshang");
        }
    }

    public void showPictureDetailDialog() {
        PictureDetailDialog.newInstance(room.dollId).showAllowingLoss(getChildFragmentManager(), null);
    }

    public void snapGameFrame() {
        // The image arrives in onSnapshotComplete, which saves and uploads it.
        livePlayer.snapshot();
    }

    private final int waitMillis;
    private String[] sounds;


    public void onEventMainThread(StartNoticeIq startNoticeIq) {
        // Only this room counts. When another user starts, this screen switches to watching.
        if (!TextUtils.equals(startNoticeIq.roomid, enterRoomInfo.roomInfo.roomId)) return;
        if (!mState.isPlaying()) hide(clockFrame);
        isLoading = false;
        gamingUser = startNoticeIq.query.gamingUser;
        if (gamingUser != null) {
            updateOwnerView(true, TextUtils.equals(gamingUser.vipLevel, "1"), gamingUser.userid);
            if (!TextUtils.equals(gamingUser.userid, App.myAccount.data.userId)) {
                if (!mState.isWatching()) {
                    updateCatchButton(false);
                }
                mState.setStatus(GameState.GameStatus.WATCH);

                updateBottomLayout(false);
            }
            if (TextUtils.isEmpty(gamingUser.avatar)) {
                tvNick.setText(gamingUser.nick);
                cvAvatar.setImageResource(R.drawable.default_icon);
            } else {
                tvNick.setText(gamingUser.nick);
                ImageUtil.loadImg(this, cvAvatar, gamingUser.avatar);
            }
        }
        LogService.writeLog(App.mContext, startNoticeIq);
    }

    public void onEventMainThread(OnePutWawa onePutWawa) {
        if (!mState.isPlaying()) hide(clockFrame);
    }

    public void onEventMainThread(GameResultIq gameResultIq) {
        if (gameResultIq == null) {
            return;
        }

        // Every winning hit is added to the headlines, even from other rooms; the handling below
        // runs only for this room.
        if (gameResultIq.hit != null && gameResultIq.hit.ret) {
            headFlipAdapter.setData(gameResultIq.hit);
        }

        if (gameResultIq.hit == null || !TextUtils.equals(gameResultIq.hit.roomid, enterRoomInfo.roomInfo.roomId))
            return;

        boolean success;
        String userid;
        String nick;
        if (popWindow != null) popWindow.dissmiss();
        if (!isAdded()) return;
        dismissLoadingProgress();
        dismissAppealDialogs();
        userid = gameResultIq.hit.userid;
        success = gameResultIq.hit.ret;
        nick = gameResultIq.hit.nick;
        catchId = gameResultIq.hit.catchId;
        if (TextUtils.equals(App.myAccount.data.userId, userid)) {
            String flowKey = mState.getFlowKey(mState.gameInfo);
            try {
                if (TextUtils.equals(gameResultIq.flow, flowKey)) {
                    retryCount = 0;
                    // Acts only on this user's result for the current flow, in CATCHING, with no
                    // catch dialog open.
                    if (!mState.isCatching() || catchDialog != null) return;
                    mState.setStatus(GameState.GameStatus.RESULT);
                    handler.removeMessages(1000);
                    setScrollEnabled(true);
                    updateBaojiValue();
                    isLoading = false;
                    handler.removeMessages(1060);
                    if (enterRoomInfo.roomInfo.catchType == 11) {
                        showPictureDialog(!gameResultIq.isHttpResult || gameResultIq.pictureResult == 1, gameResultIq.leftTime);
                    } else {
                        handleGameResult(gameResultIq);
                    }
                    clearLocalGame();
                }

            } catch (Exception e) {
                LogService.writeLog(App.mContext, "处理游戏结果异常:" + e.getMessage());
                giveUp2();
            }

        }
        showCatchResult(success, nick);
        LogService.writeLog(App.mContext, gameResultIq);
    }

    /**
     * 游戏开始确认回调
     */
    public void onEventMainThread(GameStartSendIq gameStartIq) {
        if (TextUtils.equals(gameStartIq.roomid, enterRoomInfo.roomInfo.roomId) &&
                TextUtils.equals(gameStartIq.dollId, enterRoomInfo.roomInfo.dollId)) {
            handler.removeMessages(1020);
            gameReady = false;
            cancelGameRestart();
            LogService.writeLogx("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
            // A reply that repeats the flow already held is ignored, and so is any reply while
            // playing or with a result dialog open.
            if (!TextUtils.isEmpty(gameStartIq.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), gameStartIq.query.flow))
                return;
            if (mState.isPlaying() || chooseDialog != null || confirmDialog != null) return;
            if (TextUtils.equals(gameStartIq.type, "result")) {
                LogService.writeLog(App.mContext, "开始游戏成功");
                hide(ivCard);

                clearCountdownHint();
                hide(rvChat);
                //点击开始游戏后关闭气泡
                if (Account.isNewUser()) {
                    activeButtonRes = R.drawable.sel_kaishi;
                    toggleScalePulse(false);
                    MMKV.defaultMMKV().encode("user_qipao_tips" + Account.curUid(), false);
                    hide(ivQipao);
                } else {
                    if (room.catchType == 8) {
                        hide(ivQipao);
                    }
                }
                handler.removeMessages(1040);

                if (!TextUtils.isEmpty(gameStartIq.query.reverseMsg)) {
                    ToastUtil.show(gameStartIq.query.reverseMsg);
                }
                mState.setStatus(GameState.GameStatus.PLAY);
                switchLivePlay(true);
                initGameInfo(gameStartIq.query.flow);
                baojiaFlow = gameStartIq.query.flow;
                room.callLeftTime = gameStartIq.query.callMachineLeftTime;

                int welfarePutDoll = room.welfarePutDoll = gameStartIq.query.welfarePutDoll;
                int onePutDoll = gameStartIq.query.onePutDoll;
                if (onePutDoll > 0) room.isPutDoll = 2;
                updateClockFrame(welfarePutDoll > 0, onePutDoll > 0, true);
                updateAddressView(false);
                setWelfareVisible(false);
                cancelCountDown();
                startCountdown(gameStartIq);

                if (!chatVisible)
                    hide(rvChat);
                collapseJt();

                GameStartSendIq.GuaranteeCatch guaranteeCatch = gameStartIq.query.guaranteeCatch;
                guaranteed = guaranteeCatch.tradingCatch >= 1;

                if (guaranteeCatch.totalTradingValue > 0 && room.getGuaranteedDisplayPosition().contains("2")) {
                    int currentTradingValue = guaranteeCatch.currentTradingValue;
                    float totalTradingValue = guaranteeCatch.totalTradingValue;
                    tvBjValue.setText(String.format("%d/%s", currentTradingValue, AppUtils.subZeroAndDot(totalTradingValue + "")));
                    // For example current 3 and total 10.0 show "3/10" and a 30 percent circle.
                    cpvBaojia.setCurrent((int) (currentTradingValue / totalTradingValue * 100));
                    int consecutiveCatch = gameStartIq.query.guaranteeCatch.currentTradingValue;
                    if (consecutiveCatch >= room.consecutiveCount) {
                        show(tvCatchCount);
                        tvCatchCount.setText(String.format("(%d)", gameStartIq.query.guaranteeCatch.currentTradingValue));
                    } else {
                        hide(tvCatchCount);
                    }
                }
            } else {
                handleGameStartResult(gameStartIq);
            }
            LogService.writeLog(App.mContext, gameStartIq);
        }
    }

    public void onEventMainThread(MessageNew mn) {
        // A "msgReplace" message rewrites the body of the matching earlier message. Other types
        // are shown only when they match the room's chat mode.
        if (!TextUtils.equals(mn.roomid, room.roomId)) return;
        if (TextUtils.equals(mn.newstype, "msgReplace") && chatAdapter != null) {
            for (int i = 0; i < chatAdapter.getDataSize(); i++) {
                MessageNew mn_previous = chatAdapter.getData().get(i);
                if (TextUtils.equals(mn_previous.message_id, mn.message_id)) {
                    mn_previous.body = mn.body;
                    chatAdapter.notifyItemChanged(i);
                    break;
                }
            }
            return;
        }
        if (chatVisible) {
            if (TextUtils.equals(mn.newstype, "scrape") || TextUtils.equals(mn.newstype, "text") || TextUtils.equals(mn.newstype, "system")) {
                chatAdapter.addNotifyAll(mn);
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            }
        } else {
            if (TextUtils.equals(mn.newstype, "oneHit") || TextUtils.equals(mn.newstype, "commonHit") || TextUtils.equals(mn.newstype, "pumpHit")) {
                chatAdapter.addNotifyAll(mn);
                rvChat.smoothScrollToPosition(chatAdapter.getDataSize() - 1);
            }
        }
    }

    /**
     * 游戏结束/开始失败  恢复页面状态
     */

    public void onEventMainThread(GameStatusIq gameStatusIq) {
        // Ignored for other rooms and while a round is fully playing; otherwise the room returns
        // to idle.
        if (!TextUtils.equals(gameStatusIq.roomid, enterRoomInfo.roomInfo.roomId)) return;

        if (mState.isWholePlaying()) {
            return;
        }
        isLoading = false;

        WaWaListInfo info = MyContext.gameState.liveInfo;
        if (info != null) {
            if (TextUtils.equals(info.getRoomId(), gameStatusIq.roomid)) {
                MyContext.gameState.clearLiveInfo();
            }
        }
        rlCatchDoll.setEnabled(true);
        resetToIdle();
        refreshControls(false, room.isPutDoll == 2);
        LogService.writeLog(App.mContext, gameStatusIq);
    }

    public void onEventMainThread(HoldMachineContent holdMachineContent) {
        // Every second push is ignored. A counted push updates the balance and, in a hold state,
        // shows the hold success when time is left.
        if (bajiQueryPending) {
            bajiQueryPending = false;
            return;
        }
        bajiQueryPending = true;
        try {
            HoldMachineDialog.mTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.reqWxConfig();
        App.myAccount.data.amount = holdMachineContent.holdMachine.amount;
        setYueText(App.myAccount.data.amount);
        if (mState.isAtLeast(GameState.GameStatus.BAJI)) {
            boolean success = !holdMachineContent.holdMachine.effect.equals("false") && Integer.parseInt(holdMachineContent.holdMachine.leftTime) > 0;
            if (success) {
                showHoldMachineSuccess(Integer.parseInt(holdMachineContent.holdMachine.leftTime));
            }
        }
    }


    public void onEventMainThread(EventTypes.GiveUpKeep keep) {
        // Closes the hold dialogs, releases the machine and uploads the hold record.
        dismissHoldAndBoxDialogs();
        giveUp2();
        uploadBajiRecord();
        try {
            HoldMachineDialog.mTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onEventMainThread(Account account) {
        if (!TextUtils.isEmpty(App.myAccount.data.amount))
            setYueText(App.myAccount.data.amount);
    }

    /**
     * Network loss pauses the video through the release flag; a reconnect resumes it.
     */
    public void onEventMainThread(MsgEvent msgEvent) {
        switch (msgEvent.what) {
            case MyConstants.EVENT_NETWORK_CHANGE:
                Boolean show = (Boolean) msgEvent.obj;
                if (isHoldReleased && show) {
                    pauseOrResumeVideo(false);
                }
                isHoldReleased = !show;
                break;
            case MyConstants.EVENT_FLUSH_COIN:
                setYueText(App.myAccount.data.amount);
                loadQuickPayAmounts();
                break;
            case MyConstants.EVENT_CUCHONG_BAJI_SUCCESS:
                noviceHoldMachine = null;
                break;
            case MyConstants.EVENT_ENTERROOM_AGAIN:
                if (!isCatching) {
                    isBusy = false;
                    reEnterRoom();
                }
                break;
            case MyConstants.EVENT_SELECT_FINISH:
                if (chooseDialog != null) hasSelectedGift = true;
                break;
            case MyConstants.EVENT_FLUSH_CHIP_COUNT:
                refreshRoomChipCount(false);
                break;
            case MyConstants.EVENT_PLAY_FANSHANG_VOICE:
                playRandomSound((Boolean) msgEvent.obj);
                break;
        }
    }

    public void onEventMainThread(Query query) {
        handler.removeMessages(1020);
    }

    public void onEventMainThread(EventTypes.SendBajiLog log) {
        uploadBajiRecord();
    }

    public void onEventMainThread(EventTypes.SendGameLog gameLog) {
        sendGameLog(gameLog.logType, "");
    }

    public void onEventMainThread(RefreshRoomInfoIq refreshRoomInfoIq) {
        if (TextUtils.equals(refreshRoomInfoIq.roomid, enterRoomInfo.roomInfo.roomId)) {
            isBusy = true;
            isPlayingBgm = true;
            reEnterRoom();
        }
    }

    public void onEventMainThread(MiniPaySuccess miniPaySuccess) {
        App.dollRetrofit.create(DollService.class)
                .updateCoin()
                .enqueue(new Tcallback<BaseEntity<LitterData>>() {

                    @Override
                    public void onCallback(BaseEntity<LitterData> baseEntity, int code) {
                        if (code > 0) {
                            App.myAccount.data.amount = baseEntity.data.coin;
                            onEventMainThread(App.myAccount);
                        }
                    }
                });


    }

    public void onEventMainThread(MachineErrorIq machineErrorIq) {
        if (!TextUtils.equals(machineErrorIq.roomid, enterRoomInfo.roomInfo.roomId))
            return;
        if (TextUtils.isEmpty(machineErrorIq.query.reverseMsg)) {
            hide(tvMachineDownTip);
            ((WaWaLiveRoomActivity) fragmentActivity).setNeedFlush(false);
        } else {
            ((WaWaLiveRoomActivity) fragmentActivity).setNeedFlush(true);
            show(tvMachineDownTip);
            tvMachineDownTip.setText(machineErrorIq.query.reverseMsg);
        }
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !mState.isWholePlaying()) {
            showMachineOfflineDialog();
        }
    }

    public void onEventMainThread(ShutUpIq shutUpIq) {
        if (!TextUtils.equals(shutUpIq.query.userid, Account.curUid())) return;
        isBajiShown = shutUpIq.query.isMuted > 0;
    }

    public void onEventMainThread(ControlIq controlIq) {
        if (TextUtils.equals(controlIq.roomid, enterRoomInfo.roomInfo.roomId)) {
            Query query = controlIq.query;
            if (query != null) {
                // 抓取完成
                if (TextUtils.equals(query.req, "scrapeEnd")) {
                    clearLocalGame();
                    // A scrapeEnd reply starts the next round 500 ms later, using the confirm
                    // dialog's saved time or 10 as the delay.
                    int pendingHits = 10, delay = 500;
                    if (this.pendingHits > 0) {
                        pendingHits = this.pendingHits;
                        this.pendingHits = 0;
                    }
                    Message msg = Message.obtain();
                    msg.what = 1070;
                    msg.arg1 = pendingHits;
                    handler.sendMessageDelayed(msg, delay);
                }
            }
        }
        onEventMainThread(controlIq.query);
    }


    /**
     * Feeds the headline flipper with wins. posIndex tracks the item shown, and the out-animation
     * listener in setupPage resets the list to the default headline after the last item.
     */
    private class HeadFlipAdapter extends BaseAdapter {

        private final Context context;
        public List<GameResultIq.Hit> mData = new ArrayList<>();
        LayoutInflater inflater;
        public int posIndex;

        public HeadFlipAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }


        public void clear() {
            mData.clear();
            posIndex = 0;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) view = inflater.inflate(R.layout.fr_wawa_head_item, parent, false);

            if (mData != null && mData.size() > 0) {
                GameResultIq.Hit hit = mData.get(position);
                CusImageView civImg = (CusImageView) view.findViewById(R.id.civ_img);
                ImageUtil.loadImg(context, civImg, hit.avatar);
                TextView tvCatchInformation = (TextView) view.findViewById(R.id.tv_catch_information);
                tvCatchInformation.setTextColor(App.mContext.getResources().getColor(enterRoomInfo.roomInfo.videoType == 0 ? R.color.c_272727 : R.color.white));
                // Entries without a user id are the room's default headline and show only the
                // name.
                if (TextUtils.isEmpty(hit.userid)) {
                    tvCatchInformation.setText(hit.dollname);
                    return view;
                }

                if (enterRoomInfo.roomInfo.videoType == 0) {
                    tvCatchInformation.setText(Html.fromHtml(App.mContext.getString(R.string.wawa_catch_head, hit.nick, hit.dollname)));
                } else {
                    tvCatchInformation.setText(String.format("%s抓住了%s", hit.nick, hit.dollname));
                }
            }
            return view;
        }

        public void setData(GameResultIq.Hit data) {
            mData.add(data);
            notifyDataSetChanged();
        }

        public List<GameResultIq.Hit> getData() {
            return mData;
        }
    }
}
