/*
 * Shows the flip-card reward result: a Lottie reveal animation plays first, then the content
 * holding a FlipCardSuccessFragment for the first reward fades in. Once the content is visible,
 * the dialog notifies a MiniDialogActivity host, posts an EventBus event and, only when a listener
 * is set, starts a countdown. Each tick updates the child's button text, and the end of the
 * countdown dismisses the dialog. The child fragment and the timer both write clickState. On
 * dismiss, only FALSE runs the give-up handling: it finishes a MiniDialogActivity host, or
 * otherwise calls the listener's left button and sends a game log. The backdrop dim stays at 0
 * during the animation and rises to 0.5 when the content starts fading in.
 */
package com.dorsavik.jugou.moudle.flipCard

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.writeLog
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.BaseActivity
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.FlipCardJCInfo
import com.dorsavik.jugou.databinding.DialogFanpaiResultBinding
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener
import com.dorsavik.jugou.moudle.room.MiniDialogActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class FlipCardResultDialog : CompatDialogK<DialogFanpaiResultBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(data: FlipCardJCInfo, listener: ITwoBtnClickListener?): FlipCardResultDialog {
            val args = Bundle()

            val fragment = FlipCardResultDialog()
            fragment.arguments = args
            fragment.data = data
            fragment.listener = listener
            return fragment
        }

    }

    var listener: ITwoBtnClickListener? = null
    private lateinit var data: FlipCardJCInfo
    private var logContent: String? = null
    /**
     * Set only by TimeCount.onFinish; it decides which log type the give-up path sends.
     */
    var isAutoEnd = false
    var tradingCatch: Int = 0
    /**
     * Stays NONE until the child fragment or the timer sets it; on dismiss, only FALSE triggers
     * the give-up path.
     */
    var clickState = ClickState.NONE

    /**
     * Whole seconds left, from integer division of the tick's milliseconds: 9800 ms becomes 9.
     */
    var buttonLeftTime: Long = 10
    /**
     * Countdown length in seconds; it is read when mTimer is first built and for the child's
     * initial button text.
     */
    var leftTime: Int = 10

    /**
     * Built on first access: 10 s gives 10000 ms, ticking every 1000 ms.
     */
    internal val mTimer: TimeCount by lazy { TimeCount(leftTime * 1000L, 1000) }

    /**
     * Needs rewards to be non-empty with a BoxInfo first element; it is built on first use in
     * onViewCreated.
     */
    private val fragment: BaseKtFragment<*> by lazy { FlipCardSuccessFragment.newInstance(data.rewards[0] as FlipCardJCInfo.BoxInfo, tradingCatch) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening {
            if (clickState == ClickState.FALSE) {
                if (activity is MiniDialogActivity) {
                    activity?.finish()
                } else {
                    // The give-up path reports itself to the listener as a left-button click with
                    // argument 1.
                    listener?.onClickLeftBtn(1, this)

                    val s: String
                    val logType: Int
                    if (isAutoEnd) {
                        s = "超时自动放弃"
                        logType = MyConstants.LOGTYPE_TIME_OUT_GIVEUP
                    } else {
                        s = "点击关闭按钮 下次再来"
                        logType = MyConstants.LOGTYPE_OWN_GIVEUP
                    }

                    AppUtils.sendGameLog(logType)

                    LogUtil.dx("$logContent：$s")
                }
            }
        }
    }

    override fun onDestroy() {
        // Stops pending ticks and onFinish so they cannot reach a destroyed dialog or its child;
        // touching the lazy timer here creates it if it was never started.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            childFragmentManager.beginTransaction().replace(R.id.fr_content, fragment).commitAllowingStateLoss()
            // An empty click listener consumes taps while the animation plays; the stub is hidden
            // once the reward is shown.
            stub.setOnClickListener { }
            playAnimation(this)
        }
    }

    private fun playAnimation(binding: DialogFanpaiResultBinding) {
        val isHigh = data.highReward
        // The highReward flag picks both the image folder and the animation JSON, so the two
        // always match.
        val imageFolder = if (isHigh) "flipGaoji" else "flipPutong"
        binding.lottie.imageAssetsFolder = imageFolder
        binding.lottie.setAnimation(if (isHigh) "flip_gaoji.json" else "flip_putong.json")
        binding.lottie.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Removing itself keeps the fade-in from starting again if the Lottie animation is
                // replayed.
                binding.lottie.removeAnimatorListener(this)
                binding.frContent.animate().alpha(1f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        writeLog("显示翻牌奖励结果")
                        hideView(binding.stub)

                        if (activity is MiniDialogActivity) {
                            (activity as BaseActivity).handleFlipSuccess()
                        }
                        EventBus.getDefault().post(MsgEvent.obtain(1014))

                        // Without a listener the child shows a single button, so no countdown or
                        // auto-dismiss runs.
                        if (listener != null) mTimer.start()

                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        // Raises the dim from the 0 set in setupDialog at the moment the reward
                        // starts to appear.
                        dialog?.window?.setDimAmount(0.5f)
                    }

                }).start()
            }

        })
        binding.lottie.playAnimation()
    }


    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setDimAmount(0f)
    }

    enum class ClickState {
        NONE, TRUE, FALSE
    }

    /**
     * An inner class, so ticks read and write the dialog's own fields and its child fragment.
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(p0: Long) {
            buttonLeftTime = p0 / 1000
            (fragment as FlipCardSuccessFragment).showTimeText("再来一局 ${buttonLeftTime}s")
        }

        override fun onFinish() {
            buttonLeftTime = 0
            isAutoEnd = true
            // A choice already recorded as TRUE is kept; only an untouched state becomes a timeout
            // give-up.
            if (clickState == ClickState.NONE) clickState = ClickState.FALSE
            dismissAllowingStateLoss()
        }

    }
}
