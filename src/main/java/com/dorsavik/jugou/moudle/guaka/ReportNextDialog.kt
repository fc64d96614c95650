/*
 * Lets the user pick one of six report categories in a two-column grid and sends a report for the
 * message. onViewCreated attaches the lazily built adapter to the list. Clicking an item records
 * it on the adapter and redraws the grid. The positive button reads adapter.selectItem and calls
 * reportComment, and on any reply it dismisses the parent ReportDialog.
 */
package com.dorsavik.jugou.moudle.guaka

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.GridDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.MessageNew
import com.dorsavik.jugou.bean.ReportInfo
import com.dorsavik.jugou.databinding.DialogReportNextBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.view.ShapeText
import com.dorsavik.mnshop.kt.showToast
import org.json.JSONObject

/**
 * 举报框
 */
class ReportNextDialog : CompatDialogK<DialogReportNextBinding>() {

    /**
     * Assigned only by newInstance, so it must be set before onViewCreated reads it.
     */
    private lateinit var message: MessageNew

    /**
     * The categories keep this fixed order, so in two columns the six entries form three rows.
     * Each content string is sent as the report type.
     */
    private val list = mutableListOf(
        ReportInfo("色情"),
        ReportInfo("辱骂"),
        ReportInfo("反政治"),
        ReportInfo("诈骗"),
        ReportInfo("广告"),
        ReportInfo("其他"),
    )

    private val adapter by lazy {
        object : RecyclerAdapter<ReportInfo>(context, R.layout.item_report) {
            override fun convert(holder: BaseViewHolder?, t: ReportInfo?) {
                holder?.run {
                    setText(R.id.base, t?.content)
                    (getView<ShapeText>(R.id.base)).setFillType(if (t?.isSelected == true) 1 else 2, if (t?.isSelected == true) -3546369 else -3355444)
                    setOnItemClickListener {
                        // Clicking the item that is already selected returns early, so no full
                        // redraw happens.
                        if (t?.isSelected == true) return@setOnItemClickListener
                        setSelectItem(t)
                        // A full refresh is needed so the previously selected item also loses its
                        // highlight.
                        notifyDataSetChanged()
                    }
                }
            }
        }
    }

    companion object {

        fun newInstance(message: MessageNew): ReportNextDialog {
            val args = Bundle()
            val fragment = ReportNextDialog()
            fragment.arguments = args
            fragment.message = message
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (viewBinding == null) return
        viewBinding.run {
            rvList.layoutManager = GridLayoutManager(context, 2)
            rvList.adapter = adapter
            val startPadding = AppUtils.getWidth(context, 7.2f)
            val endPadding = AppUtils.getWidth(context, 3.5f)
            val topHorSpacing = App.mContext.resources.getDimensionPixelSize(R.dimen.s21)
            val bottomHorSpacing = App.mContext.resources.getDimensionPixelSize(R.dimen.s10)
            rvList.addItemDecoration(GridDivider(startPadding, endPadding, topHorSpacing, bottomHorSpacing, null))

            adapter.setNewData(list)

            negative.setOnClickListener { dismissAllowingStateLoss() }

            positive.setOnClickListener {
                // No request is sent until a category is chosen, and a toast asks for one.
                if (adapter.selectItem == null) {
                    showToast(1, "请选择举报类型")
                    return@setOnClickListener
                }
                val service = App.dollRetrofit.create(DollService::class.java)

                // The report carries the sender's user id, the room id, the chosen category text,
                // the message body and its message id.
                service.reportComment(AppUtils.getUserIdFrom(message.from), message.roomid, adapter.selectItem.content, message.body, message.message_id)
                    .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                        override fun onCallback(t: BaseEntity<JSONObject>?, code: Int) {
                            // The parent is dismissed whatever the code. The cast needs this
                            // dialog to have been shown from a ReportDialog's
                            // childFragmentManager, otherwise it throws ClassCastException.
                            if (code > 0) showToast(1, "已举报，感谢你的反馈")
                            (parentFragment as ReportDialog).dismissAllowingStateLoss()
                        }
                    }.acceptNullData(true))
            }
        }
    }
}
