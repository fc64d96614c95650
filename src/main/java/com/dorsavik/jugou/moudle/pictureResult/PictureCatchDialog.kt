/*
 * Shows a timed decision dialog with a countdown on the negative button, a link text that opens
 * the parent's picture detail dialog, and three buttons that report to an ITwoBtnClickListener.
 * The positive button reports right-button code 1 at once and sets the state to TRUE. The negative
 * button or an expired timer sets FALSE, and the dismiss listener set in onCreate turns FALSE into
 * a left-button call with code 1. The st_sure button reports code 998 without closing. The timer
 * is built lazily, so leftTime must be settled before onViewCreated starts it.
 */
package com.dorsavik.jugou.moudle.pictureResult

import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View

import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogPictureCatchBinding
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener
import com.dorsavik.jugou.moudle.room.WaWaFragment

import kotlin.jvm.JvmStatic

class PictureCatchDialog : CompatDialogK<DialogPictureCatchBinding>(), View.OnClickListener {
    /**
     * Decides what dismissal reports: only FALSE makes the dismiss listener call onClickLeftBtn,
     * so a positive click, already reported, is not reported again.
     */
    private var clickState = ClickState.NONE
    private var leftTime = 30
    /**
     * Seconds last shown on the countdown, reset to 0 when it runs out.
     */
    var buttonEndTime = 0L
    private var listener: ITwoBtnClickListener? = null
    /**
     * Read at first use, after onViewCreated has settled leftTime; e.g. leftTime 15 gives a 15000
     * ms timer ticking every 1000 ms.
     */
    private val mTimer: TimeCount by lazy { TimeCount(leftTime * 1000L, 1000) }

    companion object {
        @JvmStatic
        fun newInstance(leftTime: Int, listener: ITwoBtnClickListener): PictureCatchDialog {
            val args = Bundle()
            val fragment = PictureCatchDialog()
            // leftTime is kept in the Bundle too. The listener lives only in its field; a
            // recreated instance takes its parent, the room, as listener.
            fragment.listener = listener
            fragment.leftTime = leftTime
            args.putInt("leftTime", leftTime)
            fragment.arguments = args
            return fragment
        }
    }

    enum class ClickState {
        NONE, TRUE, FALSE
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        leftTime = requireArguments().getInt("leftTime")
        // A listener passed to newInstance wins; otherwise the parent is used if it implements the
        // interface, else callbacks are skipped.
        if (listener == null) listener = parentFragment as? ITwoBtnClickListener
        setOnDismissListening {
            if (clickState == ClickState.FALSE) {
                listener?.onClickLeftBtn(1, this)
            }
        }
    }

    override fun onDestroy() {
        // Stops onTick and onFinish from touching the dialog after it is destroyed.
        mTimer.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        // A zero argument falls back to 30 seconds before the lazy timer reads leftTime.
        if (leftTime == 0) leftTime = 30

        SpannableString("出货说明").apply {
            // The span covers the whole text, so any tap on it opens the detail dialog through the
            // parent, which must be a WaWaFragment for the cast to succeed.
            setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    (parentFragment as WaWaFragment).showPictureDetailDialog()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color=Color.parseColor("#629CFF")
                }
            }, 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvState.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight hides the tap highlight that LinkMovementMethod would
            // otherwise draw.
            binding.tvState.highlightColor = App.mContext.resources.getColor(android.R.color.transparent)
            binding.tvState.text = this
        }

        binding.negative.setOnClickListener(this)
        binding.positive.setOnClickListener(this)
        binding.stSure.setOnClickListener(this)
        mTimer.start()
        LogUtil.dx("弹出截图机需要截图判定弹框")
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        dialog.window?.setDimAmount(0.3f)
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
            R.id.st_sure -> {
                listener?.onClickRightBtn(998, this)
                LogUtil.dx("弹出截图机:点击截图判定")
            }
        }
    }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // A click made earlier keeps its state; only an unanswered dialog counts as a negative
            // answer.
            if (clickState == ClickState.NONE) {
                clickState = ClickState.FALSE
            }
            buttonEndTime = 0L
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 14600 ms shows as 14.
            val s = millisUntilFinished / 1000

            viewBinding?.negative?.text = "下机（${s}s)"

            buttonEndTime = s
        }
    }

}
