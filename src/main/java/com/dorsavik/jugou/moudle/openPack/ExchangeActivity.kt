/*
 * Lists items that can be exchanged for diamonds in a three-column grid and shows the current
 * diamond balance in a ticker that animates digit changes upward. start passes the balance as a
 * string extra. initData reads that extra, configures the ticker, the grid and two header buttons,
 * then calls reqData. reqData fetches the exchange list and its description, which the adapter and
 * the description button then use. refreshData pushes a new balance into the ticker and the stored
 * value and reloads the list; each item's exchange button hands the stored balance to
 * OpenPackSureDialog.
 */
package com.dorsavik.jugou.moudle.openPack

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerView
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.OpenPackExchangeItem
import com.dorsavik.jugou.bean.OpenPackExchangeVo
import com.dorsavik.jugou.databinding.AcOpenPackExchangeBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackExDescDialog
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackExDetailsDialog
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackRecordDialog
import com.dorsavik.jugou.moudle.openPack.dialog.OpenPackSureDialog
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.CommonItemDecoration

class ExchangeActivity : BaseKtActivity<AcOpenPackExchangeBinding>() {

    private val adapter: MyAdapter by lazy { MyAdapter(this, R.layout.item_open_pack_exchange) }
    /**
     * Stays null until reqData succeeds; until then the description button only shows a toast.
     */
    private var desc: String? = null
    /**
     * The balance is kept as text; initData sets it, refreshData replaces it, and it is read each
     * time an exchange confirmation opens.
     */
    private lateinit var diamond: String

    companion object {

        @JvmStatic
        fun start(context: Context, diamond: String) {
            val intent = Intent(context, ExchangeActivity::class.java)
            intent.putExtra("data", diamond)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        viewBinding.run {
            // A missing extra becomes the text "null", because toString is called on the nullable
            // result.
            diamond = intent.getStringExtra("data").toString()


            tvDiamond.setPreferredScrollingDirection(TickerView.ScrollingDirection.UP)
            tvDiamond.animationDuration = 500L
            // Giving the ticker the digit character list lets it scroll each digit between the old
            // and new values.
            tvDiamond.setCharacterLists(TickerUtils.provideNumberList())
            tvDiamond.setText(diamond)

            rvList.layoutManager = GridLayoutManager(this@ExchangeActivity, 3)
            rvList.adapter = adapter

            rvList.addItemDecoration(CommonItemDecoration(
                    resources.getDimensionPixelSize(R.dimen.s4), resources.getDimensionPixelSize(R.dimen.s8), resources.getDimensionPixelSize(R.dimen.s7),
                    resources.getDimensionPixelSize(R.dimen.s10), resources.getDimensionPixelSize(R.dimen.s7), resources.getDimensionPixelSize(R.dimen.s10),
            ))


            ivQueue.setOnClickListener {
                // The non-null assertion below relies on this check.
                if (desc.isNullOrEmpty()) {
                    showToast("尚未配置兑换说明")
                    return@setOnClickListener
                }
                OpenPackExDescDialog.newInstance(desc!!).showAllowingLoss(supportFragmentManager, null)
            }

            ivRecord.setOnClickListener {
                OpenPackRecordDialog.newInstance(2).showAllowingLoss(supportFragmentManager, null)
            }

            reqData()
        }
    }

    /**
     * Reloads the list after updating the balance, so the server-supplied canExchange flags and
     * description are fetched again.
     */
    fun refreshData(value: Int) {
        viewBinding.tvDiamond.setText(value.toString())
        diamond = value.toString()
        reqData()
    }

    private fun reqData() {

        App.dollRetrofit.create(DollService::class.java).reqExchangeList()
                .enqueue(object : Tcallback<BaseEntity<OpenPackExchangeVo>>() {
                    override fun onCallback(t: BaseEntity<OpenPackExchangeVo>, code: Int) {
                        // When the code is zero or below, the previous list and description are
                        // kept.
                        if (code > 0) {
                            desc = t.data.desc
                            adapter.setNewData(t.data.list)
                        }
                    }
                })
    }

    private inner class MyAdapter(context: Context, layoutId: Int) : RecyclerAdapter<OpenPackExchangeItem>(context, layoutId) {
        override fun convert(holder: BaseViewHolder, item: OpenPackExchangeItem) {
            holder.setImageUrlQuick(R.id.iv_image, item.image)
            // Example: an item at level 3 reads "LV 3可兑换".
            holder.setText(R.id.tv_level_exchange, "LV ${item.level}可兑换")
            holder.setText(R.id.tv_name, item.name)
            holder.setText(R.id.tv_diamond, "${item.diamond}")
            holder.setVisible(R.id.tv_go_exchange, item.canExchange)
            // The level label is white when the item can be exchanged and uses the c_FFF567 color
            // otherwise.
            holder.setTextColorRes(R.id.tv_level_exchange, if (item.canExchange) R.color.white else R.color.c_FFF567)
            holder.setOnClickListener(R.id.tv_go_exchange) {
                // Taps for which AppUtils.isFastClick returns true are ignored before any dialog
                // opens.
                if (AppUtils.isFastClick()) return@setOnClickListener
                // diamond is read at tap time, so the dialog gets the latest value that
                // refreshData set.
                OpenPackSureDialog.newInstance(item, diamond).showAllowingLoss(supportFragmentManager, null)
            }
            holder.setOnItemClickListener {
                if (AppUtils.isFastClick()) return@setOnItemClickListener
                OpenPackExDetailsDialog.newInstance(item).showAllowingLoss(supportFragmentManager, null)
            }
        }
    }
}
