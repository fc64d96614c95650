/*
 * Shows a series' card catalog as a five-column grid with one slot per card number in the series;
 * a slot is filled with the owned card's data when the user has that card. newInstance hands the
 * SeriesCatalogListVo to the fragment. initData sets up the grid and calls makeData, which builds
 * the full slot list for the adapter and a separate largeList holding only owned cards. Tapping an
 * owned card opens LargeCardDialog over largeList at that card's position. reqLookCard reports a
 * card as viewed, then clears its new flag and redraws its cell.
 */
package com.dorsavik.jugou.moudle.openPack

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.SeriesCatalogListVo
import com.dorsavik.jugou.bean.SeriesCatalogListVo.SeriesCatalogVo
import com.dorsavik.jugou.databinding.FrCollectionCardBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.openPack.dialog.LargeCardDialog
import com.dorsavik.jugou.util.CommonItemDecoration
import org.json.JSONObject

class CollectionCardFragment : BaseKtFragment<FrCollectionCardBinding>() {

    private val adapter: RecyclerAdapter<SeriesCatalogVo> by lazy { MyAdapter(context, R.layout.item_collection_card) }

    private lateinit var info: SeriesCatalogListVo

    /**
     * Holds only cards with a non-empty userCardId, in slot order; LargeCardDialog pages through
     * this list rather than the adapter's data.
     */
    private val largeList = mutableListOf<SeriesCatalogVo>()

    private fun makeData() {


        // Builds one placeholder per entry in noList, keeping noList's order and any duplicates.
        val dataList = arrayListOf<SeriesCatalogVo>() //空数据
        for (no in info.noList) {
            val vo = SeriesCatalogVo()
            vo.cardNo = no
            dataList.add(vo)
        }

        val hasList = info.catalogList
        // Keyed by cardNo, so if two owned entries share a cardNo, the later one wins.
        val hasMap = hasList.associateBy({ it.cardNo }, { it })

        // Example: noList [1, 2, 3] with catalogList holding only card 2 gives [placeholder 1,
        // owned 2, placeholder 3]; owned entries whose cardNo is not in noList are dropped.
        val finalList = dataList.map {
            hasMap[it.cardNo] ?: it
        }

        val newList = mutableListOf<SeriesCatalogVo>()
        for (vo in finalList) { //有图片的
            if (!vo.userCardId.isNullOrEmpty()) {
                newList.add(vo)
            }
        }

        // largeList is rebuilt from the same finalList the adapter receives, so the positions that
        // click handlers look up match the grid currently shown.
        largeList.clear()
        largeList.addAll(newList)
        adapter.setNewData(finalList)
    }

    override fun initData() {
        super.initData()
        // info is assigned only by newInstance and is not stored in the bundle, so a fragment that
        // lacks it skips all setup.
        if (!::info.isInitialized) return
        viewBinding?.let {
            it.rvList.layoutManager = GridLayoutManager(context, 5)
            it.rvList.adapter = adapter

            it.rvList.addItemDecoration(CommonItemDecoration(0, resources.getDimensionPixelSize(R.dimen.s3),
                    resources.getDimensionPixelSize(R.dimen.s8),
                    resources.getDimensionPixelSize(R.dimen.s5),
                    resources.getDimensionPixelSize(R.dimen.s2), resources.getDimensionPixelSize(R.dimen.s13)))

            makeData()
        }
    }

    fun reqLookCard(vo: SeriesCatalogVo) {

        // The position is taken before the request, so the callback redraws the cell where the
        // card was at the moment of the request.
        val tp = adapter.data.indexOfFirst { vo.cardNo == it.cardNo }

        App.dollRetrofit.create(DollService::class.java).reqLookCard(vo.userCardId)
                .enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                    override fun onCallback(t: BaseEntity<JSONObject>, code: Int) {
                        // A code above zero counts as success; otherwise the new flag and the cell
                        // are left unchanged.
                        if (code > 0) {
                            vo.hasNew = false
                            val tp0 = largeList.indexOfFirst { vo.cardNo == it.cardNo }
                            if (tp0 > -1) {
                                largeList[tp0].hasNew = false
                            }
                            adapter.notifyItemChanged(tp)
                        }
                    }

                }.acceptNullData(true))
    }

    companion object {

        fun newInstance(info: SeriesCatalogListVo) =
                CollectionCardFragment().apply {
                    val bundle = Bundle()
                    arguments = bundle
                    this.info = info
                }
    }

    private inner class MyAdapter(context: Context?, layoutId: Int) : RecyclerAdapter<SeriesCatalogVo>(context, layoutId) {

        override fun convert(holder: BaseViewHolder, item: SeriesCatalogVo) {
            // The image shows only for owned cards; unowned cards show their number in that cell
            // instead.
            holder.setVisible(R.id.iv_img, !item.userCardId.isNullOrEmpty())
            holder.setImageUrlQuick(R.id.iv_img, item.image)
            holder.setVisible(R.id.iv_new, item.hasNew)
            holder.setVisibleNotGone(R.id.st_number, item.userCardId.isNullOrEmpty())
            holder.setText(R.id.st_number, item.cardNo)
            holder.setOnItemClickListener {
                // Looks the card up in largeList rather than using the adapter position, because
                // the dialog pages only through owned cards.
                val tp = largeList.indexOfFirst { item.cardNo == it.cardNo }

                if (tp == -1) return@setOnItemClickListener //不是拥有的卡不放大

                LargeCardDialog.newInstance(largeList, tp).showAllowingLoss(childFragmentManager, null)
            }
        }
    }

}
