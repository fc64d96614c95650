/*
 * Lists one category's goods in two columns, with sort tabs, pull-to-refresh and paging. Every
 * sort change sets index, recolours the tabs and refreshes. onRefresh and onLoadMoreRequested both
 * go through request, which sends typeId, index and the adapter's paging values to reqMainList. A
 * successful reply also sets the screen title from the server.
 */
package com.dorsavik.jugou.moudle.main

import android.content.Context
import android.content.Intent
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.OnLoadMoreListener
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.MainWrap
import com.dorsavik.jugou.databinding.AcTopicBinding

/**
 * The goods of one shop category (the goodTypeList link), sorted by the tab chosen: all, newest,
 * sales, or price (a second tap on price turns the order round).
 */
class TopicActivity : BaseKtActivity<AcTopicBinding>(), SwipeRefreshLayout.OnRefreshListener,
    OnLoadMoreListener {

    private lateinit var mAdp: MainListAdapter
    private var typeId = 0

    /**
     * The index the goods list is sorted by: 0 all, 1 newest, 2 sales, 3 price low to high,
     * 4 price high to low.
     */
    private var index = 0

    companion object {
        @JvmStatic
        fun start(context: Context, typeId: String?) {
            val intent = Intent(context, TopicActivity::class.java)
            intent.putExtra("typeId", typeId)
            context.startActivity(intent)
        }
    }

    override fun initData() {
        super.initData()
        // The extra is passed as a string. A missing or non-numeric value falls back to 0.
        typeId = intent.getStringExtra("typeId")?.toIntOrNull() ?: 0
        mAdp = MainListAdapter(this)
        mAdp.setOnLoadMoreListener(this)
        viewBinding.recycle.layoutManager = GridLayoutManager(this, 2)
        viewBinding.recycle.adapter = mAdp
        viewBinding.swipe.setOnRefreshListener(this)
        viewBinding.tvAll.setOnClickListener { sortBy(0) }
        viewBinding.tvNews.setOnClickListener { sortBy(1) }
        viewBinding.tvSales.setOnClickListener { sortBy(2) }
        // Tapping price from any other sort gives 3 (low to high). Tapping again while on 3 gives
        // 4, and tapping on 4 goes back to 3.
        viewBinding.viewPrice.setOnClickListener { sortBy(if (index == 3) 4 else 3) }
        // This also performs the first load, because sortBy ends with onRefresh.
        sortBy(0)
    }

    private fun sortBy(i: Int) {
        index = i
        val selected = ContextCompat.getColor(this, R.color.c_272727)
        val normal = ContextCompat.getColor(this, R.color.c_A9A9A9)
        arrayOf<TextView>(viewBinding.tvAll, viewBinding.tvNews, viewBinding.tvSales, viewBinding.tvPrice)
            .forEachIndexed { n, tv -> tv.setTextColor(if (n == minOf(index, 3)) selected else normal) }
        // The price arrow is turned upside down only for high to low.
        viewBinding.ivPrice.rotation = if (index == 4) 180f else 0f
        onRefresh()
    }

    private fun request(refresh: Boolean) {
        // The flag is set on the adapter before the call. nextPage and pageSize are read from the
        // same adapter.
        mAdp.refresh = refresh
        App.dollRetrofit.create(DollService::class.java)
            .reqMainList(typeId, index, mAdp.nextPage, mAdp.pageSize)
            .enqueue(object : Tcallback<BaseEntity<MainWrap>>() {
                override fun onCallback(entity: BaseEntity<MainWrap>?, code: Int) {
                    // The spinner stops on success and failure alike.
                    viewBinding.swipe.isRefreshing = false
                    val wrap = entity?.data
                    if (code > 0 && wrap != null) {
                        viewBinding.tvTitle.text = wrap.title
                        mAdp.onLoadSuccess(wrap.productList, wrap.more)
                    } else {
                        mAdp.onLoadError()
                    }
                }
            })
    }

    override fun onRefresh() {
        request(true)
    }

    override fun onLoadMoreRequested() {
        request(false)
    }
}
