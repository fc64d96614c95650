/*
 * Loads pages of 20 items for the current type through DollService and passes each reply to
 * ZzshangListAdapter, which keeps the refresh flag and the next page number. request does nothing
 * when the adapter, the type or its dollType is missing. A reply is ignored if the type changed
 * while the request was in flight. mInit records that a reply has arrived, so onViewCreated does
 * not reload when the view is created again.
 */
package com.talrera.module.main

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.adapter.OnLoadMoreListener
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.DollTypeItemInfo
import com.dorsavik.jugou.bean.ZzShangBean
import com.dorsavik.jugou.databinding.FrZzshangChildBinding
import com.dorsavik.jugou.moudle.main.DollService

/**
 * One page of the lottery hall: the lottery themes of one category, paged by the server's more
 * flag. The hall's pull-to-refresh and category changes reach it through onRefresh and
 * changeTypeAndRefresh.
 */
class ZzshangChildFragment : BaseKtFragment<FrZzshangChildBinding>(), OnLoadMoreListener {
    /**
     * Set from the arguments in onCreate and replaced by changeTypeAndRefresh. Replies are
     * compared against it.
     */
    private var mType: DollTypeItemInfo? = null
    private var mAdp: ZzshangListAdapter? = null
    /**
     * Becomes true once any reply for the current type has been handled, whether it succeeded or
     * failed.
     */
    private var mInit = false

    companion object {
        @JvmStatic
        fun newInstance(type: DollTypeItemInfo): ZzshangChildFragment {
            val bundle = Bundle()
            bundle.putSerializable("data", type)
            val fragment = ZzshangChildFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads the type under the same key that newInstance writes. A fragment built without
        // newInstance leaves it null, and then request does nothing.
        mType = arguments?.getSerializable("data") as DollTypeItemInfo?
    }

    override fun initData() {
        super.initData()
        viewBinding?.run {
            // If viewBinding is null, nothing is set up and mAdp stays null, so every request
            // returns early.
            mAdp = ZzshangListAdapter(context, mType?.dollType)
            mAdp?.setOnLoadMoreListener(this@ZzshangChildFragment)
            recyclerView.layoutManager = LinearLayoutManager(context)
            // mAdp was assigned just above, so the non-null assertion holds here.
            recyclerView.addItemDecoration(mAdp!!.divider)
            recyclerView.adapter = mAdp
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!mInit) onRefresh()
    }

    private fun request(isRefresh: Boolean) {
        val adp = mAdp ?: return
        val tp = mType ?: return
        if (TextUtils.isEmpty(tp.dollType)) return
        // Set before nextPage is read, so the page number requested matches whether this is a
        // refresh or a next page.
        adp.refresh = isRefresh
        App.dollRetrofit.create(DollService::class.java).reqZsMainList(tp.dollType, adp.nextPage, 20)
            .enqueue(object : Tcallback<BaseEntity<ZzShangBean>>() {
                override fun onCallback(entity: BaseEntity<ZzShangBean>?, code: Int) {
                    // Drops a reply for a type that was replaced while it was in flight. Example:
                    // a request for type A is sent, the user switches to B, and when A's reply
                    // arrives it returns here instead of mixing into B's list.
                    if (!TextUtils.equals(mType?.dollType, tp.dollType)) return
                    mInit = true
                    val bean = entity?.data
                    // Only a positive code together with non-null data counts as success. Anything
                    // else, including a null entity, goes to onLoadError.
                    if (code > 0 && bean != null) {
                        mAdp?.onLoadSuccess(bean.lotteryList, bean.more)
                    } else {
                        mAdp?.onLoadError()
                    }
                }
            })
    }

    fun changeTypeAndRefresh(typInfo: DollTypeItemInfo) {
        // Reloads only when the dollType differs and the fragment is attached. A detached fragment
        // keeps the new type, and onViewCreated loads it if no reply has been handled yet.
        if (!equalType(typInfo)) {
            mType = typInfo
            if (isAdded) {
                onRefresh()
            }
        }
        // Stores the new object even when the dollType is the same, so later reads see the newest
        // item.
        mType = typInfo
    }

    fun equalType(item: DollTypeItemInfo): Boolean {
        // A null current type never matches.
        return mType != null && TextUtils.equals(mType!!.dollType, item.dollType)
    }

    fun onRefresh() {
        request(true)
    }

    override fun onLoadMoreRequested() {
        request(false)
    }
}
