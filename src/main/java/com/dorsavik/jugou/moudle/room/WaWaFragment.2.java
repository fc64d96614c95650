package com.dorsavik.jugou.moudle.room;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.TRTCStatistics;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.AppExecutors;
import com.talrera.compose.util.PingManager;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.AudienceBaseInfo;
import com.dorsavik.jugou.bean.BajiResultInfo;
import com.dorsavik.jugou.bean.Data;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.GameStartQuery;
import com.dorsavik.jugou.bean.GameStartSendIq;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.bean.ZzShangRecommendBean;
import com.dorsavik.jugou.moudle.fanshang.FanShangSuccessDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardResultDialog;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.pictureResult.PictureCatchDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureSureDialog;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.NoFastClickUtils;
import com.dorsavik.jugou.util.QrCodeUtils;
import com.dorsavik.jugou.view.CircleProgressView;
import com.dorsavik.jugou.view.CustomPopWindow;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.jugou.view.ShapeView;
import com.tencent.mmkv.MMKV;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.lucode.hackware.magicindicator.buildins.UIUtil;

/**
 * Room screen fragment for the claw game: it drives start, result, hold-machine and share-poster
 * flows through main-thread messages and its dialogs.
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {

    private boolean gameReady;

    private PictureCatchDialog pictureCatchDialog;
    private PictureSureDialog pictureSureDialog;

    private boolean isLoading;

    private ExposedDialogFragment chooseDialog;

    private FanSuccessFailDialog fanSuccessFailDialog;

    private FanShangSuccessDialog fanShangSuccessDialog;

    private ExposedDialogFragment confirmDialog;

    private ShowBoxBuyDialog boxBuyDialog;

    private CustomPopWindow popWindow;

    protected EnterRoomInfo enterRoomInfo;

    public String cacheLogFlow;

    @BindView(R.id.cpv_baojia)
    CircleProgressView cpvBaojia;

    /**
     * 分享海报视图
     */
    private View captureView;

    private HoldMachineDialog holdMachineDialog;

    public FlipCardResultDialog flipCardResultDialog;

    @BindView(R.id.iv_baojia_back)
    ShapeView ivBaojiaBack;

    private BajiQueryDialog bajiQueryDialog;

    private List<ZzShangRecommendBean.RecommendInfo> recommendList;

    public GameState mState;

    public EnterRoomInfo.RoomInfo room;

    private FreeSuccessDialog freeSuccessDialog;

    @BindView(R.id.tv_bj_value)
    TextView tvBjValue;

    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;

    private GiftListDialog giftListDialog;

    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();

    /**
     * The switch in mainHandler matches on the literal numbers, so these message fields and the
     * case labels must be kept equal by hand.
     */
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

    private Handler handler;
    private Handler mainHandler;

    private boolean isBusy;
    private int retryCount;
    private long playTimeout;
    private boolean isPaused;
    private boolean isExiting;

    private Runnable audienceRunnable;

    private String[] textColors;
    private int colorIndex;
    private final long delay3000;
    private final long delay2000;
    private boolean isFirstShow;

    private List<PurchaseEntity> purchaseHistory;

    private int selectIndex;

    public BajiResultInfo bajiResultInfo;

    private MutableLiveData<Boolean> bajiLiveData;

    private int playButtonRes;
    private long lastClickTime;

    public String shareType;

    private long enterTime;

    boolean isFirstIn;

    private Runnable startTimeoutRunnable;

    private final int msgLoadHoldMachine;

    private boolean shareReady;

    private View.OnLayoutChangeListener shareLayoutListener;

    private Runnable buildShareViewRunnable;

    private boolean imRestarted;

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

        // This handler takes the looper of the thread that builds the fragment, while mainHandler
        // is pinned to the main looper.
        handler = new Handler();
        mainHandler = new Handler(Looper.getMainLooper()) {
            private void pingAndReport() {
                TRTCStatistics statistics = PingManager.INSTANCE.ping();
                logNetworkQuality(statistics);
                // Each ping queues the next one 2000 ms later, so the loop keeps running until
                // message 2000 is removed. The ping itself runs on diskIO, and only the message
                // goes back to the main thread.
                sendEmptyMessageDelayed(2000, 2000L);
            }

            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what) {
                    case 1000:
                        requestGameResult(null);
                        break;
                    case 1010:
                        loadHoldMachineItems();
                        break;
                    case 1020:
                        // Drops any other queued restart requests, so a burst of them leads to a
                        // single startIM call.
                        removeMessages(1020);
                        if (AppUtils.isNetworkAvailable(App.mContext)) {
                            ComposeManager.startIM();
                        }
                        // Set even when the network is down and startIM was skipped.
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
                        // Removes queued duplicates so only one catch dialog opens per burst.
                        removeMessages(1060);
                        showCatchDialog();
                        break;
                    case 1070:
                        removeMessages(1070);
                        // arg1 is passed on as the start delay.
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

        // Starts busy; the flag is not cleared here.
        isBusy = true;
        retryCount = 0;
        // 30000 ms, that is 30 seconds.
        playTimeout = 30000L;
        isPaused = false;
        isExiting = false;

        // 每分钟刷新一次观众列表
        audienceRunnable = new Runnable() {
            @Override
            public void run() {
                if (enterRoomInfo != null) {
                    loadAudienceList();
                }
                // Reposts itself every 60 s even while enterRoomInfo is null, so it stops only
                // when removed from handler.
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
        bajiResultInfo = new BajiResultInfo();
        bajiLiveData = new MutableLiveData<>();
        playButtonRes = R.drawable.sel_kaishi;
        lastClickTime = 0L;
        shareType = "nobody";
        // Uses the monotonic clock, so changes to the wall clock do not affect elapsed-time
        // checks.
        enterTime = SystemClock.elapsedRealtime();
        isFirstIn = true;

        // 开始游戏超时仍未进入游戏时重发开始指令
        startTimeoutRunnable = new Runnable() {
            @Override
            public void run() {
                // Resends only if the game has not started playing by the time this runs.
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
                // Removes itself first, so each registration builds the poster only once. The
                // build runs off the main thread because it loads images synchronously.
                view.removeOnLayoutChangeListener(this);
                AppExecutors.diskIO().execute(buildShareViewRunnable);
            }
        };

        // 生成分享海报视图
        buildShareViewRunnable = new Runnable() {
            @Override
            public void run() {
                // A detached fragment has no context, and nothing is built then.
                if (getContext() == null) {
                    return;
                }
                LayoutInflater inflater = LayoutInflater.from(getContext());
                captureView = inflater.inflate(R.layout.ac_wwjlive_share, (ViewGroup) getView(), false);
                // The width is exactly the screen width and the height is left unspecified, so the
                // layout picks its own height. Measuring and laying out here gives the children
                // real sizes before the QR code is sized from ivQrCode.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(AppUtils.getWidth(getContext()),
                        View.MeasureSpec.EXACTLY);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                captureView.measure(widthSpec, heightSpec);
                int measuredWidth = captureView.getMeasuredWidth();
                int measuredHeight = captureView.getMeasuredHeight();
                captureView.layout(0, 0, measuredWidth, measuredHeight);

                String qrCode = MMKV.defaultMMKV().decodeString("ivt_qrcd", "");
                // nextInt(12) yields 0..11, which matches the 12 title drawables below. Keep the
                // bound and the array length in step.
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
                // With no stored invite code, the QR image is left unset.
                if (!TextUtils.isEmpty(qrCode)) {
                    ivQrCode.setImageBitmap(QrCodeUtils.getInstance()
                            .getQrCodeBitmap(qrCode, ivQrCode.getMeasuredWidth(), ivQrCode.getMeasuredHeight(), null,
                                    App.mContext.getResources(), R.mipmap.ic_launcher));
                }
                // loadOnlySync blocks until the bitmap is loaded, which is why this whole runnable
                // runs on diskIO.
                ivWawa.setImageBitmap(ImageUtil.loadOnlySync(fragmentActivity, icon));
                cvAvatar.setImageBitmap(ImageUtil.loadOnlySync(fragmentActivity, App.myAccount.data.avatar));
            }
        };

        imRestarted = false;
    }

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

    private void loadRecommendList() {
        App.dollRetrofit.create(DollService.class).reqJpRecommendData(enterRoomInfo.roomInfo.roomId)
                .enqueue(new Tcallback<BaseEntity<ZzShangRecommendBean>>() {
            @Override
            public void onCallback(BaseEntity<ZzShangRecommendBean> entity, int code) {
                // Only a positive code replaces recommendList; otherwise the previous list is
                // kept.
                if (code > 0) {
                    recommendList = entity.data.list;
                }
            }
        });
    }

    private void cancelGameRestart() {
        // Pending restart runners are cleared before the ready dialog is hidden and the restart
        // task is cancelled.
        App.restartGameRunner.clear();

        toggleReadyDialog(false, 0L);
    }

    private void startCountdownFromDialog(DialogFragment fragment) {
        SuccessFailDialog countdownDialog = (SuccessFailDialog) fragment;
        long countdownTime = countdownDialog.getButtonLeftTime();
        startGame(countdownTime);
    }

    /**
     * Sends a second StartNew iq to the machine when the start times out. Each send gets a fresh
     * random 8-character id.
     */
    private void resendStartGame() {
        LogService.writeLogx("开始时游戏超时,重发一次StartGame");
        // Without a machine id there is no address to send to, so nothing is resent.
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
     * Dismisses every open result dialog and tolerates a saved state. Listeners are cleared first
     * so the dismissals do not fire the usual follow-up handlers. The picture and flip-card
     * dialogs are dismissed but their fields are kept.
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

    private void onGiveUpClick(View v) {
        giveUpForNull();
        fragmentActivity.finish();
    }

    private void dismissHoldMachineAndShowBuy() {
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

    private void showBaojiaPopup() {
        popWindow = new CustomPopWindow.PopupWindowBuilder(fragmentActivity)
                .setView(R.layout.pop_baojia)
                .setFocusable(false)
                .create();
        // Shifts the popup left by the anchor width, less 4 dp. Example: anchor 120 px at density
        // 3 gives -120 + 12 = -108 px.
        int offX = -ivBaojiaBack.getWidth() + UIUtil.dip2px(App.mContext, 4.0);
        popWindow.showAsDropDown(ivBaojiaBack, offX, UIUtil.dip2px(App.mContext, 2.0));

    }

    private void openLiveRoom(GameStartSendIq iq, GameStartQuery query, View v) {
        WaWaListInfo infos = new WaWaListInfo();
        infos.setRoomId(iq.roomid);
        infos.setDollId(query.changeDollId);
        infos.autoStart = true;
        WaWaLiveRoomActivity.start(fragmentActivity, infos);
    }

    private void resetBajiResult() {
        bajiResultInfo.bajiOrderId = null;
        bajiResultInfo.shouldWait = false;
        bajiResultInfo.needRectify = false;
        bajiQueryDialog = null;
    }

    /**
     * The restart task is scheduled or cancelled before the isAdded check, so that part still
     * happens when the fragment is detached.
     */
    private void toggleReadyDialog(boolean with, long delay) {
        if (with) scheduleRestart(delay);
        else {
            gameReady = false;
            cancelRestartTask();
        }

        if (!isAdded()) return;

        // A single tag lets repeated calls find the shown dialog instead of stacking a second one.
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

    private void resetToIdle() {
        mState.setStatus(GameState.GameStatus.IDLE);
        toggleKeyboardMonitor(true);

        updateCatchButton(true);
        hide(tvCatchCount);
        updateOwnerView(false, false, "");
    }

    private void clearLocalGameInfo() {
        mState.clearLocalGameInfo();
    }

    /**
     * which 0 opens the box purchase; 1 and 2 both ask whether to give up the hold-machine top-up.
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

    private void enterBajiMode(long delay) {
        // Only starts when no hold-machine dialog is open. The record is reset to the single entry
        // 1.
        if (holdMachineDialog == null) {
            MyContext.bajiRecord.clear();
            MyContext.bajiRecord.add(Integer.valueOf(1));
            mState.setStatus(GameState.GameStatus.BAJI);
            showBoxBuyDialog(delay);
        }
    }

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

    private void updateBaojiValue() {
        // Shows "?/" followed by the room's total trading value, for example "?/300".
        tvBjValue.setText(String.format("%s/%d", "?", room.totalTradingValue));

        cpvBaojia.setCurrent(50);
    }

    /**
     * 点击开始游戏按钮时实际使用的方法
     */
    private void handlePlayClick() {
        // While a load is in progress, the click only re-enables scrolling and shows a toast.
        if (isLoading) {
            setScrollEnabled(true);
            if (isAdded()) {
                ToastUtil.show(App.mContext.getString(R.string.playing_game));
            }
            return;
        }
        // Clicks within 1000 ms of the previous one are ignored.
        if (NoFastClickUtils.isFastClickNoDelay(1000)) return;

        // Only an idle game starts; playBg(0) runs on every accepted click.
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
     * Uploads the hold-machine step record as a comma list and then always clears it.
     */
    private void uploadBajiRecord() {
        final List<Integer> list = MyContext.bajiRecord;
        // A null or empty record means there is nothing to report.
        if (list == null || list.isEmpty()) return;
        // Example: [1, -2, 3] becomes "1,-2,3" with no trailing comma.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < MyContext.bajiRecord.size(); i++) {
            buffer.append("" + String.valueOf(MyContext.bajiRecord.get(i)));
            if (i != MyContext.bajiRecord.size() - 1) {
                buffer.append(",");
            }
        }
        String s = buffer.toString();

        // Any of the codes -2, -4, -5 or -6 in the record shows the hold-machine timeout dialog
        // before the upload.
        if (MyContext.bajiRecord.contains(-2) ||
                MyContext.bajiRecord.contains(-4) ||
                MyContext.bajiRecord.contains(-5) ||
                MyContext.bajiRecord.contains(-6)) {
            showHoldMachineTimeOut();
        }


        String logStr = cacheLogFlow;
        // The upload is skipped without a cached log flow. Its response is ignored, and null data
        // is accepted.
        if (!TextUtils.isEmpty(logStr)) {
            App.dollRetrofit.create(DollService.class)
                    .sendHoldMachineLog(logStr, s)
                    .enqueue(new Tcallback<BaseEntity<Data>>() {
                        @Override
                        public void onCallback(BaseEntity<Data> entity, int code) {

                        }
                    }.acceptNullData(true));
        }

        // Cleared whether or not the upload was sent.
        MyContext.bajiRecord.clear();


    }
}
