package com.dorsavik.jugou.moudle.room;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.compose.im.IMClient;
import com.talrera.compose.im.IMUtils;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.BajiResultInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.FlipCardJCInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GameStartQuery;
import com.dorsavik.jugou.bean.GameStartSendIq;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.moudle.common.ExchangeSmallForLargeDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardResultDialog;
import com.dorsavik.jugou.moudle.luckBag.LuckBagDialog;
import com.dorsavik.jugou.moudle.pictureResult.PictureDetailDialog;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.TransitionTime;
import com.dorsavik.jugou.view.CircleProgressView;
import com.dorsavik.jugou.view.ComposeTextView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.MessageDialog;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.jugou.view.ShapeView;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.mmkv.MMKV;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {

    @BindView(R.id.iv_detail2)
    @Nullable CusImageView ivDetail2;
    @BindView(R.id.iv_card)
    @Nullable ImageView ivCard;
    @BindView(R.id.iv_detail)
    CusImageView ivDetail;
    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;
    @BindView(R.id.iv_dianpian)
    @Nullable
    ImageView ivDianpian;

    @BindView(R.id.iv_baojia_back)
    ShapeView ivBaojiaBack;
    @BindView(R.id.tv_bj_value)
    TextView tvBjValue;
    @BindView(R.id.tv_bj_total)
    TextView tvBjTotal;
    @BindView(R.id.cpv_baojia)
    CircleProgressView cpvBaojia;
    @BindView(R.id.cv_avatar)
    CircleImageView cvAvatar;
    @BindView(R.id.tv_credit)
    TextView tvCredit;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.tv_room_num)
    TextView tvRoomNum;
    protected EnterRoomInfo enterRoomInfo;
    public EnterRoomInfo.RoomInfo room;
    private FanSuccessFailDialog fanSuccessFailDialog;
    public FlipCardResultDialog flipCardResultDialog;
    public GameState mState;
    private RecyclerAdapter<MessageNew> chatAdapter;
    private V2TXLivePlayer livePlayer;

    private GameResultIq.Hit hitResult;

    private HeadFlipAdapter headFlipAdapter;

    @BindView(R.id.st_summer_tips)
    ShapeText stSummerTips;
    @BindView(R.id.cl_vip_price)
    ConstraintLayout clVipPrice;
    @BindView(R.id.ctv_vip_price)
    ComposeTextView ctvVipPrice;
    private List<PurchaseEntity> purchaseList;
    @BindView(R.id.tv_this_pay)
    ComposeTextView tvThisPay;
    private boolean bajiQueryPending;
    private BajiQueryDialog bajiQueryDialog;
    public BajiResultInfo bajiResultInfo;

    private boolean canCatch;

    public String cacheLogFlow;
    public String baojiaFlow;

    private boolean isBajiShown;
    private boolean chatVisible;
    private boolean isCatching;
    private boolean isBusy;
    private boolean guaranteed = false;
    private Handler handler;

    /**
     * 发送群聊消息，并加入聊天列表
     */
    public void sendMessage(String newstype, String body) {
        // The message is sent and also appended to the local list, so the sender sees it at once;
        // exceptUser carries the sender's own id.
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
        // The list holds at least the message just added, so the scroll target is never negative.
        this.rvChat.smoothScrollToPosition(this.chatAdapter.getDataSize() - 1);
    }

    /**
     * 剩余游戏时长，毫秒
     */
    private long gameDurationMillis;
    private List<PurchaseEntity> purchaseHistory;
    private final int catchTypeCode;
    private final int dollTypeCode;

    @Override
    protected int setContentView() {

        // videoType 0 uses the compact layout and anything else the full-screen one; views marked
        // @Nullable may be absent from one of the two layouts.
        return enterRoomInfo.roomInfo.videoType == 0 ? R.layout.fr_wawa_room_new_v2 : R.layout.fr_wawa_room_full;
    }

    public void showBajiQueryDialog(long leftTime) {
        // shouldWait swallows exactly one call and clears itself, so the next call goes through.
        if (bajiResultInfo.shouldWait) {
            bajiResultInfo.shouldWait = false;
            return;
        }
        if (!TextUtils.isEmpty(bajiResultInfo.bajiOrderId)) {
            // A query already in flight resets the result instead of opening a second overlay.
            if (bajiQueryPending) {
                resetBajiResult();
                return;
            }
            // Only one overlay exists while the field is non-null; repeat calls with the same
            // order do nothing.
            if (bajiQueryDialog == null) {
                LogUtil.dx("出现：霸机查询蒙层");
                bajiQueryDialog = BajiQueryDialog.newInstance(bajiResultInfo.tempOrderId, leftTime, bajiResultInfo.needRectify);
                bajiQueryDialog.setOnDismissListening(v -> onBajiDismissed(v));
                bajiQueryDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        } else {
            // An empty order id means no hold is active, so any open overlay is closed.
            if (bajiQueryDialog != null) {
                bajiQueryDialog.dismissAllowingStateLoss();
            }
        }
    }

    /**
     * canCatch is false only on the first call and becomes true at the end. Code guarded by
     * !canCatch (intro dialogs, chat history, tips, preview) runs once per fragment. Early returns
     * below skip the tail, so canCatch and autoStart then stay unchanged.
     */
    public void showEnterRoom() {
        replaceRtmpDns();
        room = enterRoomInfo.roomInfo;
        isCatching = false;
        App.myAccount.data.amount = enterRoomInfo.user.amount;
        // Example: totalTradingValue 10 and keepTipNum 3 give a consecutiveCount of 7.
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

        if (isBusy) {
            isBusy = false;
            // The footer belongs to the compact layout only (videoType 0).
            if (isAdded() && enterRoomInfo.roomInfo.videoType == 0) {
                ((WaWaLiveRoomActivity) fragmentActivity).addFooter(room, WaWaFragment.this);
            }
            headFlipAdapter.clear();
        }

        if (!canCatch) {
            if (room.dollType == 2) {
                MessageDialog.newInstance()
                        .setLayoutRes(R.layout.dialog_tiyan)
                        .setButton("先不玩", "立即体验")
                        .showAllowingLoss(getChildFragmentManager(), null);
            } else if (room.catchType == 7) {
                String chipDate = TransitionTime.formartTime(System.currentTimeMillis());
                // The key joins the formatted current time with the user id, so the statement
                // appears once for each distinct key and is then switched off.
                if (MMKV.defaultMMKV().decodeBool("chipTip" + chipDate + App.myAccount.data.userId, true)) {
                    MMKV.defaultMMKV().encode("chipTip" + chipDate + App.myAccount.data.userId, false);
                    MessageDialog.newInstance().setLayoutRes(R.layout.dialog_chip_statement).showAllowingLoss(getChildFragmentManager(), null);
                }
            }
            List<String> message = room.message;
            if (message != null && !message.isEmpty()) {
                /*精简消息，只保留最新的三条*/
                if (!chatVisible) {
                    // Only the last three messages are kept, e.g. size 5 keeps indices 2 to 4. The
                    // copy is taken before subList because subList is a view, and clearing
                    // room.message would break a view of the same list.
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
                // The system message is added after the history so it ends up last.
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
        // The bottom image is shown only for videoType 3 outside the small screen mode.
        if (room.videoType == 3 && !TextUtils.isEmpty(room.fullBottomImg) && MyContext.gameState.screenType != GameState.ScreenType.SMALL) {
            ImageUtil.loadImg(this, ivDianpian, room.fullBottomImg);
        }
        tvRoomNum.setText(App.mContext.getString(R.string.fragment_room, room.machineId));
        hitResult = new GameResultIq.Hit();
        hitResult.avatar = room.icon;
        hitResult.dollname = room.name;
        // The placeholder hit goes in only when the adapter is empty, so existing hits are kept.
        if (headFlipAdapter.getData().isEmpty()) {
            headFlipAdapter.setData(hitResult);
        }
        //保底数和当前数
        if (room.totalTradingValue > 0 && room.getGuaranteedDisplayPosition().contains("2")) {
            // Guarded by totalTradingValue > 0, so the division below never divides by zero.
            tvBjTotal.setText(String.format("%s", App.myAccount.data.switchData.guaranteedWinAlias).replace("{x}", ""));
            setViewsVisibility(View.VISIBLE, ivBaojiaBack, cpvBaojia, tvBjValue, tvBjTotal);
            if (enterRoomInfo.gamers != null && TextUtils.equals(enterRoomInfo.gamers.username, App.myAccount.data.userId)) {
                tvBjValue.setText(String.format("%d/%d", room.currentTradingValue, room.totalTradingValue));
                // Float division keeps the fraction, e.g. 3 of 10 gives 30. Integer division would
                // give 0.
                int percent = (int) (room.currentTradingValue * 1.0f / room.totalTradingValue * 100);
                cpvBaojia.setCurrent(percent);
            } else {
                // Only the current player sees real progress; other users see "?" and a fixed 50%.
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
        // Thanks to the short-circuit, price is parsed only when vipPrice > 0, and it must then be
        // an integer string or parseInt throws.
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
        // callCheck 2 goes straight to the countdown and bypasses the status switch; it returns
        // early if a start click is in progress.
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
                case 3: {
                    // An active game (PLAY or later) is left untouched on re-entry.
                    if (mState.isAtLeast(GameState.GameStatus.PLAY)) {
                        break;
                    }
                    toggleKeyboardMonitor(false);
                    // Builds a "result" start IQ from the entry data and feeds it to the same
                    // handler as a server push, resuming the game in progress.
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

                    // leftTime is in seconds, e.g. 25 becomes 25000 ms.
                    gameDurationMillis = enterRoomInfo.user.leftTime * 1000L;
                    if (enterRoomInfo.user.leftTime == 0) {
                        updateBeginText();
                    }
                    onEventMainThread(iq);
                    initGameInfo(enterRoomInfo.user.flow);
                }
                break;
                case 4:
                case 5:
                    if (mState.isJustClickStarting()) {
                        return;
                    }
                    // Status 5 with autoStart re-initialises the user. Status 5 while already
                    // START leaves everything alone.
                    if (status == 5 && enterRoomInfo.autoStart) {
                        initRoomUser();
                    } else if (status != 5 || mState.status != GameState.GameStatus.START) {
                        cancelGameRestart();
                        toggleKeyboardMonitor(false);
                        mState.setStatus(GameState.GameStatus.CATCHING);
                        updateBeginText();
                        // With a dialog already open, the state jumps to RESULT and no result is
                        // requested.
                        if (hasOpenDialog()) {
                            mState.setStatus(GameState.GameStatus.RESULT);
                            break;
                        }

                        String otherFlow = enterRoomInfo.user.flow;
                        // The same flow is cached in three places so later log and guarantee calls
                        // can find it.
                        cacheLogFlow = otherFlow;
                        baojiaFlow = otherFlow;
                        mState.setFlowKey(mState.gameInfo, otherFlow);
                        // Rooms with roomType <= 0 or lightEyeType other than 1 fetch the result
                        // at once.
                        if (enterRoomInfo.roomInfo.roomType <= 0 || enterRoomInfo.roomInfo.lightEyeType != 1) {
                            toggleKeyboardMonitor(false);
                            updateBeginText();
                            requestGameResult(enterRoomInfo.user.flow);
                        } else if (callCheck == 1 || status == 5) {
                            showCatchingState(false);
                        } else {
                            // Message 1060 is posted at most once while one is pending and fires
                            // after 10 s. guaranteed is true when lastResult is 2 or more.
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
                case 7: {
                    if (room.roomType <= 0 || callCheck != 0) {
                        // A hold result already on screen is not replaced.
                        if (mState.status == GameState.GameStatus.BAJIRESULT) {
                            return;
                        }
                        cancelGameRestart();
                        mState.setStatus(GameState.GameStatus.BAJI);
                        // An empty flow falls back to the flow stored in the game state.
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
        // Preview and intro dialogs appear only on first entry with status below 3; catchTypes 99
        // and 6 share the same details dialog.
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
        // Cleared so that a later refresh does not start a game again.
        enterRoomInfo.autoStart = false;
        canCatch = true;
    }

    public void showFlipCardResultDialog(FlipCardJCInfo info, int leftTime, int tradingCatch) {
        // The dialog is built once; leftTime and tradingCatch take effect only on creation, while
        // every call shows it again.
        if (flipCardResultDialog == null) {
            flipCardResultDialog = FlipCardResultDialog.newInstance(info, this);
            flipCardResultDialog.setLeftTime(leftTime);
            flipCardResultDialog.setTradingCatch(tradingCatch);
            flipCardResultDialog.setDialogClickListener(() -> clearFlipCardDialog());
        }
        flipCardResultDialog.showAllowingLoss(getChildFragmentManager(), null);
    }

    public void showFsResultDialog(GameResultIq.ExtraDoll extraDoll, int leftTime, int tradingCatch) {

        // Only one result dialog while the field is set. It is built as a successful hit (ret
        // true) carrying the extra doll and tradingCatch.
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
        livePlayer.snapshot();
    }
}
