/*
 * Shows a time-limited top-up offer built from an ActivitySignRewardInfo, with a five-minute
 * countdown that dismisses the dialog when it runs out. The pay button starts
 * ComposeManager.payV2. On success it posts REFRESH_AMOUNT on EventBus, which this same dialog
 * receives and answers by opening SignSuccessDialog. On failure it opens PayCoinDialog with the
 * seconds still left. The dialog registers with EventBus in onCreate and unregisters in onDestroy,
 * and the timer is cancelled there too.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.kt.showToast
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.ActivitySignRewardInfo
import com.dorsavik.jugou.databinding.DialogSignChargeBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class SignChargeDialog : CompatDialogK<DialogSignChargeBinding>() {
    /**
     * Seconds left on the countdown. MyTimer.onTick writes it, and the failed-payment path passes
     * it on to PayCoinDialog.
     */
    internal var leftTime: Long = 0
    /**
     * Set only by newInstance and never put in arguments, so a recreated instance has none and
     * onViewCreated dismisses it.
     */
    internal lateinit var info: ActivitySignRewardInfo
    private var timer: MyTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        timer?.cancel()
        timer = null
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * greenrobot EventBus calls this on the main thread for every MsgEvent posted anywhere, so the
     * what and info checks filter it.
     */
    fun onEventMainThread(msg: MsgEvent) {
        // 2042: posted after a successful purchase
        if (msg.what == MyConstants.REFRESH_AMOUNT && ::info.isInitialized) {
            // Cancelling first keeps onFinish from toasting and dismissing again after the dialog
            // has been swapped out.
            timer?.cancel()
            // Same derivation as in onViewCreated: rewardDesc1 must parse as an Int or toInt
            // throws; "5" gives 50.
            val signCount = info.rewardDesc1.toInt() * 10
            // The dialog is shown on parentFragmentManager before this one is dismissed.
            SignSuccessDialog.newInstance(signCount, info.purchaseItem.amount + info.purchaseItem.awardAmount)
                .showAllowingLoss(parentFragmentManager, null)
            dismissAllowingStateLoss()
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val vb = viewBinding
        AppUtils.handleDiscountPay(vb.ivReduce, childFragmentManager)
        vb.tvCoin.text = "只要${info.rewardDesc1}币"
        vb.tvPay.text = "充值${AppUtils.subZeroAndDot(info.purchaseItem.rmb.toString())}元膨胀"
        vb.tvDesc.text = "${info.rewardDesc1}币"

        val signCount = info.rewardDesc1.toInt() * 10
        vb.tvDesc2.text = "${signCount}币"
        val totalSignCount = signCount + info.purchaseItem.amount + info.purchaseItem.awardAmount

        vb.stExtra.text = "得${totalSignCount}金币"

        vb.tvTimeTips.text =
            "内完成充值${AppUtils.subZeroAndDot(info.purchaseItem.rmb.toString())}元，共得${totalSignCount}币"

        // 5 * 60 * 1000 = 300000 ms, with a tick every 1000 ms.
        timer = MyTimer((5 * 60 * 1000).toLong(), 1000)
        timer?.start()

        vb.tvCoin.setOnClickListener {
            AppUtils.reportEvent("newuser_signin_receive")
            dismissAllowingStateLoss()
        }

        vb.tvPay.setOnClickListener {
            if (Account.getPayType() == Account.PayType.None) {
                showToast(1, "支付渠道暂时关闭，请联系客服处理！")
                return@setOnClickListener
            }
            // payType is 1 only when payWxOpen() is true and firstPopFoldWechat is 0; otherwise it
            // is 0.
            val payType = if (Account.payWxOpen() && App.myAccount.data.switchData.firstPopFoldWechat == 0) {
                1
            } else {
                0
            }
            val payV2 = PayReqV2(info.purchaseItem.productId, "0", payType).apply {
                rmb = info.purchaseItem.rmb.toString()
            }
            ComposeManager.payV2(activity, payV2, object : PayAdapter() {
                override fun onPayDone(isPaidOk: Boolean, msg: String?, payResult: QueryOrderResp?) {
                    if (isPaidOk) {
                        AppUtils.reportEvent("newuser_signin_purchase")
                        // This dialog's own onEventMainThread picks the event up and shows the
                        // success dialog, so nothing else is done here.
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT))
                    } else {
                        // On failure this dialog stays open and its timer keeps running alongside
                        // PayCoinDialog.
                        PayCoinDialog.newInstance(this@SignChargeDialog.info.purchaseItem).apply {
                            this.signCount = this@SignChargeDialog.info.rewardDesc1.toInt()
                            this.chargeCount = this@SignChargeDialog.info.purchaseItem.amount + this@SignChargeDialog.info.purchaseItem.awardAmount
                            this.time = this@SignChargeDialog.leftTime
                        }.showAllowingLoss(parentFragmentManager, null)
                    }
                }
            })
        }
    }

    /**
     * An inner class, so it can write leftTime and the binding of the enclosing dialog.
     */
    inner class MyTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onTick(millisUntilFinished: Long) {
            // Integer division floors the value: 299400 ms left shows "299s".
            val sec = millisUntilFinished / 1000
            leftTime = sec
            // viewBinding is null-checked in case the view is gone when a tick arrives.
            viewBinding?.stTime?.text = "${sec}s"
        }

        override fun onFinish() {
            ToastUtil.show("真可惜，您已错过奖励膨胀机会")
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Arguments stay an empty Bundle, and info lives only on the field.
         */
        fun newInstance(info: ActivitySignRewardInfo): SignChargeDialog {
            val args = Bundle()
            val fragment = SignChargeDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }
}
