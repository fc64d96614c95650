/*
 * Shows a dialog with one main doll and a list of other dolls, all fetched for the room's doll id.
 * newInstance stores the room on the fragment. onViewCreated sets up the list and calls reqData,
 * whose callback fills the header through updateMainDoll and the rows through MyAdapter. Taps on
 * the header image or on any row open ExchangeSmallForLargeDetailsDialog as a child dialog. The
 * header's exchange button opens a web page built from the doll id.
 */
package com.dorsavik.jugou.moudle.common

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.DollToDollVo
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.bean.MainDolls
import com.dorsavik.jugou.databinding.DialogExchangeSmallForLargeBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.util.CommonItemDecoration
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.view.ComposeTextView

class ExchangeSmallForLargeDialog : CompatDialogK<DialogExchangeSmallForLargeBinding>() {

    /**
     * Set only by newInstance and never put in the arguments bundle; reqData and both
     * detail-dialog clicks read it.
     */
    private var room: EnterRoomInfo.RoomInfo? = null
    /**
     * Lazy, so it is built on first use in onViewCreated, once context is available.
     */
    private val adapter by lazy { MyAdapter(context, R.layout.item_exchange_small_for_large) }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style applies before the dialog window is created.
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
        isCanceledOnTouchOutside = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.run {
            rvData.layoutManager = LinearLayoutManager(context)
            rvData.adapter = adapter
            rvData.addItemDecoration(
                CommonItemDecoration(
                    0, resources.getDimensionPixelSize(R.dimen.s12),
                    0, resources.getDimensionPixelSize(R.dimen.s12),
                    0, resources.getDimensionPixelSize(R.dimen.s45)
                )
            )
            // Runs after the adapter is attached, so the callback can hand data straight to it.
            reqData()
            // An empty listener makes the base view consume taps, so a tap on it does nothing.
            base.setOnClickListener { }
        }

    }

    private fun reqData() {
        App.dollRetrofit.create(DollService::class.java).reqDollToDollList(room?.dollId)
            .enqueue(object : Tcallback<BaseEntity<DollToDollVo>>() {
                override fun onCallback(t: BaseEntity<DollToDollVo>?, tCode: Int) {
                    // Data is applied only for a positive tCode; otherwise the header and list
                    // keep their current state.
                    if(tCode > 0) {
                        updateMainDoll(t?.data?.doll)
                        adapter.setNewData(t?.data?.goodsList)
                    }
                }
            })
    }

    private fun updateMainDoll(dolls: MainDolls?) {
        // A null doll leaves the header unchanged.
        val dolls = dolls ?: return
        viewBinding?.run {
            ImageUtil.loadInto(context, dolls.icon, ivImage)
            tvName.text = dolls.name
            tvScore.text = "可兑积分：${dolls.score}"
            stLeftCount.setRightText("${dolls.needNum}")
            ivImage.setOnClickListener {
                // Passes false as the fourth argument, unlike the row clicks, and uses the room's
                // doll id, not the header doll's.
                ExchangeSmallForLargeDetailsDialog.newInstance(room, dolls.needNum, room?.dollId.orEmpty(), false).showAllowingLoss(childFragmentManager, "")
            }

            tvGoExchange.setOnClickListener {
                // The doll id replaces the "xxx" marker in the configured URL, so id 42 turns
                // ".../xxx" into ".../42".
                WebViewActivity.toWebView(context,
                    AppConfig.H5Doll2DollUrl.replace("xxx", dolls.dollId.toString(), false))
            }
        }
    }

    /**
     * Inner, so each row can reach the dialog's room and childFragmentManager.
     */
    inner class MyAdapter(context: Context?, layoutResId: Int) : RecyclerAdapter<MainDolls>(context, layoutResId) {

        override fun convert(
            helper: BaseViewHolder?,
            dolls: MainDolls?
        ) {
            val dolls = dolls ?: return
            helper?.run {
                setImageUrl(R.id.iv_image, dolls.icon)
                setText(R.id.tv_name, dolls.name)
                setText(R.id.tv_score, "可兑积分：${dolls.score}")
                getView<ComposeTextView>(R.id.tv_consume).setRightText("${dolls.needNum}")
                itemView.setOnClickListener {
                    // A row opens the details dialog with that row doll's own id and leaves the
                    // fourth argument at its default.
                    ExchangeSmallForLargeDetailsDialog.newInstance(
                        room, dolls.needNum, dolls.dollId
                    ).showAllowingLoss(childFragmentManager, "")
                }
            }
        }

    }

    companion object {
        @JvmStatic
        fun newInstance(room: EnterRoomInfo.RoomInfo): ExchangeSmallForLargeDialog {
            val args = Bundle()
            val fragment = ExchangeSmallForLargeDialog()
            fragment.arguments = args
            // The room is kept on the instance rather than in args.
            fragment.room = room
            return fragment
        }
    }
}
