/*
 * Child content of FlipCardResultDialog: shows the reward's cover, name and an optional
 * background, and routes its buttons back through the parent dialog. The layout depends on the
 * parent's listener: with none, only a relabelled left button remains; a WaWaFragment keeps the
 * layout's right text; any other listener gets different right-button text. Every click first
 * writes the parent's clickState, which decides whether dismissal runs the parent's give-up path.
 */
package com.dorsavik.jugou.moudle.flipCard

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.FlipCardJCInfo
import com.dorsavik.jugou.databinding.FrFlipCardSuccessBinding
import com.dorsavik.jugou.moudle.room.WaWaFragment
import com.dorsavik.jugou.util.ImageUtil

/**
 * 成功界面
 */
class FlipCardSuccessFragment : BaseKtFragment<FrFlipCardSuccessBinding>(), View.OnClickListener {
    private lateinit var data: FlipCardJCInfo.BoxInfo
    /**
     * When it equals 1, the ivBj view is shown.
     */
    private var tradingCatch: Int = 0

    /**
     * Assumes this fragment is always added as a child of FlipCardResultDialog; otherwise the cast
     * fails on first use.
     */
    private val fragment by lazy { parentFragment as FlipCardResultDialog }

    companion object {
        fun newInstance(data: FlipCardJCInfo.BoxInfo, tradingCatch: Int): FlipCardSuccessFragment {
            val args = Bundle()
            val fragment = FlipCardSuccessFragment()
            fragment.arguments = args
            fragment.data = data
            fragment.tradingCatch = tradingCatch
            return fragment
        }
    }

    override fun onClick(v: View) {
        // FALSE by default, so any dismissal from here takes the give-up path; a button whose
        // listener callback is already sent switches it to TRUE.
        fragment.clickState = FlipCardResultDialog.ClickState.FALSE
        when (v.id) {
            // With no listener the state stays FALSE, so dismissal finishes a MiniDialogActivity
            // host or logs a give-up. With a listener, the state is TRUE, the listener gets
            // right-button code 0, and the dialog is left open.
            R.id.sp_left -> {
                if (fragment.listener == null) {
                    fragment.dismissAllowingStateLoss()
                } else {
                    fragment.clickState = FlipCardResultDialog.ClickState.TRUE
                    fragment.listener?.onClickRightBtn(0, fragment)
                }
            }
            R.id.sp_right -> {
                // A WaWaFragment gets right-button code 10 while the state stays FALSE and nothing
                // is dismissed here. Other listeners get the left callback directly, with TRUE so
                // that the dismiss does not send it a second time.
                if (fragment.listener is WaWaFragment) {
                    fragment.listener?.onClickRightBtn(10, fragment)
                } else {
                    fragment.clickState = FlipCardResultDialog.ClickState.TRUE
                    fragment.listener?.onClickLeftBtn(1, fragment)
                    fragment.dismissAllowingStateLoss()
                }
            }
            // The state is FALSE, so closing logs an own give-up unless the timer has already set
            // isAutoEnd.
            R.id.iv_close -> fragment.dismissAllowingStateLoss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            if (tradingCatch == 1) show(ivBj)
            // Initial countdown text, which is replaced by showTimeText on each parent tick.
            spLeft.text = "再来一局 ${fragment.leftTime}s"
            ImageUtil.loadImg(this@FlipCardSuccessFragment, civImg, data.cover)
            tvTitle.text = "恭喜获得商品${data.dollName}"

            if (fragment.listener == null) {
                hide(spRight)
                spLeft.text = "太棒了"
                val layoutParams = spLeft.layoutParams as ConstraintLayout.LayoutParams
                // Changes the existing params in place, moving the lone button down by the s30
                // dimension.
                layoutParams.topMargin = App.mContext.resources.getDimensionPixelSize(R.dimen.s30)
            } else if (fragment.listener !is WaWaFragment) {
                spRight.text = "玩不动了"
            }
            spLeft.setOnClickListener(this@FlipCardSuccessFragment)
            spRight.setOnClickListener(this@FlipCardSuccessFragment)
            ivClose.setOnClickListener(this@FlipCardSuccessFragment)
        }
    }

    /**
     * Does nothing once the view binding is gone.
     */
    fun showTimeText(content: String){
        viewBinding?.spLeft?.text=content
    }

}
