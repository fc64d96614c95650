/*
 * Shows the paid amount after an order succeeds and offers two exits: the order list through an
 * app link, or the home screen. Callers launch it through start, which puts the amount under
 * "data", the pay type under "position" and, in the four-argument form, a source under "source".
 * initData reads those extras back, fills in the price text and posts a shop-refresh event. Each
 * exit button finishes the activity after starting its target.
 */
package com.dorsavik.jugou.moudle.order

import android.content.Context
import android.content.Intent

import com.talrera.compose.bean.MsgEvent
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.databinding.AcOrderSuccessBinding
import com.dorsavik.jugou.moudle.main.HomeActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants

import de.greenrobot.event.EventBus

class OrderSuccessActivity : BaseKtActivity<AcOrderSuccessBinding>() {
    private var payType = 0
    private lateinit var amount: String
    /**
     * Read from the "source" extra and 0 when the three-argument start was used. Only 1 makes the
     * toolbar back button open the order list before finishing.
     */
    private var jumpType = 0

    companion object {
        @JvmStatic
        fun start(context: Context, amount: String, payType: Int) {
            val intent = Intent(context, OrderSuccessActivity::class.java)
            intent.putExtra("data", amount)
            intent.putExtra("position", payType)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, amount: String, payType: Int, source: Int) {
            val intent = Intent(context, OrderSuccessActivity::class.java)
            intent.putExtra("data", amount)
            intent.putExtra("position", payType)
            intent.putExtra("source", source)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // The !! throws if "data" is absent; both start overloads set it.
        amount = intent.getStringExtra("data")!!
        jumpType = intent.getIntExtra("source", 0)
        viewBinding.tvPayPrice.text = "¥ ${AppUtils.subZeroAndDot(amount)}"
        viewBinding.stLeft.setOnClickListener {
            AppUtils.jumpUrl(this, "app://orderList")
            finish()
        }
        viewBinding.stRight.setOnClickListener {
            HomeActivity.start(this, 0)
            finish()
        }
        EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH))
        viewBinding.toolbar.setNavigationOnClickListener {
            // With source 0, or any value other than 1, back simply finishes.
            if (jumpType == 1) {
                AppUtils.jumpUrl(this, "app://orderList")
            }
            finish()
        }
    }
}
