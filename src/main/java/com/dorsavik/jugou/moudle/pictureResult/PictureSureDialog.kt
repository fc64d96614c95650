/*
 * Shows a timed confirmation after asking the parent WaWaFragment to snap the game frame. The
 * positive button reports right-button code 1 and closes. The negative button or the timer running
 * out sets FALSE, and the dismiss listener registered in onCreate reports that as a left-button
 * call with code 1. The countdown defaults to 10 seconds and is shown on the negative button.
 */
package com.dorsavik.jugou.moudle.pictureResult

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogPictureSureBinding
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener
import com.dorsavik.jugou.moudle.room.WaWaFragment

import kotlin.jvm.JvmStatic

class PictureSureDialog : CompatDialogK<DialogPictureSureBinding>(), View.OnClickListener {
    private var clickState = ClickState.NONE
    private var leftTime = 10
    var buttonEndTime = 0L
    private var listener: ITwoBtnClickListener? = null

    /**
     * Created lazily when onViewCreated starts it, so a leftTime of 10 from newInstance yields a
     * 10000 ms timer with 1000 ms ticks.
     */
    private val mTimer: TimeCount by lazy { TimeCount(leftTime * 1000L, 1000) }

    companion object {
        @JvmStatic
        fun newInstance(leftTime: Int, listener: ITwoBtnClickListener): PictureSureDialog {
            val args = Bundle()
            val fragment = PictureSureDialog()
            fragment.arguments = args
            fragment.arguments = args
            fragment.leftTime = leftTime
            fragment.listener = listener
            return fragment
        }
    }

    enum class ClickState {
        NONE, TRUE, FALSE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening {
            // A positive click sets TRUE and is reported before dismissal, so only a FALSE state
            // reaches onClickLeftBtn here.
            if (clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(1, this)
            }
        }

    }

    override fun onDestroy() {
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The cast requires this dialog to be a child of WaWaFragment; the frame snapshot is
        // requested before the buttons are wired.
        val binding = viewBinding
        (parentFragment as WaWaFragment).snapGameFrame()
        binding.negative.setOnClickListener(this)
        binding.positive.setOnClickListener(this)
        mTimer.start()

        LogUtil.dx("弹出截图机已截图判定弹框")
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.negative -> {
                clickState = ClickState.FALSE
                dismissAllowingStateLoss()
            }
            R.id.positive -> {
                clickState = ClickState.TRUE
                listener?.onClickRightBtn(1, this)
                dismissAllowingStateLoss()
            }
        }
    }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // An earlier click keeps its state; no answer before the timer ends counts as a
            // negative answer.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            buttonEndTime = 0L
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 9400 ms shows as 9.
            val s = millisUntilFinished / 1000
            viewBinding.negative.text = "下机（${s}s)"

            buttonEndTime = s
        }
    }

}
