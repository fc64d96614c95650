package com.dorsavik.jugou.moudle.room;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.talrera.compose.bean.BaseEntity;
import com.talrera.compose.bean.UploadType;
import com.talrera.compose.main.ComposeManager;
import com.talrera.compose.net.HttpAdapter;
import com.talrera.compose.net.Tcallback;
import com.talrera.compose.util.LogUtil;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.bean.Account;
import com.dorsavik.jugou.bean.AdLiteral;
import com.dorsavik.jugou.bean.AdServiceInfo;
import com.dorsavik.jugou.bean.AudienceBaseInfo;
import com.dorsavik.jugou.bean.BajiResultInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.FlipCardInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.GameStartSendIq;
import com.dorsavik.jugou.bean.HoldMachineItemInfo;
import com.dorsavik.jugou.bean.NoviceHoldMachine;
import com.dorsavik.jugou.bean.PlayTypeEntity;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.bean.ResultInfo;
import com.dorsavik.jugou.bean.ZzShangRecommendBean;
import com.dorsavik.jugou.moudle.guaka.SureCatchBaojiaDialog;
import com.dorsavik.jugou.moudle.guaka.SureCatchDialog;
import com.dorsavik.jugou.moudle.main.DollService;
import com.dorsavik.jugou.moudle.repository.AppDatabase;
import com.dorsavik.jugou.moudle.repository.PlayGuide;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.view.CircleClock;
import com.dorsavik.jugou.view.MessageDialog;
import com.tencent.live2.V2TXLiveDef;
import com.tencent.live2.V2TXLivePlayer;
import com.tencent.live2.V2TXLivePlayerObserver;
import com.tencent.live2.impl.V2TXLivePlayerImpl;
import com.tencent.mmkv.MMKV;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class WaWaFragment extends BaseFragment implements  ITwoBtnClickListener, View.OnTouchListener {

    @BindView(R.id.clock_frame)
    View clockFrame;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.rl_catch_doll)
    ImageView rlCatchDoll;
    @BindView(R.id.settle_clock)
    CircleClock settleClock;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.tv_yfs_count)
    AppCompatTextView tvYfsCount;
    @BindView(R.id.tx_video_view)
    TXCloudVideoView txVideoView;

    public String baojiaFlow;
    //进入房间信息
    protected EnterRoomInfo enterRoomInfo;
    //房间信息
    public EnterRoomInfo.RoomInfo room;
    //房间用户列表
    private List<AudienceBaseInfo.AudienceUser> audienceUsers = new ArrayList<>();
    //游戏状态
    public GameState mState;
    //是否保价
    private boolean guaranteed = false;
    //弹窗
    private ExposedDialogFragment catchDialog;
    //音乐开关
    private boolean musicOn;
    //直播播放器
    private V2TXLivePlayer livePlayer;
    private String[] soundUrls;
    //包机商品
    private List<PurchaseEntity> purchaseList;
    //小爆机弹出时间
    long bajiStartTime;
    //小爆机对话框
    private SmallBajiDialog smallBajiDialog;
    //新手包机信息
    private NoviceHoldMachine noviceHoldMachine;
    private Handler handler;
    private FlipCardInfo flipCardInfo;
    private int retryCount;//请求结果的重试次数
    private PlayTypeEntity playType;
    private List<ZzShangRecommendBean.RecommendInfo> recommendList;
    private List<PurchaseEntity> purchaseHistory;
    public  BajiResultInfo bajiResultInfo;//爆机结果
    private MutableLiveData<Boolean>  bajiLiveData;//小爆机弹窗状态
    private final int catchTypeCode;
    private final int dollTypeCode;
    private final int chipCountLimit;

    /**
     * 请求抓取失败时的房间广告
     */
    private void requestRoomAd() {
        EnterRoomInfo.RoomInfo roomInfo = enterRoomInfo.roomInfo;
        App.dollRetrofit.create(DollService.class)
                .reqAdService2("hj", AdLiteral.Position.Room.ordinal(), AdLiteral.Scene.CatchFail.ordinal(),
                        roomInfo.roomId, roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<AdServiceInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<AdServiceInfo> entity, int number) {
                        if (number > 0) {
                            List<AdServiceInfo.AdServiceInnerInfo> popUpList = entity.data.popUpList;
                            // Only the first popup ad is shown, under the tag "roomAd".
                            if (popUpList != null && !popUpList.isEmpty()) {
                                AddWxWelfareDialog.newInstance(popUpList.get(0))
                                        .showAllowingLoss(getChildFragmentManager(), "roomAd");
                            }
                        }
                    }
                });
    }

    private void updateClockFrame(boolean showHoldCoin, boolean ret, boolean guarantee) {
        boolean show;
        //倒计时已在进行
        boolean counting = false;
        int resId = R.drawable.hjwwc_zbj_icon_fwbaiwawa;
        if (mState.isPlaying()) {
            if (showHoldCoin) {
                resId = R.drawable.hjwwc_zbj_icon_baiwawa;
                show = true;
                // This is read before the background changes, so a running countdown is not
                // started twice.
                counting = settleClock.isCounting();
            } else if (!ret && (guarantee ? room.isPutDoll != 1 : room.isPutDoll <= 0)) {
                show = false;
            } else {
                show = true;
            }
        } else {//游戏没开始
            // Before a game starts, the frame shows only for a result.
            show = ret;
        }

        settleClock.setBackgroundResource(resId);
        if (show) {
            show(clockFrame);
            // The clock starts only when the doll is put or coins are held, time is left, and no
            // countdown is running. Repeated calls therefore never restart it.
            if (!counting && (room.isPutDoll == 1 || showHoldCoin) && room.callLeftTime > 0 && !settleClock.isCounting()) {
                startSettleClock();
            }
        } else {
            hide(clockFrame);
        }
    }

    private void loadMusicState() {
        // The preference key is per user, for example userId 123 gives "123wwj_music". It defaults
        // to on when nothing is stored.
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
                            // The view is checked because the reply may come back after the views
                            // are gone.
                            if (tvCount != null) {
                                tvCount.setText(App.mContext.getString(R.string.ww_room_people, "" + audience));
                            }
                            List<AudienceBaseInfo.AudienceUser> list = info.list;
                            // An empty or missing list keeps the previous avatars, while the count
                            // still updates.
                            if (list != null && !list.isEmpty()) {
                                audienceUsers.clear();
                                audienceUsers.addAll(list);
                                updateAudienceAvatars();
                            }
                        }
                    }
                });
    }

    private void showCoinDialog(boolean order) {
        // A type 1 novice hold machine takes precedence and skips both recharge dialogs. isEndTime
        // is set before the dialog is built from it.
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
        // Quick recharge needs both a purchase history and order. Otherwise the generic
        // coin-shortage dialog is shown.
        if (!purchaseHistory.isEmpty() && order) {
            QuickRechargeDialog.newInstance(purchaseHistory)
                    .showAllowingLoss(getChildFragmentManager(), null);
        } else {
            WaWaFragment thiz1 = this;
            // The positive button "立即充值" opens the wallet; the negative "邀请免费玩" opens invite.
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

    private void initLivePlayer() {
        livePlayer = new  V2TXLivePlayerImpl(fragmentActivity);
        livePlayer.setObserver(new V2TXLivePlayerObserver() {

            @Override
            public void onError(V2TXLivePlayer player, int code, String msg, Bundle extraInfo) {
                super.onError(player, code, msg, extraInfo);
                LogUtil.dx("腾讯播放器：视频加载失败");
                // Player errors switch the stream only during a game.
                if (mState.isPlaying()) {
                    switchLivePlay(false);
                }
            }

            @Override
            public void onSnapshotComplete(V2TXLivePlayer player, Bitmap image) {
                super.onSnapshotComplete(player, image);
                if (image != null) {
                    // Snapshots are named by the current millisecond under the "compose" external
                    // files directory.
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
                            // The local file is deleted only after a successful upload; on failure
                            // it stays on disk.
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
        // The player retries the stream connection up to 20 times.
        livePlayer.setProperty("maxNumberOfReconnection", 20);
        // The last frame stays on the view instead of being cleared.
        livePlayer.setProperty("clearLastImage", false);
        livePlayer.setRenderView(txVideoView);
    }

    private void loadHoldMachineItems() {
        // This is skipped when the fragment has no context.
        if (getContext() == null) return;
        App.dollRetrofit.create(DollService.class)
                .requestHoldMachineItem()
                .enqueue(new Tcallback<BaseEntity<HoldMachineItemInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<HoldMachineItemInfo> entity, int number) {
                        if (number > 0) {
                            // purchaseList is replaced only on success; a failure keeps the
                            // previous list.
                            purchaseList = entity.data.list;
                        }
                    }
                });
    }

    /**
     * 弹出小爆机，没有小爆机信息时先请求
     */
    private void showSmallBaji(long time) {
        // Without cached info this requests it once. On failure or null data an empty
        // NoviceHoldMachine is stored instead, so the recursive call does not request again and
        // falls through to onNoSmallBaji.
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
                            showSmallBaji(time);
                        }
                    });
        } else if (!TextUtils.isEmpty(noviceHoldMachine.getProductId()) && !TextUtils.isEmpty(noviceHoldMachine.image)) {
            // Only one small baji dialog at a time. A call while one is open only clears
            // bajiResultInfo.shouldWait.
            if (smallBajiDialog == null) {
                noviceHoldMachine.isEndTime = false;
                bajiStartTime = System.currentTimeMillis();
                // The baji record is reset to a single entry 1 each time the dialog opens.
                MyContext.bajiRecord.clear();
                MyContext.bajiRecord.add(1);
                mState.setStatus(GameState.GameStatus.BAJI);
                noviceHoldMachine.setMachineId(enterRoomInfo.roomInfo.machineId);
                smallBajiDialog = SmallBajiDialog.newInstance(noviceHoldMachine);
                smallBajiDialog.setPaySuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
                smallBajiDialog.setDoCloseThingListener(() -> {
                    // Clearing the field on close lets the next call show the dialog again.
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

    private void savePlayGuide(PlayGuide guide) {
        PlayGuide toSave = new PlayGuide();
        toSave.userId = Account.curUid();
        toSave.playShow = 1;
        toSave.playTypeId = playType.playTypeId;
        // A new row is inserted when no guide exists, else the row is updated. Either way the
        // saved row has playShow 1 for the current user and play type.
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
        // Flip card data exists only for catchType 8; other rooms return at once.
        if (enterRoomInfo.roomInfo.catchType != 8) return;
        App.dollRetrofit.create(DollService.class)
                .reqFlipCardData(enterRoomInfo.roomInfo.roomId, enterRoomInfo.roomInfo.dollId)
                .enqueue(new Tcallback<BaseEntity<FlipCardInfo>>() {
                    @Override
                    public void onCallback(BaseEntity<FlipCardInfo> entity, int number) {
                        if (number > 0) {
                            flipCardInfo = entity.data;
                            // The prize count label is visible only while no game is playing.
                            if (!mState.isPlaying()) {
                                show(tvYfsCount);
                            } else {
                                hide(tvYfsCount);
                            }
                            tvYfsCount.setText(String.format("奖品数量：%d/%d", flipCardInfo.getLeftNum(), flipCardInfo.getTotalNum()));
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
        // The bottom layout is updated opposite to the start keyboard.
        updateBottomLayout(!isShown);
        if (isShown) {
            // With the start keyboard, the catch button is enabled only in the idle state, and
            // scrolling is allowed only then.
            rlCatchDoll.setEnabled(mState.isIdle());
            setScrollEnabled(true);
        } else {
            setScrollEnabled(false);
        }
        String msg = isShown ? "开始/预约键盘" : "游戏操作键盘";
        LogService.writeLog(App.mContext, "监测键盘状态:" + msg);
    }

    public static WaWaFragment newInstance(EnterRoomInfo enterRoomInfo) {
        WaWaFragment fragment = new WaWaFragment();
        // The field is set directly, and the request methods read its roomInfo.
        fragment.enterRoomInfo = enterRoomInfo;
        return fragment;
    }

    /**
     * 是否是同一套
     */
    private boolean isSameDollSet() {
        // This is true only when there is exactly one set and its doll is the room's current doll.
        return flipCardInfo.getTotalSet() == 1 && TextUtils.equals(enterRoomInfo.roomInfo.dollId, flipCardInfo.getDollId());
    }

    /**
     * An empty flow falls back to the flow key of the current game info. A flow of "0" marks an
     * ended round and sends no request.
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
                        // A result of 0 or more counts as a result. A negative result, or a reply
                        // without success, goes to the retry branch.
                        if (number > 0 && entity.data.result >= 0) {
                            // The callback's extra is set to this same flow by setExtra(flow)
                            // below. The result is forwarded only while that extra still names
                            // this round.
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
                                // Any positive result is a hit. A result of 2 also sets
                                // tradingCatch to 1 below.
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
                                // Only the first entry of dollList is shown as the extra doll.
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
                                // The HTTP result is wrapped as a GameResultIq with isHttpResult
                                // set, so it goes through the same handler as other GameResultIq
                                // events.
                                onEventMainThread(iq);
                            }

                        } else {
                            // Code 1402 ends polling: any pending message 1000 is removed and no
                            // retry is scheduled.
                            if (entity.code == 1402) {
                                handler.removeMessages(1000);
                                return;
                            }

                            //1000: 重新请求游戏结果
                            if (retryCount++ < 20) {
                                handler.sendEmptyMessageDelayed(1000, 3000);
                                LogService.writeLog(App.mContext, "未请求到游戏结果,将于3s后继续请求");
                            }
                        }
                    }
                }.showToast(false).setExtra(flow));
    }

    /**
     * At most one catch dialog at a time. The guaranteed variant uses baojiaFlow and clears
     * guaranteed, so it applies to one dialog only.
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
                    // Each variant clears itself through a different method.
                    thiz.clearTempDialog();
                });
                sureCatchDialog.showAllowingLoss(getChildFragmentManager(), null);
            }
        }
    }

}
