/*
 * Shows a confirmation dialog with a 10-second countdown; tapping positive, or letting the
 * countdown run out, sends the manual trading request for flow and reports the result to the
 * listener. newInstance sets listener and flow before the dialog is shown. onViewCreated wires
 * both buttons and starts the lazily created TimeCount: each tick relabels the positive button,
 * and the finish sends the request unless a positive click already did. clickState is shared by
 * the click handler, the timer and the dismiss listener.
 */
package com.dorsavik.jugou.moudle.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LUtils
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogSureCatchBaojiaBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.ITwoBtnClickListener
import org.json.JSONObject

class SureCatchBaojiaDialog : CompatDialogK<DialogSureCatchBaojiaBinding>(), View.OnClickListener {
    enum class ClickState {
        NONE, TRUE, FALSE
    }

    var flow = ""

    companion object {
        @JvmStatic
        fun newInstance(listener: ITwoBtnClickListener, flow: String): SureCatchBaojiaDialog {
            val args = Bundle()
            val fragment = SureCatchBaojiaDialog()
            fragment.flow = flow
            fragment.arguments = args
            fragment.listener = listener
            return fragment
        }
    }

    private var listener: ITwoBtnClickListener? = null
    /**
     * Set to TRUE before any request, so the timer's onFinish does not send a second one; the
     * dismiss listener reacts only to FALSE.
     */
    private var clickState = ClickState.NONE
    /**
     * Last whole-second value shown on the button, reset to 0 when the countdown ends.
     */
    var buttonEndTime = 0L
    private var leftTime = 10

    /**
     * Shows the loading indicator and posts flow. Only a callback with i > 0 notifies the listener
     * with 996 and dismisses; any other result just hides the loading indicator.
     */
    private fun reqBaojia() {
        showLoadingProgress()
        App.dollRetrofit.create(DollService::class.java).reqmanualTradingCall(flow)
            .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                override fun onCallback(result: BaseEntity<JSONObject>, i: Int) {
                    dismissLoadingProgress()
                    if (i > 0) {
                        listener?.onClickRightBtn(996, this@SureCatchBaojiaDialog)
                        dismissAllowingStateLoss()
                    }
                }
            }.acceptNullData(true))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.positive -> {
                // Both buttons do nothing while offline, so the countdown keeps running.
                if (LUtils.isNetworkAvailable(activity)) {
                    clickState = ClickState.TRUE
                    reqBaojia()
                }
            }
            R.id.negative -> {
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
     * Lazy, so the 10 000 ms total is taken from leftTime (10) at first use, with a tick every
     * 1000 ms.
     */
    private val mTimer by lazy { TimeCount(leftTime * 1000L, 1000) }

    override fun onDestroy() {
        mTimer?.cancel()
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            negative.setOnClickListener(this@SureCatchBaojiaDialog)
            positive.setOnClickListener(this@SureCatchBaojiaDialog)
            mTimer!!.start()
            LogUtil.dx("弹出确认抓中弹框-保夹")
        }
    }

    private inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {//参数依次为总时长,和计时的时间间隔

        /**
         * Sends the request itself when no positive click happened, then dismisses at once without
         * waiting for the request's callback.
         */
        override fun onFinish() {
            run {
                if (clickState != ClickState.TRUE) {//是不是点击过
                    clickState = ClickState.TRUE
                    reqBaojia()
                }
            }//时间已经到了，就消失

            buttonEndTime = 0L
            dismissAllowingStateLoss()
        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, e.g. 9 400 ms left shows 9s.
            val leftTime = millisUntilFinished / 1000//凑整
            run { viewBinding?.apply {
                positive.text = "保送选赏（${leftTime}s)"
            } }
            buttonEndTime = leftTime
        }
    }
}
