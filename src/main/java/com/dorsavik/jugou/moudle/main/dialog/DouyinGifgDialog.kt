/*
 * Shows the gifts in a DyGiftBaseInfo as a list, each row with its award message and an icon
 * chosen by award type. The info travels in the arguments bundle, and each time the view is
 * created the dialog also posts REFRESH_AMOUNT over EventBus.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.DyGiftBaseInfo
import com.dorsavik.jugou.databinding.DialogDouyinGifgBinding
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class DouyinGifgDialog : CompatDialogK<DialogDouyinGifgBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(info: DyGiftBaseInfo): DouyinGifgDialog {
            val args = Bundle()
            val fragment = DouyinGifgDialog()
            args.putSerializable("info", info)
            fragment.arguments = args
            // Info is kept in the arguments bundle too, from which the view reads it back.
            fragment.info = info
            return fragment
        }
    }

    /**
     * Assigned by newInstance and again from the arguments in onViewCreated, so a dialog the
     * system recreates still has it.
     */
    private lateinit var info: DyGiftBaseInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        info = requireArguments().getSerializable("info") as DyGiftBaseInfo
        // If the binding is null, neither the list nor the REFRESH_AMOUNT event happens.
        viewBinding?.run {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = object : RecyclerAdapter<DyGiftBaseInfo.DouyinGift>(
                context, R.layout.item_douyin_gift
            ) {
                override fun convert(helper: BaseViewHolder, item: DyGiftBaseInfo.DouyinGift) {
                    helper.setText(R.id.tv_desc, item.awardMsg)
                    // Only "doll" loads its icon from awardImg; freePlay, coin and point use
                    // bundled drawables, and any other type falls back to the freePlay icon.
                    when (item.awardType) {
                        "freePlay" -> helper.setImageResource(R.id.iv_icon, R.drawable.hjwwc_wwj_icon_kaquan)
                        "coin" -> helper.setImageResource(R.id.iv_icon, R.drawable.hjwwc_wwj_icon_gold)
                        "doll" -> helper.setImageUrlQuick(R.id.iv_icon, item.awardImg)
                        "point" -> helper.setImageResource(R.id.iv_icon, R.drawable.icon_jifen)
                        else -> helper.setImageResource(R.id.iv_icon, R.drawable.hjwwc_wwj_icon_kaquan)
                    }
                }
            }
            (rvList.adapter as RecyclerAdapter<DyGiftBaseInfo.DouyinGift>).setNewData(info.awardVos)
            // Posted from onViewCreated, so it fires again whenever the view is rebuilt, not once
            // per dialog.
            EventBus.getDefault().post(MsgEvent.obtain(MyConstants.REFRESH_AMOUNT))
        }
    }
}
