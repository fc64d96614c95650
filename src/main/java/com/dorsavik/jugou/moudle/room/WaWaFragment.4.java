package com.dorsavik.jugou.moudle.room;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.MutableLiveData;

import butterknife.BindView;
import com.talrera.compose.util.LogUtil;
import com.talrera.view.TimerParams;
import com.talrera.view.dialog.IDialogOnClickListener;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.base.BaseFragment;
import com.dorsavik.jugou.base.CompatDialogK;
import com.dorsavik.jugou.bean.Award;
import com.dorsavik.jugou.bean.BajiResultInfo;
import com.dorsavik.jugou.bean.EnterRoomInfo;
import com.dorsavik.jugou.bean.FlipCardInfo;
import com.dorsavik.jugou.bean.GameResultIq;
import com.dorsavik.jugou.bean.PurchaseEntity;
import com.dorsavik.jugou.bean.ZzShangRecommendBean;
import com.dorsavik.jugou.moudle.fanshang.FanShangSuccessDialog;
import com.dorsavik.jugou.moudle.flipCard.FlipCardDialog;
import com.dorsavik.jugou.moudle.luckBag.LuckBagSuccessDialog;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.DialogUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.ExpandTextView;
import com.dorsavik.jugou.view.MessageDialog;
import com.tencent.mmkv.MMKV;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;

/**
 * Room screen for the claw game: shows the catch result, the success and fail dialogs, the hold
 * ("baji") flow, the announcement, chat and background music. Each dialog field holds at most one
 * live instance and is checked before a new one is created.
 */
public class WaWaFragment extends BaseFragment implements ITwoBtnClickListener, View.OnTouchListener {

    //抓取结果动画
    @BindView(R.id.tv_animation)
    TextView tvAnimation;
    @BindView(R.id.chip_img)
    CusImageView chipImg;
    @BindView(R.id.cl_catch_doll)
    ConstraintLayout clCatchDoll;
    @BindView(R.id.cl_chat_bottom)
    @Nullable
    ConstraintLayout clChatBottom;
    @BindView(R.id.edit_message)
    @Nullable
    EditText editMessage;
    @BindView(R.id.iv_address_button)
    ImageView ivAddressButton;
    @BindView(R.id.iv_music)
    ImageView ivMusic;
    @BindView(R.id.tv_announce)
    ExpandTextView tvAnnounce;
    @BindView(R.id.tv_machine_down_tip)
    TextView tvMachineDownTip;

    //商品售罄提示框
    private MessageDialog soldOutDialog;

    private List<ZzShangRecommendBean.RecommendInfo> recommendList;
    private boolean gameReady;
    //购买列表
    private List<PurchaseEntity> purchaseList;

    //抓取失败的提示文字
    private String failMsg;
    //背景音乐开关
    private boolean musicOn;
    //八寸开始时间
    long bajiStartTime;


    /**
     * 本轮结果
     */
    boolean catchSuccess;
    private HoldMachineDialog holdSuccessDialog;//八寸成功对话框
    private HoldMachineDialog holdMachineDialog;//八寸对话框

    private FlipCardDialog flipCardDialog;//一番赏翻卡对话框
    private ShowBoxBuyDialog showBoxBuyDialog;
    private SmallBajiDialog smallBajiDialog;
    private BajiQueryDialog bajiQueryDialog;//查询八寸对话框
    private ExposedDialogFragment confirmDialog;//抓取失败对话框
    protected EnterRoomInfo enterRoomInfo;
    public BajiResultInfo bajiResultInfo;
    public GameState mState;//游戏状态
    public EnterRoomInfo.RoomInfo room;
    private MutableLiveData<Boolean> bajiLiveData;
    private ExposedDialogFragment catchDialog;
    //背景音乐播放器
    private MediaPlayer bgmPlayer;
    //免费商品成功对话框
    private FreeSuccessDialog freeSuccessDialog;
    private FanShangSuccessDialog fanShangSuccessDialog;//一番赏抓取结果对话框
    private ExposedDialogFragment chooseDialog;//抓取成功对话框


    private FlipCardInfo flipCardInfo;
    private AnimatorSet animatorSet;

    //抓取成功的提示文字
    private String roomId;

    private final int catchTypeCode;
    private MessageDialog alertMessageDialog;


    private void showCatchResult(boolean result, String dollName) {
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.follow_anim_from_right_hidden_to_left_hiden);
        // Picks one of three messages, 1 to 3 inclusive.
        int random = new Random().nextInt(3) + 1;
        boolean isValid = !TextUtils.isEmpty(dollName);

        int bgId = R.drawable.ww_zhibojian_jieguo_bg_xigai;
        if (result) {
            switch (random) {
                case 1:
                    roomId = App.mContext.getString(R.string.catch_success_msg01);
                    break;
                case 2:
                    // Messages 2 and 3 name the doll. With no name they fall back to message 1 and
                    // keep the default background.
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
            // The success text is stored in roomId; failure texts never use the doll name.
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
        // Chat is only toggled in rooms with roomType above 0; other rooms are left unchanged.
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
        if (showBoxBuyDialog == null) {
            showBoxBuyDialog = ShowBoxBuyDialog.newInstance(enterRoomInfo.roomInfo.machineId, purchaseList);
            // A remaining time of 0 or less leaves the dialog's own restore time.
            if (fallRemainTime > 0) {
                showBoxBuyDialog.setRestoreTime(fallRemainTime);
            }
            // The purchase counts as ordered once any hold order id is set.
            showBoxBuyDialog.setOrderSuccess(!TextUtils.isEmpty(bajiResultInfo.bajiOrderId));
            showBoxBuyDialog.setOnDismissListening(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    showBoxBuyDialog = null;
                }
            }).showAllowingLoss(getChildFragmentManager(), "showbox");
            bajiLiveData.setValue(true);
        } else {
            // A second call while the buy dialog is open does not show it again. It only ends the
            // wait state.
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
        if (bajiQueryDialog != null) {
            bajiQueryDialog.dismissAllowingStateLoss();
        }
        if (smallBajiDialog != null) {
            smallBajiDialog.dismissAllowingStateLoss();
        }
        // The query and small dialogs close and pending temp orders clear before the state moves
        // to BAJIRESULT, so no older order can still be acted on.
        clearTempDialog();
        bajiResultInfo.tempOrderId.clear();
        mState.setStatus(GameState.GameStatus.BAJIRESULT);
        if (holdSuccessDialog == null) {
            sendGameLog(24, "");
            (holdSuccessDialog = DialogUtils.showHoldMachineSuccessDialog(getActivity(), new TimerParams(leftTime * 1000L, 1000L, ""),
                    new IDialogOnClickListener() {
                        @Override
                        public void onClick(DialogFragment dialogFragment, int code) {
                            // Code 0 continues the hold; any other code quits and logs 26. The
                            // countdown stops before the dialog is dismissed.
                            if (code == 0) {
                                continueHoldGame();
                            } else {
                                sendGameLog(26, "");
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

        // While a start click is in progress, only the query dialog closes. No timeout dialog or
        // log follows.
        if (mState.isClickStarting()) return;

        DialogUtils.showHoldMachineTimeOutDialog((FragmentActivity) fragmentActivity);
        sendGameLog(25, "");
        // -5 is recorded only when -4 is not already in the record.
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
        // The start time and record are reset on every call, even when the hold dialog is already
        // showing.
        bajiStartTime = System.currentTimeMillis();
        MyContext.bajiRecord.clear();
        if (holdMachineDialog == null) {
            mState.setStatus(GameState.GameStatus.BAJI);

            holdMachineDialog = DialogUtils.showHoldMachineDialog((FragmentActivity) fragmentActivity, (dialogFragment, code) -> onDialogResult(dialogFragment, code));
        }
    }

    //处理接口返回后的八寸订单号
    private void handleBajiOrder(int resultCode, String bajiOrderId, long fallRemainTime) {
        // The order id may list several ids joined by commas. The temp set keeps their order and
        // drops repeats, so "a,b,a" becomes [a, b]. An empty id leaves the previous temp set as it
        // is.
        boolean isEmpty = TextUtils.isEmpty(bajiOrderId);
        bajiResultInfo.bajiOrderId = bajiOrderId;
        if (!TextUtils.isEmpty(bajiOrderId)) {
            bajiResultInfo.tempOrderId = new LinkedHashSet<>(Arrays.asList(bajiOrderId.split(",")));
        }
        boolean isShowBj = true;
        // Wait and start the hold when there is no order id, or more than 30 s remain. With an
        // order id, 30 s are taken off first, so 90 s gives a 60 s hold. Without one the full time
        // is used, even if it is 30 s or less. An order id with 30 s or less left goes to the
        // query dialog instead.
        if (isEmpty || fallRemainTime > 30) {
            bajiResultInfo.shouldWait = true;
            if (!isEmpty) {//有订单号
                fallRemainTime -= 30;//剩余时间中减掉30秒
            }
            // Code 536 enters hold mode; every other code starts the hold directly.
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


    private void showFailDialog(GameResultIq forgetBean) {
        playBg(3);
        // Fan-shang failures (catchType 6) carry the recommend list into the dialog; other types
        // use the type-1 fail dialog.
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
        if (autoGame) {
            animatorSet = new AnimatorSet();
            // One pulse goes 1 → 1.1 → 1 → 0.9 → 1 over 800 ms and repeats until cancelled.
            ValueAnimator xAnimator = ObjectAnimator.ofFloat(clCatchDoll, View.SCALE_X, 1f, 1.1f, 1f, 0.9f, 1f);
            ValueAnimator yAnimator = ObjectAnimator.ofFloat(clCatchDoll, View.SCALE_Y, 1f, 1.1f, 1f, 0.9f, 1f);
            xAnimator.setRepeatCount(ValueAnimator.INFINITE);
            yAnimator.setRepeatCount(ValueAnimator.INFINITE);
            animatorSet.playTogether(xAnimator, yAnimator);
            animatorSet.setDuration(800);
            animatorSet.start();
        } else {
            // Scale is reset only if a pulse was ever started.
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
        if (flipCardDialog == null) {
            (flipCardDialog = FlipCardDialog.newInstance(enterRoomInfo.roomInfo, leftTime, tradingCatch))
                    .setOnDismissListening(dialog -> onFlipCardDialogDismiss(dialog));
            flipCardDialog.showAllowingLoss(getChildFragmentManager(), null);
        }
    }


    private void handleCatchResult(String machineState, String errMsg) {
        giveUpForNull();
        // Either value missing is treated as the machine being offline rather than faulted.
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
            // Only OK stores the time, as seconds since the epoch in a string, keyed by user and
            // catch type.
            MMKV.defaultMMKV().encode(App.myAccount.data.userId + "liveRoom" + enterRoomInfo.roomInfo.catchType, System.currentTimeMillis() / 1000 + "");
        }
    }


    //商品已售罄
    private void showSoldOutDialog() {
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
        // The switch is saved per user, so each account keeps its own music setting.
        MMKV.defaultMMKV().encode(App.myAccount.data.userId + "wwj_music", musicOn);
        if (musicOn) {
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
        if (fanShangSuccessDialog == null) {
            fanShangSuccessDialog = FanShangSuccessDialog.newInstance(resultXmpp);
            fanShangSuccessDialog.setLeftTime(leftTime);
            fanShangSuccessDialog.showAllowingLossFixed(fanShangSuccessDialog, getChildFragmentManager(), "success");
        }
    }


    private void applyFlipCardDollId() {
        // Re-entering needs flip-card info; without it the doll id and room stay as they are.
        if (flipCardInfo != null) {
            room.dollId = flipCardInfo.getDollId();
            reEnterRoom();
        }
    }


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
        // A guaranteed catch (tradingCatch == 1) counts as a success even when hit.ret is false.
        boolean isBaojia = forgetBean.guaranteeCatch.tradingCatch == 1
                ? true : false;
        if (isBaojia) {
            catchSuccess = true;
        }

        if (catchSuccess) {
            // Rooms with roomType > 0 only show the input-card dialog. They return before
            // catchSuccess, the sound and the share info are set.
            if (room.roomType > 0) {
                showInputCardDialog(forgetBean.leftTime, isBaojia);
                return;
            }
            this.catchSuccess = true;
            playBg(4);
            MyContext.shareClickInfo.shareType = 1;
            MyContext.shareClickInfo.shareValue = forgetBean.flow;

            if (room.dollType == 2) {
                List<Award> awards = forgetBean.hit.awards;
                // A free doll with no awards falls through to the normal result handling below.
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

            // The luck bag (catchType 9) is checked before the flip-card (room type 8) and
            // fan-shang (hit type 6) branches.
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
                        // Ten seconds are reserved from the server countdown. If fewer than 3
                        // would remain (leftTime of 12 or less), the result is opened at once.
                        // Otherwise the time is capped at 15, e.g. 20 gives 10 and 40 gives 15. A
                        // leftTime of 0 or less is passed on unchanged.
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
                    // The result stage checks the type on enterRoomInfo.roomInfo, while the
                    // drawing stage above checks room.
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
                    // Dialog type: a free doll gives 7. A room that is not a mix with auto-select
                    // 0 gives 11 when guaranteed and 0 otherwise. Any other room keeps 2.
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
                chooseDialog.showAllowingLossFixed(chooseDialog, getChildFragmentManager(), "success");
            }
        } else {
            //抓取失败弹框
            if (tvMachineDownTip.getVisibility() == View.VISIBLE) {
                showFailDialog(forgetBean);
            } else {
                int resultCode = forgetBean.hit.resultCode;
                // 546 starts a 60-second hold; 536 opens the hold-machine dialog.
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
}
