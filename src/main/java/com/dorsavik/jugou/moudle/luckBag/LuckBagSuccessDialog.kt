/*
 * Shows the prize won in a lucky bag game. It plays a Lottie reveal, fades in the prize details
 * and buttons, and then runs a countdown that dismisses the dialog when it reaches zero. The
 * buttons stay disabled until the fade-in ends, so the countdown and any user choice begin
 * together. clickState records how the dialog was left. The dismiss listener set in onCreate
 * reports giving up and logs it only when the state is FALSE, and isAutoEnd separates a timeout
 * from a manual close.
 */
package com.dorsavik.jugou.moudle.luckBag

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import com.airbnb.lottie.RenderMode
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.GameResultIq
import com.dorsavik.jugou.databinding.DialogLuckBagSuccessBinding
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener
import com.dorsavik.jugou.service.LogService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class LuckBagSuccessDialog : CompatDialogK<DialogLuckBagSuccessBinding>(), View.OnClickListener {

    companion object {
        @JvmStatic
        fun newInstance(gameResultIq: GameResultIq, listener: ITwoBtnClickListener): LuckBagSuccessDialog {
            val args = Bundle()
            val fragment = LuckBagSuccessDialog()
            fragment.gameResultIq = gameResultIq
            fragment.listener = listener
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * This field and the listener are set only by newInstance and are not stored in the Bundle;
     * onCreate reads this field, so the dialog must be created through newInstance.
     */
    lateinit var gameResultIq: GameResultIq
    private var isAutoEnd = false
    private var listener: ITwoBtnClickListener? = null //点击事件
    private var logContent: String? = null //日志内容
    /**
     * Stays NONE until a button is clicked or the timer finishes; it becomes TRUE only through the
     * positive button, and FALSE in every other case.
     */
    private var clickState = ClickState.NONE
    private var leftTime = 10

    /**
     * Lazy creation defers the timer until after onCreate has replaced leftTime, so a leftTime of
     * 8 gives 8000 ms with a tick every 1000 ms.
     */
    internal val mTimer: TimeCount by lazy {
        TimeCount(leftTime * 1000L, 1000L)
    }

    var buttonLeftTime = 10L

    private val handler = Handler(Looper.getMainLooper())

    enum class ClickState {
        NONE, TRUE, FALSE
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * If the user has not chosen anything, finishing sets FALSE, so the dismiss listener
         * reports a timeout give-up.
         */
        override fun onFinish() {
            buttonLeftTime = 0
            isAutoEnd = true
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 7600 ms left shows as 7s.
            val seconds = millisUntilFinished / 1000
            viewBinding.positive.text = "再来一局（${seconds}s）"
            buttonLeftTime = seconds
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leftTime = gameResultIq.leftTime
        // A leftTime of 0 is treated as unset and falls back to 10 seconds.
        if (leftTime == 0) {
            leftTime = 10
        }
        setOnDismissListening {
            // Only the FALSE state reports to the listener here; with TRUE, the positive button
            // has already called the listener in onClick.
            if (clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(1, this@LuckBagSuccessDialog)// 放弃
                val fail: String
                var failCode = MyConstants.LOGTYPE_OWN_GIVEUP
                // failCode starts as the own-give-up code and becomes the timeout code only when
                // onFinish caused the dismissal.
                if (isAutoEnd) {// 超时倒计时自动退出
                    failCode = MyConstants.LOGTYPE_TIME_OUT_GIVEUP
                    fail = "超时自动放弃"
                } else {// 非自动退出
                    fail = "点击下次再来"
                }
                AppUtils.sendGameLog(failCode)
                LogUtil.dx("$logContent：$fail")
            }
        }
    }

    private fun playAnimation() {
        // A cartoon value of "1" or "true" selects the first asset folder and JSON file; any other
        // value selects the second pair.
        val isSpecial = TextUtils.equals("1", gameResultIq.hit.goodsLevel.cartoon) ||
                TextUtils.equals("true", gameResultIq.hit.goodsLevel.cartoon)
        val folder = if (isSpecial) "gaoji" else "putong"
        val fileName = if (isSpecial) "gaoji.json" else "putong.json"
        viewBinding.lottie.setCacheComposition(true)
        viewBinding.lottie.enableMergePathsForKitKatAndAbove(true)
        viewBinding.lottie.renderMode = RenderMode.HARDWARE
        viewBinding.lottie.setImageAssetsFolder(folder)
        viewBinding.lottie.setAnimation(fileName)
        viewBinding.lottie.playAnimation()
        // Timeline after playback starts: at 1840 ms the image fades in over 200 ms, at 2000 ms
        // the name, close button, score and both buttons fade in together over 200 ms, and at 2040
        // ms the second Lottie view plays.
        handler.postDelayed({
            viewBinding.ivImage.animate().alpha(1f).setDuration(200).start()
            handler.postDelayed({
                val rlt0 = ObjectAnimator.ofFloat(viewBinding.constName, View.ALPHA, 0f, 1f)
                val rlt1 = ObjectAnimator.ofFloat(viewBinding.ivClose, View.ALPHA, 0f, 1f)
                val rlt2 = ObjectAnimator.ofFloat(viewBinding.tvScore, View.ALPHA, 0f, 1f)
                val rlt3 = ObjectAnimator.ofFloat(viewBinding.negative, View.ALPHA, 0f, 1f)
                val rlt4 = ObjectAnimator.ofFloat(viewBinding.positive, View.ALPHA, 0f, 1f)
                val animatorSet = AnimatorSet()
                animatorSet.duration = 200
                animatorSet.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The countdown starts and the buttons become clickable only once the
                        // fade-in ends. The same callback posts the EVENT_FLUSH_FD_RECORD event
                        // and shows ivBaojia when tradingCatch is 1.
                        mTimer.start()
                        viewBinding.negative.isEnabled = true
                        viewBinding.positive.isEnabled = true
                        viewBinding.ivClose.isEnabled = true
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_FD_RECORD))
                        if (gameResultIq.guaranteeCatch?.tradingCatch == 1) {//交易保价显示保价图标
                            showView(viewBinding.ivBaojia)
                        }
                    }
                })
                animatorSet.playTogether(rlt0, rlt1, rlt2, rlt3, rlt4)
                animatorSet.start()
            }, 160)
            handler.postDelayed({
                viewBinding.lottieXing.playAnimation()
            }, 200)
        }, 1840)
    }

    override fun onClick(v: View) {
        // Every click first sets FALSE; only the positive branch changes it to TRUE. The negative
        // branch calls onClickRightBtn with 10 but does not dismiss the dialog here.
        clickState = ClickState.FALSE
        when (v.id) {
            R.id.negative -> {
                listener?.onClickRightBtn(10, this)// 下次再来
            }
            R.id.positive -> {
                clickState = ClickState.TRUE
                listener?.onClickRightBtn(1, this)// 再来一局
                LogService.writeLogx("$logContent：点击再来一局")
            }
            R.id.iv_close -> {
                clickState = ClickState.FALSE
                dismissAllowingStateLoss()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        // Removing pending callbacks stops the delayed fade steps from touching views after
        // destroy, and cancelling the timer stops a later onFinish.
        handler.removeCallbacksAndMessages(null)
        mTimer.cancel()
        viewBinding.lottieXing.cancelAnimation()
        viewBinding.lottie.cancelAnimation()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding) {
            ImageUtil.loadImg(this@LuckBagSuccessDialog, ivImage, gameResultIq.hit.dollicon)
            ImageUtil.loadImg(this@LuckBagSuccessDialog, ivIcon, gameResultIq.hit.goodsLevel.icon)
            tvScore.text = "可兑积分：${gameResultIq.hit.dollScore}"
            tvName.text = gameResultIq.hit.dollname
        }
        viewBinding.negative.setOnClickListener(this)
        viewBinding.positive.setOnClickListener(this)
        viewBinding.ivClose.setOnClickListener(this)

        // The buttons start disabled and are enabled in the AnimatorSet end callback.
        viewBinding.negative.isEnabled = false
        viewBinding.positive.isEnabled = false
        viewBinding.ivClose.isEnabled = false
        playAnimation()
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        dialog.window?.setDimAmount(0f)
    }
}
