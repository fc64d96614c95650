package com.dorsavik.jugou.moudle.room;
import android.content.Context;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.MsgEvent;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.ToastUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.adapter.RecyclerAdapter;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.ControlIq;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GameStartSendIq;
import com.dorsavik.jugou.bean.GameStatusIq;
import com.dorsavik.jugou.bean.HoldMachineContent;
import com.dorsavik.jugou.bean.LitterData;
import com.dorsavik.jugou.bean.MachineErrorIq;
import com.dorsavik.jugou.bean.MessageNew;
import com.dorsavik.jugou.bean.MiniPaySuccess;
import com.dorsavik.jugou.bean.NoviceHoldMachine;
import com.dorsavik.jugou.bean.OnePutWawa;
import com.dorsavik.jugou.bean.Query;
import com.dorsavik.jugou.bean.RefreshRoomInfoIq;
import com.dorsavik.jugou.bean.ShutUpIq;
import com.dorsavik.jugou.bean.StartNoticeIq;
import com.dorsavik.jugou.bean.WaWaListInfo;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.TransitionTime;
import com.dorsavik.jugou.view.CircleProgressView;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.CustomPopWindow;
import com.dorsavik.jugou.view.ShapeText;
import com.tencent.mmkv.MMKV;
import de.hdodenhof.circleimageview.CircleImageView;
import java.util.ArrayList;
import java.util.List;

/**
 * Room screen that reacts to event-bus messages through the onEventMainThread overloads. Most
 * handlers first drop events whose room id differs from the room that was entered.
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {


    @BindView(R.id.clock_frame)
    View clockFrame;
    @BindView(R.id.tv_nick)
    TextView tvNick;
    @BindView(R.id.cv_avatar)
    CircleImageView cvAvatar;

    @BindView(R.id.tv_catch_count)
    TextView tvCatchCount;
    @BindView(R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;
    @BindView(R.id.iv_qipao)
    ImageView ivQipao;
    @BindView(R.id.cpv_baojia)
    CircleProgressView cpvBaojia;
    @BindView(R.id.tv_bj_value)
    TextView tvBjValue;

    @BindView(R.id.rv_chat)
    @Nullable
    RecyclerView rvChat;

    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;

    @BindView(R.id.iv_card)
    @Nullable
    ImageView ivCard;


    @BindView(R.id.tv_begin_left)
    ShapeText tvBeginLeft;
    @BindView(R.id.tv_begin_right)
    ShapeText tvBeginRight;


    public EnterRoomInfo.RoomInfo room;
    private int activeButtonRes;

    private final int flipInterval;
    private boolean isLoading;
    private String catchId;
    private String[] lastBgmFiles = new String[]{"last_001.mp3", "last_002.mp3", "last_003.mp3"};
    private String[] bgMusicFiles = new String[]{"all_music_bg.mp3", "playing.mp3"};


    private ExposedDialogFragment chooseDialog, confirmDialog, catchDialog;
    private CustomPopWindow popWindow;


    private boolean guaranteed = false;


    /**
     * 定时处理
     */

    private Handler handler;
    private final int countdownMillis;
    private final int waitMillis;

    private NoviceHoldMachine noviceHoldMachine;
    public String baojiaFlow;

    private boolean isCatching;
    private boolean isBusy;
    private String[] sounds;

    private int pendingHits;

    private RecyclerAdapter<MessageNew> chatAdapter;


    private boolean isPlayingBgm;
    private StartNoticeIq.GamingUser gamingUser;

    private boolean bajiQueryPending;
    private boolean isBajiShown;


    private boolean gameReady;
    public GameState mState;

    private boolean hasSelectedGift;


    private int retryCount;
    private boolean isHoldReleased;
    protected EnterRoomInfo enterRoomInfo;

    private boolean chatVisible;


    public void onEventMainThread(StartNoticeIq startNoticeIq) {
        if (!TextUtils.equals(startNoticeIq.roomid, enterRoomInfo.roomInfo.roomId)) return;
        if (!mState.isPlaying()) hide(clockFrame);
        isLoading = false;
        // The owner view treats vipLevel "1" as the VIP flag. It also receives the playing user's
        // id.
        updateOwnerView(true, TextUtils.equals(startNoticeIq.query.gamingUser.vipLevel, "1"), startNoticeIq.query.gamingUser.userid);

        gamingUser = startNoticeIq.query.gamingUser;
        if (gamingUser != null) {
            // When someone else is playing, the screen switches to WATCH. The catch button is
            // turned off only on the move into watching, not on every later notice.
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

    private HeadFlipAdapter headFlipAdapter;

    public void onEventMainThread(GameResultIq gameResultIq) {
        if (gameResultIq == null) {
            return;
        }

        // Hits with ret true are added to the head list before the room check. Results from other
        // rooms therefore still appear there.
        if (gameResultIq.hit != null && gameResultIq.hit.ret) {
            headFlipAdapter.setData(gameResultIq.hit);
        }

        if (!TextUtils.equals(gameResultIq.hit.roomid, enterRoomInfo.roomInfo.roomId))
            return;

        boolean success;
        String userid;
        String nick;
        if (popWindow != null) popWindow.dissmiss();
        // The pop window is closed even if the fragment is detached. Everything after this needs
        // the fragment attached.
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
                // A result counts for this player only when its flow equals the flow key of the
                // local game. Results from older games fall through to showCatchResult alone.
                if (TextUtils.equals(gameResultIq.flow, flowKey)) {
                    retryCount = 0;
                    // If the state is not catching, or a catch dialog already exists, this is a
                    // repeat result. Returning here also skips showCatchResult and the log.
                    if (!mState.isCatching() || catchDialog != null) return;
                    mState.setStatus(GameState.GameStatus.RESULT);
                    handler.removeMessages(1000);
                    setScrollEnabled(true);
                    updateBaojiValue();
                    isLoading = false;
                    handler.removeMessages(1060);
                    if (enterRoomInfo.roomInfo.catchType == 11) {
                        // Rooms with catchType 11 show a picture dialog. A result that did not
                        // come over HTTP always counts as success. An HTTP result counts only when
                        // pictureResult is 1.
                        showPictureDialog(!gameResultIq.isHttpResult || gameResultIq.pictureResult == 1, gameResultIq.leftTime);
                    } else {
                        handleGameResult(gameResultIq);
                    }
                    clearLocalGame();
                }

            } catch (Exception ignored) {
            }

        }
        // The catch result is shown for every result in this room, whoever played.
        showCatchResult(success, nick);
        LogService.writeLog(App.mContext, gameResultIq);
    }

    /**
     * 游戏开始确认回调
     */
    public void onEventMainThread(GameStartSendIq gameStartIq) {
        if (TextUtils.equals(gameStartIq.roomid, enterRoomInfo.roomInfo.roomId) &&
                TextUtils.equals(gameStartIq.dollId, enterRoomInfo.roomInfo.dollId)) {
            // Start acknowledgement arrived, so the pending 1020 message is dropped. The Query
            // handler drops it as well.
            handler.removeMessages(1020);
            gameReady = false;
            cancelGameRestart();
            LogService.writeLogx("retro LOG:收到开始游戏Iq:" + TransitionTime.formartMillSecondTime(System.currentTimeMillis()));
            // An ack carrying the flow of the game already held locally is a duplicate and is
            // ignored.
            if (!TextUtils.isEmpty(gameStartIq.query.flow) && TextUtils.equals(mState.getFlowKey(mState.gameInfo), gameStartIq.query.flow))
                return;
            // Acks are ignored while a game is running or a choose or confirm dialog is open.
            if (mState.isPlaying() || chooseDialog != null || confirmDialog != null) return;
            // Type "result" means the start succeeded. Any other type goes to
            // handleGameStartResult.
            if (TextUtils.equals(gameStartIq.type, "result")) {
                LogService.writeLog(App.mContext, "开始游戏成功");
                hide(ivCard);

                clearCountdownHint();
                hide(rvChat);
                //点击开始游戏后关闭气泡
                if (Account.isNewUser()) {
                    activeButtonRes = R.drawable.sel_kaishi;
                    toggleScalePulse(false);
                    // The bubble-tip flag is stored as false under a key suffixed with the current
                    // uid, so it is kept per user.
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

                // The chained assignment writes welfarePutDoll to both the room and the local
                // variable.
                int welfarePutDoll = room.welfarePutDoll = gameStartIq.query.welfarePutDoll;
                int onePutDoll = gameStartIq.query.onePutDoll;
                // isPutDoll 2 marks a one-put game. refreshControls later checks for this value.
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
                // The game counts as guaranteed once tradingCatch is at least 1.
                guaranteed = guaranteeCatch.tradingCatch >= 1;

                // Progress is shown only when the display position string contains "2".
                // totalTradingValue above zero also keeps the division below from dividing by
                // zero.
                if (guaranteeCatch.totalTradingValue > 0 && room.getGuaranteedDisplayPosition().contains("2")) {
                    int currentTradingValue = guaranteeCatch.currentTradingValue;
                    float totalTradingValue = guaranteeCatch.totalTradingValue;
                    tvBjValue.setText(String.format("%d/%s", currentTradingValue, AppUtils.subZeroAndDot(totalTradingValue + "")));
                    // totalTradingValue is a float, so the division is not integer division.
                    // Example: current 3, total 10 gives 3 / 10.0 * 100 = 30.
                    cpvBaojia.setCurrent((int) (currentTradingValue / totalTradingValue * 100));
                    int consecutiveCatch = gameStartIq.query.guaranteeCatch.currentTradingValue;
                    // The consecutive counter appears only after reaching room.consecutiveCount,
                    // for example "(5)" when the count is 5 and the threshold is 5.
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
        if (!TextUtils.equals(mn.roomid, room.roomId)) return;
        // msgReplace swaps the body of the first message with the same id in place and updates
        // only that row. If no message matches, nothing changes.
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
        // A visible chat takes only scrape, text and system messages. A hidden chat takes only the
        // hit types.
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
        if (!TextUtils.equals(gameStatusIq.roomid, enterRoomInfo.roomInfo.roomId)) return;

        // While a game is running, a status message must not reset the controls.
        if (mState.isWholePlaying()) {
            return;
        }
        isLoading = false;

        WaWaListInfo info = MyContext.gameState.liveInfo;
        // Shared live info is cleared only when it belongs to this room.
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
        // Events are handled in alternation. One sets the flag and is processed, the next only
        // clears the flag.
        if (bajiQueryPending) {
            bajiQueryPending = false;
            return;
        }
        bajiQueryPending = true;
        // Any exception from cancelling the dialog timer is printed and ignored, so the balance
        // update still runs.
        try {
            HoldMachineDialog.mTimer.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.reqWxConfig();
        App.myAccount.data.amount = holdMachineContent.holdMachine.amount;
        setYueText(App.myAccount.data.amount);
        if (mState.isAtLeast(GameState.GameStatus.BAJI)) {
            // Success needs effect other than "false" and a leftTime above zero. A non-numeric
            // leftTime throws NumberFormatException here.
            boolean success = !holdMachineContent.holdMachine.effect.equals("false") && Integer.parseInt(holdMachineContent.holdMachine.leftTime) > 0;
            if (success) {
                showHoldMachineSuccess(Integer.parseInt(holdMachineContent.holdMachine.leftTime));
            }
        }
    }


    public void onEventMainThread(EventTypes.GiveUpKeep keep) {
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

    public void onEventMainThread(MsgEvent msgEvent) {
        switch (msgEvent.what) {
            case 1018:
                Boolean show = (Boolean) msgEvent.obj;
                // obj is a Boolean. Video resumes only when the hold was released before and show
                // is now true. The released flag then stores the inverse of show.
                if (isHoldReleased && show) {
                    pauseOrResumeVideo(false);
                }
                isHoldReleased = !show;
                break;
            case 2024:
                setYueText(App.myAccount.data.amount);
                loadQuickPayAmounts();
                break;
            case 2059:
                noviceHoldMachine = null;
                break;
            case 1004:
                // The room is re-entered only when no catch is in progress.
                if (!isCatching) {
                    isBusy = false;
                    reEnterRoom();
                }
                break;
            case 2045:
                // A gift selection is recorded only while the choose dialog is open.
                if (chooseDialog != null) hasSelectedGift = true;
                break;
            case 2046:
                refreshRoomChipCount(false);
                break;
            case 2047:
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
            // Both flags are set before reEnterRoom, which runs after them.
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
                        // A code above zero means success. The Account handler is reused to
                        // refresh the balance text.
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
        // An empty reverseMsg means the machine is back. The tip is hidden and no flush is
        // requested.
        if (TextUtils.isEmpty(machineErrorIq.query.reverseMsg)) {
            hide(tvMachineDownTip);
            ((WaWaLiveRoomActivity) fragmentActivity).setNeedFlush(false);
        } else {
            ((WaWaLiveRoomActivity) fragmentActivity).setNeedFlush(true);
            show(tvMachineDownTip);
            tvMachineDownTip.setText(machineErrorIq.query.reverseMsg);
        }
        // The offline dialog appears only while the tip is visible and no game is running.
        if (tvMachineDownTip.getVisibility() == View.VISIBLE && !mState.isWholePlaying()) {
            showMachineOfflineDialog();
        }
    }

    public void onEventMainThread(ShutUpIq shutUpIq) {
        if (!TextUtils.equals(shutUpIq.query.userid, Account.curUid())) return;
        // Only a mute notice for the current user changes the flag. isMuted above zero sets it.
        isBajiShown = shutUpIq.query.isMuted > 0;
    }

    public void onEventMainThread(ControlIq controlIq) {
        if (TextUtils.equals(controlIq.roomid, enterRoomInfo.roomInfo.roomId)) {
            Query query = controlIq.query;
            if (query != null) {
                // 抓取完成
                if (TextUtils.equals(query.req, "scrapeEnd")) {
                    clearLocalGame();
                    // By default a 1070 message goes out after 500 ms with arg1 10. A stored
                    // pendingHits value replaces the 10 once and is then reset to 0.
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
        // The query is always forwarded, even from another room, so the pending 1020 message is
        // cleared.
        onEventMainThread(controlIq.query);
    }


    /**
     * List of catch hits for the head area. It only grows through setData. clear also resets
     * posIndex to 0.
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
                // Text is dark when videoType is 0 and white otherwise.
                tvCatchInformation.setTextColor(App.mContext.getResources().getColor(enterRoomInfo.roomInfo.videoType == 0 ? R.color.c_272727 : R.color.white));
                // A hit without a user id shows just the doll name.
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

    /**
     * Countdown that ticks every second and ends the catch through finishCatch(true) when it runs
     * out.
     */
    class PlayTimer extends CountDownTimer {
        public PlayTimer(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            finishCatch(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Only two digits are shown. For example, 27450 ms gives 27 s, so tens is 2 and ones
            // is 7. A time of 100 s or more shows only its last two digits.
            long second = millisUntilFinished / 1000l;

            long man = (second % 10);
            long shi = (second / 10 % 10);

            tvBeginLeft.setText("" + shi);
            tvBeginRight.setText("" + man);
            LogService.writeLog(App.mContext, "游戏中,倒计时:" + second);
        }
    }


}
