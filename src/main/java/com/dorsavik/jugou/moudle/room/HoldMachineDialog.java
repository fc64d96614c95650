/*
 * Shows the hold-machine prompt as a dialog fragment of one of the BJ_ types, filling its title
 * image, icon, text and two buttons from a Builder whose values the constructor copies once.
 * Button taps go to the caller's IDialogOnClickListener with index 0 for the top button and 1 for
 * the bottom. Several taps and popups append a status code to the shared MyContext.bajiRecord
 * list, and some of them also post a SendBajiLog event. An optional countdown, held in the static
 * mTimer, relabels the top button every tick and posts UpdateCountDown events. When it expires, it
 * records the timeout, posts GiveUpKeep unless the top button was tapped, and dismisses the
 * dialog.
 */
package com.dorsavik.jugou.moudle.room;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.ExposedDialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.talrera.compose.util.ToastUtil;
import com.talrera.view.TimerParams;
import com.talrera.view.dialog.IDialogOnClickListener;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.App;
import com.dorsavik.jugou.service.LogService;
import com.dorsavik.jugou.util.AppUtils;
import com.dorsavik.jugou.util.EventTypes;
import com.dorsavik.jugou.util.MyConstants;
import com.dorsavik.jugou.util.MyContext;
import com.dorsavik.jugou.util.NoFastClickUtils;
import com.dorsavik.jugou.view.ShapeText;

import de.greenrobot.event.EventBus;

@SuppressLint("ValidFragment")
public class HoldMachineDialog extends ExposedDialogFragment {
    //霸机提示弹窗
    public static final int BJ_CHARGE = 0;
    //霸机超时提示弹窗
    public static final int BJ_OVERTIME = 1;
    //支付成功弹窗
    public static final int BJ_PAY_SUCCESS = 2;


    /**
     * Filled in by the ButterKnife binding in onCreateView and set back to null on unbind in
     * onDestroyView, which is why the timer checks tvDialogBtnTop for null before writing to it.
     */
    @BindView(R.id.iv_dialog_bg)
    View ivDialogBg;
    @BindView(R.id.iv_dialog_icon)
    ImageView ivDialogIcon;
    @BindView(R.id.tv_dialog_content)
    TextView tvDialogContent;
    @BindView(R.id.tv_dialog_btn_top)
    ShapeText tvDialogBtnTop;
    @BindView(R.id.tv_dialog_btn_bottom)
    ShapeText tvDialogBtnBottom;
    @BindView(R.id.iv_title)
    ImageView ivTitle;
    @BindView(R.id.cl_dialog_root)
    ConstraintLayout clDialogRoot;

    /**
     * Returned by ButterKnife.bind in onCreateView; onDestroyView releases the view references
     * through it.
     */
    Unbinder unbinder;
    private String title, content, topBtnText, bottomBtnText, dialogName;
    /**
     * type holds one of the BJ_ constants; any other value lands in the default branches, none of
     * which touch bajiRecord.
     */
    private int icon, titleRes, type;
    private IDialogOnClickListener clickListener;
    /**
     * topBtnClicked is set only by a top-button tap on a BJ_CHARGE dialog, and once true it stops
     * the countdown's expiry from posting GiveUpKeep.
     */
    private boolean closeable, oneButton, hideBottomBtn, timerEnabled, topBtnClicked;
    private TimerParams timerParams;


    /**
     * The builder's canceledOnTouchOutside becomes oneButton, which lets a tap on the root layout
     * dismiss, and the builder's oneButton becomes hideBottomBtn, which hides the bottom button
     * only when no bottom text was given.
     */
    @SuppressLint("ValidFragment")
    public HoldMachineDialog(Builder builder) {
        title = builder.title;
        content = builder.content;
        icon = builder.icon;
        topBtnText = builder.topBtnText;
        bottomBtnText = builder.bottomBtnText;
        clickListener = builder.clickListener;
        oneButton = builder.canceledOnTouchOutside;
        hideBottomBtn = builder.oneButton;
        timerEnabled = builder.isTimer;
        timerParams = builder.timerParams;
        titleRes = builder.titleRes;
        type = builder.type;
    }

    private void showView(View view) {
        view.setVisibility(View.VISIBLE);
    }

    private void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    /**
     * Static, so every instance shares one timer slot: a new dialog's countdown replaces the
     * reference, and stopCountDown or onCancel on any instance cancels whichever timer was stored
     * last.
     */
    public static TimeCount mTimer;

    /**
     * Cancelling the dialog (back press or outside tap) also cancels the stored countdown, so its
     * onFinish never runs and no timeout is recorded.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run here, before onCreateDialog builds the Dialog, for the no-title
        // CompatDialog style to apply.
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog);
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_hold_machine, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * A BJ_CHARGE dialog leaves the shared countdown running when destroyed; every other type
     * cancels it here.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        switch (type) {
            case BJ_CHARGE:
                break;
            default:
                if (mTimer != null) {
                    stopCountDown();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    /**
     * Also receives taps on iv_dialog_bg, which has no case below and so does nothing.
     */
    @OnClick({R.id.tv_dialog_btn_top, R.id.tv_dialog_btn_bottom, R.id.iv_dialog_bg, R.id.cl_dialog_root})
    public void onViewClicked(View view) {
        // Checked first, so a click rejected here neither reaches the listener nor writes to
        // bajiRecord or the log.
        if (NoFastClickUtils.isFastClickNoDelay(1000)) return;
        String log = "";
        switch (view.getId()) {
            case R.id.tv_dialog_btn_top:
                // Without a listener the top button does nothing at all, not even logging, while
                // the bottom button in the same case closes the dialog.
                if (clickListener == null) {
                    return;
                }
                clickListener.onClick(this, 0);
                switch (type) {
                    case BJ_CHARGE:
                        // topBtnClicked stops onFinish from posting GiveUpKeep, and the 2 added
                        // below, which goes in without a SendBajiLog event, stops it from
                        // recording -2.
                        topBtnClicked = true;
                        //记录点击闪充
                        log += "：点击霸机闪充";
                        //记录有没有点击
                        MyContext.bajiRecord.add(2);
                        break;
                    case BJ_PAY_SUCCESS:
                        log += "：点击继续再战";
                        // 200 goes through recordBaji, so unlike the direct add of 2 above it also
                        // posts SendBajiLog.
                        recordBaji(200);
                        break;
                    default:
                        log += "：点击购买乐币";
                        break;
                }

                LogService.writeLog(App.mContext, dialogName + log);

                break;
            case R.id.cl_dialog_root:
                // oneButton holds the builder's canceledOnTouchOutside flag, so a tap on the root
                // layout closes the dialog only when that was set.
                if (oneButton) {
                    dismissAllowingStateLoss();
                }
                break;
            case R.id.tv_dialog_btn_bottom:
                // With no listener the bottom button is a plain close that also cancels the shared
                // countdown; with one, dismissing is left to the listener, which receives this
                // dialog.
                if (clickListener == null) {
                    dismissAllowingStateLoss();
                    stopCountDown();
                } else {
                    clickListener.onClick(this, 1);
                    switch (type) {
                        case BJ_CHARGE:
                            log += "：点击放弃霸机，休息一下";
                            //记录点击放弃
                            recordBaji(-1);
                            break;
                        case BJ_PAY_SUCCESS:
                            log += "：点击休息一下，下次再来";
                            recordBaji(-7);
                            break;
                        default:
                            log += "：点击邀请好友";
                            break;
                    }

                    LogService.writeLog(App.mContext, dialogName + log);
                }
                break;

        }
    }

    //记录霸机日志
    private void recordBaji(int recStatus) {
        MyContext.bajiRecord.add(recStatus);
        EventBus.getDefault().post(new EventTypes.SendBajiLog());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // titleRes and icon are applied unconditionally; when never set on the builder, its
        // default 0 is passed.
        ivTitle.setImageResource(titleRes);
        if (!TextUtils.isEmpty(content)) {
            tvDialogContent.setText(content);
            showView(tvDialogContent);
        } else {
            hideView(tvDialogContent);
        }
        // An empty top text falls back to R.string.sure without a showView call, so the button
        // keeps the visibility the layout gave it.
        if (!TextUtils.isEmpty(topBtnText)) {
            tvDialogBtnTop.setText(topBtnText);
            showView(tvDialogBtnTop);
        } else {
            tvDialogBtnTop.setText(getString(R.string.sure));
        }
        if (!TextUtils.isEmpty(bottomBtnText)) {
            tvDialogBtnBottom.setText(bottomBtnText);
        } else {
            // The bottom button is hidden only when its text is empty and hideBottomBtn is set; a
            // given bottom text leaves its visibility as laid out.
            if (hideBottomBtn) {
                hideView(tvDialogBtnBottom);
            }
            tvDialogBtnBottom.setText(getString(R.string.cancel));
        }
        ivDialogIcon.setImageResource(icon);
        // timerParams must be non-null whenever timerEnabled is set, as it is read here without a
        // check; the new TimeCount replaces mTimer without cancelling a timer already stored
        // there.
        if (timerEnabled) {
            mTimer = new TimeCount(timerParams.getMillisInFuture(), timerParams.getCountDownInterval());//(millisInFuture,countDownInterval)
            mTimer.start();
        }
        // Reset to empty so a type outside the three constants logs an empty name here and in
        // onViewClicked.
        dialogName = "";
        switch (type) {
            case BJ_CHARGE:
                //类型写入霸机记录
                dialogName = "霸机提示弹窗";
                // 1 goes straight into the shared list without a SendBajiLog event.
                MyContext.bajiRecord.add(1);
                break;
            case BJ_OVERTIME:
                dialogName = "霸机超时提示弹窗";
                // The overtime popup records -5 only when code 5 is already in the shared list;
                // otherwise it only logs.
                if (MyContext.bajiRecord.contains(5))
                    recordBaji(-5);
                break;
            case BJ_PAY_SUCCESS:
                dialogName = "霸机成功弹窗";
                break;
        }
        LogService.writeLog(App.mContext, "弹出:" + dialogName);

    }

    public void setCloseable(boolean closeable) {
        this.closeable = closeable;
    }


    /**
     * Inner class, so it reads the dialog's views, type, topBtnText, timerParams and topBtnClicked
     * directly and holds a reference to the dialog that created it.
     */
    public class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Because topBtnClicked is set only for BJ_CHARGE, the expiry of a BJ_OVERTIME or
         * BJ_PAY_SUCCESS countdown always posts GiveUpKeep; a timer started from onViewCreated
         * always sees timerEnabled as true.
         */
        @Override
        public void onFinish() {
            //计时结束后回调
            if (tvDialogBtnTop != null) {
                tvDialogBtnTop.setText(String.format("%s(%ds)", topBtnText, 0));
            }
            if (timerEnabled) {
                EventTypes.UpdateCountDown updateCountDown = new EventTypes.UpdateCountDown();
                updateCountDown.time = 0;
                EventBus.getDefault().post(updateCountDown);
                if (!TextUtils.isEmpty(timerParams.getTimeOutHint())) {
                    ToastUtil.show(timerParams.getTimeOutHint());
                }
                switch (type) {
                    case BJ_CHARGE:
                        //倒计时超时 记录超时
                        if (!MyContext.bajiRecord.contains(2))
                            MyContext.bajiRecord.add(-2);
                        break;
                    case BJ_PAY_SUCCESS:
                        //霸机成功弹窗倒计时结束 记录一下
                        MyContext.bajiRecord.add(-6);
                        AppUtils.sendGameLog(MyConstants.LOGTYPE_BAJI_SUCCESS_TIME_OUT);
                        break;
                }

                //未点击闪充时超时自动放弃
                if (!topBtnClicked) {
                    EventTypes.GiveUpKeep keep = new EventTypes.GiveUpKeep();
                    keep.giveUpType = 0;
                    EventBus.getDefault().post(keep);
                    LogService.writeLog(App.mContext,
                            dialogName + "：超时自动放弃");
                }

            }
            // The catch keeps an exception from the dismiss, such as one raised when the fragment
            // is no longer attached, from escaping the timer callback.
            try {
                dismissAllowingStateLoss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        /**
         * pos truncates to whole seconds: with 4,700 ms left it is 4, so a topBtnText of "Go"
         * shows "Go(4s)" and a null one shows "null(4s)"; UpdateCountDown carries the raw
         * milliseconds, and every tick writes a log line.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            int pos = (int) (millisUntilFinished / 1000);
            if (tvDialogBtnTop != null) {
                tvDialogBtnTop.setText(String.format("%s(%ds)", topBtnText, pos));
            }
            if (timerEnabled) {
                EventTypes.UpdateCountDown updateCountDown = new EventTypes.UpdateCountDown();
                updateCountDown.time = millisUntilFinished;
                EventBus.getDefault().post(updateCountDown);
            }

            LogService.writeLog(getContext(), "霸机倒计时：" + pos + "s");
        }

    }

    /**
     * build passes the builder to the constructor, which copies all twelve fields, so setter calls
     * made after build do not affect that dialog.
     */
    public static class Builder {
        private int type;
        private String title, content, topBtnText, bottomBtnText;
        private int icon, titleRes;
        private IDialogOnClickListener clickListener;
        private boolean canceledOnTouchOutside, oneButton, isTimer;
        private TimerParams timerParams;

        public HoldMachineDialog build() {
            return new HoldMachineDialog(this);
        }


        public Builder setBottomBtnText(String bottomBtnText) {
            this.bottomBtnText = bottomBtnText;
            return this;
        }

        /**
         * Stored as the dialog's oneButton, which decides whether a tap on the root layout
         * dismisses.
         */
        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setIcon(int icon) {
            this.icon = icon;
            return this;
        }

        /**
         * Becomes the dialog's hideBottomBtn, which hides the bottom button only when no bottom
         * text is set.
         */
        public Builder setIsOneButton(boolean oneButton) {
            this.oneButton = oneButton;
            return this;
        }

        /**
         * When true, setTimer must also be called, since onViewCreated reads timerParams without a
         * null check.
         */
        public Builder setIsTimer(boolean timer) {
            isTimer = timer;
            return this;
        }


        /**
         * The listener gets index 0 for top-button taps and 1 for bottom-button taps.
         */
        public Builder setOnClickTwoBtnListener(IDialogOnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public Builder setTimer(TimerParams timerParams) {
            this.timerParams = timerParams;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTitleRes(int titleRes) {
            this.titleRes = titleRes;
            return this;
        }

        public Builder setTopBtnText(String topBtnText) {
            this.topBtnText = topBtnText;
            return this;
        }

        /**
         * The default 0 equals BJ_CHARGE.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

    }

    /**
     * 取消倒计时
     */
    public void stopCountDown() {
        // Cancels whatever timer the static mTimer holds, possibly one started by another
        // instance, and leaves the reference in place, so a later call only cancels it again.
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

}
