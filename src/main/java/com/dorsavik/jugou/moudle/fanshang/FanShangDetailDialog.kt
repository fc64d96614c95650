/*
 * Shows one prize entry in a bottom dialog: a title and the points it can be exchanged for, both
 * taken from the jpDollInfo passed in, and then a vertical list of detail images fetched for its
 * dollId. newInstance stores that object on the instance. onViewCreated checks that it is set,
 * fills the text, attaches the adapter and calls reqData. The request callback splits the
 * comma-separated image2 string into URLs and gives them to the adapter, one row per URL. A
 * missing or empty string instead goes through the adapter's empty-state row.
 */
package com.dorsavik.jugou.moudle.fanshang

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
import com.dorsavik.jugou.bean.JackpotPreviewDetailBean
import com.dorsavik.jugou.databinding.DialogFanshangDetailBinding
import com.dorsavik.jugou.moudle.main.DollService

class FanShangDetailDialog : CompatDialogK<DialogFanshangDetailBinding>() {
    private lateinit var lotteryVos: JackpotPreviewDetailBean.jpDollInfo

    /**
     * Built lazily on first use in onViewCreated, so activity is already attached when it is
     * passed as the context.
     */
    private val adapter by lazy {
        MyAdapter(
                activity,
                R.layout.item_doll_detail
        )
    }

    companion object {
        fun newInstance(lotteryVos: JackpotPreviewDetailBean.jpDollInfo): FanShangDetailDialog {
            val args = Bundle()
            val fragment = FanShangDetailDialog()
            fragment.arguments = args
            // The bundle stays empty and lotteryVos is only set here. A dialog the system
            // re-creates without it closes at once.
            fragment.lotteryVos = lotteryVos
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.PayBottomDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::lotteryVos.isInitialized) {
            // The return also stops reqData from reading the uninitialized lateinit field, which
            // would throw UninitializedPropertyAccessException.
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {
            // For loRewName "A" and dollName "Bear" the title reads "A赏 ：Bear".
            tvTitle.text = lotteryVos.loRewName + "赏 ："+ lotteryVos.dollName
            tvPointName.text = "可兑换${lotteryVos.point}积分"
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter

            reqData()
        }
    }
    private fun reqData(){
        val retrofit = App.dollRetrofit.create(DollService::class.java)
        retrofit.reqDollsDetails(lotteryVos.dollId)
            .enqueue(object : Tcallback<BaseEntity<DollsDetailsEntity>>() {
                override fun onCallback(t: BaseEntity<DollsDetailsEntity>, responseCode: Int) {
                    // Only a positive responseCode changes the list. Any other code leaves
                    // whatever the adapter already holds.
                    if (responseCode > 0) {
                        val image2Array = t.data.image2
                        // This check matters because "".split(",") returns [""], which would make
                        // one row with a blank URL. Null is passed instead.
                        if(image2Array.isNullOrEmpty()){
                            adapter.setNewData(null)
                            return
                        }
                        // For "a.jpg,b.jpg" this gives ["a.jpg", "b.jpg"] and two rows. Spaces
                        // around commas are not trimmed, so they stay part of the URLs.
                        val image2List = image2Array.split(",").toList()
                        adapter.setNewData(image2List)
                    }
                }
            })
    }

    private inner class MyAdapter(context: Context?, layoutId: Int) :
            RecyclerAdapter<String>(context, layoutId) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setImageUrl(R.id.iv_doll_detail, item)

        }

        override fun convertEmpty(holder: BaseViewHolder) {
            super.convertEmpty(holder)
            holder.setText(R.id.tv_empty, "暂无详细内容哦~")
            holder.setImageResource(R.id.iv_empty, R.drawable.wwc_dd_icon_kong)
        }
    }

}
