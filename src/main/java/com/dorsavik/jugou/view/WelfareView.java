/*
 * Floating widget that shows an icon and a countdown, then hides itself and posts an event when
 * time runs out. setData must come before beginDownTime: it stores the info and activity and turns
 * seconds into milliseconds, and beginDownTime dereferences that info to start the timer.
 * handleAnimation slides the view half its width to tuck it against the edge or bring it back. A
 * click on the icon opens the limited-time dialog when shown, or slides the view back when tucked.
 */
package com.dorsavik.jugou.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talrera.compose.bean.MsgEvent;
import com.dorsavik.jugou.R;
import com.dorsavik.jugou.base.BaseActivity;
import com.dorsavik.jugou.bean.MainWelfareInfo;
import com.dorsavik.jugou.moudle.main.dialog.TimeLimitDialog;
import com.dorsavik.jugou.util.ImageUtil;
import com.dorsavik.jugou.util.MyConstants;

import de.greenrobot.event.EventBus;

import me.grantland.widget.AutofitTextView;

public class WelfareView extends FrameLayout {

    @BindView(R.id.iv_welfrare)
    ImageView ivWelfrare;
    @BindView(R.id.tv_time)
    AutofitTextView tvTime;

    // 是否是长时间格式 hh:mm:ss
    private boolean hourFormat;

    /**
     * Countdown length set by setData; zero or less means beginDownTime starts nothing.
     */
    private long timeMillis = 0;

    private WelfareTime countDownTimer;

    private MainWelfareInfo welfareInfo;

    private BaseActivity activity;

    private boolean overHide; // 是否已经贴边隐藏

    public WelfareView(@NonNull Context context) {
        super(context);
        initView();
    }

    public WelfareView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public WelfareView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Inflates the layout into this view; ButterKnife then fills the bound fields and click
     * handler through the generated binding.
     */
    private void initView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.v_welfrare, this, true);
        ButterKnife.bind(this, view);
    }

    private void setTime(long millis) {
        timeMillis = millis;
    }

    public void beginDownTime() {

        // A value of 1 shows the countdown text; any other value hides it, but the timer still
        // runs.
        if (welfareInfo.getShowTimeOut() == 1) {
            tvTime.setVisibility(VISIBLE);
        } else {
            tvTime.setVisibility(GONE);
        }

        // Any earlier timer is cancelled first, so two timers never update the text at once.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (timeMillis <= 0)
            return;

        if (welfareInfo != null && !TextUtils.isEmpty(welfareInfo.getIcon())) {
            ImageUtil.loadImg(activity, ivWelfrare, welfareInfo.getIcon());
        }

        // Times strictly over one hour use hh:mm:ss. For example, exactly 3,600,000 ms still shows
        // mm:ss.
        if (timeMillis > 60 * 60 * 1000) { // 显示小时
            hourFormat = true;
        } else {
            hourFormat = false;
        }

        countDownTimer = new WelfareTime(timeMillis);
        countDownTimer.start();
    }

    public void handleAnimation() {
        // A positive translation of half the width moves the view right, leaving half of it
        // visible.
        final int distance = getWidth() / 2;
        ViewPropertyAnimator animator = animate();
        if (!overHide) {
            animator.translationX(distance)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The flag flips only when the slide ends, so a click during the
                            // animation sees the old state.
                            overHide = !overHide;
                        }
                    })
                    .start();
        } else {
            animator.translationX(0)
                    .setDuration(200)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            overHide = !overHide;
                        }
                    })
                    .start();
        }
    }

    public boolean isOverHide() {
        return overHide;
    }

    @OnClick(R.id.iv_welfrare)
    public void onViewClicked() {
        if (!overHide) {
            TimeLimitDialog dialog = TimeLimitDialog.newInstance(welfareInfo);
            dialog.showAllowingLoss(activity.getSupportFragmentManager(), "");
        } else
            handleAnimation();
    }

    public WelfareView setData(MainWelfareInfo data, BaseActivity mActivity) {
        welfareInfo = data;
        activity = mActivity;
        // The 1000L makes the product a long, so a large second count cannot overflow int
        // arithmetic.
        setTime(welfareInfo.getTimeOutSec() * 1000L);
        return this;
    }

    public void setOverHide(boolean overHide) {
        this.overHide = overHide;
    }

    /**
     * Cancels the timer without firing onFinish, so no event is posted, then hides the view.
     */
    public void stop() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        setVisibility(GONE);
    }

    /**
     * Ticks once per second on the thread that created it and rewrites the time text each tick.
     */
    private class WelfareTime extends CountDownTimer {

        public WelfareTime(long millisInFuture) {
            super(millisInFuture, 1000);
        }

        @Override
        public void onFinish() {
            setVisibility(GONE);
            // Posted only when the countdown runs to the end, not when stop() or beginDownTime
            // cancels it.
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_GET_WELFARE));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (hourFormat) {
                // Example: 3,725,000 ms gives 3725 s, which is 1 hour, 2 minutes and 5 seconds.
                long seconds = millisUntilFinished / 1000;
                long hour = (seconds / 60) / 60;
                long minute = (seconds % 3600) / 60;
                long second = (seconds % 3600) % 60;
                tvTime.setText(getContext().getString(R.string.welfare_time_2, hour, minute, second));
            } else {
                // Example: 125,000 ms gives 2 minutes and 5 seconds.
                long minute = (millisUntilFinished / 1000) / 60;
                long second = (millisUntilFinished / 1000) % 60;
                tvTime.setText(getContext().getString(R.string.welfare_time, minute, second));
            }
        }
    }
}
