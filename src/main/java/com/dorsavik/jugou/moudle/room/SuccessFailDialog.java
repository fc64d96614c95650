/*
 * Shows the end-of-round result dialog for a catch attempt and turns the player's choice into
 * listener callbacks and log entries. The caller sets the doll name, image, flags, counts and
 * countdown length through setters before the dialog is shown, because onViewCreated reads them
 * once. handleDialogContent picks images, texts and visibility from dialogType, then a TimeCount
 * countdown starts and drives the positive button's label. Clicks and the countdown's end both
 * write clickState, and the dismiss listener from onCreate reads it: a dismissal with FALSE sends
 * a left-button callback and a give-up log, while TRUE sends nothing on dismiss.
 */
package com.dorsavik.jugou.moudle.room;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.util.NoFastClickUtils;
import com.dorsavik.jugou.view.CusImageView;
import com.dorsavik.jugou.view.FrameAnimiImage;
import com.dorsavik.jugou.view.ShapeText;
import com.dorsavik.minisdk.MiniManager;

public class SuccessFailDialog extends ExposedDialogFragment {

    @BindView(R.id.iv_anim_guang)
    FrameAnimiImage ivAnimGuang;
    @BindView(R.id.space)
    Space space;
    @BindView(R.id.base)
    ImageView base;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_doll_bg)
    ImageView ivDollBg;
    @BindView(R.id.civ_doll)
    CusImageView civDoll;
    @BindView(R.id.bn_negative)
    ShapeText bnNegative;
    @BindView(R.id.bn_positve)
    ShapeText bnPositve;
    @BindView(R.id.iv_fail_doll)
    ImageView ivFailDoll;
    @BindView(R.id.iv_baojia)
    ImageView ivBaojia;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_light)
    ImageView ivLight;
    @BindView(R.id.iv_commit)
    ImageView ivCommit;
    @BindView(R.id.iv_bfh)
    ImageView ivBfh;
    @BindView(R.id.tv_guarantee_tip)
    TextView tvGuaranteeTip;
    /**
     * Labels from setButton; onViewCreated applies each one only when it is non-empty, after
     * handleDialogContent has written the default negative label.
     */
    private CharSequence negativeText;
    private CharSequence positiveText;
    /**
     * Started in onViewCreated; it is cancelled both in the dismiss listener and in onDestroy.
     */
    private TimeCount timer;

    public boolean isChip() {
        return chip;
    }

    public void setChip(boolean chip) {
        this.chip = chip;
    }

    /**
     * Countdown length in seconds; zero or negative falls back to 10, so setLeftTime(0) gives a 10
     * 000 ms timer that ticks every 1000 ms.
     */
    private int leftTime;
    private boolean chip;//是否是碎片

    /**
     * Values for dialogType. Only SUCCESS, FAIL, TIYAN, MIX and BAOJIA have their own case in
     * handleDialogContent; any other type keeps the default art but takes the failure layout.
     */
    public static final int DIALOG_SUCCESS = 0;
    public static final int DIALOG_FAIL = 1;
    public static final int DIALOG_MIX = 2;
    public static final int DIALOG_TIYAN = 7;
    public static final int DIALOG_BAOJIA = 11;
    public static final int DIALOG_SEND_END = 997;
    public static final int DIALOG_SURE_CATCH = 998;
    //确认抓中保底娃娃
    public static final int DIALOG_SURE_CATCH_BAOJIA = 996;

    /**
     * Code passed to onClickRightBtn for the share action. The other right-button codes sent from
     * this dialog are 0 from the positive button and DIALOG_MIX (2).
     */
    public static final int ActionShare = 10;

    private int dialogType = 0;

    private String dollName;

    /**
     * When true, the positive button also dismisses the dialog, and the negative button always
     * takes the give-up path.
     */
    private boolean outResult;//是否抓马上结束要结算了

    private String dollImage;

    private boolean wantsRest;//是否是愿意休息一下，不玩了

    /**
     * Set only by TimeCount.onFinish when it turns NONE into FALSE, so the dismiss listener logs a
     * timeout instead of a close.
     */
    private boolean timedOut;

    /**
     * Whole seconds left, rounded down on each tick and 0 after the finish; the host reads it
     * through getButtonLeftTime.
     */
    private long buttonLeftTime;

    public long getButtonLeftTime() {
        return buttonLeftTime;
    }

    /**
     * NONE until the player or the timer decides. TRUE comes from the positive button; FALSE comes
     * from close, the negative give-up path, or the countdown ending with no choice made. Once the
     * state is TRUE, a later timeout leaves it unchanged.
     */
    public enum ClickState {
        NONE, TRUE, FALSE
    }

    /**
     * 默认是 NONE
     */
    private ClickState clickState = ClickState.NONE;

    public ClickState getClickState() {
        return clickState;
    }

    private boolean baojia;//是否抓中了保底娃娃

    public void setBaojia(boolean baojia) {
        this.baojia = baojia;
    }

    /**
     * Only the value 6 matters here: it makes kefu true in handleDialogContent, which swaps the
     * success texts and feeds successFs.
     */
    private int catchType;

    /**
     * Set per type in handleDialogContent, then given the "弹框" suffix; it prefixes every log line
     * written on clicks and on dismiss.
     */
    private String resultTitle;

    public void setCatchType(int catchType) {
        this.catchType = catchType;
    }

    /**
     * True for any non-FAIL type when catchType is 6; the negative button then gives up instead of
     * sharing.
     */
    private boolean successFs;
    /**
     * Both counts feed only the guarantee tip in onViewCreated.
     */
    private int totalCatchCount;
    private int curCatchCount;

    public String getDollImage() {
        return dollImage;
    }

    public void setDollImage(String dollImage) {
        this.dollImage = dollImage;
    }

    public boolean isSuccessFs() {
        return successFs;
    }

    private ITwoBtnClickListener listener;

    /**
     * The args Bundle stays empty. Listener and type live only in fields, and every other setting
     * must be applied through setters before the view is created.
     */
    public static SuccessFailDialog newInstance(int type, ITwoBtnClickListener listener) {

        Bundle args = new Bundle();
        SuccessFailDialog fragment = new SuccessFailDialog();
        fragment.listener = listener;
        fragment.dialogType = type;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CompatDialog);
        // The listener runs on every dismissal, whether a button or the timer caused it.
        setOnDismissListening(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Only FALSE reports. A TRUE dismissal, from the positive button with outResult
                // set, sends no callback and no give-up log.
                if (clickState == ClickState.FALSE) {
                    if (listener != null) {
                        listener.onClickLeftBtn(dialogType, SuccessFailDialog.this);
                    }
                    String eventStr = "点击关闭";
                    int gameEvent = MyConstants.LOGTYPE_OWN_GIVEUP;
                    // wantsRest is cleared once it is used, so it affects only this dismissal's
                    // label; a timeout below still overrides it.
                    if (wantsRest) {
                        wantsRest = false;
                        eventStr = "点击休息一下，下次再来";
                    }

                    // A timeout is recognised by the flag onFinish sets when it decides the
                    // dialog.
                    if (timedOut) {
                        eventStr = "超时自动放弃";
                        gameEvent = MyConstants.LOGTYPE_TIME_OUT_GIVEUP;
                    }

                    AppUtils.sendGameLog(gameEvent);
                    LogService.writeLogx(resultTitle + "：" + eventStr);
                }
                // Cancelling here stops further ticks after any dismissal, including the one that
                // onFinish itself triggers.
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_success_fail_v2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // Also cancelled here, which covers destruction without a dismissal.
        if (timer != null)
            timer.cancel();

        ivAnimGuang.cancel();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fills images and texts from the fields set before show. When chip is set on a
        // success-style dialog, dollName must be non-null, because its length is read.
        handleDialogContent();
        // Example: setLeftTime(15) gives 15 000 ms, and setLeftTime(0) falls back to 10 000 ms.
        int realTime = leftTime > 0 ? leftTime : 10;
        timer = new TimeCount(realTime * 1000, 1000);
        timer.start();
        // Runs after handleDialogContent, so a caller's label replaces the default negative text
        // chosen by the type switch.
        if (!TextUtils.isEmpty(negativeText)) {
            bnNegative.setText(negativeText);
        }
        if (!TextUtils.isEmpty(positiveText)) {
            bnPositve.setText(positiveText);
        }

        // The tip shows only on failure, when both counts are known and the streak has reached
        // switchData's threshold; a consecutiveCount of 0 disables it. Example: consecutiveCount
        // 3, curCatchCount 4 and totalCatchCount 10 show the tip.
        if (dialogType == DIALOG_FAIL && totalCatchCount > 0 && (App.myAccount.data.switchData.consecutiveCount > 0 && curCatchCount >= App.myAccount.data.switchData.consecutiveCount)) {

            showView(tvGuaranteeTip);
            // Every "{x}" in the configured tip text becomes totalCatchCount, so with the numbers
            // above it reads 10. The text is preceded by a prefix that carries the current streak
            // of 4.
            tvGuaranteeTip.setText(String.format("您已连续抓了%d次，%s", curCatchCount, String.format("%s", App.myAccount.data.switchData.guaranteedWinTipText).replace("{x}", totalCatchCount + "")));
        } else {
            hideView(tvGuaranteeTip);
        }
    }

    public void setButton(CharSequence negativeText, CharSequence positiveText) {
        this.negativeText = negativeText;
        this.positiveText = positiveText;
    }

    public void setOutResult(boolean outResult) {
        this.outResult = outResult;
    }

    public void setLeftTime(int leftTime) {
        this.leftTime = leftTime;
    }

    public void setTotalCatchCount(int totalCatchCount) {
        this.totalCatchCount = totalCatchCount;
    }

    public void setCurCatchCount(int curCatchCount) {
        this.curCatchCount = curCatchCount;
    }

    public void setDollName(String dollName) {
        this.dollName = dollName;
    }

    /**
     * An inner class, so its callbacks can update the dialog's buttonLeftTime, clickState and
     * timedOut and dismiss the dialog directly.
     */
    class TimeCount extends CountDownTimer {
        /**
         * @param millisInFuture 表示以毫秒为单位 倒计时的总数
         *                       <p>
         *                       例如 millisInFuture=1000 表示1秒
         * @param countDownInterval 表示 间隔 多少毫秒 调用一次 onTick 方法
         *                          <p>
         *                          例如: countDownInterval =1000 ; 表示每1000毫秒调用一次onTick()
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            buttonLeftTime = 0;
            bnPositve.setText("继续游戏(0s)");
            // Only an undecided dialog counts as a timeout. After a positive click the state stays
            // TRUE and this dismissal reports nothing.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE;
                timedOut = true;
            }
            dismissAllowingStateLoss();
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Integer division rounds down, so 9400 ms left shows 9s.
            long second = millisUntilFinished / 1000;
            buttonLeftTime = second;
            bnPositve.setText(String.format("继续游戏(%ds)", (int) second));
        }
    }

    /**
     * Starts from the success art with the doll name as content and lets the type switch override
     * both. It then splits into a failure layout or a success layout, and finally writes the
     * title, content and negative label and logs that the dialog was shown.
     */
    private void handleDialogContent() {
        int showGroup = 0;
        int bgId = R.drawable.hjwwc_zbj_tc_bg1;
        int titleId = R.drawable.hjwwc_zbj_tc_biaoti_chenggong;
        int logoId = R.drawable.hjwwc_zbj_tc_icon_wow;
        String contentText = dollName;
        String defaultNegativeText = "";
        resultTitle = "";

        switch (dialogType) {
            case DIALOG_SUCCESS:
                showGroup = 1;
                resultTitle = "抓取成功";
                defaultNegativeText = "炫耀战绩";
                break;
            case DIALOG_FAIL:
                bgId = R.drawable.hjwwc_zbj_tc_bg3;
                logoId = R.drawable.hjwwc_zbj_tc_icon_tt;
                titleId = R.drawable.hjwwc_zbj_tc_biaoti_shibai;
                showGroup = 0;
                contentText = "未抓中";
                resultTitle = "抓取失败";
                defaultNegativeText = "下次再战";
                break;
            case DIALOG_TIYAN:
                showGroup = 0;
                resultTitle = "体验机抓中";
                defaultNegativeText = "下次再战";
                break;
            case DIALOG_MIX:
                showGroup = 1;
                resultTitle = "抓取成功";
                defaultNegativeText = "立即选款";
                break;
            case DIALOG_BAOJIA:
                showGroup = 1;
                titleId = R.drawable.hjwwc_zbj_tc_biaoti_baojia;
                showView(ivBaojia);
                resultTitle = "保底赠送";
                defaultNegativeText = "炫耀战绩";
                break;

            default:
                break;
        }
        // showGroup 1 (SUCCESS, MIX, BAOJIA) reveals the close and commit icons; the other cases
        // leave their visibility unchanged here.
        if (showGroup == 1){
            showView(ivClose, ivCommit);
        }

        base.setImageResource(bgId);
        ivLogo.setImageResource(logoId);

        if (baojia) {
            showView(ivBaojia);
        } else {
            hideView(ivBaojia);
        }

        boolean kefu = catchType == 6;

        successFs = dialogType != DIALOG_FAIL && kefu;

        // Both casts require the views to sit directly in a ConstraintLayout; the failure branch
        // edits these params in place.
        ConstraintLayout.LayoutParams base_params = (ConstraintLayout.LayoutParams) base.getLayoutParams();
        ConstraintLayout.LayoutParams content_params = (ConstraintLayout.LayoutParams) tvContent.getLayoutParams();

        // Any type outside the four success-style types, FAIL or otherwise, gets the taller
        // 538:666 base and the failure doll, with the content placed below that doll.
        if (dialogType != DIALOG_SUCCESS && dialogType != DIALOG_BAOJIA && dialogType != DIALOG_TIYAN && dialogType != DIALOG_MIX) {
            // 失败
            base_params.dimensionRatio = "538:666";

            showView(ivFailDoll);
            hideView(civDoll, ivDollBg, ivBaojia, ivLight);
            content_params.topMargin = App.mContext.getResources().getDimensionPixelSize(R.dimen.s2);
            content_params.topToBottom = ivFailDoll.getId();

        } else {   // 成功
            showView(civDoll, ivDollBg, ivLight);
            // The light animation starts 100 ms later, posted on the animated view itself.
            ivAnimGuang.postDelayed(() -> startGuangAnim(), 100);

            if (dialogType == DIALOG_TIYAN) {
                showView(ivBfh);
            }

            // Chip takes priority over kefu: with both set, only the chip texts apply. Example: a
            // 40-character name keeps its first 30 characters plus "...", then " 碎片" is appended.
            if (chip) {
                invisiableView(ivDollBg);
                hideView(ivCommit);
                // The placeholder drawable is used only when there is no image; a non-empty
                // dollImage is loaded below and replaces it.
                if (TextUtils.isEmpty(dollImage)) {
                    civDoll.setImageResource(R.drawable.hj_donghua_suipian);
                }
                if (dollName.length() > 30) {
                    dollName = dollName.substring(0, 30) + "...";
                }
                contentText = dollName + " 碎片";
            } else if (kefu) {
                // Hides both icons that showGroup may have revealed, then replaces the title,
                // content and negative label.
                hideView(ivClose, ivCommit);

                titleId = R.drawable.hjwwc_zbj_tc_biaoti_tkl;
                contentText = "恭喜获得1次抽赏机会（必得奖品）\n您可继续抓娃娃，再一起抽哦";
                defaultNegativeText = "下机抽赏";
            }

            if (!TextUtils.isEmpty(dollImage)) {
                ImageUtil.loadImg(this, civDoll, dollImage);
            }

        }

        // Runs for every type; onViewCreated may then replace this label with the caller's text.
        bnNegative.setText(defaultNegativeText);
        ivTitle.setImageResource(titleId);
        tvContent.setText(contentText);

        // Example: a FAIL dialog logs "弹出抓取失败弹框".
        resultTitle += "弹框";
        LogService.writeLogx("弹出" + resultTitle);
    }

    private void startGuangAnim() {
        ivAnimGuang.startAnimation();
    }

    @OnClick({R.id.iv_close, R.id.iv_commit, R.id.bn_positve, R.id.bn_negative})
    public void onViewClicked(View view) {
        // Drops any click that NoFastClickUtils reports as too fast for the 500 window.
        if (NoFastClickUtils.isFastClickNoDelay(500)) return;
        switch (view.getId()) {
            case R.id.iv_close:
                // FALSE makes the dismiss listener send onClickLeftBtn and log the close event.
                clickState = ClickState.FALSE;
                dismissAllowingStateLoss();
                break;
            case R.id.iv_commit:
                // Opens the mini-program path without changing clickState or dismissing the
                // dialog.
                MiniManager.getInstance().openUniToPath("pages/loading/index?path=subOrder");
                break;
            case R.id.bn_positve: {
                // Set before the callback, so any later dismissal, including the countdown's end,
                // reports no give-up.
                clickState = ClickState.TRUE;
                if (listener != null) {
                    listener.onClickRightBtn(0, this);
                }

                // Without outResult the dialog stays open and the countdown keeps running.
                if (outResult) {
                    dismissAllowingStateLoss();
                }
                String gameResult = "点击继续游戏";
                LogService.writeLogx(resultTitle + "：" + gameResult);
                break;
            }
            case R.id.bn_negative:
                // The share path runs only while the round continues and the type is a success
                // that is not successFs. MIX passes its own type (2) instead of ActionShare (10).
                if (!outResult && !(dialogType == DIALOG_FAIL || dialogType == DIALOG_TIYAN || successFs)) {
                    if (dialogType == DIALOG_MIX) {
                        if (listener != null) {
                            listener.onClickRightBtn(dialogType, this);
                        }
                    } else {
                        if (listener != null) {
                            listener.onClickRightBtn(ActionShare, this);
                        }
                        LogService.writeLogx(resultTitle + "：" + "炫耀战绩");
                    }
                } else {
                    // Give-up path: wantsRest makes the dismiss listener log the rest message
                    // instead of the close message.
                    clickState = ClickState.FALSE;
                    wantsRest = true;
                    dismissAllowingStateLoss();
                }
                break;
            default:
                break;
        }
    }
}
