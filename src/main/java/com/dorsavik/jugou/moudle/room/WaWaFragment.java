package com.dorsavik.jugou.moudle.room;

import android.animation.AnimatorSet;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterViewFlipper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.AdServiceInfo;
import com.dorsavik.jugou.bean.AudienceBaseInfo;
import com.dorsavik.jugou.bean.BajiResultInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.FlipCardInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.bean.NoviceHoldMachine;
import com.dorsavik.jugou.bean.PlayTypeEntity;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.bean.StartNoticeIq;
import com.dorsavik.jugou.bean.ZzShangRecommendBean;
import com.dorsavik.jugou.moudle.fanshang.FanShangSuccessDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardResultDialog;
import com.dorsavik.jugou.moudle.guaka.InputCardAgainDialog;
import com.dorsavik.jugou.moudle.guaka.InputCardDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureCatchDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureSureDialog;
import com.dorsavik.jugou.service.LogService;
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
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * 娃娃机
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {

    /**
     * 游戏倒计时，每秒刷新一次剩余秒数，结束时自动下抓
     */
    class PlayTimer extends CountDownTimer {

        /**
         * Non-static inner class, so a running timer holds a reference to the fragment and writes
         * to its bound views on every tick.
         */
        public PlayTimer(long millisInFuture) {
            // The tick interval is fixed at one second to match the whole-second countdown
            // display. A shorter interval would also write a log line more often.
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            finishCatch(true);
        }

        @Override
        public void onTick(long millisUntlFinished) {
            // Integer division floors the remaining time. A value a few milliseconds under 30000
            // shows as 29, and anything under 1000 shows as 0.
            long second = millisUntlFinished / 1000;
            // The seconds are split into two digits, one per text view. For example, 27 seconds
            // gives tens 2 and units 7.
            long uint = second % 10;
            // The "% 10" keeps the tens digit to a single character. Values of 100 seconds or more
            // would wrap, so 123 shows as 23. The 30-second game never gets there.
            long ten = second / 10 % 10;
            tvBeginLeft.setText(ten + "");
            tvBeginRight.setText(uint + "");
            // One log line is written on every tick, so a full 30-second round writes about thirty
            // lines.
            LogService.writeLog(App.mContext, "游戏中,倒计时:" + second);
        }

    }

    /**
     * The game length is in milliseconds, so 30000 is 30 seconds. The countdown display has only
     * two digits, so this must stay below 100000 to show correctly. The field is public and
     * static, so code outside this class can read it.
     */
    public static final int TotalPlayTime = 30000;
    private int[] chipLocationInWindow;
    private boolean canCatch;
    private int colorIndex;
    private boolean canRestart;
    private int catchIndex;
    private List<JackpotPreviewDetailBean> jackpotPreviews;
    private PictureCatchDialog pictureCatchDialog;
    private AnimatorSet animatorSet;
    private PictureSureDialog pictureSureDialog;
    private RecyclerAdapter<MessageNew> chatAdapter;
    private boolean isHoldReleased;
    private SoftInputHelper softInputHelper;
    private String catchId;
    private CountDownTimer countDownTimer;
    @BindView(com.dorsavik.jugou.R.id.iv_detail2_icon)
    @Nullable
    ImageView IvDetail2Icon;
    private String failMsg;
    private boolean isPlayingBgm;
    private ExposedDialogFragment secondTipsDialog;
    private MediaPlayer effectPlayer;
    private MessageDialog messageDialog;
    private MediaPlayer bgmPlayer;
    private InputCardDialog inputCardDialog;
    private ExposedDialogFragment catchDialog;
    private int innerCount;
    private FanSuccessFailDialog fanSuccessFailDialog;
    private FlipCardInfo flipCardInfo;
    private FanShangSuccessDialog fanShangSuccessDialog;
    private MessageDialog alertMessageDialog;
    private ExposedDialogFragment chooseDialog;
    private FlipCardDialog flipCardDialog;
    private InputCardAgainDialog inputCardAgainDialog;
    private String currentCommand;
    private HeadFlipAdapter headFlipAdapter;
    private boolean hasSelectedGift;
    private GameResultIq.Hit gameHit;
    private ShowBoxBuyDialog showBoxBuyDialog;
    boolean catchSuccess;
    private StartNoticeIq.GamingUser gamingUser;
    long bajiStartTime;
    private CustomPopWindow popWindow;
    private List<PurchaseEntity> purchaseList;
    protected EnterRoomInfo enterRoomInfo;
    private boolean isBajiShown;
    private boolean isAutoPlay;
    public String baojiaFlow;
    private NoviceHoldMachine noviceHoldMachine;
    private long lastActionTime;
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
    private WaWaLiveRoomActivity liveRoomActivity;
    private int lastSendCount;
    private View captureView;
    /**
     * Optional binding, so it may be null when the layout has no chat input. Check it before
     * reading text or requesting focus.
     */
    @BindView(com.dorsavik.jugou.R.id.edit_message)
    @Nullable
    EditText editMessage;
    private HoldMachineDialog holdMachineDialog;
    public FlipCardResultDialog flipCardResultDialog;
    @BindView(com.dorsavik.jugou.R.id.ll_catch_head)
    AdapterViewFlipper flipper;
    private SmallBajiDialog smallBajiDialog;
    private HoldMachineDialog holdSuccessDialog;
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
    /**
     * Optional binding, so it is null in layouts without this background view.
     */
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
    /**
     * Public so code outside this class can read the bound view. It is only set after views are
     * bound and is stale once they are unbound.
     */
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
    private BajiQueryDialog bajiQueryDialog;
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
     * Public and mutable, so the game state can also be changed from outside this class.
     */
    public GameState mState;
    private NestedScrollView scrollView;
    private AppealDialog appealDialog;
    boolean chatVisible;
    @BindView(com.dorsavik.jugou.R.id.preview)
    ImageView preview;
    private NewUserQuickDialog newUserDialog;
    @BindView(com.dorsavik.jugou.R.id.rl_catch_doll)
    ImageView rlCatchDoll;
    /**
     * Public room info. It stays null until room data has been assigned.
     */
    public EnterRoomInfo.RoomInfo room;
    @BindView(com.dorsavik.jugou.R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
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
    private FreeSuccessDialog freeSuccessDialog;
    /**
     * Public handle to the running countdown. It is null until a round starts.
     */
    public PlayTimer timer;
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
    private boolean inGame;
    private MessageDialog confirmDialog;
    private boolean isForeground;
    @BindView(com.dorsavik.jugou.R.id.view_front)
    @Nullable
    View viewFront;
    private boolean isLoading;
    private GiftListDialog giftListDialog;
    private String router;
    private int[] clChipLocation;
    /**
     * Starts as an empty list rather than null, so it can be iterated or added to before any
     * audience data arrives.
     */
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    /**
     * Sound file names are plain asset names held in a fixed order. Each array is indexed by
     * position, so reordering the entries changes which sound plays.
     */
    private String[] soundFiles = {"caozuodianji.mp3", "xiazhua.mp3", "readygo.mp3", "shibai.mp3", "shengli.mp3"};
    /**
     * Six interchangeable high-moment effect files.
     */
    private String[] highSounds = {"high_001.mp3", "high_002.mp3", "high_003.mp3", "high_004.mp3", "high_005.mp3",
            "high_006.mp3"};
    /**
     * Three interchangeable last-phase music files.
     */
    private String[] lastBgmFiles = {"last_001.mp3", "last_002.mp3", "last_003.mp3"};
    /**
     * Two background tracks, one general and one for play.
     */
    private String[] bgMusicFiles = {"all_music_bg.mp3", "playing.mp3"};
    /**
     * Audio starts disabled. It stays off until this flag is set to true.
     */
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
     * Two separate Handler fields are kept. Messages and runnables posted to one are not removed
     * by clearing the other.
     */
    private Handler mainHandler;
    private Handler handler;
    private boolean isCatching;
    private int pendingCount;
    private long lastPlayTime;
    private boolean bajiQueryPending;
    private boolean gameReady;
    private Runnable hideRunnable;
    private String[] positions;
    private int selection;
    private final long clickInterval;
    private final long actionInterval;
    private boolean isBajiRunning;
    private List<PurchaseEntity> purchaseHistory;
    private int bajiCount;
    public BajiResultInfo bajiResultInfo;
    /**
     * Holds the result as a Boolean that observers receive. It stays null until it is created.
     */
    private MutableLiveData<Boolean> bajiLiveData;
    private int retryCount;
    private long enterTime;
    public String shareType;
    private long lastCatchTime;
    boolean flipping;
    private Runnable pendingRunnable;
    private final int msgTaskTwo;
    private boolean isBusy;
    private View.OnLayoutChangeListener layoutChangeListener;
    private Runnable heartbeatRunnable;
    private boolean autoMode;
}
