/*
 * Shows a room's prize pool as a three-column grid under a header that holds a rules text, an
 * optional rich-text pool description and a guaranteed-win tip. initData restores the room from
 * the arguments, builds the grid, inflates the header and then requests the pool. The callback
 * replaces the grid items and shows or hides the rules text. Tapping a grid item opens
 * CardDetailDialog for that item through the child fragment manager.
 */
package com.dorsavik.jugou.moudle.guaka

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.setRichTextContent
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.DollsManualPoolEntity
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.databinding.HeaderShangchiTopBinding
import com.dorsavik.jugou.databinding.SimpleRvBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.util.CommonItemDecoration

class CardSCFragment: BaseKtFragment<SimpleRvBinding>() {
    private var topBinding: HeaderShangchiTopBinding? = null

    /**
     * Set in newInstance and read again from the arguments in initData, so it is still present
     * after the fragment is re-created.
     */
    private lateinit var roomInfo: EnterRoomInfo.RoomInfo

    private val adapter by lazy { MyAdapter(context, R.layout.item_gk_shangchi) }

    override fun initData() {
        super.initData()
        roomInfo = requireArguments().getSerializable("roomInfo") as EnterRoomInfo.RoomInfo
        viewBinding?.run {
            val layoutManager = GridLayoutManager(context, 3)
            rvList.layoutManager = layoutManager
            rvList.adapter = adapter
            // Inflated with rvList as the parent but not attached, because the adapter places it
            // as its top view. It is created before reqData so the pool callback has a header to
            // fill, and that callback skips the header if it is null.
            topBinding = HeaderShangchiTopBinding.inflate(LayoutInflater.from(context),rvList,false)
            adapter.setTopView(topBinding?.root)

            val space20 = App.mContext.resources.getDimensionPixelSize(R.dimen.s18)
            val space32 = App.mContext.resources.getDimensionPixelSize(R.dimen.s16)
            val space24 = App.mContext.resources.getDimensionPixelSize(R.dimen.s12)
            val space26 = App.mContext.resources.getDimensionPixelSize(R.dimen.s13)
            rvList.addItemDecoration(CommonItemDecoration(space24, space32, space20, space26, space20, space26))
            reqData()
            topBinding?.run {
                // The pool description is shown only when complianceInfo exists and its
                // prizePoolDetail is not empty, and links in the rich text open in
                // WebViewActivity.
                if (roomInfo.complianceInfo != null) {
                    if (!TextUtils.isEmpty(roomInfo.complianceInfo.prizePoolDetail)) {
                        show(tvContent)
                        tvContent.setRichTextContent(roomInfo.complianceInfo.prizePoolDetail){
                            WebViewActivity.toWebView(context,it)
                        }
                    }
                }
                // Every "{x}" in the account's tip text is replaced by the room's
                // totalTradingValue, so a template "win at {x}" with a value of 50 reads "win at
                // 50".
                tvBaojiaTip.text =  String.format("%s", App.myAccount.data.switchData.guaranteedWinTipText).replace("{x}",roomInfo.totalTradingValue.toString())
            }
        }
    }

    private fun reqData() {
        val service = App.dollRetrofit.create(DollService::class.java)
        service.reqManualPool(roomInfo.rename, roomInfo.dollId).enqueue(object :
            Tcallback<BaseEntity<DollsManualPoolEntity>>(this){
            override fun onCallback(t: BaseEntity<DollsManualPoolEntity>, id: Int) {
                if (id > 0){
                    adapter.setNewData(t.data.list)
                    topBinding?.run {
                        // A null or empty ruleDesc hides the rules text; any other value is shown
                        // as given.
                        if (t.data.ruleDesc.isNullOrEmpty()){
                            hide(tvText )
                        }else{
                            show(tvText)
                            tvText.setText(t.data.ruleDesc)
                        }
                    }
                }
            }
        })
    }

    private inner class MyAdapter(context: Context?, layoutRes: Int
    ) : RecyclerAdapter<DollsManualPoolEntity.DollsManualPoolItem>(context, layoutRes) {

        override fun convert(helper: BaseViewHolder, item: DollsManualPoolEntity.DollsManualPoolItem) {
            helper.setText(R.id.tv_name, item.dollName)
            helper.setImageUrlQuick(R.id.iv_image, item.dollImg)
            helper.setImageUrlQuick(R.id.iv_shang_icon, item.rewIcon)
            // prob is shown as it is with a percent sign added, so 2.5 becomes "2.5%"; point gets
            // the points suffix and rewName gets the reward suffix.
            helper.setText(R.id.st_count, "${item.prob}%")
            helper.setText(R.id.st_score, "${item.point}积分")
            helper.setText(R.id.ct_shang_type, "${item.rewName}赏")

            helper.setOnItemClickListener {
                // A new listener is set on each bind with the item just bound. Using
                // childFragmentManager makes the dialog owned by this fragment.
                CardDetailDialog.newInstance(item).showAllowingLoss(childFragmentManager, null)
            }
        }
    }

    companion object {
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): CardSCFragment {
            val args = Bundle()
            args.putSerializable("roomInfo", roomInfo)
            val fragment = CardSCFragment()
            fragment.arguments = args
            fragment.roomInfo = roomInfo
            return fragment
        }
    }
}
