/*
 * Shows one page of a prize-result dialog: a panel slides up from below the screen, a Lottie view
 * (aeQz) plays in frame ranges while views fade in step by step, and the prize label then spins
 * and scales into place. dialogType picks the content: 0 and 1 are win layouts, while any other
 * value gets the fail layout, and the animation path checks for -1 exactly. The opening segment's
 * end is posted through EventBus and comes back to onEventMainThread. That handler starts the
 * slide and, for position 0, the staged fades. Buttons stay disabled until handleButtonEnable
 * runs, and a later countdown can end the page as a left click.
 */
package com.dorsavik.jugou.moudle.room

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseActivity
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.GameResultIq
import com.dorsavik.jugou.databinding.FrFanshangResultBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.util.MyContext
import com.dorsavik.minisdk.MiniManager
import de.greenrobot.event.EventBus

class FanShangResultFragment : BaseKtFragment<FrFanshangResultBinding>() {

    /**
     * Lazy, so it reads leftTime after newInstance has set it; leftTime 10 gives a 10000 ms timer
     * ticking every 1000 ms.
     */
    val mTimer: TimeCount by lazy { TimeCount(leftTime * 1000L, 1000) }
    /**
     * Set only through newInstance; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var gameResultIq: GameResultIq
    private lateinit var fanClickListener: FanClickListener
    /**
     * Step of the staged reveal: 0 doll, 1 titles, 2 buttons; at 3 the view getters return null
     * and the chain ends.
     */
    private var index = 0
    /**
     * Fade duration in milliseconds, set to 240 in onViewCreated and used by every fade and by the
     * final label animation.
     */
    private var alphaTime: Long = 0
    /**
     * 0 plays the full staged intro and cover animation; 1 skips them and enables the buttons as
     * soon as the slide ends.
     */
    private var position = 0
    private var dialogType = 0
    /**
     * Countdown length in seconds; zero or less means beginTimer never starts the timer.
     */
    private var leftTime = 10
    /**
     * Button labels filled per dialogType in handleDialogContent.
     */
    private var leftString: String? = null
    private var rightString: String? = null

    companion object {
        /**
         * Assigns fields directly instead of using arguments, so every value lives only on this
         * instance.
         */
        fun newInstance(
            gameResultIq: GameResultIq,
            dialogType: Int,
            leftTime: Int,
            position: Int,
            fanClickListener: FanClickListener
        ): FanShangResultFragment {

            val result = FanShangResultFragment()
            result.gameResultIq = gameResultIq
            result.position = position
            result.dialogType = dialogType
            result.leftTime = leftTime
            result.fanClickListener = fanClickListener

            return result
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            alphaTime = 240
            // Starts the panel one screen height below its place, so doUpAnimation can slide it to
            // 0.
            clBase.translationY = App.screen_height.toFloat()

            // On small screens the background sits higher, with a bias of 0.35 instead of its
            // layout value.
            if (MyContext.gameState.screenType == GameState.ScreenType.SMALL) {
                val lp = base.layoutParams as ConstraintLayout.LayoutParams
                lp.verticalBias = 0.35f
            }

            handleDialogContent()

            // Clicks are ignored during the intro; handleButtonEnable turns these back on.
            spLeft.isEnabled = false
            spRight.isEnabled = false
            ivClose.isEnabled = false

            handleAnimation()

            spLeft.setOnClickListener { fanClickListener.onClickLeft() }
            spRight.setOnClickListener { fanClickListener.onClickRight() }
            // Closing takes the same path as the left button and the finished countdown.
            ivClose.setOnClickListener { fanClickListener.onClickLeft() }

            // A positive tradingCatch shows the ivBaojia badge.
            if (gameResultIq.guaranteeCatch.tradingCatch > 0) {
                show(ivBaojia)
            }

            var totalTradingValue = gameResultIq.guaranteeCatch.totalTradingValue
            var currentTradingValue = gameResultIq.guaranteeCatch.currentTradingValue

            // The guarantee tip applies only to dialogType -1 with a positive total.
            if (isCustomShangOrFail() && totalTradingValue > 0) {

                var consecutiveCount = App.myAccount.data.switchData.consecutiveCount

                // For example, with consecutiveCount 3 and currentTradingValue 3 the tip is shown;
                // at 2 it stays hidden, and a count of 0 always hides it.
                if (consecutiveCount > 0 && currentTradingValue >= consecutiveCount) {
                    show(tvGuaranteeTip)
                    var str = App.myAccount.data.switchData.guaranteedWinTipText
                    str = String.format("%s", str)
                    // Puts the total into the text, e.g. total 5 turns "{x}" into "5".
                    str = str.replace("{x}", totalTradingValue.toString())
                    tvGuaranteeTip.text =
                        String.format("您已连续抓了%d次%s", currentTradingValue, str)
                } else {
                    hide(tvGuaranteeTip)
                }
            } else {
                hide(tvGuaranteeTip)
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        mTimer.cancel()
        super.onDestroy()
    }

    /**
     * A non-null extraDoll means the prize data comes from extraDoll; otherwise every reader falls
     * back to hit.
     */
    private fun isOpenLottery() = gameResultIq.extraDoll != null


    /**
     * The fail type goes straight to the slide. Win types load the opening segment, frames 0–42,
     * from an asset and folder chosen by extraDoll.advanced.
     */
    private fun handleAnimation() {
        viewBinding?.apply {
            if (isCustomShangOrFail()) {
                doUpAnimation()
            } else {
                val json =
                    if (gameResultIq.extraDoll.advanced == 1) "gaojishang.json" else "lastshang.json"
                val ms = if (gameResultIq.extraDoll.advanced == 1) "fsgaoji/" else "fslast/"

                aeQz.setAnimation(json)
                aeQz.imageAssetsFolder = ms
                aeQz.setMinAndMaxFrame(0, 42)
                aeQz.addAnimatorListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // Removed so that later playAnimation calls on the same view don't post
                        // the event again.
                        aeQz.removeAnimatorListener(this)
                        // Opening segment finished; handled in onEventMainThread
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_DO_UP_ANIMATION))
                    }
                })
                aeQz.playAnimation()
            }
        }
    }

    /**
     * Any exception while reading the name gives an empty string, so the label shows nothing
     * instead of crashing.
     */
    private fun getLotteryResult(): String {
        try {
            var rewName = if (isOpenLottery()) {
                gameResultIq.extraDoll.loRewName
            } else
                gameResultIq.hit.loRewName

            return rewName + "赏"
        } catch (e: Exception) {
            return ""
        }
    }

    private fun isCustomShangOrFail(): Boolean {
        return dialogType == -1
    }

    /**
     * Maps index to the view that fades in this step; null ends the staged chain.
     */
    private fun getFirstView(): View? {
        when (index) {
            0 -> return viewBinding?.civDoll
            1 -> return viewBinding?.tvTopTitle
            2 -> return viewBinding?.spLeft
        }
        return null
    }

    /**
     * Index 0 has no partner, so the doll fades in alone.
     */
    private fun getSecondView(): View? {
        when (index) {
            1 -> return viewBinding?.tvBottomTitle
            2 -> return viewBinding?.spRight
        }
        return null
    }

    /**
     * The ranges chain after the 42–69 segment: index 0 gives 69–73, 1 gives 73–77, and 2 or more
     * gives 77–94.
     */
    private fun getMinFrame(): Int {
        when (index) {
            0 -> return 69
            1 -> return 73
            else -> return 77
        }
    }

    private fun getMaxFrame(): Int {
        when (index) {
            0 -> return 73
            1 -> return 77
            else -> return 94
        }
    }

    /**
     * The non-safe cast needs the parent to be FanSuccessFailDialog. The fail type starts the
     * countdown here, while wins post EVENT_FLUSH_LOTTERY.
     */
    private fun handleButtonEnable(binding: FrFanshangResultBinding) {
        (parentFragment as FanSuccessFailDialog).showBottom()
        if (dialogType == -1) {
            beginTimer()
        } else
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_FLUSH_LOTTERY))
        binding.apply {
            spLeft.isEnabled = true
            spRight.isEnabled = true
            ivClose.isEnabled = true
        }
    }

    /**
     * Self-chaining step that waits for the current aeQz segment to end, sets the next range,
     * fades the views and recurses to play it. Trace: when 42–69 ends, 69–73 is set, the doll
     * fades and index becomes 1. The next call plays 69–73 and then fades the titles. Next the
     * buttons fade and index reaches 3, and the null view hands over to handleSignAnimation at
     * 94–142.
     */
    private fun handleAlphaAnimation(
        firstView: View?,
        secondView: View?,
        minFrame: Int,
        maxFrame: Int
    ) {
        // Chain end, reached once index passes 2.
        if (firstView == null) {
            handleSignAnimation()
            return
        }

        viewBinding?.apply {
            aeQz?.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Each listener must fire once; otherwise every later segment end would rerun
                    // old steps.
                    viewBinding?.aeQz?.removeAnimatorListener(this)
                    viewBinding?.aeQz?.setMinAndMaxFrame(minFrame, maxFrame)

                    val anim1 = ObjectAnimator.ofFloat(firstView, View.ALPHA, 0f, 1f)
                    if (secondView != null) {
                        val anim2 = ObjectAnimator.ofFloat(secondView, View.ALPHA, 0f, 1f)
                        val set = AnimatorSet()
                        set.duration = alphaTime
                        set.playTogether(anim1, anim2)
                        set.start()
                    } else {
                        anim1.duration = alphaTime
                        anim1.start()
                    }

                    // Incremented before the recursive call so the getters return the next step's
                    // views and frames.
                    index++
                    handleAlphaAnimation(getFirstView(), getSecondView(), getMinFrame(), getMaxFrame())
                }
            })
            aeQz?.playAnimation()
        }
    }


    private fun handleDialogContent() {
        viewBinding?.apply {
            var bgResId = R.drawable.hj_yfs_fj_tc_zz_bg
            var titleResId = R.drawable.hj_yfs_fj_tc_zz_bt
            var prizeName = if (isOpenLottery()) gameResultIq.extraDoll.dollName else {
                gameResultIq.hit.dollname
            }
            var topContent = getLotteryResult() + "：" + prizeName
            var bottomContent = ""

            // 0 is a normal win with two buttons and 1 is the last prize with one button. Any
            // other value uses the fail background and title and hides the prize label and top
            // title.
            when (dialogType) {
                0 -> {
                    rightString = "继续抓赏"
                    leftString = "太棒啦！"
                    ctvRight.setRightSize(resources.getDimension(R.dimen.s14))
                    bottomContent = "更多赏品在等你哦，快点来抓取吧！"
                }
                1 -> {
                    rightString = "太棒啦！"
                    bottomContent = "LAST赏已经归你啦！去看看其他奖池吧！"
                }
                else -> {
                    bgResId = R.drawable.hj_yfs_fj_tc_sb_bg
                    titleResId = R.drawable.hj_yfs_fj_tc_sb_bt
                    leftString = "下次再来"
                    rightString = "再来一局"
                    topContent = ""
                    bottomContent = "好多赏品在等你哦 是否继续抓赏？"
                    hide(tvShang, tvTopTitle)
                    // ARGB literal, converted with toInt because it exceeds Int range as a Long.
                    tvBottomTitle.setTextColor(0xFF6192B2.toInt())
                }
            }

            base.setImageResource(bgResId)
            ivTitle.setImageResource(titleResId)

            spLeft.text = leftString
            ctvRight.setLeftText(rightString)
            tvTopTitle.text = topContent
            tvBottomTitle.text = bottomContent

            tvShang.text = getLotteryResult()

            var color = if (isOpenLottery()) gameResultIq.extraDoll.fontColor else gameResultIq.hit.fontColor
            var rewardType = if (isOpenLottery()) gameResultIq.extraDoll.rewardType else gameResultIq.hit.level

            // Sets the default colour by reward type first. A non-empty fontColor then overrides
            // it, and Color.parseColor throws IllegalArgumentException on text it cannot parse.
            tvShang.setTextColor(AppUtils.getTypeColor(rewardType))
            color.let {
                if (TextUtils.isEmpty(it)) return@let

                tvShang.setTextColor(Color.parseColor(it))
            }

            // The doll image is loaded only for the win types.
            if (dialogType != -1) {
                var url = if (isOpenLottery()) gameResultIq.extraDoll.dollImg else gameResultIq.hit.dollicon
                ImageUtil.loadImg(this@FanShangResultFragment, civDoll, url)
            }

            // Type 1 hides the left button and widens the right one to 50.4% width with a 189:37
            // ratio.
            when (dialogType) {
                1 -> {
                    hide(spLeft)
                    val lp = spRight.layoutParams as ConstraintLayout.LayoutParams
                    lp.matchConstraintPercentWidth = 0.504f
                    lp.dimensionRatio = "189:37"

                    if (position == 1) {
                        // Position 1 skips the staged fades, so every view is made opaque at once.
                        handleNotAlpha(viewBinding!!)
                    }
                }

                -1 -> {
                    inHide(ivDollBg)
                    // The fail type never runs the staged fades, so its views are made opaque
                    // here.
                    handleNotAlpha(viewBinding!!)
                }
            }
        }

    }

    /**
     * Final segment, frames 94–142. Over alphaTime (240 ms) tvShang rotates from -45° to 0, fades
     * in and shrinks from 3x to 1x.
     */
    private fun handleSignAnimation() {
        viewBinding?.apply {
            var minFrame = 94
            var maxFrame = 142
            aeQz.setMinAndMaxFrame(minFrame, maxFrame)
            aeQz.playAnimation()

            var animator3Y = 3f
            var ranmage = -45f
            var endRotate = 0f

            // A large camera distance keeps the rotation from looking distorted on high-density
            // screens.
            var r = resources.displayMetrics.density * 10000;
            tvShang.cameraDistance = r

            val anim1 = ObjectAnimator.ofFloat(tvShang, View.ROTATION, ranmage, endRotate)
            val anim2 = ObjectAnimator.ofFloat(tvShang, View.ALPHA, 0f, 1f)
            val scale3 = ObjectAnimator.ofFloat(tvShang, View.SCALE_X, animator3Y, 1f)
            val scale4 = ObjectAnimator.ofFloat(tvShang, View.SCALE_Y, animator3Y, 1f)
            val set = AnimatorSet()
            set.duration = alphaTime
            set.playTogether(anim1, anim2, scale3, scale4)
            set.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)

                    // While the mini SDK is running the activity, cast as BaseActivity, gets the
                    // lottery success.
                    if (MiniManager.getInstance().isRunning) {
                        (activity as BaseActivity).handleOpenLotterySuccess()
                    }

                    // For the last prize the parent pager can scroll again once the reveal ends.
                    if (dialogType == 1) {
                        val vp = (parentFragment as FanSuccessFailDialog).viewBinding?.vp
                        vp?.setScroll(true)
                    }
                }

                // Buttons are enabled as the final animation starts, not when it ends.
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    handleButtonEnable(this@apply)
                }
            })
            set.start()
        }
    }

    private fun handleNotAlpha(binding: FrFanshangResultBinding) {
        binding.apply {
            ivDollBg.alpha = 1f
            tvShang.alpha = 1f
            spLeft.alpha = 1f
            civDoll.alpha = 1f
            tvTopTitle.alpha = 1f
            tvBottomTitle.alpha = 1f
            spRight.alpha = 1f
        }
    }

    /**
     * EventBus calls this on the main thread for each registered instance, so every page that is
     * showing receives the post.
     */
    fun onEventMainThread(event: MsgEvent) {
        if (event.what == MyConstants.EVENT_DO_UP_ANIMATION) {
            doUpAnimation()

            if (position == 0) {
                // Continues from the 0–42 opening segment; handleAlphaAnimation plays this range
                // first.
                viewBinding?.aeQz?.setMinAndMaxFrame(42, 69)
                handleAlphaAnimation(getFirstView(), getSecondView(), getMinFrame(), getMaxFrame())
            }
        }
    }

    /**
     * Slides the panel from one screen height to 0 over 280 ms, then branches on type and position
     * when the slide ends.
     */
    private fun doUpAnimation() {
        viewBinding?.apply {
            val transYAnim = ObjectAnimator.ofFloat(clBase, View.TRANSLATION_Y, App.screen_height.toFloat(), 0f)
            transYAnim.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (isCustomShangOrFail()) {
                        if (dialogType == -1) {
                            show(aeFail)
                            aeFail.playAnimation()
                        }

                        handleButtonEnable(this@apply)
                    } else if (position == 0) {
                        val json =
                            if (gameResultIq.extraDoll.advanced == 1) "fs_gj_fengmian.json" else "fs_last_fengmian.json"
                        val ms =
                            if (gameResultIq.extraDoll.advanced == 1) "fsgjfengmian/" else "fslastfengmian/"

                        aeSuccess.setAnimation(json)
                        aeSuccess.imageAssetsFolder = ms
                        aeSuccess.addAnimatorListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                beginTimer()
                            }
                        })
                        aeSuccess.playAnimation()
                    } else if (position == 1) {
                        handleButtonEnable(this@apply)
                    }
                }
            })
            transYAnim.duration = 280
            transYAnim.start()
        }
    }

    /**
     * Called from handleButtonEnable for the fail type and after the cover animation for position
     * 0.
     */
    fun beginTimer() {
        if (leftTime > 0)
            mTimer.start()
    }

    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, e.g. 9400 ms shows "9s".
            val second = millisUntilFinished / 1000
            (parentFragment as? FanSuccessFailDialog)?.buttonLeftTime = second

            viewBinding?.apply {
                ctvRight?.setRightText("${second}s ")
            }
        }

        override fun onFinish() {
            (parentFragment as? FanSuccessFailDialog)?.buttonLeftTime = 0

            viewBinding?.apply {
                ctvRight?.setRightText("0s")
            }
            // On timeout the page ends through the same left-click path as the close button.
            fanClickListener.onClickLeft()
        }
    }

}
