/*
 * Starts a payment. It shows a toast dialog fragment, builds a PayService from the charge Retrofit
 * instance and picks a channel by payType. Only payType 7 maps to a channel, AliPay. That channel
 * gets the callback and then creates the order.
 */
package com.dorsavik.jugou.moudle.pay

import androidx.fragment.app.FragmentActivity

import com.talrera.compose.pay.AliPay
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.pay.PayService
import com.talrera.compose.pay.ToastDialogFragment
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.bean.PayShopReq

object PayUtils {
    @JvmStatic
    fun pay(activity: FragmentActivity, payReq: PayShopReq, payCallback: PayAdapter?) {
        val dialogFragment = ToastDialogFragment.newInstance()
        dialogFragment.showAllowingLoss(activity.supportFragmentManager, ToastDialogFragment::class.java.simpleName)
        val payService = App.chargeRetrofit.create(PayService::class.java)
        val channel = when (payReq.payType) {
            7 -> {
                AliPay(activity, payService, payReq)
            }
            else -> {
                // Any other payType yields null, so both calls below are skipped and payCallback
                // is never handed on.
                null
            }
        }
        // The callback is attached before createOrder, so it is in place when the order is
        // created.
        channel?.setPayCallback(payCallback)
        channel?.createOrder()
    }

}
