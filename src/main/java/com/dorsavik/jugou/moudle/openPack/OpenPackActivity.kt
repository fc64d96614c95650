/*
 * Runs the card-pack screen: a ViewPager2 of card series, a countdown toward a free pack, and
 * buttons to open or claim packs. reqData fetches the series list and also calls reqUserData,
 * which fills the profile views, sets the progress bar maximum to sumTime and starts a MyCountdown
 * for the remaining freeTime. When the progress bar is full, the cover image shakes in a loop
 * driven by handler messages, and a tap claims the pack. A claimed pack sends ivBlur along a
 * Bezier curve toward targetPoint, and an opened pack shows OpenResultDialog. Both network
 * callbacks end in handleGuide, and whichever one arrives second shows the guide once.
 */
package com.dorsavik.jugou.moudle.openPack

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.graphics.PointF
import android.graphics.RectF
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.LitterData
import com.dorsavik.jugou.bean.OpenPackIndexVo
import com.dorsavik.jugou.bean.OpenPackOpenVo
import com.dorsavik.jugou.bean.OpenPackUserVo
import com.dorsavik.jugou.databinding.AcOpenPackBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackExDescDialog
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackGuideDialog
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackRecordDialog
import com.dorsavik.jugou.moudle.openPack.dialog.OpenResultDialog
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.BizierEvaluator

/**
 * 开卡
 */
class OpenPackActivity : BaseKtActivity<AcOpenPackBinding>() {

    companion object {

        /**
         * Message code for the shake loop; the handler ignores every other what value.
         */
        const val MsqShake = 1000

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, OpenPackActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Exists only while freeTime is above zero; each user-data response cancels it and may replace
     * it.
     */
    private var timer: MyCountdown? = null                  //免费卡包倒计时
    /**
     * Holds the most recent shake animator so that claiming a pack or destroying the activity can
     * stop it.
     */
    private var fmAnimator: ObjectAnimator? = null          //封面动画
    /**
     * Set by reqUserData; reqOpen only shows the result dialog when this is non-null.
     */
    private var userInfo: OpenPackUserVo? = null            //用户信息
    /**
     * Filled from the series response; the ivQueue click shows a toast instead of the dialog while
     * it is null or empty.
     */
    private var desc: String? = null                        //集卡配置说明
    /**
     * Screen centre of the first bound pack-count ticker, used as the end point of the claim
     * animation; it stays null until an item has been laid out.
     */
    private var targetPoint: PointF? = null                 //动画目标坐标
    /**
     * Index of the series whose open request succeeded, read by openCardAnim to pick that series'
     * bottomImg even if the user has swiped since.
     */
    private var openPosition = 0                            //开卡系列位置

    /**
     * Internal so that listener classes in this package can reach the series data.
     */
    internal val vpAdapter: RecyclerAdapter<OpenPackIndexVo.OpenPackSeriesVo> by lazy {
        MyAdapter(this, R.layout.vp_item_open_card)
    }

    /**
     * Screen position of ivBlur's top-left corner, captured the first time a pack is claimed and
     * never updated afterwards.
     */
    private val startPoint: PointF by lazy {
        val location = IntArray(2)
        viewBinding.ivBlur.getLocationOnScreen(location)
        return@lazy PointF(location[0].toFloat(), location[1].toFloat())
    }

    /**
     * Screen position of ivCenter, used as the Bezier control point of the claim animation.
     */
    private val centerPoint: PointF by lazy {
        val location = IntArray(2)
        viewBinding.ivCenter.getLocationOnScreen(location)
        return@lazy PointF(location[0].toFloat(), location[1].toFloat())
    }

    /**
     * Milliseconds left until the free pack, computed as freeTime * 1000.
     */
    private var leftTime = 0L                               //倒计时毫秒

    /**
     * Skips the user-data request on the first onResume, because initData has already started one
     * through reqData.
     */
    private var isFirst = true

    /**
     * Runs on the main looper. A MsqShake message restarts the shake only if progress is still at
     * max, so the loop keeps going until a claim resets progress or clears the queue.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == MsqShake) {
                if (viewBinding.progressTime.progress == viewBinding.progressTime.max) {
                    doCardShakeAnimation(viewBinding)
                }
            }
        }
    }

    override fun initData() {
        // The new-illustration badge stays hidden until showItvIllustratedCount is called with a
        // positive count.
        hideView(viewBinding.tvIllustratedCount, viewBinding.ivIllustratedBg)
        // Opening stays disabled until a selected page reports packNum > 0.
        viewBinding.ivOpen.isEnabled = false
        viewBinding.tvDiamond.let {
            it.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
            it.animationDuration = 500
            it.setCharacterLists(TickerUtils.provideNumberList())
        }

        viewBinding.vpCard.let {
            // Keeping three pages off screen keeps neighbouring cards laid out, so the page
            // transformer can draw them beside the current one.
            it.setPageTransformer(CardPageTransformer())
            it.offscreenPageLimit = 3
            it.addItemDecoration(CardItemDecoration(it))
            it.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Updates the series name, the open button and both cover images for the selected
                // series; alpha 0 hides the button while it still takes up space.
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val data = vpAdapter.data[position]
                    viewBinding.tvSeriesName.text = data.name
                    if (data.packNum > 0) {
                        viewBinding.ivOpen.isEnabled = true
                        viewBinding.ivOpen.alpha = 1f
                    } else {
                        viewBinding.ivOpen.isEnabled = false
                        viewBinding.ivOpen.alpha = 0f
                    }
                    ImageUtil.loadImg(it.context, viewBinding.ivBlur, data.img)
                    ImageUtil.loadImg(it.context, viewBinding.ivFm, data.img)
                }
            })
            // Clipping is turned off on the pager and on its inner RecyclerView (child 0) so that
            // side cards drawn outside the padding stay visible.
            it.clipChildren = false
            it.clipToPadding = false
            val targetView = it.getChildAt(0)
            if (targetView is RecyclerView) {
                targetView.clipToPadding = false
                targetView.clipChildren = false
            }
            it.adapter = vpAdapter
        }

        // isDispel false keeps the current page; the nested reqUserData(false) plays the initial
        // progress animation.
        reqData(viewBinding, false)

        viewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        viewBinding.ivIllustrated.setOnClickListener {
            CollectionCardActivity.start(this)
        }

        viewBinding.tvExchange.setOnClickListener {
            // The tag holds the last user object from reqUserData, so taps do nothing before the
            // first successful response.
            val info = viewBinding.tvExchange.tag as? OpenPackUserVo ?: return@setOnClickListener
            ExchangeActivity.start(this, info.diamond)
        }

        viewBinding.tvDiamond.setOnClickListener {
            OpenPackRecordDialog.newInstance(1).showAllowingLoss(supportFragmentManager, "")
        }

        viewBinding.ivDiamond.setOnClickListener {
            viewBinding.tvDiamond.performClick()
        }

        viewBinding.ivOpen.setOnClickListener {
            // Drops rapid repeat taps so that one tap sends only one open request.
            if (AppUtils.isFastClick()) {
                return@setOnClickListener
            }
            reqOpen(viewBinding)
        }

        viewBinding.ivTask.setOnClickListener {
            CardTaskActivity.start(this)
        }

        // Both claim areas share clickToReceive, which checks that progress is full.
        viewBinding.vLqTouch.setOnClickListener {
            clickToReceive(viewBinding)
        }

        viewBinding.tvCountdown.setOnClickListener {
            clickToReceive(viewBinding)
        }

        viewBinding.ivQueue.setOnClickListener {
            if (desc.isNullOrEmpty()) {
                showToast(1, "尚未配置集卡说明")
                return@setOnClickListener
            }
            // The check above returns on null or empty, so the !! does not throw here.
            OpenPackExDescDialog.newInstance(desc!!).showAllowingLoss(supportFragmentManager, null)
        }

        AppUtils.eventTrack(0, 10)
    }

    /**
     * Claims only when progress equals max, which the countdown's onFinish or the initial progress
     * animation produces.
     */
    private fun clickToReceive(it: AcOpenPackBinding) {
        if (it.progressTime.progress == it.progressTime.max) {
            if (AppUtils.isFastClick()) {
                return
            }
            receivePack(it)
        }
    }

    override fun onDestroy() {
        // Stopping the timer, the shake animation and the pending shake messages keeps their
        // callbacks from touching views after destroy.
        timer?.cancel()
        timer = null
        fmAnimator?.removeAllListeners()
        fmAnimator?.cancel()
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    override fun onEventMainThread(event: MsgEvent?) {
        super.onEventMainThread(event)
        // The exchange screen's refresh event reloads everything with isDispel true, which
        // restores the selected page.
        if (event?.what == MyConstants.EVENT_OPEN_PACK_EXCHANGE_REFRESH) {
            reqData(viewBinding, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // Later resumes refresh only the user data with isRefresh true, so the timer restarts from
        // the server's freeTime without replaying the progress animation.
        if (!isFirst) {
            reqUserData(viewBinding, true)
        }
        isFirst = false
    }

    fun reqRefreshData() {
        // reqData issues its own reqUserData with isRefresh false, so the refresh sends two
        // user-data requests, and the second one replays the progress animation.
        reqUserData(viewBinding, true)
        reqData(viewBinding, true)
    }

    fun getDiamond(): String {
        return viewBinding.tvDiamond.text
    }

    /**
     * Pulses the collection icon from 1 to 1.1 and back to 1 on both axes over 160 ms.
     */
    fun scaleAnim() {//收藏册动画
        val scaleX = ObjectAnimator.ofFloat(viewBinding.ivIllustrated, "scaleX", 1f, 1.1f, 1f)
        val scaleY = ObjectAnimator.ofFloat(viewBinding.ivIllustrated, "scaleY", 1f, 1.1f, 1f)
        scaleX.interpolator = LinearInterpolator()
        scaleY.interpolator = LinearInterpolator()
        scaleX.duration = 160
        scaleY.duration = 160
        scaleX.start()
        scaleY.start()
    }

    /**
     * 显示新增图鉴数量，3秒后隐藏
     */
    fun showItvIllustratedCount(count: Int) {
        // A count of zero or less does nothing; otherwise the badge hides itself 3000 ms later
        // through a post on the view.
        if (count > 0) {
            val it = viewBinding
            showView(it.tvIllustratedCount, it.ivIllustratedBg)
            it.tvIllustratedCount.setLeftText(count.toString())
            it.tvIllustratedCount.postDelayed({
                hideView(it.tvIllustratedCount, it.ivIllustratedBg)
            }, 3000)
        }
    }

    /**
     * With a 1000 ms interval, each tick adds one unit of progress, matching sumTime counted in
     * seconds. For l = 3725000: time = 3725, hou = 1, min = 2, sec = 5, so the text takes the
     * hour-and-minute form. For l = 45000 the hours and minutes are zero, so the seconds form
     * shows 45.
     */
    inner class MyCountdown(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(l: Long) {
            //获得全部时间
            val time = l / 1000
            //得到小时
            val hou = time / 3600
            //得到分钟
            val min = time % 3600 / 60
            //得到秒
            val sec = time % 3600 % 60 % 60
            viewBinding.progressTime.progress += 1
            if (hou == 0L && min == 0L && sec >= 0) {
                viewBinding.tvCountdown.text = "${sec}秒 可领取"
            } else {
                viewBinding.tvCountdown.text = "${hou}小时${min}分 可领取"
            }
        }

        override fun onFinish() {
            // Forcing progress to max lets clickToReceive and the shake handler run even if the
            // ticks fell short of max.
            viewBinding.progressTime.progress = viewBinding.progressTime.max
            viewBinding.tvCountdown.text = "点击领取免费卡包"
            doCardShakeAnimation(viewBinding)
        }
    }

    /**
     * Rotates the cover from 10° through ±40° twice and back to 10° over 1120 ms. Each end posts
     * MsqShake 480 ms later, so while progress stays full the shake repeats about every 1.6 s.
     * Each call replaces fmAnimator.
     */
    internal fun doCardShakeAnimation(it: AcOpenPackBinding) {
        //头部抖动动画
        fmAnimator = ObjectAnimator.ofFloat(
            it.ivFm, View.ROTATION, 10f,
            40f, -40f, 40f, -40f, 10f
        )
        fmAnimator?.duration = 1120
        fmAnimator?.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                handler.sendEmptyMessageDelayed(MsqShake, 3 * 160)
            }
        })
        fmAnimator?.start()
    }

    /**
     * Needs the user info, isGuide > 0 and a non-empty series list. Clearing isGuide on the shared
     * object stops the other callback from showing the guide a second time.
     */
    private fun handleGuide() {
        val it = viewBinding
        val user = userInfo
        if (user != null && user.isGuide > 0 && vpAdapter.data.isNotEmpty()) {
            user.isGuide = 0
            val guideDialog = OpenPackGuideDialog.newInstance(0)
            val data = vpAdapter.data[it.vpCard.currentItem]
            guideDialog.image = data.img
            guideDialog.seriesId = data.seriesId
            guideDialog.bodyImg = data.bottomImg
            guideDialog.userInfo = user
            // These bounds are relative to the parent view, while DiamondP below uses screen
            // coordinates.
            guideDialog.IllustratedF = (
                RectF(
                    it.ivIllustrated.left.toFloat(), it.ivIllustrated.top.toFloat(),
                    it.ivIllustrated.right.toFloat(), it.ivIllustrated.bottom.toFloat()
                )
            )
            val location = IntArray(2)
            it.ivDiamond.getLocationOnScreen(location)
            guideDialog.DiamondP = PointF(location[0].toFloat(), location[1].toFloat())
            guideDialog.showAllowingLoss(supportFragmentManager, "")
        }
    }

    /**
     * 开卡动画
     */
    private fun openCardAnim(openPackOpenVo: OpenPackOpenVo) {
        // Passes the result dialog the collection icon bounds, the diamond icon's screen position,
        // the open result and the opened series' bottom image, with dimming turned off.
        viewBinding?.let {
            val location = IntArray(2)
            it.ivDiamond.getLocationOnScreen(location)
            val openResultDialog = OpenResultDialog.newInstance(
                RectF(
                    it.ivIllustrated.left.toFloat(), it.ivIllustrated.top.toFloat(),
                    it.ivIllustrated.right.toFloat(), it.ivIllustrated.bottom.toFloat()
                ),
                PointF(location[0].toFloat(), location[1].toFloat()),
                openPackOpenVo,
                vpAdapter.data[openPosition].bottomImg
            )
            openResultDialog.setDim(false)
            openResultDialog.showAllowingLoss(supportFragmentManager, "")
        }
    }

    /**
     * 免费卡包进度动画
     */
    private fun makeProgressAnimation(it: AcOpenPackBinding, start: Int, end: Int) {

        // Duration scales with the larger endpoint: 360 ms × noAniEnd / max. For max 3600 from 0
        // to 2400 that is 240 ms; from max down to 0 it is 360 ms.
        val noAniEnd = if (end > start) end else start
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = (360f / it.progressTime.max * noAniEnd).toLong()
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { valueAnimator ->
            val value = valueAnimator.animatedValue as Int
            it.progressTime.progress = value
        }
        animator.addListener(ProgressAnimationListener(it, this))
        animator.start()
    }

    /**
     * 开卡请求
     */
    private fun reqOpen(it: AcOpenPackBinding) {
        // The position is captured at request time, so the callback decrements the series that was
        // actually opened and hides the button only if that page is still showing.
        val position = it.vpCard.currentItem
        App.dollRetrofit.create(DollService::class.java)
            .reqOpen(vpAdapter.data[position].seriesId)
            .enqueue(
                object : Tcallback<BaseEntity<OpenPackOpenVo>>(this) {
                    override fun onCallback(result: BaseEntity<OpenPackOpenVo>, code: Int) {
                        if (code > 0) {
                            vpAdapter.data[position].packNum -= 1
                            if (position == it.vpCard.currentItem && vpAdapter.data[position].packNum <= 0) {
                                it.ivOpen.alpha = 0f
                                it.ivOpen.isEnabled = false
                            }
                            vpAdapter.notifyItemChanged(position)

                            val resultData = result.data

                            // The dialog gets the current level, experience and target copied in
                            // from userInfo. If userInfo is null the pack count still drops, but
                            // no dialog appears.
                            userInfo?.let { user ->
                                resultData.userLevel.curLevel = user.level
                                resultData.userLevel.curExp = user.experience
                                resultData.userLevel.curLevelMaxExp = user.xpTarget

                                openPosition = position
                                openCardAnim(resultData)
                            }
                        }
                    }
                }
            )
    }

    /**
     * 领取卡包请求
     */
    private fun receivePack(it: AcOpenPackBinding) {
        // Paging is locked while the claim is in flight; this method re-enables it only when the
        // request fails.
        viewBinding.vpCard.isUserInputEnabled = false
        App.dollRetrofit.create(DollService::class.java)
            .reqReceivePack(vpAdapter.data[it.vpCard.currentItem].seriesId)
            .enqueue(
                object : Tcallback<BaseEntity<LitterData>>(this) {
                    override fun onCallback(result: BaseEntity<LitterData>, code: Int) {
                        if (code > 0) {
                            // hasNew makes convert take the animated ticker path the next time
                            // this item binds.
                            vpAdapter.data[it.vpCard.currentItem].hasNew = true
                            vpAdapter.data[it.vpCard.currentItem].packNum = result.data.packNum
                            // Stops the shake loop by clearing pending MsqShake messages,
                            // cancelling the animator and resetting the rotation to its 10° start
                            // value.
                            handler.removeCallbacksAndMessages(null)
                            fmAnimator?.cancel()
                            it.ivFm.rotation = 10f
                            // Drains the progress bar from max to 0 over 360 ms.
                            makeProgressAnimation(it, it.progressTime.max, 0)
                            // Moves ivBlur from startPoint to targetPoint along a Bezier curve
                            // bent by centerPoint, over 240 ms.
                            val objectAnimator = ValueAnimator.ofObject(
                                BizierEvaluator(centerPoint),
                                startPoint, targetPoint
                            )
                            objectAnimator.duration = 3 * 80L
                            objectAnimator.addUpdateListener { valueAnimator ->
                                val pointF = valueAnimator.animatedValue as PointF
                                it.ivBlur.x = pointF.x
                                it.ivBlur.y = pointF.y
                            }
                            objectAnimator.addListener(ReceivePackListener(it, this@OpenPackActivity))
                            objectAnimator.start()
                        } else {
                            viewBinding.vpCard.isUserInputEnabled = true
                        }
                    }
                }
            )
    }

    /**
     * 用户信息与等级
     */
    private fun reqUserData(it: AcOpenPackBinding, isRefresh: Boolean) {
        // Fills the profile, level, badges and free-pack progress; isRefresh true skips the
        // initial progress animation.
        App.dollRetrofit.create(DollService::class.java)
            .reqCardUserInfo()
            .enqueue(
                object : Tcallback<BaseEntity<OpenPackUserVo>>(this) {
                    override fun onCallback(result: BaseEntity<OpenPackUserVo>, code: Int) {

                        if (code > 0) {
                            userInfo = result.data

                            it.tvExchange.tag = result.data

                            it.tvNick.text = result.data.nickName

                            ImageUtil.loadImg(context, it.ivAvatar, result.data.avatar)

                            it.tvDiamond.text = result.data.diamond

                            it.tvLevel.text = "LV ${result.data.level}"

                            it.cpbExp.maxProgress = result.data.xpTarget
                            it.cpbExp.progress = result.data.experience

                            it.svIllustratedDot.visibility =
                                if (result.data.newCard > 0) View.VISIBLE else View.GONE
                            it.svTaskDot.visibility =
                                if (result.data.newAward > 0) View.VISIBLE else View.GONE

                            //卡包进度
                            it.progressTime.max = result.data.sumTime
                            // freeTime counts the seconds still to wait, in the same units as
                            // sumTime; negative values are clamped to 0.
                            if (result.data.freeTime < 0) result.data.freeTime = 0

                            leftTime = result.data.freeTime * 1000L

                            // The old timer is cancelled first so that only one countdown advances
                            // the progress bar.
                            timer?.cancel()
                            timer = null
                            if (result.data.freeTime > 0) {
                                timer = MyCountdown(leftTime, 1000L)
                                timer?.start()
                            }

                            // On first load, progress animates to the elapsed part 500 ms later;
                            // for example, sumTime 3600 and freeTime 1200 animate from 0 to 2400.
                            // With freeTime 0 the bar fills to max.
                            if (!isRefresh) {
                                it.progressTime.postDelayed({
                                    makeProgressAnimation(
                                        it,
                                        0,
                                        result.data.sumTime - result.data.freeTime
                                    )
                                }, 500)
                            }

                            handleGuide()
                        }
                    }
                }
            )
    }


    /**
     * 获取基础信息
     */
    private fun reqData(it: AcOpenPackBinding, isDispel: Boolean) {

        // Requests user data in parallel with the series list; neither response waits for the
        // other.
        reqUserData(it, false)

        App.dollRetrofit.create(DollService::class.java)
            .reqCardMain()
            .enqueue(
                object : Tcallback<BaseEntity<OpenPackIndexVo>>(this) {
                    override fun onCallback(result: BaseEntity<OpenPackIndexVo>, code: Int) {
                        if (code > 0) {

                            this@OpenPackActivity.desc = result.data.desc

                            //卡包列表
                            vpAdapter.setNewData(result.data.seriesList)

                            // Jumps to page 0 and, 100 ms later, back to the old index, capped at
                            // the new list's last index; an empty list gives -1 and stops there.
                            if (isDispel) {
                                val position = it.vpCard.currentItem
                                it.vpCard.currentItem = 0
                                it.vpCard.postDelayed({
                                    val scrollP = minOf(position, result.data.seriesList.size - 1)
                                    if (scrollP < 0) return@postDelayed
                                    it.vpCard.currentItem = scrollP
                                    if (it.ivOpen.visibility == View.GONE &&
                                        result.data.seriesList[scrollP].packNum > 1
                                    ) {
                                        it.ivOpen.visibility = View.VISIBLE
                                    }
                                }, 100)
                            }

                            // Shows the first series' name straight away; onPageSelected also sets
                            // it when the page changes.
                            if (!result.data.seriesList.isNullOrEmpty()) {
                                //卡包名称
                                it.tvSeriesName.text = result.data.seriesList[0].name
                            }

                            handleGuide()
                        }
                    }
                }
            )
    }

    /**
     * Binds each series card's body image and its animated pack count.
     */
    internal inner class MyAdapter(
        context: Context,
        layoutResId: Int
    ) :
        RecyclerAdapter<OpenPackIndexVo.OpenPackSeriesVo>(context, layoutResId) {
        override fun convert(helper: BaseViewHolder, item: OpenPackIndexVo.OpenPackSeriesVo) {
            val activity = this@OpenPackActivity
            helper.setImageUrlQuick(R.id.iv_image, item.bodyImg)
            val tickerView = helper.getView<TickerView>(R.id.tv_count)

            tickerView.setCharacterLists(TickerUtils.provideNumberList())
            // A new pack pulses the count from 1 to 1.2 and back to 1 over 320 ms and hands the
            // item to ConvertAnimatorListener; otherwise the count is set at once with no ticker
            // animation.
            if (item.hasNew) {
                tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
                tickerView.animationDuration = 350

                val scaleX = ObjectAnimator.ofFloat(tickerView, View.SCALE_X, 1f, 1.2f, 1f)
                val scaleY = ObjectAnimator.ofFloat(tickerView, View.SCALE_Y, 1f, 1.2f, 1f)
                val scaleAnimator = AnimatorSet()
                scaleAnimator.playTogether(scaleX, scaleY)
                scaleAnimator.duration = 160 * 2
                scaleAnimator.addListener(
                    ConvertAnimatorListener(
                        item,
                        tickerView,
                        this@OpenPackActivity
                    )
                )
                scaleAnimator.start()
            } else {
                tickerView.animationDuration = 0
                tickerView.text = item.packNum.toString()
                tickerView.setPreferredScrollingDirection(TickerView.ScrollingDirection.ANY)
            }
            // Posting waits for layout so that the width and height are real. Only the first bound
            // ticker sets targetPoint, at its centre: location (100, 500) and size 80×40 give
            // (140, 520).
            tickerView.post {
                if (activity.targetPoint == null) {
                    targetPoint = PointF()
                    val location = IntArray(2)
                    tickerView.getLocationOnScreen(location)
                    targetPoint?.set(
                        location[0] + tickerView.width / 2f,
                        location[1] + tickerView.height / 2f
                    )
                }
            }
        }
    }

}
