/*
 * Shows a confirmed order passed in through start, builds a payment request from it and submits
 * that request through ComposeManager.payV2. initData reads the extras and fills payShopReq, then
 * fills the goods list after stPay is laid out and starts requestAddressData. That request runs
 * AddressChecker for a default address, and its result comes back through
 * onEventMainThread(AddressValidate) into mAddrValidate, which the pay button checks before
 * submitting. EventBus messages can show out-of-stock goods, replace the address, or confirm the
 * order again and refresh the list and totals.
 */
package com.dorsavik.jugou.moudle.order

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.bean.PrepayResp
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.AppExecutors
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.AddressInfo
import com.dorsavik.jugou.bean.AddressInfo.AddressItemInfo
import com.dorsavik.jugou.bean.ConfirmOrderVo
import com.dorsavik.jugou.bean.OrderGoodsVo
import com.dorsavik.jugou.bean.PayShopReq
import com.dorsavik.jugou.databinding.AcCommitOrderBinding
import com.dorsavik.jugou.moudle.address.AddressChecker
import com.dorsavik.jugou.moudle.address.AddressListActivity
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class CommitOrderActivity : BaseKtActivity<AcCommitOrderBinding>() {
    private var orderInfo: ConfirmOrderVo? = null
    private lateinit var payShopReq: PayShopReq
    private lateinit var adapter: RecyclerAdapter<OrderGoodsVo>
    private var address: AddressItemInfo? = null
    /**
     * Three states: null means no address result yet and blocks paying, true blocks paying with
     * the non-compliant toast, and false lets the request go out.
     */
    private var mAddrValidate: Boolean? = null
    /**
     * Read from the "position" extra: 0 selects the fixed request values in initData, and any
     * other value takes them from the order and the "doll" price.
     */
    private var fromType = 0
    private var price: String? = null
    private fun requestAddressData() {
        api.getDefaultAddress().enqueue(object : Tcallback<BaseEntity<AddressInfo>>() {
            override fun onCallback(entity: BaseEntity<AddressInfo>?, status: Int) {
                // A failed call returns early and leaves the address and its labels as they were.
                if (status <= 0) return
                address = entity?.data?.defaultAddress
                val binding = viewBinding
                // Only an address with a nonzero isDefault is kept. Otherwise it is cleared, and
                // the pay button stays blocked until an address is selected.
                if (address != null && address!!.isDefault != 0) {
                    showView(binding.tvPhone, binding.tvAddress)
                    binding.tvName.text = address!!.toname
                    binding.tvPhone.text = address!!.phone
                    binding.tvAddress.text = address!!.getFullAddress()
                } else {
                    address = null
                    binding.tvName.text = "请选择收货地址"
                    hideView(binding.tvPhone, binding.tvAddress)
                }
                address?.let {
                    // The check runs on the disk IO executor. Its result comes back through
                    // onEventMainThread(AddressValidate), which sets mAddrValidate. This runs only
                    // for a returned address flagged as default.
                    AppExecutors.diskIO().execute(AddressChecker(this@CommitOrderActivity, it))
                }
            }
        }.acceptNullData(true))
    }

    override fun initData() {
        super.initData()
        orderInfo = intent.getParcelableExtra("data")
        fromType = intent.getIntExtra("position", 0)
        price = intent.getStringExtra("doll")
        // Finishing here returns before payShopReq and adapter are assigned. Nothing below may run
        // in that case.
        if (orderInfo == null) {
            ToastUtil.show("订单异常，请取消后重新创建！")
            finish()
            return
        }
        payShopReq = PayShopReq()
        // Example: fromType 0 gives type 2, skuId 0, price "" and num 1. fromType 3 gives type 1,
        // the first good's skuId, the passed price and totalNum, which needs goodList to be
        // non-empty.
        payShopReq.type = if (fromType == 0) 2 else 1
        payShopReq.skuId = if (fromType == 0) 0L else orderInfo!!.goodList[0].skuId
        payShopReq.price = if (fromType == 0) "" else price
        payShopReq.num = if (fromType == 0) 1 else orderInfo!!.totalNum
        adapter = object : RecyclerAdapter<OrderGoodsVo>(this, R.layout.ac_order_item) {
            override fun convert(helper: BaseViewHolder, item: OrderGoodsVo) {
                helper.setImageUrlQuick(R.id.civ_img, item.image)
                helper.setText(R.id.tv_name, item.name)
                helper.setText(R.id.tv_parameter, "规格：" + item.skuStr)
                helper.setText(R.id.tv_price, "￥" + AppUtils.subZeroAndDot(item.price))
                helper.setText(R.id.tv_count, "数量：" + item.count)
            }
        }
        val binding = viewBinding
        binding.rvList.layoutManager = LinearLayoutManager(this)
        val dp12 = resources.getDimensionPixelSize(R.dimen.s16)
        binding.rvList.addItemDecoration(LinearDivider(dp12))
        // Posting to stPay defers the list setup until the view is attached. The cap is 53% of
        // screen height, so 2000 px gives 1060 px. The address request starts only after the list
        // is filled.
        binding.stPay.post(Runnable {
            binding.rvList.setMaxHeight((App.screen_height * 0.53f).toInt())
            binding.rvList.setAdapter(adapter)
            adapter.onLoadSuccess(orderInfo?.goodList, false)
            binding.tvPrice.text = "¥ " + AppUtils.subZeroAndDot(orderInfo?.totalPrice)
            binding.tvPriceSum.text = binding.tvPrice.text.toString()
            binding.tvSum.text = "共${orderInfo?.totalNum}件 合计："
            requestAddressData()
        })
        // Address choices that arrive as EVENT_ADDRESS_SELECT replace the shown address and clear
        // the block on paying.
        binding.ivAddress.setOnClickListener {
            AddressListActivity.start(
                this@CommitOrderActivity,
                1
            )
        }
        //提交订单
        binding.stPay.setOnClickListener {
            // Null here covers both cases: no default address was found, or its check has not
            // reported back yet.
            if (mAddrValidate == null) {
                ToastUtil.show("请填写收货地址！")
                return@setOnClickListener
            }
            if (mAddrValidate == true) {
                ToastUtil.show("收货地址不合规，请重新填写！")
                return@setOnClickListener
            }
            // These fields are set again on each click. A later address selection is therefore
            // picked up, with payType 0 and productType "5".
            payShopReq.addressId = address?.id
            payShopReq.payType = 0
            payShopReq.productType = "5"
            payShopReq.isOldCreateOrder = true
            ComposeManager.payV2(this, payShopReq, object : PayAdapter() {
                override fun onPayDone(success: Boolean, msg: String?, resp: QueryOrderResp?) {
                    super.onPayDone(success, msg, resp)
                    // On success resp must be non-null for its amount. On failure a shop refresh
                    // is broadcast and the order detail page opens with resp's extra as the order
                    // number. Both paths finish this screen.
                    if (success) {
                        val amount = resp!!.amount
                        OrderSuccessActivity.start(this@CommitOrderActivity, amount, payShopReq.payType)
                    } else {
                        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH))
                        AppUtils.jumpUrl(
                            this@CommitOrderActivity,
                            "app://orderDetail?orderNo=${resp?.extra}"
                        )
                    }
                    finish()
                }
            })
        }
    }

    //收货地址校验
    fun onEventMainThread(ad: AddressChecker.AddressValidate) {
        // The value is stored as delivered. Only true, not false, blocks the pay button.
        mAddrValidate = ad.isValidate
    }

    companion object {
        /**
         * The extra keys "data", "position" and "doll" must match the ones initData reads, or the
         * screen finishes at once for lack of an order.
         */
        @JvmStatic
        fun start(context: Context, orderInfo: ConfirmOrderVo, position: Int, price: String) {
            val intent = Intent(context, CommitOrderActivity::class.java)
            intent.putExtra("data", orderInfo)
            intent.putExtra("position", position)
            intent.putExtra("doll", price)
            context.startActivity(intent)
        }
    }

    override fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            2006 -> {
                // The event object must be a PrepayResp. Each noStockList map supplies name, image
                // and a count stored as a String, and a non-numeric count throws while parsing.
                val resp = msgEvent.obj as PrepayResp
                val list: MutableList<OrderGoodsVo> = ArrayList()
                for (map in resp.noStockList) {
                    val vo = OrderGoodsVo()
                    vo.name = map["name"]
                    vo.image = map["image"]
                    vo.count = (map["count"] as String).toInt()
                    list.add(vo)
                }
                LackDialog.newInstance(list).showAllowingLoss(supportFragmentManager, null)
            }
            MyConstants.EVENT_ADDRESS_SELECT -> {
                // A chosen address is marked as passing directly, without running AddressChecker.
                // This lets the pay button submit it.
                address = msgEvent.obj as AddressItemInfo
                mAddrValidate = false
                val binding = viewBinding
                showView(binding.tvPhone, binding.tvAddress)
                binding.tvName.text = address!!.toname
                binding.tvPhone.text = address!!.phone
                binding.tvAddress.text = address!!.getFullAddress()
            }
            2008 -> {
                // The price is cleared before confirming again, and it stays cleared for the next
                // payV2 submission. skuId is narrowed from Long to Int for the call.
                payShopReq.price = ""
                App.chargeRetrofit.create(DollService::class.java)
                    .confirmOrder(payShopReq.type, payShopReq.skuId.toInt(), payShopReq.num, payShopReq.price)
                    .enqueue(object : Tcallback<BaseEntity<ConfirmOrderVo>>() {
                        override fun onCallback(entity: BaseEntity<ConfirmOrderVo>?, status: Int) {
                            // A null entity is ignored. A failed status or a code other than 200
                            // broadcasts a shop refresh and shows the lack dialog only when
                            // noStockList has entries. Success replaces the goods and both price
                            // labels.
                            if (entity == null) return
                            if (status <= 0 || entity.code != 200) {
                                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH))
                                entity.data?.let {
                                    if (it.noStockList.isNotEmpty()) {
                                        LackDialog.newInstance(it.noStockList)
                                            .showAllowingLoss(supportFragmentManager, null)
                                    }
                                }
                            } else {
                                adapter.setNewData(entity.data.goodList)
                                viewBinding.tvPrice.text = "¥ " + AppUtils.subZeroAndDot(entity.data?.totalPrice)
                                viewBinding.tvPriceSum.text = viewBinding.tvPrice.text.toString()
                            }
                        }
                    })
            }
        }
    }
}
