/*
 * Shows a confirmation dialog with three buttons and a 10-second countdown on the negative button,
 * and reports the choice to the listener passed to newInstance. Positive reports 997 and st_sure
 * reports 998, both only when a network is available. Negative, or a timeout with no click, sets
 * clickState to FALSE. The dismiss listener registered in onCreate then calls onClickLeftBtn(1)
 * after the dialog closes.
 */
package com.dorsavik.jugou.moudle.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogSureCatchBinding
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener

class SureCatchDialog : CompatDialogK<DialogSureCatchBinding>(), View.OnClickListener {
    enum class ClickState {
        NONE, TRUE, FALSE
    }

    companion object {
        @JvmStatic
        fun newInstance(listener: ITwoBtnClickListener): SureCatchDialog {
            val args = Bundle()
            val fragment = SureCatchDialog()
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    private var listener: ITwoBtnClickListener? = null

    /**
     * NONE until something sets it: TRUE after positive, FALSE after negative or a timeout with no
     * click. Only FALSE makes the dismiss listener call onClickLeftBtn.
     */
    private var clickState = ClickState.NONE
    var buttonEndTime = 0L
    private var leftTime = 10

    override fun onClick(v: View) {
        when (v.id) {
            R.id.positive -> {
                if (LUtils.isNetworkAvailable(activity)) {
                    clickState = ClickState.TRUE
                    listener?.onClickRightBtn(997, this)
                    dismissAllowingStateLoss()
                }
            }
            // Not gated on network, so it always closes; the left-button report comes from the
            // dismiss listener.
            R.id.negative -> {
                clickState = ClickState.FALSE
                dismissAllowingStateLoss()
            }
            // Leaves clickState unchanged, so while it is still NONE the dismiss adds no
            // left-button call.
            R.id.st_sure -> {
                if (LUtils.isNetworkAvailable(activity)) {
                    listener?.onClickRightBtn(998, this)
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening { dialog ->
            run {
                if (clickState == ClickState.FALSE) {
                    listener?.onClickLeftBtn(1, this)
                }
            }
        }
    }

    /**
     * 10 000 ms total with 1000 ms ticks; it is cancelled in onDestroy, so ticking stops once the
     * fragment is destroyed.
     */
    private val mTimer by lazy { TimeCount(leftTime * 1000L, 1000) }

    override fun onDestroy() {
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            negative.setOnClickListener(this@SureCatchDialog)
            positive.setOnClickListener(this@SureCatchDialog)
            stSure.setOnClickListener(this@SureCatchDialog)
            mTimer.start()
            LogUtil.dx("弹出确认抓中弹框")
        }
    }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,和计时的时间间隔

        /**
         * A timeout counts as a negative choice only if nothing was clicked; an earlier positive
         * click keeps TRUE.
         */
        override fun onFinish() {
            run {
                if (clickState == ClickState.NONE) {//是不是点击过
                    clickState = ClickState.FALSE
                }
            }//时间已经到了，就消失

            buttonEndTime = 0L
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Truncates, e.g. 5 700 ms left labels the button 下机（5s).
            val leftTime = millisUntilFinished / 1000//凑整
            run { viewBinding?.apply {
                negative.text = "下机（${leftTime}s)"
            } }
            buttonEndTime = leftTime
        }
    }
}
