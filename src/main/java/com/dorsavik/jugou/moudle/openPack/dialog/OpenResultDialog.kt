/*
 * Plays an animated reveal of the cards in an opened pack, then shows a result grid and sends each
 * card off the screen once the user accepts. Each step starts the next from an animation end
 * listener: the main image slides down, a drag on the slider opens the cover, and the card stack
 * rises. From there every release on viewTouch swipes the top card away and pops the next one from
 * cardImages into curCardImage, which executeLevelXing decorates with stars and a sound. The
 * accept button fades the grid out and starts per-card flights, then opens OpenPackExpDialog and
 * dismisses. newInstance must set the lateinit fields before the view is created.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.LayoutAnimationController
import android.view.animation.LinearInterpolator
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.DialogFragment

import com.airbnb.lottie.LottieAnimationView
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.OpenPackOpenVo
import com.dorsavik.jugou.databinding.DialogOpenResultBinding
import com.dorsavik.jugou.moudle.openPack.OpenPackActivity
import com.dorsavik.jugou.moudle.openPack.animator.DiamondFlightAnimator
import com.dorsavik.jugou.util.ImageUtil

import java.util.LinkedList

import kotlin.math.abs

class OpenResultDialog : CompatDialogK<DialogOpenResultBinding>() {
    /**
     * Screen rectangle that new cards fly to; its left and top become the target of
     * executeCardFlyToIllustrated.
     */
    lateinit var targetViewR: RectF
    /**
     * Point handed to DiamondFlightAnimator for cards that are already owned and are shown as
     * diamonds.
     */
    lateinit var targetDiamondP: PointF
    lateinit var data: OpenPackOpenVo
    lateinit var mainUrl: String
    /**
     * Passed unchanged to OpenPackExpDialog when this dialog finishes.
     */
    var isGuide = 0
    /**
     * Every holder that MyAdapter binds is appended here, so a holder that is rebound is listed
     * again.
     */
    val holderView = LinkedList<BaseViewHolder>()
    /**
     * Queue of the five card views, filled ivCard5 first, so pop() returns them in the order of
     * data.cardList.
     */
    val cardImages = LinkedList<ImageView>()
    /**
     * X of the last ACTION_DOWN on the slider; move events measure the drag from it.
     */
    var downX: Float = 0.toFloat()
    var downTime: Long = 0
    /**
     * Drag distance as a fraction of the slider width, from the most recent move event.
     */
    var proportion = 0f
    /**
     * Stays false until the first card has been swiped off; while false, the end of the star
     * animation also fades in the click prompt and the skip button.
     */
    var isClickCard = false

    //适配器
    private val adapter by lazy {
        // Created on first access, which happens in onViewCreated once the view exists.
        MyAdapter(
            context,
            R.layout.item_open_pack_result
        )
    }
    /**
     * Card currently on top; scroll gestures move it, and a release slides it off the screen.
     */
    var curCardImage: ImageView? = null
    private var mediaPlayer: MediaPlayer? = null // 播放背景音乐
    // 开包
    val song = "drawCard.wav"
    /**
     * Used for short clips from levelSongArray; playBg releases it and sets it to null after each
     * clip completes, so the next call creates a new player.
     */
    private var pressMediaPlayer: MediaPlayer? = null
    //音效列表
    val levelSongArray = arrayOf<String>(
        "normal_card.wav",
        "normal_card2.wav",
        "normal_card3.wav",
        "MaxlvlCard.wav",
        "Diamondin.mp3"
    )

    /**
     * The style is set in onCreate, before the dialog is built, so the untitled openPackDialog
     * style applies to it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.openPackDialog)
    }

    /**
     * Stops and releases both players; the null-safe calls cover a player that was never created,
     * or one that playBg already released.
     */
    override fun onDestroy() {
        mediaPlayer?.stop()
        mediaPlayer?.release()
        pressMediaPlayer?.stop()
        pressMediaPlayer?.release()
        super.onDestroy()
    }

    companion object {
        /**
         * The values go straight into fields and not into the Bundle, so an instance that the
         * framework recreates has them unset and closes itself in onViewCreated.
         */
        fun newInstance(
            rIllustrated: RectF,
            diamondV:PointF,
            data: OpenPackOpenVo,
            url: String,
            isGuide: Int = 0
        ): OpenResultDialog {
            val args = Bundle()
            val fragment = OpenResultDialog()
            fragment.targetViewR = rIllustrated
            fragment.targetDiamondP = diamondV
            fragment.data = data
            fragment.mainUrl = url
            fragment.isGuide = isGuide
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without data or mainUrl none of the sequence can run, so the dialog closes without
        // throwing.
        if (!::data.isInitialized || !::mainUrl.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.apply {
            // Starts in the opening state; the result grid stays hidden until ivJumpAnim is
            // clicked.
            hideView(lottieLightBeam, llLevel, consResultData)
            showView(consOpenAnima)
            //缓存所有的卡图
            cardImages.add(ivCard5)
            cardImages.add(ivCard4)
            cardImages.add(ivCard3)
            cardImages.add(ivCard2)
            cardImages.add(ivCard1)
            //主图
            ImageUtil.loadImg(context, ivImage, mainUrl)
            ImageUtil.loadImg(context, ivBottom, mainUrl)
            // Posted so that both steps run after layout, when consImage and the slider have real
            // sizes for the translation and width math.
            ivBottom.post {
                //执行主图移动动画
                executeImageTranslationY()
                //滑动进度监听
                slideProgressListener()
            }
            //执行卡片图片赋值操作
            data.cardList.forEachIndexed { index, cardInfo ->
                ImageUtil.loadImg(context, cardImages[index], cardInfo.frontImg)
                // Each card is stored in its view's tag; later steps cast popped views back to
                // CardInfo, so every view that gets popped needs a card set here.
                cardImages[index].tag = cardInfo
            }
            // onScroll gives the change since the last event, so subtracting distanceX makes the
            // top card follow the finger horizontally.
            val detector =
                GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
                    //处理滑动事件
                    override fun onScroll(
                        e1: MotionEvent,
                        e2: MotionEvent,
                        distanceX: Float,
                        distanceY: Float
                    ): Boolean {
                        curCardImage?.apply {
                            translationX -= distanceX
                        }
                        return true
                    }
                })
            //为触摸控件添加滑动事件
            viewTouch.setOnTouchListener { v, event ->
                detector.onTouchEvent(event)
                // The detector sees every event first, so the card is dragged during moves while
                // this block reacts only to press and release.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        downTime = System.currentTimeMillis()
                    }
                    MotionEvent.ACTION_UP -> {
                        // The touch area stays disabled until the next card's star animation ends
                        // and enables it again, which keeps a second release from popping a card
                        // early.
                        viewTouch.isEnabled = false
                        hideView(ivNew, llLevel, ivAdvanced)
                        //滑出当前卡牌，没有剩余卡牌时跳过动画
                        if (cardImages.isEmpty())
                        {
                            // When no card is left to pop, the release ends the reveal by running
                            // the skip handler, which shows the result grid.
                            ivJumpAnim.performClick()
                        }else{
                            // A release slides the card off whether or not it was dragged, so a
                            // plain tap advances too.
                            executeTranslationX(curCardImage!!)
                        }
                    }
                }
                true
            }
            //跳过动画按钮
            ivJumpAnim.setOnClickListener {
                    // Skipping swaps the animation layer for the grid; any sound or animation
                    // already running is left to finish.
                    showView(consResultData)
                    hideView(consOpenAnima,ivAdvanced)
            }

            //点击接受按钮
            tvAccept.setOnClickListener {
                // Disabled at once so that the fly-out sequence and its dismissal are only
                // scheduled once.
                tvAccept.isEnabled = false
                executeAlphaOut(ivCommon)
                //卡牌飞到图鉴动画
                handlerBackCardAnim()
                playBg(4)
            }

            // With flexBasisPercent at 0.33 in MyAdapter, rows wrap after three cards and the
            // spare space is spread around them.
            val layoutManager = FlexboxLayoutManager(context)
            layoutManager.flexDirection = FlexDirection.ROW
            layoutManager.flexWrap = FlexWrap.WRAP
            layoutManager.justifyContent = JustifyContent.SPACE_AROUND
            layoutManager.alignItems = AlignItems.CENTER
            rvResult.layoutManager = layoutManager
            rvResult.adapter = adapter
            adapter.setNewData(data.cardList)
            // Scheduled after the data is set, so the items scale in on their first layout.
            handleRVItemAnimation()
        }
        //播放背景音乐
        playSong()
    }

    /**
     * 设置列表动画
     */
    private fun handleRVItemAnimation() {
        val scaleBigAnimationSet = getAnimationSetScaleBig()
        val layoutAnimationController =
            LayoutAnimationController(scaleBigAnimationSet, 0.3f)
        layoutAnimationController.order = LayoutAnimationController.ORDER_NORMAL
        viewBinding.rvResult.layoutAnimation = layoutAnimationController
        viewBinding.rvResult.scheduleLayoutAnimation()
    }

    /**
     * 卡图向右滑出动画
     */
    private fun executeTranslationX(target: ImageView) {
        val aniTranslationY = target.animate()
        aniTranslationY.duration = 500
        // Moving by a full screen width from the card's current position puts it past the right
        // edge.
        aniTranslationY.translationX(App.screen_width.toFloat())
        aniTranslationY.interpolator = LinearInterpolator()
        aniTranslationY.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Only after the old card is off screen is the next one popped and decorated, so a
                // single card is revealed at a time.
                hideView(target)
                curCardImage = cardImages.pop()
                // From here on, the end of the star animation no longer shows the first-card
                // prompts.
                isClickCard = true
                curCardImage?.let {
                    val cardInfo = it.tag as OpenPackOpenVo.CardInfo
                    // Level 4 and above counts as advanced and gets lightning; lower levels get
                    // only the stars from executeLevelXing.
                    executeShandian(if (cardInfo.cardLevel < 4) false else true)
                    executeLevelXing(cardInfo)
                }
            }
        })
        aniTranslationY.start()
    }

    /**
     * 闪电动画
     */
    private fun executeShandian(isAdvanced: Boolean) {
        viewBinding.apply {
            // For cards below level 4 nothing happens here.
            if (isAdvanced) {//高级需要加显示闪电和advanced，普通卡显示等级就可以了
                showView(ivShandian)
                val animationDrawable = ivShandian.drawable as AnimationDrawable
                animationDrawable.start()
                // The hide delay is the last frame's duration times the frame count, which equals
                // the full length when all frames share one duration, for example 80 ms × 10 = 800
                // ms.
                var shandianTime =
                    animationDrawable.getDuration(animationDrawable.numberOfFrames - 1)
                ivShandian.postDelayed(
                    { hideView(ivShandian) },
                    shandianTime * animationDrawable.numberOfFrames.toLong()
                )
                showView(ivAdvanced)
                ivAdvanced.alpha = 0f
                val alphaAniyimator = ivAdvanced.animate()
                alphaAniyimator.duration = 160
                alphaAniyimator.interpolator = LinearInterpolator()
                alphaAniyimator.alpha(1f)
                alphaAniyimator.start()
            }
        }
    }

    /**
     * 执行等级星星闪动画
     */
    private fun executeLevelXing(cardInfo: OpenPackOpenVo.CardInfo) {
        viewBinding.apply {
            showView(llLevel)
            // ivNew is hidden again on the next release, before the following card appears.
            if (cardInfo.hasNew) {
                executeAlpha(ivNew)
            }
            when {
                // Chooses the clip index in levelSongArray: level 2 uses 1, level 3 uses 2, level
                // 4 and above uses 3 (the max-level clip), and every other level uses 0.
                cardInfo.cardLevel >= 4 -> playBg(3)
                cardInfo.cardLevel == 2 -> playBg(1)
                cardInfo.cardLevel == 3 -> playBg(2)
                else -> playBg(0)
            }
            // Cleared first, so stars from the previous card do not pile up.
            llLevel.removeAllViews()
            // Level 4 and above shows one large star animation; lower levels show one star per
            // level, for example three for level 3. A level of 0 or below adds nothing and
            // attaches no end listener.
            val xCount = if (cardInfo.cardLevel >= 4) 1 else cardInfo.cardLevel
            for (i in 0 until xCount) {
                val dragonBonesView = LottieAnimationView(context)
                dragonBonesView.imageAssetsFolder =
                    if (cardInfo.cardLevel >= 4) "imagesLevel_4" else "imagesLevel_1"
                dragonBonesView.setAnimation(if (cardInfo.cardLevel >= 4) "Level_4.json" else "Level_1.json")
                dragonBonesView.scaleX = 1.5f
                dragonBonesView.scaleY = 1.5f
                dragonBonesView.layoutParams = LinearLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.s38),
                    resources.getDimensionPixelSize(R.dimen.s38)
                )
                llLevel.addView(dragonBonesView)
                // Staggered by 160 ms, so the stars of a level-3 card start at 0, 160 and 320 ms.
                dragonBonesView.postDelayed({ dragonBonesView.playAnimation() }, i * 160L)
                // Only the last star, which starts latest, reopens input, so the next swipe cannot
                // begin while stars are still appearing.
                if (i == xCount - 1) dragonBonesView.addAnimatorListener(object :
                    AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // These prompts appear only for the first card, before any card has been
                        // swiped off.
                        if (!isClickCard) {
                            executeAlpha(ivClickPrompt)
                            executeAlpha(ivJumpAnim)
                        }
                        // This is the point where swiping becomes possible, both after the first
                        // card rises and after each later card.
                        showView(viewTouch)
                        viewTouch.isEnabled = true
                        dragonBonesView.addAnimatorListener(null)
                    }
                })
            }
        }
    }

    /**
     * 播放音乐
     */
    private fun playSong() {
        // A player that is already playing is left alone; every other case resets the player and
        // prepares the looping asset.
        if (mediaPlayer == null || !mediaPlayer!!.isPlaying) {
            if (mediaPlayer == null) {
                mediaPlayer = MediaPlayer()
            }
            var fileDescriptor: AssetFileDescriptor? = null
            try {
                // If the asset cannot be opened, fileDescriptor stays null, and the !! below
                // throws inside the second try, where the exception is printed and the music does
                // not play.
                fileDescriptor = App.mContext.resources.assets.openFd(song)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (mediaPlayer != null) {
                // reset() returns an existing player to its idle state so that setDataSource can
                // be called again.
                mediaPlayer!!.reset()
            }
            try {
                // Offset and length are passed because an asset descriptor can cover just one part
                // of a larger file.
                mediaPlayer!!.setDataSource(
                    fileDescriptor!!.fileDescriptor,
                    fileDescriptor.startOffset,
                    fileDescriptor.length
                )
                // Closed once setDataSource has returned, since the player does not rely on this
                // descriptor object after that.
                fileDescriptor.close()
                mediaPlayer!!.isLooping = true
                mediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
                // prepareAsync returns immediately, and playback begins in this callback once
                // preparation is done.
                mediaPlayer!!.setOnPreparedListener { mediaPlayer?.start() }
                mediaPlayer!!.prepareAsync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            // Reached only when the player exists and is already playing.
            mediaPlayer!!.start()
        }
    }

    //播放音效
    private fun playBg(id: Int) {
        // A clip that is still playing is cut off by the reset below when a new clip is requested.
        if (pressMediaPlayer == null) {
            pressMediaPlayer = MediaPlayer()
        }
        var fileDescriptor: AssetFileDescriptor? = null
        try {
            // id indexes levelSongArray; 4 is the diamond clip that the accept button plays.
            fileDescriptor = resources.assets.openFd(levelSongArray[id])
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (pressMediaPlayer != null) {
            pressMediaPlayer!!.reset()
        }
        try {
            // Same steps as playSong, but without looping, so that the completion listener fires.
            pressMediaPlayer!!.setDataSource(
                fileDescriptor!!.fileDescriptor,
                fileDescriptor.startOffset,
                fileDescriptor.length
            )
            fileDescriptor.close()
            pressMediaPlayer!!.setAudioStreamType(AudioManager.STREAM_MUSIC)
            pressMediaPlayer!!.setOnPreparedListener { pressMediaPlayer?.start() }
            pressMediaPlayer!!.prepareAsync()
            // The player releases itself after each clip, and onDestroy copes with the null that
            // is left behind.
            pressMediaPlayer!!.setOnCompletionListener {
                pressMediaPlayer!!.stop()
                pressMediaPlayer!!.release()
                pressMediaPlayer = null
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * 主图下移动画
     */
    private fun executeImageTranslationY() {
        // Kept so that the nested listeners can call this dialog's helpers without qualified this.
        val dialog = this
        viewBinding.apply {
            // Made invisible rather than gone, so they keep their layout space and sizes, which
            // later animations use.
            invisiableView(
                ivSlidePrompt,
                ivBottom,
                consCard,
                lottieSlidePrompt,
                lottieSlideProgress,
                lottieCover,
                lottieLightBeam
            )
            // Posted so that consImage.height holds its laid-out value.
            consImage.post {
                val aniTranslationY = consImage.animate()
                aniTranslationY.duration = 400
                aniTranslationY.scaleX(1.50f)
                aniTranslationY.scaleY(1.50f)
                // Moves the image down by its own height less the s30 dimension; with a height of
                // 600 px and s30 of 30 px, it moves 570 px.
                aniTranslationY.translationY(consImage.height - App.mContext.resources.getDimension(R.dimen.s30))
                aniTranslationY.interpolator = LinearInterpolator()
                aniTranslationY.setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        // The prompt fades in before the slider appears, and once the fade ends
                        // the main image is swapped for ivBottom and the card stack.
                        dialog.showView(ivSlidePrompt)
                        val alphaAniyimator =
                            ObjectAnimator.ofFloat(ivSlidePrompt, "alpha", 0f, 1f)
                        alphaAniyimator.duration = 160
                        alphaAniyimator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationEnd(animation: Animator) {
                                super.onAnimationEnd(animation)
                                dialog.showView(
                                    ivBottom,
                                    consCard,
                                    lottieSlidePrompt,
                                    lottieSlideProgress,
                                    lottieCover
                                )
                                dialog.hideView(consImage)
                                // The prompt loops until the user presses on the slider, which
                                // hides it.
                                dialog.executeSlidePrompt()
                                alphaAniyimator.addListener(null)
                            }
                        })
                        alphaAniyimator.start()
                    }
                })
                aniTranslationY.start()
            }
        }
    }

    /**
     * 滑动提示动画循环播放
     */
    fun executeSlidePrompt() {
        viewBinding.apply {
            // INFINITE makes the prompt loop until it is hidden.
            lottieSlidePrompt.repeatCount = ValueAnimator.INFINITE
            lottieSlidePrompt.playAnimation()
        }
    }

    /**
     * 卡牌上移动画
     */
    private fun executePullImageCard() {
        viewBinding.apply {
            // ivBottom drops by a third of its height while consCard rises by 34% of the screen
            // height, so the stack appears to come out of the opened bag.
            val aniTranslationY = ivBottom.animate()
            aniTranslationY.duration = 240
            aniTranslationY.translationY(ivBottom.height * 0.33f)
            aniTranslationY.interpolator = LinearInterpolator()
            aniTranslationY.start()

            // Only this animation carries a listener, because its 320 ms run is longer than the
            // 240 ms of ivBottom.
            val aniTranslationY1 = consCard.animate()
            aniTranslationY1.duration = 320
            aniTranslationY1.translationY(-(App.screen_height * 0.34f))
            aniTranslationY1.interpolator = LinearInterpolator()
            aniTranslationY1.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    invisiableView(ivBottom)
                    // Pops the first card (ivCard5) and shows its stars, which in turn enable
                    // swiping.
                    curCardImage = cardImages.pop()
                    curCardImage?.let {
                        executeLevelXing(it.tag as OpenPackOpenVo.CardInfo)
                    }
                    aniTranslationY1.setListener(null)
                }
            })
            aniTranslationY1.start()

            // After a 100 ms delay, ivCard2 and ivCard1 rise by s20 and s40 with the rest of the
            // stack.
            val aniTranslationY2 = ivCard2.animate()
            aniTranslationY2.duration = 300
            aniTranslationY2.translationY(-resources.getDimensionPixelSize(R.dimen.s20).toFloat())
            aniTranslationY2.interpolator = LinearInterpolator()
            aniTranslationY2.startDelay = 100
            aniTranslationY2.start()

            val aniTranslationY3 = ivCard1.animate()
            aniTranslationY3.duration = 300
            aniTranslationY3.translationY(-resources.getDimensionPixelSize(R.dimen.s40).toFloat())
            aniTranslationY3.interpolator = LinearInterpolator()
            aniTranslationY3.startDelay = 100
            aniTranslationY3.start()
        }
    }

    /**
     * 拨开包装袋
     */
    private fun executeRemoveBag() {
        // Captured so that the listener can reach this dialog's helpers.
        val dialog = this
        viewBinding.apply {
            // The light beam and the cover animation play together; once the cover has finished,
            // the cards are pulled up.
            showView(lottieLightBeam)
            lottieLightBeam.playAnimation()
            lottieCover.playAnimation()
            lottieCover.addAnimatorListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // The slider is hidden here, so it cannot be dragged again.
                    dialog.hideView(lottieSlideProgress, lottieLightBeam)
                    dialog.executePullImageCard()
                    lottieCover.addAnimatorListener(null)
                }
            })
        }
    }

    /**
     * 卡片飞向图鉴alpha动画
     */
    private fun executeCardFlyToIllustrated(target: View) {
        // getLocationOnScreen gives the view's current screen position, which already includes any
        // translation.
        val targetXY = IntArray(2)
        target.getLocationOnScreen(targetXY)
        // The offset that takes the view's top-left corner to the target's top-left corner; with
        // targetViewR.left at 40 and the view at x 300, translationX is -260.
        val translationX = targetViewR.left - targetXY[0]
        val translationY = targetViewR.top - targetXY[1]
        val aniTranslationY = target.animate()
        aniTranslationY.duration = 600
        aniTranslationY.translationX(translationX)
        aniTranslationY.translationY(translationY)
        // Shrinking to 0 at the same time makes the card vanish into the target by the end of the
        // 600 ms.
        aniTranslationY.scaleX(0f)
        aniTranslationY.scaleY(0f)
        aniTranslationY.interpolator = LinearInterpolator()
        aniTranslationY.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                hideView(target)
                // Only OpenPackActivity receives the scaleAnim call; any other host activity gets
                // nothing.
                if (activity is OpenPackActivity) {
                    (activity as OpenPackActivity).scaleAnim()
                }
            }
        })
        aniTranslationY.start()
    }

    /**
     * 执行卡片透明度动画
     */
    private fun executeAlpha(v: View) {
        viewBinding.apply {
            showView(v)
            // Alpha is set to 0 before animating, so the fade always starts from invisible, even
            // if the view was visible before.
            v.alpha = 0f
            val alphaAnimator = v.animate()
            alphaAnimator.duration = 160
            alphaAnimator.alpha(1f)
            alphaAnimator.interpolator = LinearInterpolator()
            alphaAnimator.start()
        }
    }

    /**
     * 执行消失透明度动画
     */
    private fun executeAlphaOut(v: View, function: (() -> Unit)? = null) {
        // Starts fully opaque, so the 240 ms fade has the same length every time.
        showView(v)
        v.alpha = 1f
        val alphaAnimator = v.animate()
        alphaAnimator.duration = 240
        alphaAnimator.alpha(0f)
        alphaAnimator.interpolator = LinearInterpolator()
        // The callback lets the caller chain the next step after the fade; handlerBackCardAnim
        // waits on it before starting the flights.
        alphaAnimator.setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                function?.invoke()
            }
        })
        alphaAnimator.start()
    }

    /**
     * 获取缩放动画
     */
    fun getAnimationSetScaleBig(): AnimationSet {
        // Grows each item from 0 to full size around its own center over 400 ms, slowing down near
        // the end.
        val animationSet = AnimationSet(true)
        val scaleAnimation = ScaleAnimation(
            0f, 1f,
            0f, 1f,
            Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        scaleAnimation.interpolator = DecelerateInterpolator()
        scaleAnimation.duration = 400
        animationSet.addAnimation(scaleAnimation)
        return animationSet
    }

    /**
     * 新卡飞向图鉴、重复卡转化为钻石飞入动画
     */
    private fun handlerBackCardAnim() {
        viewBinding.apply {
            showView(flCard)
            for (cardInfo: OpenPackOpenVo.CardInfo in data.cardList) {
                // The height is 9/6 of the width, so an s50 of 50 px gives a 50 × 75 px card.
                val layoutParams = FrameLayout.LayoutParams(
                    resources.getDimensionPixelSize(R.dimen.s50),
                    resources.getDimensionPixelSize(R.dimen.s50) * 9 / 6
                )
                layoutParams.gravity = Gravity.CENTER
                var imageView: ImageView
                // The tag chosen here decides the flight later: backCard flies to the rectangle,
                // and diamond goes to DiamondFlightAnimator.
                if (cardInfo.hasNew) {
                    imageView = ImageView(context)
                    imageView.tag = "backCard"
                    ImageUtil.loadImg(context, imageView, cardInfo.backImg)
                    imageView.layoutParams = layoutParams
                } else {//如果已经有了这张卡，转化为钻石
                    // A duplicate card becomes a diamond icon; it starts transparent, and only
                    // DiamondFlightAnimator shows and moves it.
                    imageView = ImageView(context)
                    imageView.tag = "diamond"
                    imageView.setImageResource(R.drawable.hj_jk_icon_zuanshi)
                    layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    imageView.layoutParams = layoutParams
                    imageView.alpha = 0f
                }
                flCard.addView(imageView)
            }
            val dialog = this@OpenResultDialog
            // The flights wait until consResultData has fully faded out.
            executeAlphaOut(consResultData) {//结果页淡出后依次执行飞入动画
                for (i in 0 until flCard.childCount) {
                    val cardImageView = flCard.getChildAt(i) as ImageView
                    // Child i starts at i × 120 ms, so with five cards the last starts at 480 ms.
                    flCard.postDelayed({
                        if (cardImageView.tag.toString() == "backCard") {
                            dialog.executeCardFlyToIllustrated(cardImageView)
                        } else {
                            // 钻石飞入动画
                            val parentActivity = dialog.activity
                            // Skipped when the fragment has no activity, because the animator
                            // needs one.
                            if (null != parentActivity) DiamondFlightAnimator.startDiamondFlight(cardImageView,dialog.targetDiamondP,parentActivity)
                        }

                        // The last child schedules the finish 1000 ms after its own start; with an
                        // empty card list, flCard has no children and this step never runs.
                        if (i == flCard.childCount - 1) {
                            flCard.postDelayed({
                                dialog.activity?.let {
                                    if(dialog.activity is OpenPackActivity){
                                        (dialog.activity as OpenPackActivity).reqRefreshData()
                                    }
                                    // illustratedCount is set to the number of cards marked new
                                    // before userLevel is handed to OpenPackExpDialog.
                                    val list = data.cardList
                                    val tempList = ArrayList<OpenPackOpenVo.CardInfo>()
                                    list.forEach {
                                        if (it.hasNew) tempList.add(it)
                                    }
                                    dialog.data.userLevel.illustratedCount = tempList.size
                                    OpenPackExpDialog.newInstance(data.userLevel,isGuide)
                                        .showAllowingLoss(it.supportFragmentManager, "")
                                }
                                // Dismissed even when there is no activity and no follow-up dialog
                                // is shown.
                                dialog.dismissAllowingStateLoss()
                            }, 1000)
                        }
                    }, i * 120L)
                }
            }
        }
    }

    //监听向右滑动
    private fun slideProgressListener() {
        //上提动画控制
        viewBinding.apply {
            // Returning true takes the whole gesture, so the slider's own touch handling never
            // runs.
            lottieSlideProgress.setOnTouchListener(View.OnTouchListener { v, event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Hiding the prompts on press keeps them from overlapping the progress
                        // animation.
                        downX = event.x
                        //按下时隐藏滑动提示
                        hideView(lottieSlidePrompt, ivSlidePrompt)
                    }
                    MotionEvent.ACTION_MOVE -> {
                        val x = event.x
                        val width = lottieSlideProgress.width
                        // For example, with a width of 600 px, a drag of 390 px to the right gives
                        // 0.65.
                        proportion = (x - downX) / width
                        val another = proportion
                        // Moves left of the press point are ignored, so the progress holds its
                        // largest value so far.
                        if (proportion > 0) {
                            lottieSlideProgress.progress = abs(another)
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // Above 65% the bag opens and the slider is disabled; at or below it, the
                        // slider springs back to 0.
                        if (lottieSlideProgress.progress > 0.65f) {
                            lottieSlideProgress.isEnabled = false
                            executeRemoveBag()
                        } else {
                            lottieSlideProgress.progress = 0f
                        }
                    }
                }
                true
            })
        }
    }


    /**
     * Inner, so that it can record holders in holderView and read this dialog's resources.
     */
    inner class MyAdapter(
        context: Context?,
        layoutId: Int
    ) : RecyclerAdapter<OpenPackOpenVo.CardInfo>(context, layoutId) {
        override fun convert(holder: BaseViewHolder?, item: OpenPackOpenVo.CardInfo?) {
            holder?.apply {
                holderView.add(this)
                val params = itemView.layoutParams as FlexboxLayoutManager.LayoutParams
                // A basis of 33% fits three items on each row.
                params.flexBasisPercent = 0.33f
                // Positions 3 and above are on the second row or later and get a top margin; the
                // first row has none.
                if (layoutPosition >= 3) {
                    params.topMargin = this@OpenResultDialog.resources.getDimensionPixelSize(R.dimen.s8)
                }
                itemView.layoutParams = params
                item?.apply {
                    setImageUrlQuick(R.id.iv_card, item.frontImg)
                    setVisibleNotGone(R.id.iv_new, hasNew)
                    // The diamond line is shown only when awardDiamond is positive;
                    // setVisibleNotGone suggests the view keeps its space when hidden.
                    setVisibleNotGone(R.id.ll_transform, awardDiamond > 0)
                    setText(R.id.tv_transform, "转化为${awardDiamond}")
                }
            }
        }
    }
}
