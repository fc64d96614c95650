/*
 * Shows one doll type's items in a two-column staggered list, loading them 20 per page and
 * reporting which items scroll into view. request fetches a page for mType. A refresh (onRefresh,
 * the first onViewCreated, a type change or an EVENT_MAIN_FLUSH event) resets to page 1 and
 * replaces the list, while onLoadMore fetches the next page and appends it. While scrolling, each
 * first-visible data position is queued once as a PitView entity, and the queue is sent when
 * scrolling settles. A refresh clears the record of reported positions so they are reported again.
 */
package com.dorsavik.jugou.moudle.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.module.BaseLoadMoreModule
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.StagDivider
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.DollTypeItemInfo
import com.dorsavik.jugou.bean.MainBaseDolls
import com.dorsavik.jugou.bean.PitViewPointEntity
import com.dorsavik.jugou.databinding.FrWawaHomeChildOtherBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.MyConstants

import de.greenrobot.event.EventBus

import java.util.LinkedList

class WawaHomeChildOtherFragment: BaseKtFragment<FrWawaHomeChildOtherBinding>(), OnLoadMoreListener {
    private lateinit var emptyView: View
    private var mAdp: MainChildAdapter? = null
    private var mInit = false
    private var mType: DollTypeItemInfo? = null
    /**
     * This is the page the next request asks for. onLoadMore bumps it before requesting, and a
     * failed load-more takes it back.
     */
    private var mNextRequestPage = 1
    /**
     * Holds the data positions already queued since the last refresh, so each is reported once per
     * refresh.
     */
    private val pitViewContains = mutableListOf<Int>()
    /**
     * Holds entities waiting to be sent; eventPointSend drains it.
     */
    private val pitView: LinkedList<PitViewPointEntity> = LinkedList()

    companion object {
        @JvmStatic
        fun newInstance(type: DollTypeItemInfo): WawaHomeChildOtherFragment {
            val bundle = Bundle()
            bundle.putSerializable("data", type)
            val fragment = WawaHomeChildOtherFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun eventPointSend() {
        while(!pitView.isEmpty()) {
            val item = pitView.poll()
            AppUtils.eventPoint("PitView", item.toMap())
        }
    }

    private fun firstRefresh() {
        // mInit is set by the first response for the current type, so later onViewCreated calls
        // don't fetch again.
        if(!mInit) onRefresh()
    }

    private fun request(isRefresh: Boolean) {
        if(mType == null) return

        var loadMoreRequest: BaseLoadMoreModule? = null
        val tp = mType!!
        // No request is made for a type without a dollType.
        if(TextUtils.isEmpty(tp.dollType)) return

        // A refresh restarts from page 1 and turns load-more off until a non-empty first page
        // arrives.
        if(isRefresh) {
            mNextRequestPage = 1
            loadMoreRequest = mAdp?.loadMoreModule
            loadMoreRequest?.isEnableLoadMore = false
        }
        val call = App.dollRetrofit.create(DollService::class.java).getWaWaData(mNextRequestPage, 20, tp.dollType)
        call.enqueue(object: Tcallback<BaseEntity<MainBaseDolls>>() {
            override fun onCallback(entity: BaseEntity<MainBaseDolls>?, code: Int) {
                // Responses for a type other than the one now shown are dropped, since
                // changeTypeAndRefresh may have swapped mType while the call was in flight.
                if(!TextUtils.equals(mType?.dollType, tp.dollType)) return
                mInit = true
                // A positive code counts as success, and its data and dolls are then assumed
                // non-null.
                if(code > 0) {
                    var items = entity!!.data!!.dolls!!
                    // 匹配推荐
                    if(isRefresh) {
                        val modelId = entity.data?.modelId
                        val modelType = entity.data?.modelType
                        // Recommendation info is passed on only on a refresh, and only with a
                        // non-zero modelId and a non-empty modelType.
                        if (modelId != 0 && !modelType.isNullOrEmpty()) {
                            val map = mutableMapOf<String, Any?>()
                            map["model_id"] = modelId
                            map["model_type"] = modelType
                            AppUtils.handleRecommendMap(map)
                        }
                    }

                    val size = items.size
                    if(size > 0) {
                        if(isRefresh) {
                            mAdp?.replaceData(items)
                            loadMoreRequest = mAdp?.loadMoreModule
                            loadMoreRequest?.isEnableLoadMore = true
                        } else {
                            mAdp?.addData(items)
                        }
                    } else {
                        // An empty first page clears the list and shows the empty view. An empty
                        // later page leaves the list as it is.
                        if(mNextRequestPage == 1 && items.size == 0) {
                            mAdp?.replaceData(items)
                            mAdp?.setEmptyView(emptyView)
                        }
                    }
                    // With 20 asked for per page, fewer than 4 items ends load-more. For example,
                    // a page of 3 ends it, while a page of 20 completes it and the next scroll
                    // asks for the following page.
                    if(size < 4) {
                        mAdp?.loadMoreModule?.loadMoreEnd(false)
                    } else {
                        mAdp?.loadMoreModule?.loadMoreComplete()
                    }
                } else if(!isRefresh) {
                    // This undoes onLoadMore's increment. If page 2 fails, the counter returns to
                    // 1, so the retry asks for page 2 again.
                    mNextRequestPage--
                    mAdp?.loadMoreModule?.loadMoreFail()
                }
            }
        })
    }

    fun changeTypeAndRefresh(typInfo: DollTypeItemInfo) {
        // A different type is fetched at once only if the fragment is added. Either way, mType
        // ends as typInfo.
        if(!equalType(typInfo)) {
            mType = typInfo
            if (isAdded) {
                onRefresh()
            }
        }
        mType = typInfo
    }

    fun equalType(item: DollTypeItemInfo): Boolean {
        // With no type set, nothing counts as equal, so the first changeTypeAndRefresh always
        // refreshes when the fragment is added.
        return if(mType == null) {
            false
        } else {
            TextUtils.equals((mType as DollTypeItemInfo).dollType, item.dollType)
        }
    }

    override fun initData() {
        super.initData()
        viewBinding?.run {
            recyclerView.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            recyclerView.adapter = mAdp
            recyclerView.addItemDecoration(StagDivider(
                    resources.getDimensionPixelSize(R.dimen.s8),
                    resources.getDimensionPixelSize(R.dimen.s7),
                resources.getDimensionPixelSize(R.dimen.s3),
                resources.getDimensionPixelSize(R.dimen.s7),
                    resources.getDimensionPixelSize(R.dimen.s15)))
            // Inflated once here and handed to the adapter when the first page comes back empty.
            emptyView = requireActivity().layoutInflater.inflate(R.layout.empty_default, null)
            recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Queued impressions are sent only once scrolling stops, not on every scroll
                    // step.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        eventPointSend()
                    }
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val mgr = recyclerView.layoutManager ?: kotlin.run {
                        return
                    }
                    val positions = (mgr as StaggeredGridLayoutManager).findFirstVisibleItemPositions(null)
                    // This yields one first-visible adapter position per column (two here); less the
                    // header it is the data position, and one outside the data (the footer, an empty
                    // column's -1) is skipped. The size check only admits them when the list has
                    // more items than there are columns.
                    if(mAdp!!.data.size != 0 && positions.size < mAdp!!.data.size) {
                        for (position in positions.map { it - mAdp!!.headerLayoutCount }) {
                            val item = mAdp!!.data.getOrNull(position) ?: continue
                            if(!pitViewContains.contains(position)) {
                                // Event ids are 1-based, so data position 0 is sent as 1.
                                val entity = PitViewPointEntity.createItem().setEventTitle(mType?.name).setEventId(position + 1).setEventContent(item.dollId)
                                pitView.add(entity)
                                pitViewContains.add(position)
                            }
                        }
                    }
                }
            })
            return@run this
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Needs the argument set by newInstance; the non-null cast throws without it.
        mType = arguments?.getSerializable("data") as DollTypeItemInfo
        mAdp = MainChildAdapter(mType?.name)
        mAdp?.loadMoreModule?.setOnLoadMoreListener(this)
        // Registered for the fragment's whole life so onEventMainThread can refresh it; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(event: MsgEvent) {
        if (event.what == MyConstants.EVENT_MAIN_FLUSH) {
            onRefresh()
        }
    }

    override fun onLoadMore() {
        mNextRequestPage++
        request(false)
    }

    fun onRefresh() {
        // Clearing the record lets items seen before the refresh be reported again; the pending
        // queue itself is kept.
        pitViewContains.clear()
        request(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LogUtil.d("--aaa--onActivityCreated--" + this + "---" + mType?.dollType + "--")
        firstRefresh()
    }
}
