/*
 * Shows the prize-pool details of a room as a list of luck-bag tiers. Each tier row shows a
 * probability, an icon, a background chosen by level and a nested three-column grid of its prizes.
 * newInstance sets the room info in a field. onViewCreated wires the list, adds a header, then
 * requests tiers from DollService with the room, doll and machine ids, and the callback fills the
 * adapter. The header can show rich-text pool details and a guaranteed-win tip. Tapping a prize
 * opens LuckBagDetailsDialog with that prize and its tier's icon.
 */
package com.dorsavik.jugou.moudle.luckBag

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.Gdm
import com.dorsavik.jugou.adapter.LinearDivider
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.bean.LuckyBagInfoEntity
import com.dorsavik.jugou.databinding.AcListBinding
import com.dorsavik.jugou.databinding.HeaderShangchiTopBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.util.AppUtils

class LuckBagDetailsFragment: BaseKtFragment<AcListBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): LuckBagDetailsFragment {
            val args = Bundle()
            val fragment = LuckBagDetailsFragment()
            // The room info lives only in a field, with empty arguments. If the fragment is
            // re-created without it, onViewCreated returns before building anything.
            fragment.info = roomInfo
            fragment.arguments = args
            return fragment
        }
    }
    private val adapter: MyAdapter by lazy { MyAdapter(context, R.layout.item_fudai_detail) }
    /**
     * Set in onViewCreated. The view binding stays unattached until setTopView places its root as
     * the list's header row.
     */
    private  var topBinding:HeaderShangchiTopBinding? = null
    private lateinit var info: EnterRoomInfo.RoomInfo
    /**
     * Five tier backgrounds. convert maps level 1 to the first entry and wraps higher levels
     * around.
     */
    private val subBg = mutableListOf(
        R.drawable.hjwwc_zbj_fdj_icon_1_bg,
        R.drawable.hjwwc_zbj_fdj_icon_2_bg,
        R.drawable.hjwwc_zbj_fdj_icon_3_bg,
        R.drawable.hjwwc_zbj_fdj_icon_4_bg,
        R.drawable.hjwwc_zbj_fdj_icon_5_bg)

    private fun reqData() {
        val apiService = App.dollRetrofit.create(DollService::class.java)
        // The request is enqueued, so tiers appear only when the callback runs. Until then only
        // the header shows.
        apiService.reqLuckBagDetails(info.roomId,info.dollId,info.machineId).enqueue(object : Tcallback<BaseEntity<LuckyBagInfoEntity>>() {
            override fun onCallback(t: BaseEntity<LuckyBagInfoEntity>, code: Int) {
                // A code above zero counts as success and replaces the adapter's data with the
                // tiers. Any other code leaves the list as it was.
                if (code > 0) {
                    adapter.setNewData(t.data.luckyBag)
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding?:return
        if (!::info.isInitialized) return
        binding.rvList.layoutManager = LinearLayoutManager(context)
        binding.rvList.adapter = adapter
        // Inflated against rvList for layout params but not attached, because the adapter adds it
        // as its top view.
        topBinding = HeaderShangchiTopBinding.inflate(LayoutInflater.from(context), binding.rvList, false)
        adapter.setTopView(topBinding?.root)
        val margin12 = resources.getDimensionPixelSize(R.dimen.s12)
        val margin10 = resources.getDimensionPixelSize(R.dimen.s10)

        binding.rvList.addItemDecoration(
            LinearDivider(
                margin12,
                margin10
            )
        )
        // Called after the adapter is attached, so the response always has a list to fill.
        reqData()
        topBinding?.apply {
            // tvText is always hidden. tvContent and tvBaojiaTip are shown only when their
            // conditions below hold.
            hide(tvText)
            val compliance = info.complianceInfo
            if(compliance!=null && !TextUtils.isEmpty(compliance.prizePoolDetail)){
                show(tvContent)
                setRichTextContent(tvContent, compliance.prizePoolDetail)
                {
                    // A link tapped in the rich text opens in WebViewActivity with the link value
                    // passed back by setRichTextContent.
                    WebViewActivity.toWebView(context,it)
                }
            }
            if(info.totalTradingValue>0){
                show(tvBaojiaTip)
                val text = App.myAccount.data.switchData.guaranteedWinTipText

                // The "{x}" placeholder in the account's tip text is replaced by the string form
                // of totalTradingValue. For example, "Win by {x}" with a value of 50 becomes "Win
                // by 50".
                tvBaojiaTip.text = text.toString().replace("{x}",info.totalTradingValue.toString())
            }
        }
    }


    inner class MyAdapter(context: Context?, layoutRes: Int) :
        RecyclerAdapter<LuckyBagInfoEntity.LuckyBag>(context, layoutRes) {

        override fun convert(helper: BaseViewHolder, item: LuckyBagInfoEntity.LuckyBag) {
            helper.setText(
                R.id.ctv_probability,
                AppUtils.subZeroAndDot(item.probity.toString()) + "%"
            )
            helper.setImageUrlQuick(R.id.iv_icon, item.icon)
            // Level 1 gives index 0. Level 7 gives 6, which is past the five entries and wraps to
            // 6 % 5 = 1.
            var inx = item.level - 1
            if(inx >= subBg.size){
                inx = inx%subBg.size
            }
            helper.setImageResource(R.id.iv_bg, subBg[inx])
            val rvList = helper.getView<RecyclerView>(R.id.rv_list)
            // Row views are recycled, so the layout manager and decoration are added only on the
            // first bind. Otherwise every bind would stack another spacing decoration.
            if (rvList.layoutManager == null) {
                rvList.setLayoutManager(GridLayoutManager(context, 3))
                val margin19 = App.mContext.resources.getDimensionPixelSize(R.dimen.s19)
                val margin9 = App.mContext.resources.getDimensionPixelSize(R.dimen.s9)
                val itemWidth = App.mContext.resources.getDimensionPixelSize(R.dimen.s10)
                val itemHeight = App.mContext.resources.getDimensionPixelSize(R.dimen.s14_5)
                rvList.addItemDecoration(
                    Gdm(
                        margin19,
                        itemWidth,
                        margin9,
                        margin9,
                        itemHeight
                    )
                )
            }
            // A fresh adapter is built on every bind over this tier's prize list, so a recycled
            // row never shows another tier's prizes.
            rvList.adapter = object :
                RecyclerAdapter<LuckyBagInfoEntity.LuckyBagDollList>(
                    context,
                    R.layout.item_inner_fudai,
                    item.luckyBagDollList
                ) {
                override fun convert(helper: BaseViewHolder, subItem: LuckyBagInfoEntity.LuckyBagDollList) {
                    helper.setImageUrlQuick(R.id.civ_img, subItem.icon)
                    helper.setText(R.id.tv_name, subItem.dollName)
                    helper.setText(R.id.tv_point, "可兑积分：" + subItem.score)
                    helper.setOnItemClickListener {

                        // The dialog receives the tier's icon, not the prize's own icon, and is
                        // shown through this fragment's child manager.
                        LuckBagDetailsDialog.newInstance(subItem, item.icon)
                            .showAllowingLoss(childFragmentManager,null)
                    }
                }
            }
        }

    }

}
