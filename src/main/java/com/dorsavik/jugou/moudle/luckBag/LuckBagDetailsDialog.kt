/*
 * Shows a bottom-styled dialog for a single prize, with its name, an icon, its exchangeable score
 * and a vertical strip of detail images. newInstance puts the prize and icon URL straight into
 * fields, and onViewCreated reads them back. Detail image URLs arrive as one comma-separated
 * string, and the inner adapter renders each piece into its own row.
 */
package com.dorsavik.jugou.moudle.luckBag

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.LuckyBagInfoEntity
import com.dorsavik.jugou.databinding.DialogLuckbagDetailBinding
import com.dorsavik.jugou.util.ImageUtil

class LuckBagDetailsDialog : CompatDialogK<DialogLuckbagDetailBinding>() {

    /**
     * Lazy, so the adapter is first built in onViewCreated, when the dialog already has a context.
     */
    private val adapter: MyAdapter by lazy { MyAdapter(context, R.layout.item_doll_detail) }

    private lateinit var bag: LuckyBagInfoEntity.LuckyBagDollList
    private lateinit var icon: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::bag.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding.tvName.text = bag.dollName
        // The icon comes from its own field rather than from bag, so the caller chooses which
        // image heads the dialog.
        ImageUtil.loadImg(this, viewBinding.ivIcon, icon)
        viewBinding.tvScore.text = "可兑积分：" + bag.score
        viewBinding.rvList.adapter = adapter
        // TextUtils.isEmpty covers both null and "", and in either case the list stays empty.
        // Otherwise "a.png,b.png" gives two image rows.
        if (!TextUtils.isEmpty(bag.image2)) {
            adapter.setNewData(bag.image2.split(","))
        }
    }

    private inner class MyAdapter(context: Context?, layoutRes: Int) :
        RecyclerAdapter<String>(context, layoutRes) {

        override fun convert(helper: BaseViewHolder, item: String) {

            helper.setImageUrlQuick(R.id.iv_doll_detail, item)
        }

    }

    companion object {
        fun newInstance(
            bag: LuckyBagInfoEntity.LuckyBagDollList,
            icon: String,
        ): LuckBagDetailsDialog {
            val args = Bundle()
            val fragment = LuckBagDetailsDialog()
            // bag and icon live only in fields, not in arguments. A dialog the system re-creates
            // without them closes at once.
            fragment.bag = bag
            fragment.icon = icon
            fragment.arguments = args
            return fragment
        }
    }
}
