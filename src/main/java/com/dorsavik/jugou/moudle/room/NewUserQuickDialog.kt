/*
 * Shows a pay prompt built from the first entry of the data's amountPrice list, and starts a
 * purchase through ComposeManager.payV2 when a pay button is tapped. newInstance sets the data
 * field directly, so onViewCreated closes a dialog that was re-created without it. onViewCreated
 * logs a display event, reads the firstPopFoldWechat switch, lays out the buttons with adjustUI
 * and builds the PayReqV2. onClick fills in that request's pay type; on success the returned coin
 * count is written into App.myAccount and the account is posted on EventBus.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.view.View

import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.pay.PayAdapter
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.Data
import com.dorsavik.jugou.bean.QuickPayInfo
import com.dorsavik.jugou.databinding.DialogOverOneMinBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil

import de.greenrobot.event.EventBus

class NewUserQuickDialog : CompatDialogK<DialogOverOneMinBinding>(), View.OnClickListener {

    /**
     * Built in onViewCreated before any click listener is attached, so onClick always finds it
     * initialized; clicks only change its payType.
     */
    private lateinit var req: PayReqV2
    /**
     * When the pay type is All, a value of 1 hides the WeChat button behind vMore; tapping vMore
     * resets it to 0 and re-runs adjustUI.
     */
    private var firstPopFoldWechat: Int = 0


    /**
     * Only toggles view visibility and label text, so onClick can run it again after a vMore tap.
     */
    private fun adjustUI(binding: DialogOverOneMinBinding) {
        // Needs at least one price entry; the award label is filled only when zfbAward is
        // positive, for example 5 coins.
        val mPrice = data.amountPrice[0]
        if (mPrice.zfbAward > 0) {
            binding.tvRecomend.text = "加送${mPrice.zfbAward}币"
        }
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (firstPopFoldWechat == 1) {
                    hideView(binding.vWxpay)
                    showView(binding.vMore)
                } else {
                    hideView(binding.vMore)
                    showView(binding.vWxpay)
                }
            }

            Account.PayType.Zfb -> {
                handleAliPay(binding)
            }

            Account.PayType.Wx -> {
                // The Wx branch hides the award label and its icon and then uses the same
                // single-button layout as Zfb.
                hideView(binding.tvRecomend, binding.ivJiao)
                handleAliPay(binding)
            }

            else -> {
                // Any other pay type hides both pay buttons and the award label.
                hideView(binding.vWxpay, binding.vAlipay, binding.tvRecomend, binding.ivJiao)
            }
        }
    }

    /**
     * Hides the WeChat button, swaps in a different Alipay image, and hides the award label when
     * the award is 0.
     */
    private fun handleAliPay(binding: DialogOverOneMinBinding) {
        val mPrice = data.amountPrice[0]
        hideView(binding.vWxpay)
        binding.vAlipay.setImageResource(R.drawable.hjwwc_tc_ann_ljcz)
        if (mPrice.zfbAward == 0) {
            hideView(binding.tvRecomend, binding.ivJiao)
        }
    }

    /**
     * Sends close and vMore taps to their own handling; only vAlipay and vWxpay taps reach the
     * payment branch.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.iv_close) {
            AppUtils.reportEvent("insufficient_newuser_close")
            dismissAllowingStateLoss()
        } else if (v.id == R.id.v_more) {
            firstPopFoldWechat = 0
            viewBinding?.let {
                adjustUI(it)
            }
        } else {
            AppUtils.reportEvent("hold_newuser_button")
            if (v.id == R.id.v_alipay) {
                req.payType = if (Account.getPayType() < Account.PayType.Zfb) 1 else 0
            } else if (v.id == R.id.v_wxpay) {
                req.payType = 1
            }
            // The map is shared with the display event, so the title key is removed here and the
            // click event carries the advertise fields instead.
            map.remove("sf_msg_title")
            map["advertise_name"] = "观看时长超过1分钟"
            map["advertise_id"] = ""
            AppUtils.eventPoint("PlanPopupClick", map)
            ComposeManager.payV2(requireActivity(), req, object : PayAdapter() {
                override fun onPayDone(suc: Boolean, msg: String?, resp: QueryOrderResp?) {
                    super.onPayDone(suc, msg, resp)
                    // On success the coin balance from the order response replaces the account
                    // amount, and the account is broadcast before the dialog closes; on failure
                    // the dialog stays open.
                    if (suc) {
                        AppUtils.reportEvent("insufficient_newuser_button_succeeded")
                        val myData: Data = App.myAccount.data
                        myData.amount = resp!!.coin
                        EventBus.getDefault().post(App.myAccount)
                        dismissAllowingStateLoss()
                    } else {
                        AppUtils.reportEvent("insufficient_newuser_button_fail")
                    }
                }
            })
        }
    }

    /**
     * Event parameters, filled in by onViewCreated for the display event and reused by onClick.
     */
    private val map = mutableMapOf<String, Any>()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // data is only set by newInstance, so a dialog restored by the system has none and closes
        // at once.
        if (!::data.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        val binding = viewBinding
        map["sf_msg_title"] = "观看时长超过1分钟"
        map["advertise_type"] = "其他"
        AppUtils.eventPoint("PlanPopupDisplay", map)

        AppUtils.handleDiscountPay(binding.ivReduce, childFragmentManager)
        // Read before adjustUI so that the first layout follows the server switch.
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
        AppUtils.reportEvent("insufficient_newuser")
        if (!data.noticeImg.isNullOrEmpty()) {
            ImageUtil.loadImg(this, binding.base, data.noticeImg)
        }
        adjustUI(binding)

        val id = data.amountPrice[0].productId

        // payType starts at 0 and is set by onClick before each payV2 call.
        req = PayReqV2(id, "0", 0)

        binding.vWxpay.setOnClickListener(this)
        binding.vAlipay.setOnClickListener(this)
        binding.ivClose.setOnClickListener(this)
        binding.vMore.setOnClickListener(this)
    }

    private lateinit var data: QuickPayInfo.QuickInnerInfo


    companion object {
        @JvmStatic
        fun newInstance(data: QuickPayInfo.QuickInnerInfo): NewUserQuickDialog {
            val args = Bundle()
            val fragment = NewUserQuickDialog()
            fragment.arguments = args
            fragment.data = data
            return fragment
        }
    }
}
