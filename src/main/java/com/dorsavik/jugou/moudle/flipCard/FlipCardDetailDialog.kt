/*
 * Shows one goods item in a dialog. The header (name, image and level icon) comes straight from
 * the GoodsInfo that newInstance stores. The score and an image list are then fetched by the
 * item's dollId. onViewCreated fills the header, attaches the image adapter and then calls
 * reqData. A successful response writes the score text and turns the comma-separated image2 field
 * into one list row per URL.
 */
package com.dorsavik.jugou.moudle.flipCard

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
import com.dorsavik.jugou.bean.DollsDetailsEntity
import com.dorsavik.jugou.bean.FlipCardJCInfo
import com.dorsavik.jugou.databinding.DialogFanpaiDetailBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.ImageUtil

class FlipCardDetailDialog : CompatDialogK<DialogFanpaiDetailBinding>() {

    /**
     * Set only by newInstance on the instance, not through the arguments Bundle. A dialog the
     * system re-creates without it closes at once.
     */
    private lateinit var info: FlipCardJCInfo.GoodsInfo
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping outside the dialog closes it.
        setCanceledOnTouchOutside(true)
        // setStyle must run before the dialog is built, so it belongs in onCreate and not in
        // onViewCreated.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This guard returns before any field access, so the lateinit read below cannot throw.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {

            tvDollName.text = info.dollName
            ImageUtil.loadImg(this@FlipCardDetailDialog, civDoll, info.dollImg)

            ImageUtil.loadImg(this@FlipCardDetailDialog, ivBk, info.levelIcon)

            rvList.layoutManager = LinearLayoutManager(context)
            // The first read of adapter creates it here, after the fragment is attached and
            // context is available.
            rvList.adapter = adapter

            // The request starts only after the adapter is attached, so setNewData in the callback
            // fills a list that is already on screen.
            reqData()
        }
    }

    private fun reqData() {
        App.dollRetrofit.create(DollService::class.java)
            .reqDollsDetails(info.dollId.toString())
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                override fun onCallback(response: BaseEntity<DollsDetailsEntity>, code: Int) {
                    // Only a positive code updates the dialog; otherwise the score text and list
                    // stay as the layout set them.
                    if (code > 0) {
                        viewBinding?.apply {
                            // If the view is gone when the response arrives, the text is skipped,
                            // but the adapter below is still updated.
                            tvPoint.text = "可兑积分：" + response.data.score.toString()
                        }
                        //图片列表
                        val image2 = response.data.image2
                        // For example, "a.jpg,b.jpg" becomes two rows, one per image, while a null
                        // or empty field leaves the list unchanged.
                        if (!image2.isNullOrEmpty()) {
                            val spUrl = image2.split(",")
                            val li: List<String> = spUrl.toList()
                            adapter.setNewData(li)
                        }
                    }
                }
            })
    }

    //一个recyclerview
    private inner class MyAdapter(context: Context?, layoutId: Int) :
        RecyclerAdapter<String>(context, layoutId) {
        /**
         * Each item is one image URL, loaded into iv_img.
         */
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setImageUrl(R.id.iv_img, item)
        }
    }

    private val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.item_doll_detail_new)
    }

    companion object {

        /**
         * The arguments Bundle stays empty, so info exists only in the field.
         */
        fun newInstance(info: FlipCardJCInfo.GoodsInfo): FlipCardDetailDialog {
            val args = Bundle()
            val fragment = FlipCardDetailDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }
}
