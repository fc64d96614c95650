/*
 * A full-screen result dialog that judges a game result as success or failure and, on failure,
 * lists the remaining prize tiers. onViewCreated sets dialogType from the result, fills the tier
 * list and header, then mounts a single-page pager whose page fragment gets the result, type,
 * countdown and this dialog as its click listener. Page clicks come back through
 * onClickLeft/onClickRight, which pass dialogType to the listener and then dismiss. Build it only
 * through newInstance, which alone sets gameResultIq and listener before onViewCreated reads them.
 */
package com.dorsavik.jugou.moudle.room

import android.animation.ObjectAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.GameResultIq
import com.dorsavik.jugou.databinding.DialogFanSuccessBinding
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.ZoomOutPageTransformer
import de.greenrobot.event.EventBus

class FanSuccessFailDialog : CompatDialogK<DialogFanSuccessBinding>(), FanClickListener {
    private lateinit var gameResultIq: GameResultIq
    /**
     * Countdown handed to the page fragment; onViewCreated resets it to 10 if it is zero or below.
     */
    var leftTime: Int = 10
    var buttonLeftTime: Long = 10

    private var listener: ITwoBtnClickListener? = null
    private var myPagerAdapter: FanSuccessFailDialog.MyPagerAdapter? = null

    /**
     * Stays 0 (DIALOG_SUCCESS) until onViewCreated runs; the code shown only ever assigns
     * DIALOG_SUCCESS or DIALOG_FAIL.
     */
    private var dialogType: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        isSelfDissmiss = true
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_Full)
    }

    /**
     * The listener is told the dialog type before the dialog is dismissed, so it runs while the
     * dialog still exists.
     */
    override fun onClickLeft() {
        listener?.onClickLeftBtn(dialogType, this)
        dismissAllowingStateLoss()
    }

    override fun onClickRight() {
        listener?.onClickRightBtn(dialogType, this)
        dismissAllowingStateLoss()
    }

    companion object {
        const val DIALOG_FAIL = -1
        const val DIALOG_SUCCESS = 0
        const val DIALOG_SUCCESS_LAST = 1

        @JvmStatic
        fun newInstance(gameResultIq: GameResultIq, listener: ITwoBtnClickListener): com.dorsavik.jugou.moudle.room.FanSuccessFailDialog {
            val args = Bundle()

            val fragment = com.dorsavik.jugou.moudle.room.FanSuccessFailDialog()
            fragment.arguments = args
            fragment.listener = listener
            fragment.gameResultIq = gameResultIq
            return fragment
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val viewBinding = this.viewBinding
        setDialogAndroidP()
        // A hit or a guaranteed trading catch counts as success
        dialogType = if (gameResultIq.hit.ret) {
            DIALOG_SUCCESS
        } else {
            if ((gameResultIq.guaranteeCatch.tradingCatch == 1)) DIALOG_SUCCESS else DIALOG_FAIL
        }
        if (dialogType == DIALOG_SUCCESS) {
            if (leftTime <= 0) leftTime = 10
            hideView(viewBinding.clFan)
            // The boolean payload is true only when hit.advanced equals 1.
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_PLAY_FANSHANG_VOICE, gameResultIq.hit.advanced == 1))
        } else {
            if (leftTime <= 0) leftTime = 10
            showView(viewBinding.clFan)
            if (gameResultIq.leftLotteryDolls == null || gameResultIq.leftLotteryDolls.isEmpty()) {
                hideView(viewBinding.clFan)
            } else {
                // The last tier goes in the header image and the list shows only the earlier ones:
                // with 4 tiers the list holds indices 0 to 2 and index 3 goes in rivImg. With one
                // tier the list is empty.
                val lastIndex = gameResultIq.leftLotteryDolls.size - 1
                viewBinding.rvFan.adapter = object : RecyclerAdapter<GameResultIq.LeftLotteryDoll>(requireContext(), R.layout.item_fs_cutsome, gameResultIq.leftLotteryDolls.subList(0, lastIndex)) {
                    override fun convert(helper: BaseViewHolder, item: GameResultIq.LeftLotteryDoll) {
                        helper.setImageUrlQuick(R.id.base, item.icon)
                        helper.setImageUrlQuick(R.id.iv_fan, item.bgImg)
                        helper.setText(R.id.tv_content, "出赏率" + item.probability + "%")
                        helper.setText(R.id.tv_shang, item.loRewName + "赏")
                        // The colour is applied only when fontColor is non-empty, and
                        // Color.parseColor throws IllegalArgumentException on text it cannot
                        // parse.
                        if (!TextUtils.isEmpty(item.fontColor)) {
                            helper.setTextColor(R.id.tv_shang, Color.parseColor(item.fontColor))
                            helper.setTextColor(R.id.tv_count, Color.parseColor(item.fontColor))
                        }
                        helper.setText(R.id.tv_count, "${item.leftCount}/${item.targetCount}")
                        // The sold-out marker shows only when none of this tier remain.
                        helper.setVisible(R.id.iv_lack, item.leftCount == 0)
                    }
                }

                val spaceH = resources.getDimensionPixelSize(R.dimen.s17)
                viewBinding.rvFan.addItemDecoration(LinearDivider(
                        resources.getDimensionPixelSize(R.dimen.s13),
                        spaceH))

                ImageUtil.loadImg(this, viewBinding.rivImg, gameResultIq.leftLotteryDolls[lastIndex].icon)
                viewBinding.tvFanCount.text = gameResultIq.leftCount
            }
        }

        myPagerAdapter = MyPagerAdapter(childFragmentManager)
        viewBinding.vp.adapter = myPagerAdapter
        // A negative margin of 29.3% of the screen width makes pages overlap. With a width of 1080
        // the margin is -316 px.
        viewBinding.vp.pageMargin = -(App.screen_width * 0.293f).toInt()
        viewBinding.vp.setPageTransformer(true, ZoomOutPageTransformer())
        viewBinding.vp.setScroll(false)
    }


    fun showBottom() {
        // Returns quietly when the view is not created or has been destroyed.
        val viewBinding = viewBinding ?: return
        var view: View? = null

        // Only the failure panel fades in, and only while its alpha is 0, so repeat calls do not
        // restart the animation.
        when (dialogType) {
            DIALOG_SUCCESS -> {}
            else -> if (viewBinding.clFan.alpha == 0f) view = viewBinding.clFan
        }

        view?.run {
            ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).apply {
                duration = 500
            }.start()
        }
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        private val fragments = SparseArray<Fragment>()
        override fun getItem(i: Int): Fragment {
            // Pages are cached by position so the pager gets the same fragment back each time.
            // getCount returns 1, so only position 0 is ever built.
            var fragment = fragments[i]
            if (fragment == null) {
                fragment = FanShangResultFragment.newInstance(gameResultIq, dialogType, leftTime, i, this@FanSuccessFailDialog)
                fragments.put(i, fragment)
            }
            return fragment
        }

        override fun getCount(): Int {
            return 1
        }
    }

}
