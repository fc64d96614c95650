/*
 * Shows a bottom dialog with one of two paged record lists, chosen by the int type passed to
 * newInstance: 1 shows diamond records and any other value shows exchange records. onCreate reads
 * the type back from the arguments. onViewCreated then sets the title, attaches the matching
 * adapter, sends the first request and registers a load-more listener that requests further pages.
 * Each request reads nextPage and pageSize from its adapter and, on a positive code, passes the
 * returned list and more flag to onLoadSuccess. Both adapters group rows by day, showing a date
 * only where the calendar day changes.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.OpenPackDiamondRecVo
import com.dorsavik.jugou.bean.OpenPackExchangeRecVo
import com.dorsavik.jugou.databinding.DialogOpenPackRecordBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.DateUtils
import com.dorsavik.jugou.util.FormatUtils

class OpenPackRecordDialog : CompatDialogK<DialogOpenPackRecordBinding>() {

    /**
     * Only the value 1 selects the diamond branch in onViewCreated; every other value falls into
     * the exchange branch.
     */
    private var type = 1//1:钻石明细 2:兑换记录

    /**
     * Built lazily, so it is created only when the type-1 branch first touches it, after the
     * fragment has a context.
     */
    private val diamondAdapter by lazy { MyDiamondAdapter(context, R.layout.item_open_pack_diamond_record) }

    private val exchangeAdapter by lazy { MyExchangeAdapter(context, R.layout.item_open_pack_exchange_record) }

    companion object {
        fun newInstance(type: Int): OpenPackRecordDialog {

            val args = Bundle()
            args.putInt("type", type)

            val fragment = OpenPackRecordDialog()
            // The type is kept in this field and also put into the bundle so it survives recreation.
            fragment.type = type
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the arguments are missing or lack the key, the current field value is kept. A
        // recreated dialog starts with the field at 1 and recovers the real type from the bundle
        // here.
        type = arguments?.getInt("type", type) ?: type
        // The style has to be set before the dialog is built, so this stays in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.run {
            tvTitle.text = if (type == 1) "钻石明细" else "兑换记录"
            rvList.layoutManager = LinearLayoutManager(context)
            if (type == 1) {
                rvList.adapter = diamondAdapter
                reqDiamondRec()

                diamondAdapter.setOnLoadMoreListener {
                    // The refresh flag is cleared before the next-page request goes out.
                    diamondAdapter.setRefresh(false)
                    reqDiamondRec()
                }
            } else {
                rvList.adapter = exchangeAdapter
                reqExchangeRec()

                exchangeAdapter.setOnLoadMoreListener {
                    exchangeAdapter.setRefresh(false)
                    reqExchangeRec()
                }
            }

        }
    }

    inner class MyDiamondAdapter(context: Context?, layoutResId: Int) :
        RecyclerAdapter<OpenPackDiamondRecVo.DiamondRecVo>(context, layoutResId) {

        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setText(R.id.tv_empty, "暂无钻石明细")
        }

        override fun convert(helper: BaseViewHolder?, item: OpenPackDiamondRecVo.DiamondRecVo?) {
            // A null holder or item leaves the row unbound.
            helper ?: return
            val data = item ?: return

            helper.setText(R.id.tv_name, data.desc.toString())
            // A num of 3 shows as "*3". A num of zero or less hides the count view.
            if (data.num > 0) {
                helper.setVisible(R.id.tv_count, true)
                helper.setText(R.id.tv_count, "*${data.num}")
            } else {
                helper.setVisible(R.id.tv_count, false)
            }
            // operType 1 counts as spent and gets a minus sign; any other value gets a plus. For
            // example, operType 1 with diamond 50 shows "-50".
            helper.setText(R.id.tv_consume, "${if (data.operType == 1) "-" else "+"}${data.diamond}")
            helper.setText(R.id.tv_balance, "余额：${data.leftDiamond}")

            // The date view is made visible again before the check below, because a recycled
            // holder may still have it hidden from an earlier row.
            helper.setVisible(R.id.tv_date, true)
            // createTime is scaled by 1000L to give milliseconds as a Long, the same unit as
            // System.currentTimeMillis.
            helper.setText(R.id.tv_date, FormatUtils.transformToDateYMDXie(data.createTime * 1000L))

            // Show the date header only where the day changes from the previous row
            val index = helper.layoutPosition - 1
            // index is the row above this one; -1 means this is the first row.
            if (index >= 0) {
                // Suppose the previous row is 23:50 on one day and this row is 00:10 the next day.
                // The days differ, so both the date and the divider line show.
                val same = DateUtils.isSameDay(getItem(index).createTime * 1000L, data.createTime * 1000L)
                helper.setVisible(R.id.tv_date, !same)
                helper.setVisible(R.id.iv_line, !same)
            } else {
                // The first row shows "今天" when its timestamp falls on the current day and the
                // formatted date otherwise. The first row never shows the divider line.
                helper.setText(
                    R.id.tv_date,
                    if (DateUtils.isSameDay(
                            System.currentTimeMillis(),
                            data.createTime * 1000L
                        )
                    ) "今天" else FormatUtils.transformToDateYMDXie(
                        data.createTime * 1000L
                    )
                )
                helper.setVisible(R.id.iv_line, false)
            }

        }
    }

    inner class MyExchangeAdapter(context: Context?, layoutResId: Int) :
        RecyclerAdapter<OpenPackExchangeRecVo.ExchangeRec>(context, layoutResId) {

        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setText(R.id.tv_empty, "暂无兑换记录")
        }

        override fun convert(helper: BaseViewHolder?, item: OpenPackExchangeRecVo.ExchangeRec?) {
            helper ?: return
            val data = item ?: return

            helper.setText(R.id.tv_name, data.name.toString())
            if (data.num > 0) {
                helper.setVisible(R.id.tv_count, true)
                helper.setText(R.id.tv_count, "*${data.num}")
            } else {
                helper.setVisible(R.id.tv_count, false)
            }
            // Exchange rows always carry a minus sign, with no check on an operation type.
            helper.setText(R.id.tv_consume, "-${data.diamond}")

            helper.setVisible(R.id.tv_date, true)
            helper.setText(R.id.tv_date, FormatUtils.transformToDateYMDXie(data.createTime * 1000L))

            // Show the date header only where the day changes from the previous row
            val index = helper.layoutPosition - 1
            if (index >= 0) {
                val same = DateUtils.isSameDay(getItem(index).createTime * 1000L, data.createTime * 1000L)
                helper.setVisible(R.id.tv_date, !same)
                helper.setVisible(R.id.iv_line, !same)
            } else {
                helper.setText(
                    R.id.tv_date,
                    if (DateUtils.isSameDay(System.currentTimeMillis(), data.createTime * 1000L)) "今天" else FormatUtils.transformToDateYMDXie(
                        data.createTime * 1000L
                    )
                )
                helper.setVisible(R.id.iv_line, false)
            }

        }
    }

    private fun reqDiamondRec() {
        // Paging state lives in the adapter, and nextPage and pageSize are read when each call is
        // made.
        App.dollRetrofit.create(DollService::class.java).reqDiamondRec(diamondAdapter.nextPage, diamondAdapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<OpenPackDiamondRecVo>>() {

                override fun onCallback(
                    t: BaseEntity<OpenPackDiamondRecVo>,
                    code: Int
                ) {
                    // When the code is not positive, onLoadSuccess is not called, so the list
                    // keeps the rows it already has.
                    if (code > 0) {
                        diamondAdapter.onLoadSuccess(t.data.list, t.data.more)
                    }
                }
            })
    }

    private fun reqExchangeRec() {
        App.dollRetrofit.create(DollService::class.java).reqExchangeRec(exchangeAdapter.nextPage, exchangeAdapter.pageSize)
            .enqueue(object : Tcallback<BaseEntity<OpenPackExchangeRecVo>>() {

                override fun onCallback(
                    t: BaseEntity<OpenPackExchangeRecVo>,
                    code: Int
                ) {
                    // As with diamond records, a code that is not positive leaves the exchange
                    // list unchanged.
                    if (code > 0) {
                        exchangeAdapter.onLoadSuccess(t.data.list, t.data.more)
                    }
                }
            })
    }

}
