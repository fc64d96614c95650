/*
 * Shows one card series as a three-column grid. The series comes from the fragment arguments; the
 * fragment then sizes the background for the screen shape and loads the full card list. It
 * registers with EventBus from onCreate to onDestroy. Event 2042, posted when a card burst ends,
 * reloads only that card's position, while index -1 replaces all data. onDestroyView drops the
 * adapter and binding, so later requests stop early.
 */
package com.talrera.wawaji.card

import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import com.zalnelin.quzhua.databinding.FrCollectCardBinding
import com.zalnelin.quzhua.moudle.base.BaseKotlinFragment
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.GdmV2
import com.talrera.compose.util.ToastUtil
import de.greenrobot.event.EventBus

class CollectCardFragment : BaseKotlinFragment<FrCollectCardBinding>() {

    companion object {
        fun newInstance(seriesInfo: CardSeriesInfo.CardSeriesItemInfo): CollectCardFragment {
            val frag = CollectCardFragment()
            val args = Bundle()
            putSerializableData(args, seriesInfo)
            frag.arguments = args
            return frag
        }
        fun emptyCallback() {}
    }

    private var adapter: CollectCardChildAdapter? = null
    /**
     * Read lazily from the arguments key "data"; it is null when absent or of another type.
     */
    private val seriesInfo: CardSeriesInfo.CardSeriesItemInfo? by lazy {
        arguments?.getSerializable("data") as? CardSeriesInfo.CardSeriesItemInfo
    }

    /**
     * Without series data, the host activity is finished with a toast (unless it is already
     * finishing), and no views are set up.
     */
    override fun initViews() {
        val seriesInfo = seriesInfo
        if (seriesInfo == null) {
            activity?.takeUnless { it.isFinishing }?.let {
                ToastUtil.show("请求集卡数据失败，请重新进入")
                it.finish()
            }
            return
        }

        // 准备数据
        adapter = CollectCardChildAdapter(requireContext(), seriesInfo.seriesId).apply {
            bindFragment(this@CollectCardFragment)
        }

        // 设置背景
        binding?.ivBg?.let { iv ->
            val imgUrl: String?
            val lp = iv.layoutParams as? ConstraintLayout.LayoutParams
            val topMargin: Int
            // Full-screen phones use bgImg2, a 750:1624 ratio and a list top margin of 13% of
            // screen height (260 px on a 2000 px screen). Other phones use bgImg1, 750:1334 and
            // 8%.
            if (isFullScreenPhone()) {
                imgUrl = seriesInfo.bgImg2
                lp?.dimensionRatio = "750:1624"
                topMargin = (screenHeight() * 0.13f).toInt()
            } else {
                imgUrl = seriesInfo.bgImg1
                lp?.dimensionRatio = "750:1334"
                topMargin = (screenHeight() * 0.08f).toInt()
            }
            (binding?.rvList?.layoutParams as? ConstraintLayout.LayoutParams)?.topMargin = topMargin
            loadImage(this, imgUrl, iv)
        }

        // 使用链式调用配置 RecyclerView
        binding?.rvList?.apply {
            val ctx = requireContext()
            layoutManager = GridLayoutManager(ctx, 3)
            // Prevents stacking a second spacing decoration if this runs again on the same
            // RecyclerView.
            if (itemDecorationCount == 0) {
                addItemDecoration(
                    GdmV2(
                        widthByDesign(ctx, 12f),
                        widthByDesign(ctx, 4 / 3f),
                        widthByDesign(ctx, 6.9f),
                        widthByDesign(ctx, 52 / 30f),
                        widthByDesign(ctx, 52 / 30f)
                    )
                )
            }
            adapter = this@CollectCardFragment.adapter
            // With no item animator, notifyItemChanged swaps the cell without a change animation.
            itemAnimator = null
        }

        requestData(-1)
    }

    /**
     * index -1 replaces the whole list; any other index copies only that entry. The entry is
     * copied only if both the response and the current data are long enough, otherwise it is
     * ignored. The adapter is captured now, so the response updates the adapter that existed at
     * call time.
     */
    fun requestData(index: Int) {
        val adapter = adapter ?: return
        val seriesInfo = seriesInfo ?: return
        val seriesId = seriesInfo.seriesId ?: return

        getCardService().reqCardList(seriesId)
            .enqueue(object : Tcallback<BaseEntity<CardInfo>>() {
                override fun onCallback(
                    baseInfo: BaseEntity<CardInfo>?, what: Int
                ) {
                    val data = baseInfo?.data
                    if (what <= 0 || data == null) return
                    val list = data.list
                    if (-1 == index) { // 刷新所有
                        adapter.setNewData(list)
                        return
                    }

                    // 刷新一个
                    if (list.size > index && adapter.data.size > index) {
                        adapter.data[index] = list[index]
                        adapter.notifyItemChanged(index)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        adapter = null
        binding = null
        super.onDestroyView()
    }

    /**
     * Only event 2042 is handled; its arg is the card position to refresh.
     */
    fun onEventMainThread(msgEvent: MsgEvent) {
        when (msgEvent.what) {
            2042 -> {
                requestData(msgEvent.arg)
            }
        }
    }

}
