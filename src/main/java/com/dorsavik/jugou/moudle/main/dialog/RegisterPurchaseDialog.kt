/*
 * Presents a timed purchase offer with a price, a coin total, an optional struck-through original
 * price and a seconds countdown. The payment buttons shown depend on Account.getPayType() and a
 * fold switch from the account. Tapping a payment button sends a PayReqV2 through
 * ComposeManager.payV2. On success, the stored offer for the current uid is removed, the timer
 * stops, the root view is hidden and RegisterPaySuccessDialog is shown as a child. The close
 * button, revealed by showEndTimeText, reports the close to the server according to type, posts an
 * event carrying info and may open a live room.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.graphics.Paint
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.alibaba.fastjson.JSON
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.NewUserRegisterInfo
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.databinding.DialogRegisterPurchaseBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.MyConstants
import com.tencent.mmkv.MMKV

import de.greenrobot.event.EventBus

import org.json.JSONObject

class RegisterPurchaseDialog : CompatDialogK<DialogRegisterPurchaseBinding>(), View.OnClickListener {

    /**
     * Set only by newInstance; without it, onViewCreated dismisses the dialog before touching any
     * view.
     */
    private lateinit var info: NewUserRegisterInfo

    /**
     * Created only when countdown is positive, and cancelled both on payment success and in
     * onDestroy.
     */
    private var timer: CountDownTimer? = null

    /**
     * Copied from the account's switch data in onViewCreated. A value of 1 folds the WeChat button
     * behind vMore, and tapping vMore resets it to 0.
     */
    private var firstPopFoldWechat: Int = 0
    /**
     * Selects the close endpoint: 0 calls closeRegisterAward and any other value calls
     * closeRegressionAward. It is also copied into info.from on close.
     */
    private var type = 0

    companion object {
        @JvmStatic
        fun newInstance(info: NewUserRegisterInfo, type: Int): RegisterPurchaseDialog {
            val args: Bundle = Bundle()
            val fragment = RegisterPurchaseDialog().apply {
                this.info = info
                this.type = type
            }
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * 是否折叠微信
     */
    private fun adjustUI(binding: DialogRegisterPurchaseBinding) {
        // Runs once from onViewCreated and again after vMore resets firstPopFoldWechat to 0, which
        // swaps vMore for vWxpay.
        binding.apply {
            // With no positive zfbAward, the badge keeps its layout text; the single-channel and
            // fallback branches hide it instead.
            if (info.purchaseFavor.zfbAward > 0) {
                tvRecomend.text = "加送${info.purchaseFavor.zfbAward}币"
            }

            when (Account.getPayType()) {
                Account.PayType.All -> {
                    if (firstPopFoldWechat == 1) {
                        hideView(vWxpay)
                        showView(vMore)
                    } else {
                        hideView(vMore)
                        showView(vWxpay)
                    }
                }

                // Both single-channel modes go through handleAliPay, so the combined vPay button
                // replaces vWxpay.
                Account.PayType.Zfb -> handleAliPay(this)

                Account.PayType.Wx -> {
                    hideView(tvRecomend, ivJiao)
                    handleAliPay(this)
                }

                else -> {
                    // Any pay type outside the three named ones hides both payment buttons and the
                    // badge.
                    hideView(vWxpay, vAlipay, tvRecomend, ivJiao)
                }
            }
        }
    }

    /**
     * When zfbAward is positive, the badge stays visible and spaceAli is re-anchored to vPay's top
     * and left edges so that it follows the button that is shown.
     */
    private fun handleAliPay(binding: DialogRegisterPurchaseBinding) {
        binding.apply {
            showView(vPay)
            hideView(vWxpay)
            invisiableView(vAlipay)

            if (info.purchaseFavor.zfbAward == 0) {
                hideView(tvRecomend, ivJiao)
            } else {
                (spaceAli.layoutParams as ConstraintLayout.LayoutParams).apply {
                    bottomToTop = vPay.id
                    leftToRight = vPay.id
                }
            }
        }
    }

    /**
     * Reached from three places: a countdown already at or below 0 on open, a tick whose truncated
     * seconds reach 0, and onFinish.
     */
    private fun showEndTimeText(binding: DialogRegisterPurchaseBinding) {
        binding.apply {
            showView(ivClose)
            hideView(tvTime)
            tvDesc.text = "关闭后将永远错过福利"
        }
    }

    override fun onClick(view: View) {
        // The when below changes payType only for the three payment views; the price comes from
        // purchaseFavor.rmb as a string.
        val id = info.purchaseFavor.productId
        val payType = PayReqV2(id, "0", 0)
        when (view.id) {
            // The combined button sends 1 when the account's pay type compares below
            // Account.PayType.Zfb, and 0 otherwise.
            R.id.v_pay -> payType.payType = if (Account.getPayType() < Account.PayType.Zfb) 1 else 0
            //支付宝
            R.id.v_alipay -> payType.payType = 0
            //微信
            R.id.v_wxpay -> payType.payType = 1
        }
        payType.rmb = info.purchaseFavor.rmb.toString()
        ComposeManager.payV2(activity, payType, object : PayAdapter() {
            override fun onPayDone(isSuccess: Boolean, err: String?, orderResp: QueryOrderResp?) {
                super.onPayDone(isSuccess, err, orderResp)
                // The root is hidden rather than dismissed, because the success dialog lives in
                // this fragment's childFragmentManager and its button dismisses this parent later.
                if (isSuccess) {
                    EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT))
                    RegisterPaySuccessDialog.newInstance(info).showAllowingLoss(childFragmentManager, null)
                    timer?.cancel()
                    timer = null
                    hideView(viewBinding?.root)
                    MMKV.defaultMMKV().remove("register_purchase${Account.curUid()}")
                    EventBus.getDefault().post(MsgEvent.obtain(2062))
                }
            }
        })
    }


    /**
     * Cancelling here stops onTick and onFinish from writing to binding views after the fragment
     * is destroyed.
     */
    override fun onDestroy() {
        timer?.cancel()
        timer = null
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        AppUtils.handleDiscountPay(binding.ivReduce, childFragmentManager)

        val switchData = App.myAccount.data.switchData
        firstPopFoldWechat = switchData.firstPopFoldWechat

        if (!info.buyPic.isNullOrEmpty()) {
            ImageUtil.loadImg(this, binding.base, info.buyPic)
        }

        binding.tvPrice.text = "¥${AppUtils.subZeroAndDot(info.purchaseFavor.rmb)}"
        binding.ctvCoin.setLeftText("${info.purchaseFavor.amount + info.purchaseFavor.awardAmount}")
        if (info.purchaseFavor.original.isNullOrEmpty()) {
            hideView(binding.tvOriginal)
        } else {
            // Assigning the flags replaces the paint's previous flags with strike-through plus
            // anti-alias.
            binding.tvOriginal.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            binding.tvOriginal.text = "原价：¥${AppUtils.subZeroAndDot(info.purchaseFavor.original)}"
        }

        if (info.countdown <= 0) {
            showEndTimeText(binding)
        } else {
            // The extra second keeps the truncated seconds close to the full value at the start;
            // for example, a countdown of 5 runs 6000 ms. A tick that truncates to 0 already shows
            // the end text before onFinish runs.
            timer = object : CountDownTimer((info.countdown + 1) * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val downTime = millisUntilFinished / 1000
                    if (downTime == 0L) {
                        showEndTimeText(binding)
                    }
                    else{
                        binding.tvTime.text = "${downTime}s"
                    }
                }

                override fun onFinish() {
                    showEndTimeText(binding)
                    // Saves info with countdown zeroed under the current uid's key, so the stored
                    // copy no longer carries a running countdown.
                    info.countdown = 0
                    MMKV.defaultMMKV().encode("register_purchase${Account.curUid()}", JSON.toJSONString(info))
                }
            }.apply {
                start()
            }
        }
        adjustUI(binding)
        binding.vPay.setOnClickListener(this)
        binding.vAlipay.setOnClickListener(this)
        binding.vWxpay.setOnClickListener(this)
        binding.vMore.setOnClickListener {
            firstPopFoldWechat = 0
            adjustUI(binding)
        }
        binding.ivClose.setOnClickListener {
            // Removes the stored offer before the server call, so it is cleared even though the
            // reply is ignored.
            MMKV.defaultMMKV().remove("register_purchase${Account.curUid()}")
            if (type == 0) {
                App.dollRetrofit.create(DollService::class.java)
                    .closeRegisterAward()
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(t: BaseEntity<JSONObject>?, e: Int) {

                        }
                    }.acceptNullData(true))
            } else {
                App.dollRetrofit.create(DollService::class.java)
                    .closeRegressionAward()
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(t: BaseEntity<JSONObject>?, e: Int) {

                        }
                    }.acceptNullData(true))
            }

            // Records which close path was taken before posting event 2062 with info.
            info.from = type
            EventBus.getDefault().post(MsgEvent.obtain(2062, info))
            // The room opens only when both ids are present and a context is still attached; the
            // dialog is dismissed in every case.
            if (!info.dollId.isNullOrEmpty() && !info.roomId.isNullOrEmpty()) {
                val info = WaWaListInfo()
                info.roomId = this@RegisterPurchaseDialog.info.roomId
                info.dollId = this@RegisterPurchaseDialog.info.dollId
                info.fromType = 1
                context?.let {
                    WaWaLiveRoomActivity.start(it, info)
                }
            }
            dismissAllowingStateLoss()
        }
    }
}
