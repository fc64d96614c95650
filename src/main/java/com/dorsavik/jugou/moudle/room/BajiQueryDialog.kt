/*
 * Dialog that polls the server for hold-machine orders until one is confirmed or the hold is given
 * up. newInstance puts the ids, leftTime and needRectify into the arguments, and onCreate reads
 * them back. onViewCreated sets the button mode, starts a local countdown when leftTime is
 * positive, and makes the first query. Each failed-but-pending answer reposts the query through
 * the handler after 3 s. A confirmed order posts the new coin total and a HoldMachineContent over
 * EventBus; a timeout, a failed answer or the give-up button posts GiveUpKeep instead.
 */
package com.dorsavik.jugou.moudle.room

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.QueryOrderResp
import com.talrera.compose.net.Tcallback
import com.talrera.compose.pay.PayService
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.HoldMachineContent
import com.dorsavik.jugou.databinding.DialogBajiQueryBinding
import com.dorsavik.jugou.util.EventTypes
import com.dorsavik.jugou.util.MyContext

import de.greenrobot.event.EventBus

import java.util.LinkedHashSet

class BajiQueryDialog : CompatDialogK<DialogBajiQueryBinding>() {

    /**
     * Set by newInstance and kept in the arguments, with leftTime and needRectify, for onCreate to
     * read back; joined with commas for the query.
     */
    private lateinit var orderId: LinkedHashSet<String>
    /**
     * Created only when leftTime is positive.
     */
    private var myTimer: MyTimer? = null
    /**
     * In seconds. A negative value means the countdown arrives as UpdateCountDown events; 0 means
     * there is no local timer.
     */
    private var leftTime: Long = 0
    /**
     * Bound to the main looper so repeat polls run on the UI thread; onDestroy clears it.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var needRectify: Boolean = false

    /**
     * When true, the button only closes the dialog; when false, it gives up the hold through
     * findOrderFailed.
     */
    private var clickError = true

    private val runnable = Runnable {
        checkOrder()
    }

    private fun checkOrder() {

        // The LinkedHashSet keeps insertion order and drops duplicates, so {"a", "b"} gives "a,b".
        val orderIds = orderId.joinToString(",")

        if (orderIds.isEmpty()) {

            LogUtil.dx("查询霸机订单为空")
            dismissAllowingStateLoss()
            return
        }

        val enqueue = App.dollRetrofit.create(PayService::class.java).checkHoldOrderV2(orderIds)

        enqueue.enqueue(object : Tcallback<BaseEntity<QueryOrderResp>>() {

            override fun onCallback(entity: BaseEntity<QueryOrderResp>?, code: Int) {

                // An error code or a null body returns without scheduling another poll, so polling
                // stops there.
                if (code <= 0 || entity == null) return

                val data = entity.data ?: return

                // The reply can arrive after the dialog is detached, and dismissing or posting
                // from that state is skipped.
                if (!isAdded) {
                    return
                }

                // Status 0 with time left polls again in 3 s; status 0 with no time left gives up.
                if (data.status == 0) {
                    if (data.leftTime <= 0) {
                        findOrderFailed()
                    } else {
                        handler.postDelayed(runnable, 3000)
                    }

                } else if (data.leftTime > 0) {
                    //查到了
                    App.myAccount.data.amount = data.coin
                    EventBus.getDefault().post(App.myAccount)
                    MyContext.bajiRecord.add(5)

                    val holdMachineContent = HoldMachineContent()
                    val holdMachine = HoldMachineContent.HoldMachine()
                    holdMachine.amount = data.coin
                    holdMachine.leftTime = data.leftTime.toString()
                    holdMachine.effect = "true"
                    holdMachineContent.holdMachine = holdMachine
                    EventBus.getDefault().post(holdMachineContent)

                    dismissAllowingStateLoss()
                } else {
                    findOrderFailed()
                }
            }
        })


    }

    /**
     * Reached from the timer's onFinish, the server reply and the button. Each path closes the
     * dialog after posting GiveUpKeep.
     */
    private fun findOrderFailed() {
        MyContext.bajiRecord.add(-4)
        LogUtil.dx("霸机购买项选择弹窗：霸机超时")
        EventBus.getDefault().post(EventTypes.GiveUpKeep())
        dismissAllowingStateLoss()
    }

    @SuppressLint("MissingSuperCall")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast is unchecked, because the arguments Bundle keeps only the Serializable.
        orderId = requireArguments().getSerializable("orderId") as LinkedHashSet<String>
        leftTime = requireArguments().getLong("leftTime")
        needRectify = requireArguments().getBoolean("needRectify")

        // With needRectify, leftTime becomes 0. That means no timer and no event registration, and
        // onViewCreated passes false, so the button gives up the hold.
        if (needRectify) {
            leftTime = 0
        }

        // Only this case registers, so onDestroy checks isRegistered before unregistering.
        if (leftTime < 0) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        myTimer?.cancel()
        // Removes any queued poll so none runs after destroy. A request already in flight is still
        // caught by the isAdded check.
        handler.removeCallbacksAndMessages(null)
    }

    private fun showText(clickError: Boolean) {
        this.clickError = clickError

        if (clickError) {
            viewBinding.stButton.text = "手滑了，返回充值"
        } else {
            viewBinding.stButton.text = "下机走人"
        }
    }

    fun onEventMainThread(updateCountDown: EventTypes.UpdateCountDown) {
        // Converts the event's milliseconds to whole seconds; any remaining second keeps the
        // button in close-only mode.
        val time = (updateCountDown.time / 1000)

        val clickError = time > 0

        showText(clickError)

        LogUtil.d("Query2 $time")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        LogUtil.d("Query1 ${leftTime < 0 || leftTime > 30}")

        // For example, leftTime 45 or -1 gives true (close only), while 20 gives false (give up).
        showText((leftTime < 0 || leftTime > 30))

        viewBinding.aeUfo.playAnimation()

        viewBinding.stButton.setOnClickListener {
            if (clickError) {
                dismissAllowingStateLoss()
            } else {
                findOrderFailed()
            }
        }

        if (leftTime > 0) {
            // leftTime is in seconds; the timer runs in milliseconds and ticks once a second.
            myTimer = MyTimer(leftTime * 1000, 1000)
            myTimer!!.start()
        }

        // The first query goes out at once; later ones come only from the 3 s repost.
        checkOrder()
    }

    inner class MyTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            findOrderFailed()
        }

        override fun onTick(millisUntilFinished: Long) {
            val time = (millisUntilFinished / 1000)
            LogUtil.d("Query3 $time")
            // Above 30 s left the button only closes, for example at 31000 ms. At 30 s or less it
            // gives up, for example at 30999 ms, which is 30 s.
            showText(time > 30)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(
            orderId: LinkedHashSet<String>,
            leftTime: Long,
            needRectify: Boolean
        ): BajiQueryDialog {
            val args = Bundle()
            args.putSerializable("orderId", orderId)
            args.putLong("leftTime", leftTime)
            args.putBoolean("needRectify", needRectify)
            val fragment = BajiQueryDialog()
            fragment.arguments = args
            // The fields are also set here, though onCreate overwrites them from the arguments.
            fragment.orderId = orderId
            fragment.leftTime = leftTime
            fragment.needRectify = needRectify
            return fragment
        }
    }
}
