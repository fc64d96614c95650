/*
 * A purchase dialog in the live room for holding a machine: it lists purchase items, lets the user
 * pay for one by WeChat or Alipay within a countdown, and gives up the hold if the time runs out
 * with no order. The countdown timer does not touch the views itself; it posts UpdateCountDown
 * events that come back to this dialog's own handler, which redraws two digits and at zero either
 * cancels the hold or hands the collected order ids to the host fragment for a query.
 * isOrderSuccess is set by payNext and cleared on a failed order or a cancel, and it decides which
 * path the zero tick takes. The host fragment's bajiResultInfo gathers every order id created
 * while the dialog is open.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.PayReq
import com.talrera.compose.bean.PayReqV2
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayAdapter
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.bean.HoldMachineItemInfo
import com.dorsavik.jugou.bean.LitterData
import com.dorsavik.jugou.bean.PurchaseEntity
import com.dorsavik.jugou.databinding.ShowboxAcBuyCoinBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.EventTypes
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.util.MyContext
import com.dorsavik.jugou.view.MessageDialog
import com.dorsavik.mnshop.kt.writeLog
import de.greenrobot.event.EventBus

/**
 * @Des: 霸机购买项弹框
 */
class ShowBoxBuyDialog : CompatDialogK<ShowboxAcBuyCoinBinding>() {
    /**
     * Restored from the arguments in onCreate; payNext sends it with each pay request.
     */
    private lateinit var machineId: String
    private lateinit var adapter: RecyclerAdapter<PurchaseEntity>
    /**
     * Seconds left on the hold; it must be set before onViewCreated, because only a value above 0
     * starts the countdown.
     */
    var restoreTime: Long = 0//预留恢复时间
    /**
     * Cancelled in onDestroy so that no ticks are posted after the dialog is gone.
     */
    private var timer: CountDownTimer? = null

    private var data: List<PurchaseEntity>? = null
    private var logContent = "霸机购买项选择弹窗"
    private var fragment: WaWaFragment? = null

    /**
     * Copied from the account switch data; under PayType.All a value of 1 hides the WeChat button
     * behind vMore, and tapping vMore sets it to 0.
     */
    private var firstPopFoldWechat = 0 //是否折叠微信支付按钮


    /**
     * Set before the order exists, unless youth mode is open, and reset to false if order creation
     * fails or the hold is cancelled.
     */
    var isOrderSuccess = false // 是否已发起支付订单


    companion object {
        @JvmStatic
        fun newInstance(machineId: String, list: List<PurchaseEntity>?): ShowBoxBuyDialog {
            val args = Bundle()
            val fragment = ShowBoxBuyDialog()
            args.putString("machineId", machineId)
            fragment.arguments = args
            // data is held only in a field; machineId is also kept in the arguments Bundle.
            fragment.machineId = machineId
            fragment.data = list
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("machineId")?.let { machineId = it }
        EventBus.getDefault().register(this)
        // The cast throws unless the host activity is a WaWaLiveRoomActivity.
        fragment = (activity as WaWaLiveRoomActivity).waWaFragment
    }

    override fun onDestroy() {
        // Clears the selection flags on the entities, which may be the same objects the caller
        // passed to newInstance, so a later dialog does not start with an old selection.
        for (entity in adapter.data) {
            entity.isSelected = false
        }
        EventBus.getDefault().unregister(this)
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * With this EventBus, a method named onEventMainThread runs on the main thread; refreshCoin
     * posts App.myAccount, so its own update also arrives here.
     */
    fun onEventMainThread(account: Account) {
        viewBinding.tvBalanceHint.text = "余额（币）：${Account.getMyCoin()}"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.handleDiscountPay(viewBinding.ivReduce, childFragmentManager)
        firstPopFoldWechat = App.myAccount.data.switchData.firstPopFoldWechat
        viewBinding.rvBuy.layoutManager = LinearLayoutManager(context)
        adapter = object : RecyclerAdapter<PurchaseEntity>(context, R.layout.item_buy_coin_baji) {
            override fun convert(helper: BaseViewHolder, item: PurchaseEntity) {

                if (!TextUtils.isEmpty(item.picture)) {
                    helper.setImageUrlQuick(R.id.iv_purchase_pic, item.picture)
                } else {
                    helper.setImageResource(R.id.iv_purchase_pic, R.drawable.ww_chongzhi_jinbi_1)
                }

                helper.setText(R.id.tv_amount, "${item.amount}币")

                // The description row is hidden when the text is empty.
                helper.setVisible(R.id.tv_desc, !TextUtils.isEmpty(item.desc))
                helper.setText(R.id.tv_desc, item.desc)

                helper.setSelected(R.id.v_bg, item.isSelected)
                helper.setVisible(R.id.iv_select, item.isSelected)
                helper.setText(R.id.tv_rmb, "¥${item.rmb}")
                // Taps on the item that is already selected are ignored; otherwise the whole list
                // is redrawn and adjustUI updates the label and the pay buttons for the new item.
                helper.setOnItemClickListener {
                    if (!item.isSelected) {
                        adapter.selectItem = item
                        adapter.notifyDataSetChanged()
                        viewBinding?.let { adjustUI(it) }
                    }
                }

            }
        }
        viewBinding.rvBuy.adapter = adapter
        val left = resources.getDimensionPixelSize(R.dimen.s12)
        val top = resources.getDimensionPixelSize(R.dimen.s8)
        val right = resources.getDimensionPixelSize(R.dimen.s20)
        val divider = LinearDivider(left, top, right)
        viewBinding.rvBuy.addItemDecoration(divider)



        refreshCoin()
        // If a list was passed in, this fills the adapter at once; if not, the items arrive later
        // from the network.
        reqPurchaseItem()

        //预留了恢复时间, 就设置倒计时
        if (restoreTime > 0) {
            // Only the last two digits are shown: restoreTime 125 gives t1 = 12 % 10 = 2 and t2 =
            // 5, so the view reads "2" "5".
            val t2 = (restoreTime % 10)
            val t1 = (restoreTime / 10 % 10)
            viewBinding.tvBeginLeft.text = "$t1"
            viewBinding.tvBeginRight.text = "$t2"

            // Runs for restoreTime seconds and ticks every second; onFinish posts time 0 so the
            // zero branch of the countdown handler runs.
            timer = object : CountDownTimer(restoreTime * 1000, 1000L) {
                override fun onTick(millisUntilFinished: Long) {
                    val updateCountDown = EventTypes.UpdateCountDown()
                    updateCountDown.time = millisUntilFinished
                    EventBus.getDefault().post(updateCountDown)
                }

                override fun onFinish() {
                    val updateCountDown = EventTypes.UpdateCountDown()
                    updateCountDown.time = 0
                    EventBus.getDefault().post(updateCountDown)
                }
            }
            timer?.start()
        }

        viewBinding.ivClose.setOnClickListener(View.OnClickListener {
            writeLog("$logContent：点击关闭")
            // Only the negative button is wired, and it calls cancelBaji.
            MessageDialog.newCleans().setMsg("若您已支付，请耐心等待霸机结果，不要中途放弃哦；" +
                    "若您尚未支付，可以取消霸机").setButton("取消霸机", "继续充值")
                    .setNegativeListener { cancelBaji() }.showAllowingLoss(childFragmentManager, null)
        })

        viewBinding.ivWeixin.setOnClickListener(View.OnClickListener {
            payNext(1)
            writeLog("$logContent：点击微信")
        })
        viewBinding.ivAlipay.setOnClickListener(View.OnClickListener {
            // Pays through channel 0 when the pay type is Zfb or higher; otherwise it sends
            // channel 1, the same as the WeChat button.
            val value = Account.getPayType() >= Account.PayType.Zfb
            payNext(if (value) 0 else 1)
            writeLog("$logContent：点击支付宝")
        })

        viewBinding.vMore.setOnClickListener {
            firstPopFoldWechat = 0
            viewBinding.let { it1 -> adjustUI(it1) }
        }

        writeLog("弹出$logContent")
    }

    /**
     * 取消霸机
     */
    private fun cancelBaji() {
        isOrderSuccess = false
        // cancelBaji only records, posts and logs; the dialog is dismissed here only on the
        // countdown path, which calls dismissAllowingStateLoss after it.
        MyContext.bajiRecord.add(-3) //记录取消霸机
        val giveUp = EventTypes.GiveUpKeep()
        EventBus.getDefault().post(giveUp)
        AppUtils.sendGameLog(MyConstants.LOGTYPE_BAJI_GIVEUP)
        writeLog("已取消霸机充值")
    }

    private fun adjustUI(binding: ShowboxAcBuyCoinBinding) {
        // Does nothing until an item is selected.
        val selectItem = adapter.selectItem ?: return
        if (selectItem.zfbAward > 0) {
            binding.tvRecomend.text = "加送${selectItem.zfbAward}币"
        } else {
            binding.tvRecomend.text = "推荐"
        }
        when (Account.getPayType()) {
            Account.PayType.All -> {
                if (firstPopFoldWechat == 1) {
                    hideView(binding.ivWeixin)
                    showView(binding.vMore)
                } else {
                    hideView(binding.vMore)
                    showView(binding.ivWeixin)
                }
            }
            Account.PayType.Zfb -> { //只显示支付宝
                handleAliPay(binding)
            }
            // In both single-channel cases the Alipay view is the one kept, with a generic image;
            // the pay type check in its click listener decides the channel.
            Account.PayType.Wx -> { //只显示微信
                hideView(binding.tvRecomend, binding.ivJiao)
                handleAliPay(binding)
            }
            else -> { // 其他情况隐藏支付入口
                hideView(binding.ivWeixin, binding.ivAlipay, binding.tvRecomend, binding.ivJiao)
            }
        }

    }

    /**
     * 只保留一个支付按钮的情况
     */
    private fun handleAliPay(binding: ShowboxAcBuyCoinBinding) {
        val selectItem = adapter.selectItem
        hideView(binding.ivWeixin)
        binding.ivAlipay.setImageResource(R.drawable.ww_button_ljcz)
        // A null selection gives null, which is not equal to 0, so the views stay visible.
        if (selectItem?.zfbAward == 0) {
            hideView(binding.tvRecomend, binding.ivJiao)
        }
    }

    fun onEventMainThread(updateCountDown: EventTypes.UpdateCountDown) {
        // Converts to whole seconds: 9500 ms gives 9, shown as "0" "9".
        val data = updateCountDown.time / 1000
        LogUtil.d("霸机购买项弹框:$data")
        if (data == 0L) {
            if (!isOrderSuccess) {
                MyContext.bajiRecord.add(-4) //倒计时结束仍未支付,取消霸机
                cancelBaji()
            } else {
                LogUtil.d("Query1 时间已到")
                fragment?.let {
                    // Joins every order id created during this window with commas, so the query
                    // covers repeated payment attempts; the query dialog is shown only if the
                    // fragment is resumed.
                    it.bajiResultInfo.bajiOrderId = java.lang.String.join(",", it.bajiResultInfo.tempOrderId)
                    it.bajiResultInfo.needRectify = true
                    if (it.isResume) {
                        it.showBajiQueryDialog(0)
                    }
                }
                writeLog("霸机购买项选择弹窗：时间已到,准备弹出查询蒙层")
            }
            dismissAllowingStateLoss()
        }
        // This still runs after a dismissal at zero, so the digits show 0 0.
        val t2 = (data % 10)
        val t1 = (data / 10 % 10)
        viewBinding.tvBeginLeft.text = "$t1"
        viewBinding.tvBeginRight.text = "$t2"
    }

    private fun payNext(channel: Int) {
        val selectItem = adapter.selectItem
                ?: return
        if (!Account.isYouthOpen()) {
            isOrderSuccess = true
        }
        val payReq = PayReqV2(selectItem.productId, "3", channel)
        payReq.rmb = selectItem.rmb.toString()
        payReq.machineId = machineId
        // The result is not checked right after payment; for the hold flow it is followed up by
        // the query path in the countdown handler.
        payReq.checkOrderAfterPay = false

        ComposeManager.payV2(activity, payReq, object : PayAdapter() {
            override fun onCreateOrder(payReq: PayReq, bajiOrderId: String?, result: Boolean) {
                super.onCreateOrder(payReq, bajiOrderId, result)
                // On success the id becomes the current one and is also added to tempOrderId; on
                // failure the flag is cleared, so expiry cancels the hold.
                if (result) {
                    fragment?.bajiResultInfo?.bajiOrderId = bajiOrderId
                    fragment?.bajiResultInfo?.tempOrderId?.add(bajiOrderId)
                } else {
                    isOrderSuccess = false
                }
            }
        })
    }

    private fun refreshCoin() {
        val dollService: DollService = App.dollRetrofit.create(DollService::class.java)
        dollService.updateCoin().enqueue(object : Tcallback<BaseEntity<LitterData>>() {
            override fun onCallback(entity: BaseEntity<LitterData>?, taskType: Int) {
                // A taskType above 0 counts as success; the coin value is written into the shared
                // account and then broadcast to subscribers.
                if (taskType > 0) {
                    val accountData = App.myAccount.data
                    accountData.amount = entity?.data?.coin
                    viewBinding.tvBalanceHint.text = "余额（币）：${Account.getMyCoin()}"
                    EventBus.getDefault().post(App.myAccount)
                }
            }
        })
    }

    private fun reqPurchaseItem() {
        // A passed list that is missing or empty triggers a fetch; both branches fill the adapter,
        // select index 0 and refresh the pay UI.
        if (data == null || data!!.isEmpty()) {
            val requestHoldMachineItem = App.dollRetrofit.create(DollService::class.java).requestHoldMachineItem()
            requestHoldMachineItem.enqueue(object : Tcallback<BaseEntity<HoldMachineItemInfo>>() {
                override fun onCallback(entity: BaseEntity<HoldMachineItemInfo>?, taskType: Int) {
                    if (taskType > 0) {
                        data = entity?.data?.list
                        adapter.setNewData(data)
                        adapter.setSelectItem(0)
                        viewBinding?.let { adjustUI(it) }
                    }
                }
            })
        } else {
            adapter.setNewData(data)
            adapter.setSelectItem(0)
            viewBinding?.let { adjustUI(it) }
        }
    }
}
