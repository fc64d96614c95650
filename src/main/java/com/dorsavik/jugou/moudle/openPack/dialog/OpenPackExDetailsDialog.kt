/*
 * Shows a bottom-sheet preview of one exchange item: its name, diamond price, level and limit
 * tips, and a vertical list of its description images. newInstance hands the item over directly.
 * onViewCreated then fills the views from it and hides each extra tip row whose limit is zero or
 * less.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.OpenPackExchangeItem
import com.dorsavik.jugou.databinding.DialogOpenPackExchangeDetailsBinding
import com.dorsavik.jugou.moudle.room.DollsDetailsAdapter

/**
 * 弹框： 预览兑换物-娃娃
 */
class OpenPackExDetailsDialog : CompatDialogK<DialogOpenPackExchangeDetailsBinding>() {

    /**
     * Built lazily on first use in onViewCreated, so the dialog's context is attached by the time
     * the adapter receives it.
     */
    private val adapter by lazy {
        DollsDetailsAdapter(context, R.layout.item_doll_detail_fix)
    }

    private lateinit var info: OpenPackExchangeItem

    companion object {
        fun newInstance(info: OpenPackExchangeItem): OpenPackExDetailsDialog {
            val args = Bundle()
            val fragment = OpenPackExDetailsDialog()
            fragment.arguments = args
            // info is kept only in this field, not in the arguments Bundle. A dialog the system
            // re-creates without it closes at once.
            fragment.info = info
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.run {
            rvImage.layoutManager = LinearLayoutManager(context)
            rvImage.adapter = adapter

            tvName.text = info.name
            tvExchangePrice.text = info.diamond.toString()
            // The limit is folded into the main tip only when positive. For example, level 2 and
            // limit 3 give the longer sentence ending in "3 件", while limit 0 leaves just the
            // level sentence.
            tvTip.text = if (info.limit > 0) "集卡等级 lv ${info.level} 可兑换，每人限制兑换 ${info.limit} 件" else "集卡等级 lv ${info.level} 可兑换"
            if (info.limit > 0) {
                tvTip2.text = "每人限制兑换 ${info.limit} 件"
            } else {
                hideView(tvTip2)
            }

            if (info.platformLimit > 0) {
                tvTip3.text = "平台限制兑换 ${info.platformLimit} 件"
            } else {
                hideView(tvTip3)
            }

            // desImage is a comma-separated list, and each piece becomes one list row. A value
            // with no comma yields a one-item list.
            val image = info.desImage.split(",")
            adapter.setNewData(image)
        }
    }

}
