/*
 * Shows one doll's chip items in a four-column grid dialog, with a header holding the doll's
 * image, name and chip count. newInstance puts the doll id both in the arguments and in the
 * lateinit field. onViewCreated first installs the adapter, spacing and a one-shot layout
 * listener, then reads the id back from the arguments and calls requestData. requestData fills the
 * adapter and header when the response arrives. That fill is what later lets the layout listener
 * measure rows and cap the list height when there are more than 16 items.
 */
package com.dorsavik.jugou.moudle.chipCompose

import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.Gdm
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.DollChipListInfo
import com.dorsavik.jugou.databinding.DialogDollsChipListBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.FormatUtils
import com.dorsavik.jugou.util.ImageUtil
import com.dorsavik.jugou.util.TransitionTime

class DollsChipListDialog : CompatDialogK<DialogDollsChipListBinding>() {
    private lateinit var dollId: String

    companion object {
        fun newInstance(dollId: String): DollsChipListDialog {
            val args = Bundle()
            args.putString("dollId", dollId)
            val dialog = DollsChipListDialog()
            dialog.arguments = args

            // requestData reads this lateinit field from onViewCreated, so it must be set first.
            // A dialog the system re-creates takes it back from the arguments.
            dialog.dollId = dollId

            return dialog
        }
    }

    /**
     * Enqueues the chip-list request for dollId. Views are updated only when the code is positive
     * and the body is non-null; any other result leaves the dialog empty.
     */
    private fun requestData() {
        val gsonService = App.dollRetrofit.create(DollService::class.java)
        val result = gsonService.reqDollChipList(dollId)
        result.enqueue(object : Tcallback<BaseEntity<DollChipListInfo>>() {
            override fun onCallback(t: BaseEntity<DollChipListInfo>?, code: Int) {
                if (code > 0 && t != null) {
                    val binding = viewBinding
                    // The cast depends on onViewCreated installing this adapter before calling
                    // requestData.
                    val adapter = binding.rvList.adapter as RecyclerAdapter<DollChipListInfo.DollChipItemInfo>
                    // Handing the items to the adapter triggers a layout pass, and that pass is
                    // what lets the listener in onViewCreated run its measurement.
                    adapter.onLoadSuccess(t.data.dolls, false);
                    ImageUtil.loadImg(this@DollsChipListDialog, binding.civImg, t.data.image)
                    binding.tvDollName.text = t.data.name
                    // The resource string is formatted with totalNum and num as strings, then
                    // parsed as HTML so markup inside the resource is rendered.
                    binding.tvChipCount.text =
                        Html.fromHtml(
                            App.mContext.resources.getString(
                                R.string.doll_chip_count,
                                t.data.totalNum.toString(),
                                t.data.num.toString()
                            )
                        )

                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = viewBinding
        // The four columns set the row size that the 0..3 loop and the 16-item threshold below
        // rely on.
        binding.rvList.layoutManager = GridLayoutManager(context, 4)
        binding.rvList.adapter =
            object : RecyclerAdapter<DollChipListInfo.DollChipItemInfo>(
                context,
                R.layout.item_dolls_chip_list
            ) {
                override fun convert(helper: BaseViewHolder, item: DollChipListInfo.DollChipItemInfo) {
                    // A null or empty image URL falls back to the bundled drawable.
                    if (item.image.isNullOrEmpty()) {
                        helper.setImageResource(R.id.iv_image, R.drawable.suipian1)
                    } else {
                        helper.setImageUrl(R.id.iv_image, item.image)
                    }
                    helper.setText(
                        R.id.tv_catch_time,
                        TransitionTime.convert(item.catchTime, "yyyy-MM-dd HH:mm:ss")
                    )
                    // The remaining time is shown through FormatUtils.countdownDayForPiece.
                    helper.setText(R.id.tv_left_time, FormatUtils.countdownDayForPiece(item.leftTime))
                }
            }
        val left = requireContext().resources.getDimensionPixelSize(R.dimen.s16)
        val topAndBottom = requireContext().resources.getDimensionPixelSize(R.dimen.s9)
        val hor = requireContext().resources.getDimensionPixelSize(R.dimen.s10)
        val maxHor = requireContext().resources.getDimensionPixelSize(R.dimen.s20)
        val divider = Gdm(left, 0, topAndBottom, hor, maxHor)
        binding.rvList.addItemDecoration(divider)//分割线

        val treeObserver = binding.rvList.viewTreeObserver
        // Global layout fires on every layout pass, so this listener stays registered until the
        // adapter actually holds items.
        treeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val adapter = binding.rvList.adapter as RecyclerAdapter<*>
                val count = adapter.itemCount
                // While the list is empty the listener returns early and stays attached. The first
                // pass with items removes it, so the measurement runs at most once.
                if (count == 0) {
                    return
                }
                binding.rvList.viewTreeObserver.removeOnGlobalLayoutListener(this)
                // More than 16 items means more than four full rows, so the list height is capped;
                // 16 or fewer keeps the original layout height.
                if (count > 16) {
                    var height = 0
                    // Positions 0 to 3 are the four cells of the first row, so the sum is about
                    // four item heights.
                    for (i in 0..3) {
                        val childAt = binding.rvList.findViewHolderForLayoutPosition(i) as BaseViewHolder
                        height += childAt.getView<View>(R.id.cl_item).height
                    }
                    // height / 4 is integer division, giving one item height before the float
                    // math. Example: items 100 px tall give height 400. With hor 10 the total is
                    // 400 + 100*5/6 (83.3) + 40 = 523, which is four rows plus five sixths of a
                    // fifth row plus spacing.
                    val total = (height + height / 4 * 5.0f / 6 + hor * 4).toInt()
                    binding.rvList.layoutParams.height = total
                    binding.rvList.requestLayout()
                }
            }
        })
        // Reading the id from the arguments restores it in a re-created dialog, and it must happen
        // before requestData uses the field.
        arguments?.getString("dollId")?.let { dollId = it }
        requestData()
    }
}
