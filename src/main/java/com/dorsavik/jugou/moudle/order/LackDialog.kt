/*
 * Shows a dialog listing order goods, each row with its image, name and "× count", and lets the
 * user close it or confirm. The goods list reaches the dialog only through newInstance, which sets
 * a field instead of filling the arguments bundle. The list-dependent setup and its guard run
 * inside a runnable posted on the title view. Confirming while hosted by CommitOrderActivity also
 * posts a shop-refresh event and finishes that activity.
 */
package com.dorsavik.jugou.moudle.order

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.talrera.compose.bean.MsgEvent
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.OrderGoodsVo
import com.dorsavik.jugou.databinding.DialogLackBinding
import com.dorsavik.jugou.util.MyConstants

import de.greenrobot.event.EventBus

class LackDialog : CompatDialogK<DialogLackBinding>() {

    /**
     * Set only by newInstance and never written to or read from saved state, so it stays
     * uninitialized after the fragment is recreated.
     */
    private lateinit var list: List<OrderGoodsVo>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding!!.rvList.layoutManager = LinearLayoutManager(context)
        // The posted runnable runs on a later main-looper pass, and the initialization check for
        // list happens there.
        viewBinding!!.title.post {
            // Recreated by the system without newInstance, there is no list to show.
            if (!::list.isInitialized) {
                dismissAllowingStateLoss()
                return@post
            }
            // The list height is capped at 37.6% of the screen height; for example, a 2000 px
            // screen gives (0.376 × 2000).toInt() = 752 px.
            viewBinding!!.rvList.setMaxHeight((0.376f * App.screen_height).toInt())
            viewBinding!!.rvList.adapter = object : RecyclerAdapter<OrderGoodsVo>(context, R.layout.dialog_lack_item, list) {
                override fun convert(helper: BaseViewHolder, item: OrderGoodsVo) {
                    helper.setImageUrlQuick(R.id.civ_avatar, item.image)
                    helper.setText(R.id.tv_name, item.name)
                    helper.setText(R.id.tv_count, "× ${item.count}")
                }
            }
            val itemOffsets = resources.getDimensionPixelSize(R.dimen.s12)
            viewBinding!!.rvList.addItemDecoration(LinearDivider(0, itemOffsets))
        }
        viewBinding!!.negative.setOnClickListener {
            dismissAllowingStateLoss()
        }
        viewBinding!!.positive.setOnClickListener {
            dismissAllowingStateLoss()
            // Only a CommitOrderActivity host gets the refresh event and is finished; in any other
            // host this button just dismisses, like negative.
            if (activity is CommitOrderActivity) {
                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SHOP_FLUSH))
                requireActivity().finish()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(list: List<OrderGoodsVo>): LackDialog {
            val dialog = LackDialog()
            val bundle = Bundle()
            // The bundle stays empty, so nothing here lets list survive recreation.
            dialog.arguments = bundle
            dialog.list = list
            return dialog
        }
    }
}
