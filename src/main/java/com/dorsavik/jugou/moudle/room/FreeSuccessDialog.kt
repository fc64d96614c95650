/*
 * Shows a list of awards with a countdown. onViewCreated starts a TimeCount timer of leftTime
 * seconds, binds freeAwards to the list, sizes the header image and the list by award count, and
 * wires the two buttons. The timer rewrites the positive button's label on each tick and dismisses
 * the dialog when it finishes. Every dismissal runs the listener registered in onCreate, whether
 * it comes from the negative button, the timer or anything else; that listener cancels the timer,
 * reports left-button code 7 and logs a give-up type chosen by isClickGiveUp. The positive button
 * reports right-button code 0 and does not dismiss the dialog itself.
 */
package com.dorsavik.jugou.moudle.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.kt.writeLog
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.Award
import com.dorsavik.jugou.databinding.DialogFreeSuccessBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants

class FreeSuccessDialog : CompatDialogK<DialogFreeSuccessBinding>() {
    /**
     * Countdown length in seconds; onViewCreated resets a value of zero to 10 before it builds the
     * timer.
     */
    var leftTime: Int = 10
    private var mTimer: TimeCount? = null//倒计时
    var freeAwards: List<Award>? = null
    /**
     * The negative button sets this just before it dismisses the dialog. The dismiss listener
     * reads it to tell a user give-up from a timeout, then clears it.
     */
    private var isClickGiveUp = false
    var listener: ITwoBtnClickListener? = null
    /**
     * Log prefix, assigned at the end of onViewCreated and used by the dismiss log and the
     * positive-button log.
     */
    private var logContent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setOnDismissListening {
            // Stops the countdown so that onTick and onFinish no longer run after the dialog is
            // dismissed.
            mTimer?.cancel()
            // Fires with code 7 on every dismissal path, including timeouts and the negative
            // button.
            listener?.onClickLeftBtn(7, this@FreeSuccessDialog)
            val type: Int
            // True means the negative button caused this dismissal. False covers the timer's
            // onFinish and any other dismissal, such as one the user triggers directly, and all of
            // these are logged as a timeout.
            val action: String = if (isClickGiveUp) {
                isClickGiveUp = false
                type = MyConstants.LOGTYPE_OWN_GIVEUP
                "点击下次再来"
            } else {
                type = MyConstants.LOGTYPE_TIME_OUT_GIVEUP
                "超时自动放弃"
            }
            AppUtils.sendGameLog(type)
            LogUtil.dx("${logContent}：$action")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding

        // For example, leftTime 5 gives TimeCount(5000, 1000), which ticks about once a second; a
        // leftTime of 0 becomes a 10-second countdown.
        if (leftTime == 0) {
            leftTime = 10
        }
        mTimer = TimeCount(1000L * leftTime, 1000L)
        mTimer?.start()

        binding.rvList.layoutManager = LinearLayoutManager(context)

        // freeAwards is passed to the adapter as it is and may be null.
        binding.rvList.adapter = object :
            RecyclerAdapter<Award>(context, R.layout.item_free_dialog, freeAwards) {
            @SuppressLint("SetTextI18n")
            override fun convert(helper: BaseViewHolder, item: Award) {
                //优惠券张数
                helper.setVisible(R.id.tv_num, item.num > 1)
                helper.setText(R.id.tv_num, item.num.toString() + "张")
                // The count badge shows only when num is above 1 and the type is not coin. For
                // example, 3 gold awards show the badge and 3 coin awards hide it.
                helper.setVisible(R.id.tv_num, item.num > 1 && item.type != "coin")

                //数量
                val count: String
                //币种
                val countb: String
                // Maps the award type to a value text and a unit label. Express and revive awards
                // have no unit, and unknown types get a placeholder value.
                when (item.type) {
                    "coin", "gold", "charge" -> {
                        count = "${item.awardNum}"
                        countb = "金币"
                    }
                    "vip" -> {
                        count = "${item.awardNum}天"
                        countb = "会员"
                    }
                    "express" -> {
                        count = "包邮\n一次"
                        countb = ""
                    }
                    "revive" -> {

                        count = "${item.awardNum}次"
                        countb = ""
                    }
                    else -> {
                        count = "未知"
                        countb = ""
                    }
                }
                helper.setText(R.id.tv_title, item.awardTitle)
                helper.setText(R.id.tv_desc, item.awardDesc)
                helper.setVisible(R.id.tv_desc, item.awardDesc.isNotEmpty())
                helper.setText(R.id.tv_count_bot, countb)
                // The unit label is hidden when it is empty, which is the case for express, revive
                // and unknown types.
                helper.setVisible(R.id.tv_count_bot, countb.isNotEmpty())

                // Express awards use tv_baoyou and clear tv_count, and every other type does the
                // reverse, so a recycled row never keeps the other view's text.
                if (item.type == "express") {
                    helper.setText(R.id.tv_baoyou, count)
                    helper.setText(R.id.tv_count, "")
                } else {
                    helper.setText(R.id.tv_baoyou, "")
                    helper.setText(R.id.tv_count, count)
                }
            }
        }

        freeAwards?.let {
            if (it.isNotEmpty()) {
                // The header aspect ratio grows with the award count: 1 gives 654:278, 2 gives
                // 654:448, and 3 or more give 654:558. A null or empty list leaves the ratio set
                // by the layout.
                val lp = binding.ivCenter.layoutParams as ConstraintLayout.LayoutParams
                lp.dimensionRatio = when (it.size) {
                    1 -> "654:278"
                    2 -> "654:448"
                    else -> "654:558"
                }
            }
        }

        val dimensionPixelSize = App.mContext.resources.getDimensionPixelSize(R.dimen.s6)
        binding.rvList.addItemDecoration(
            LinearDivider(0, dimensionPixelSize, dimensionPixelSize)
        )
        // 控制3个条目高度
        binding.rvList.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after a layout pass, when item heights are measured. With three or more items
            // it sets the list height to the first three rows plus the s35 margin, so further rows
            // scroll.
            override fun onGlobalLayout() {
                binding.rvList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                val adapter = binding.rvList.adapter as RecyclerAdapter<*>
                val count = adapter.itemCount
                if (count == 0) {
                    return
                }
                binding.rvList.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (count >= 3) {
                    // 只有3个及以上才限制高度
                    var height = 0
                    // Example: rows of 100, 110 and 100 px give 310 px, and the s35 size is then
                    // added to that.
                    for (i in 0..2) {
                        val holder = binding.rvList.findViewHolderForLayoutPosition(i)
                        height += (holder as BaseViewHolder).getView<View>(R.id.cl_item).height
                    }
                    val lp = binding.rvList.layoutParams
                    // 调整margin空间
                    height += App.mContext.resources
                        .getDimensionPixelSize(R.dimen.s35)
                    lp.height = height
                    binding.rvList.requestLayout()
                }
            }
        })

        // Marks a user give-up before dismissing, so the dismiss listener logs it as one.
        binding.negative.setOnClickListener {
            isClickGiveUp = true
            dismissAllowingStateLoss()
        }
        // Reports code 0 and writes a log; this handler leaves the timer running and the dialog
        // open.
        binding.positive.setOnClickListener {
            listener?.onClickRightBtn(0, this@FreeSuccessDialog)
            writeLog("$logContent：点击再来一局")
        }
        // Set before onViewCreated returns, so it is already in place when any click or timer
        // callback reads it.
        logContent = "体验机（含奖励）"
        LogUtil.dx("弹出：$logContent")
    }

    /**
     * 倒计时计时器
     */
    inner class TimeCount(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        /**
         * Clears isClickGiveUp so that the dismiss listener logs a timeout, then dismisses the
         * dialog.
         */
        override fun onFinish() {//计时完毕
            buttonLeftTime = 0
            isClickGiveUp = false
            dismissAllowingStateLoss()
        }

        @SuppressLint("SetTextI18n")
        override fun onTick(millisUntilFinished: Long) {//计时中
            // Whole seconds left, truncated: 9400 ms remaining shows as 9s.
            buttonLeftTime = millisUntilFinished / 1000
            viewBinding.positive.text = "继续游戏 ${buttonLeftTime}s"
        }
    }

    /**
     * Last seconds value shown by TimeCount; onFinish sets it to 0.
     */
    var buttonLeftTime: Long = 0

    companion object {
        @JvmStatic
        fun newInstance(freeAwards: List<Award>): FreeSuccessDialog {
            val args = Bundle()
            val fragment = FreeSuccessDialog()
            fragment.arguments = args
            fragment.freeAwards = freeAwards
            return fragment
        }
    }
}
