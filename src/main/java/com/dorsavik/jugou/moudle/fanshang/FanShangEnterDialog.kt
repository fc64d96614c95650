/*
 * Previews a prize pool in a bottom dialog. Gift entries (rewardType < 0) go in a 3-column head
 * grid, and all other entries go in a 4-column grid under a remaining/total count. newInstance
 * sets data on the instance. onViewCreated builds both grids with their spacing decorations, then
 * calls updateUI only if data is set. updateUI splits data.list and removes the gift entries from
 * that same list, so the passed bean is changed. MyTimer counts down 3 seconds, shows the seconds
 * left in tvTime and closes the dialog when it finishes.
 */
package com.dorsavik.jugou.moudle.fanshang

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager

import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.Gdm
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean
import com.dorsavik.jugou.databinding.DialogFanshangEnterBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.CommonItemDecoration

open class FanShangEnterDialog : CompatDialogK<DialogFanshangEnterBinding>() {
    /**
     * Held only in memory, not in the bundle, so a re-created dialog has it unset and shows empty
     * grids.
     */
    open lateinit var data: JackpotPreviewDetailBean

    /**
     * Both adapters use MyAdapter with different layouts. MyAdapter checks the layout id to pick
     * the probability text size.
     */
    private val headAdapter by lazy {
        MyAdapter(activity, R.layout.item_jp_preview_3)
    }

    private val adapter by lazy {
        MyAdapter(activity, R.layout.item_jp_preview_4)
    }

    /**
     * Runs for 3000 ms in total and ticks every 1000 ms.
     */
    private val timer by lazy {
        MyTimer(3000L, 1000)
    }

    companion object {
        @JvmStatic
        fun newInstance(data: JackpotPreviewDetailBean): FanShangEnterDialog {
            val args = Bundle()
            val fragment = FanShangEnterDialog()
            fragment.arguments = args
            fragment.data = data
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.apply {

            val manager = GridLayoutManager(context, 3)
            rvHead.layoutManager = manager
            val mspaceLR = AppUtils.getWidth(context, 4f)
            val mspaceT = AppUtils.getWidth(context, 2.4f)
            val mspaceH = App.mContext.resources.getDimensionPixelSize(R.dimen.s14)

            val mspaceB = App.mContext.resources.getDimensionPixelSize(R.dimen.s13)
            rvHead.adapter = headAdapter
            rvHead.addItemDecoration(
                Gdm(
                    mspaceLR,
                    mspaceH,
                    mspaceT,
                    mspaceT,
                    mspaceB
                )
            )
            val manager2 = GridLayoutManager(context, 4)
            rvList.layoutManager = manager2
            val mspaceLR2 = AppUtils.getWidth(context, 2.9f)
            val mspaceT2 = AppUtils.getWidth(context, 3.1f)
            rvList.adapter = adapter
            rvList.addItemDecoration(
                CommonItemDecoration(
                    mspaceLR2,
                    mspaceT2,
                    mspaceLR,
                    0,
                    mspaceLR,
                    mspaceB
                )
            )
            // Without data both grids stay empty. updateUI would otherwise throw on the
            // uninitialized lateinit.
            if (::data.isInitialized) updateUI()

        }
    }

    protected fun updateUI() {
        viewBinding.apply {
            tvCount.text = "赏品数量（余${data.leftNum}件/总数${data.poolNum}件）"
            // Gift items (rewardType < 0) are shown in the head list
            val headList = ArrayList<JackpotPreviewDetailBean.jpDollInfo>()
            // Inside the loop, the local data shadows the field and refers to the current item.
            for (i in data.list.indices) {
                val data = data.list[i]
                if (data.rewardType < 0) {
                    headList.add(data)
                }
            }
            headAdapter.setNewData(headList)
            // removeAll changes data.list itself. If updateUI runs a second time it finds no gifts
            // left, so the head grid is set to an empty list while the main grid is unchanged.
            data.list.removeAll(headList)
            adapter.setNewData(data.list)
        }
    }

    private inner class MyAdapter(context: Context?, private val mLayout: Int) :
            RecyclerAdapter<JackpotPreviewDetailBean.jpDollInfo>(context, mLayout) {
        override fun convert(
            holder: BaseViewHolder,
            item: JackpotPreviewDetailBean.jpDollInfo
        ) {
            holder.setImageUrl(R.id.cv_shang_icon, item.dollImg)
            holder.setImageUrl(R.id.cv_1, item.bgImg)
            // Shows stock over totalStock, for example "3/10".
            holder.setText(R.id.tv_num, "" + item.stock + "/" + item.totalStock)
            holder.setText(R.id.tv_shang_name, "${item.loRewName}赏")
            holder.setText(R.id.tv_desc, item.dollName)
            // The sold-out overlay shows once stock reaches zero or below.
            holder.setVisible(R.id.cv_sell_out, item.stock <= 0)
            // Color.parseColor throws IllegalArgumentException on an unparseable string. The empty
            // check only skips null or "".
            if (!TextUtils.isEmpty(item.fontColor)) {
                holder.setTextColor(R.id.tv_shang_name, Color.parseColor(item.fontColor))
                holder.setTextColor(R.id.tv_num, Color.parseColor(item.fontColor))
            }
            holder.setText(R.id.st_probability,
                if (item.rewardType < 0) "赠送" else "${AppUtils.subZeroAndDot(item.probability)}%")
            // Gift entries use s10, non-gift entries in the head layout use s11, and all others
            // use s7.
            holder.setTextSize(R.id.st_probability, mContext.resources.getDimension(
                if (item.rewardType<0) R.dimen.s10 else if (mLayout == R.layout.item_jp_preview_3) R.dimen.s11 else R.dimen.s7))

        }
    }

    private inner class MyTimer(millisInFuture: Long, countDownInterval: Long) :
            CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division rounds down, so the +1 gives the countdown 3, 2, 1. For example,
            // 2400 ms left gives 2 + 1 = 3.
            var t = millisUntilFinished / 1000 + 1
            viewBinding.tvTime.text = "（${t}s 后自动关闭弹框 左下角详情可查看）"
        }

        override fun onFinish() {
            // dismissAllowingStateLoss avoids an exception if the timer finishes after the host's
            // state has been saved.
            dismissAllowingStateLoss()
        }

    }

}
