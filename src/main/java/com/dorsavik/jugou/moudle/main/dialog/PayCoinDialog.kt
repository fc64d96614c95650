/*
 * Shows a purchase dialog for one PurchaseEntity and starts payment through ComposeManager.payV2.
 * On view creation it fills in the price, picks a default payment option and optionally starts a
 * countdown. It also asks DollService for the user's coupons and preselects the one with the
 * largest award. Coupon changes come back from CouponChooseDialog as an EventBus MsgEvent that
 * carries an index into couponList. On a successful payment it posts REFRESH_AMOUNT and dismisses
 * itself.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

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
import com.dorsavik.jugou.bean.CouponBean
import com.dorsavik.jugou.bean.PurchaseEntity
import com.dorsavik.jugou.databinding.DialogPayCoinBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants

import de.greenrobot.event.EventBus

class PayCoinDialog : CompatDialogK<DialogPayCoinBinding>(), View.OnClickListener {
    companion object {
        fun newInstance(purchaseEntity: PurchaseEntity): PayCoinDialog {
            val args = Bundle()
            val fragment = PayCoinDialog()
            fragment.arguments = args
            // The entity is stored on the instance rather than in the arguments Bundle, so it must
            // be set here before onViewCreated and reqMyCoupon read the lateinit field.
            fragment.purchaseEntity = purchaseEntity
            return fragment
        }
    }

    /**
     * Holds -1 while no coupon is applied; any other value is sent as couponRecordId in the pay
     * request.
     */
    private var couponId = -1
    private var countDownTimer: CountDownTimer? = null
    private lateinit var purchaseEntity: PurchaseEntity
    /**
     * Nonzero hides clWx behind clMore until the user taps clMore.
     */
    private var popFoldWechat = 0
    /**
     * After a coupon load it holds only coupons that are not expired and whose threshold fits the
     * price, followed by one sentinel entry with id -1.
     */
    private val couponList = mutableListOf<CouponBean.ChargeCouponBean>()

    /**
     * These three are set by the caller before the dialog is shown; time is a countdown length in
     * seconds, and 0 or less disables the countdown.
     */
    var signCount = 0
    var chargeCount = 0
    var time = 0L

    /**
     * Exactly one of the three check views is selected afterwards; st_pay reads this state to
     * choose the pay type.
     */
    private fun handleSelected(wx: Boolean, zfb: Boolean, yl: Boolean) {
        val viewBinding = viewBinding ?: return
        viewBinding.ivWxCheck.isSelected = wx
        viewBinding.ivAliCheck.isSelected = zfb
        viewBinding.ivYunCheck.isSelected = yl
    }

    private fun reqMyCoupon() {
        val mService = App.dollRetrofit.create(DollService::class.java)
        val call = mService.userCoupon

        call.enqueue(object : Tcallback<BaseEntity<CouponBean>?>() {
            override fun onCallback(entity: BaseEntity<CouponBean>?, code: Int) {
                // On a null or empty coupon list the method returns without clearing, so
                // couponList keeps any earlier contents.
                if (code > 0) {
                    val listBeen = entity!!.data.chargeCoupon
                    if (listBeen == null || listBeen.isEmpty()) {
                        return
                    }
                    couponList.clear()
                    entity.data.chargeCoupon.forEach {
                        //判断是否过期
                        if (it.end * 1000L < System.currentTimeMillis()) {
                            return@forEach
                        }
                        // Dividing by 100 converts the threshold to rmb units, e.g. a condition of
                        // 3000 gives 30.0, which is kept for an rmb price of 30 or more.
                        val con = it.condition.toDouble() / 100.toDouble()
                        if (con <= purchaseEntity.rmb) {
                            couponList.add(it)
                        }
                    }
                    if (couponList.size > 0) {
                        var maxPos = -1
                        for (i in 0 until couponList.size) {
                            if (maxPos == -1) {
                                maxPos = i
                                continue
                            }
                            // The comparison is strict, so when two coupons tie on award the
                            // earlier one stays selected.
                            if (couponList.get(i).award > couponList.get(maxPos).award) {
                                maxPos = i
                            }
                        }
                        viewBinding?.tvCoupon?.text = "满${couponList.get(maxPos).condition.toFloat() / 100}元加送${
                            couponList.get(
                                maxPos
                            ).award
                        }乐币"

                        couponList.get(maxPos).selected = true
                        couponId = couponList.get(maxPos).id
                        // This sentinel is appended last so that couponList.size > 1 means at
                        // least one real coupon exists, which the cl_quan click depends on.
                        val bean = CouponBean.ChargeCouponBean()
                        bean.name = "不使用优惠券"
                        bean.id = -1
                        couponList.add(bean)
                    }
                }
            }
        })
    }

    /**
     * performClick routes through onClick, so this must run after the click listeners are
     * attached; otherwise nothing would be preselected.
     */
    private fun showPayType(binding: DialogPayCoinBinding) {
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (popFoldWechat == 0) {
                    showView(binding.clWx)
                } else {
                    showView(binding.clMore)
                    hideView(binding.clWx)
                }
                // defaultPayType 1 picks clAlipay, 2 picks clWx (or clAlipay when clWx is folded),
                // and any other value picks clYun.
                if (purchaseEntity.defaultPayType == 1) {
                    binding.clAlipay.performClick()
                } else if (purchaseEntity.defaultPayType == 2) {
                    if (popFoldWechat == 0) {
                        binding.clWx.performClick()
                    } else {
                        binding.clAlipay.performClick()
                    }
                } else {
                    binding.clYun.performClick()
                }
            }

            Account.PayType.Zfb -> {
                hideView(binding.clWx)
                binding.clAlipay.performClick()
            }

            Account.PayType.Wx -> {
                hideView(binding.clAlipay)
                binding.clWx.performClick()
            }

            else -> {
                hideView(binding.clAlipay, binding.clWx)
                binding.clYun.performClick()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding!!

        // The cost tip is shown only when the download URL exactly equals this value.
        if (TextUtils.equals(App.downLoadUrl, "oppo.com")) {
            showView(binding.tvCostTips)
        }

        popFoldWechat = App.myAccount.data.switchData.popFoldWechat

        AppUtils.handleDiscountPay(binding.ivReduce, childFragmentManager)

        reqMyCoupon()
        binding.tvRmb.text = "¥" + AppUtils.subZeroAndDot(purchaseEntity.rmb.toString())

        if (time > 0) {
            showView(binding.ctvTime)
            // With signCount 3 and chargeCount 20 the text promises 50 before the countdown ends
            // and 23 after it.
            binding.ctvTime.setRightText("完成充值共得${signCount * 10 + chargeCount}乐币，倒计时结束后充值仅得${signCount + chargeCount}乐币")
            // Any previous timer is cancelled so that only one timer keeps updating ctvTime.
            countDownTimer?.cancel()
            countDownTimer = null
            countDownTimer = object : CountDownTimer(time * 1000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    binding.ctvTime.setLeftText("${millisUntilFinished / 1000}s")
                }

                override fun onFinish() {
                    // ctvTime becomes INVISIBLE rather than GONE, which the success check in
                    // st_pay also treats as the countdown being over.
                    invisiableView(binding.ctvTime)
                }
            }
        } else {
            hideView(binding.ctvTime)
        }
        countDownTimer?.start()

        binding.clQuan.setOnClickListener(this)
        binding.clAlipay.setOnClickListener(this)
        binding.clWx.setOnClickListener(this)
        binding.clYun.setOnClickListener(this)
        binding.stPay.setOnClickListener(this)
        binding.clMore.setOnClickListener(this)

        if (purchaseEntity.zfbAward > 0) {
            binding.stAli.text = "加送${purchaseEntity.zfbAward}币"
        }

        showPayType(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration here is paired with the unregister in onDestroy so that onEventMainThread
        // receives events for the whole fragment lifetime.
        EventBus.getDefault().register(this)
    }

    override fun onDestroyView() {
        // The timer references the binding, so it is stopped before the view goes away.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(msgEvent: MsgEvent) {
        // coupon chosen in CouponChooseDialog
        if (msgEvent.what == MyConstants.EVENT_COUPON_CHOOSE_INDEX) {
            // msgEvent.arg is used as an index into couponList; choosing the sentinel entry gives
            // couponId -1, which means no coupon.
            couponId = couponList[msgEvent.arg].id
            if (couponId == -1) {
                viewBinding?.tvCoupon?.text = "不使用优惠券"
            } else {
                viewBinding?.tvCoupon?.text =
                    "满${couponList[msgEvent.arg].condition.toFloat() / 100}元加送${couponList[msgEvent.arg].award}乐币"
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.cl_quan -> {
                // A size of 1 or less means only the sentinel is present, or no coupon list has
                // been loaded, so the chooser is not opened.
                if (couponList.size <= 1) return
                CouponChooseDialog.newInstance(couponList).showAllowingLoss(childFragmentManager, null)
            }

            R.id.st_pay -> {
                val binding = viewBinding!!
                // The pay type is read from the check views set by handleSelected; when neither
                // ivWxCheck nor ivAliCheck is selected it falls back to 22.
                val type = if (binding.ivWxCheck.isSelected) {
                    1
                } else if (binding.ivAliCheck.isSelected) {
                    0
                } else {
                    22
                }


                val payReqV2 = PayReqV2(purchaseEntity.productId, "0", type)
                if (couponId != -1) {
                    payReqV2.couponRecordId = couponId.toString()
                }
                payReqV2.rmb = purchaseEntity.rmb.toString()
                ComposeManager.payV2(activity, payReqV2, object : PayAdapter() {
                    override fun onPayDone(succ: Boolean, msg: String?, resp: QueryOrderResp?) {
                        super.onPayDone(succ, msg, resp)
                        if (succ) {
                            // SignSuccessDialog appears only when there was no countdown or it has
                            // finished, because ctvTime is then GONE or INVISIBLE.
                            if (binding.ctvTime.visibility != View.VISIBLE) {
                                SignSuccessDialog.newInstance(signCount, chargeCount)
                                    .showAllowingLoss(parentFragmentManager, null)
                            }
                            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT))
                            dismissAllowingStateLoss()
                        }
                    }
                })
            }

            R.id.cl_alipay -> {
                handleSelected(false, true, false)
            }

            R.id.cl_wx -> {
                handleSelected(true, false, false)
            }

            R.id.cl_yun -> {
                handleSelected(false, false, true)
            }

            R.id.cl_more -> {
                showView(viewBinding?.clWx)
                hideView(viewBinding?.clMore)
            }
        }
    }
}
