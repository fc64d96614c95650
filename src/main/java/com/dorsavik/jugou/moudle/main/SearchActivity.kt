/*
 * Searches a paged doll list by keyword and shows the results in a two-column staggered grid. It
 * also keeps a history of recent keywords as tappable tags, saved in MMKV. Both the editor's
 * search action and a tag tap set searchName and call refresh, which resets the page and turns on
 * the swipe indicator. requestData reads that indicator to choose between replacing and appending
 * results. Reaching the end of the list calls onLoadMore, which advances nextPage and requests
 * again.
 */
package com.dorsavik.jugou.moudle.main

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alibaba.fastjson.JSON
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.google.android.material.internal.TextWatcherAdapter
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.JsonUtils
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.StagDivider
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.MainBaseDolls
import com.dorsavik.jugou.bean.MainDolls
import com.dorsavik.jugou.databinding.AcSearchBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.view.ShapeText
import com.tencent.mmkv.MMKV
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import kotlin.jvm.JvmStatic
import java.util.HashMap

class SearchActivity : BaseKtActivity<AcSearchBinding>(), OnLoadMoreListener {

    private val pageSize = 20
    /**
     * Page numbers start at 1. refresh resets this to 1, and loadMore increments it before each
     * request.
     */
    private var nextPage = 1
    private var searchName = ""
    private lateinit var mainAdapter: MainChildAdapter
    /**
     * Holds the newest keyword first, with at most 10 entries. initData replaces this list before
     * it builds the tag adapter. After that the adapter holds this same list, so it is only
     * changed in place.
     */
    private var recordList: MutableList<String> = mutableListOf()
    /**
     * Label sent with the SearchClick event. Each search path sets it before calling refresh.
     */
    private var eventType = "搜索按钮"

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, SearchActivity::class.java))
        }
    }

    private fun loadMore() {
        // With the flag off, the response takes the append branch in onCallback instead of
        // replacing the list.
        viewBinding?.swipe?.isRefreshing = false
        nextPage++
        requestData()
    }

    private fun notifyRecordList() {
        // Writes the whole list as a JSON array under the key that initData reads back.
        MMKV.defaultMMKV().encode("save_search_dolls_list", JSON.toJSONString(recordList))
        viewBinding?.tagFlow?.adapter?.notifyDataChanged()
    }

    private fun refresh() {
        AppUtils.hideInputMethod(this, viewBinding!!.etSearch)
        // The refresh flag marks a first-page request for onCallback.
        viewBinding?.swipe?.isRefreshing = true
        showLoadingProgress()
        nextPage = 1
        requestData()
    }

    private fun requestData() {
        App.dollRetrofit.create(DollService::class.java)
            .reqMainSearchList(nextPage, pageSize, searchName)
            .enqueue(object : Tcallback<BaseEntity<MainBaseDolls>>(this) {
                override fun onCallback(entity: BaseEntity<MainBaseDolls>?, code: Int) {
                    // A positive code counts as success. Any other code makes load-more fail,
                    // whatever page was requested.
                    if (code > 0) {
                        dismissLoadingProgress()
                        val binding = viewBinding!!
                        val dollList = entity?.data?.dolls
                        // First page only. An empty result shows the not-found text and hides both
                        // history and list. Otherwise the adapter data is replaced. Later pages
                        // only append non-empty results.
                        if (binding.swipe.isRefreshing) {
                            if (dollList.isNullOrEmpty()) {
                                showView(binding.tvNotSearch)
                                hideView(binding.clHistory, binding.swipe)
                            } else {
                                hideView(binding.tvNotSearch, binding.clHistory)
                                showView(binding.swipe)
                                mainAdapter.setNewData(dollList)
                            }
                            searchEventPoint(searchName)
                            AppUtils.hideInputMethod(this@SearchActivity, binding.etSearch)
                        } else if (!dollList.isNullOrEmpty()) {
                            mainAdapter.addData(dollList)
                        }

                        if (entity?.data?.more != true) {
                            // Ends paging when the server reports no more data. The flag is true
                            // when fewer than 6 items are loaded: 4 items give true, 12 give
                            // false.
                            mainAdapter.loadMoreModule.loadMoreEnd(mainAdapter.data.size < 6)
                        } else {
                            mainAdapter.loadMoreModule.loadMoreComplete()
                        }
                    } else {
                        dismissLoadingProgress()
                        mainAdapter.loadMoreModule.loadMoreFail()
                    }

                    // The flag is cleared on every path, so the next load-more response appends.
                    viewBinding?.swipe?.isRefreshing = false
                }
            })
    }

    private fun searchEventPoint(searchKey: String) {
        // Any exception from the analytics call is swallowed, so it cannot interrupt showing
        // results.
        try {
            val params = HashMap<String, Any>()
            params["search_key"] = searchKey
            params["event_type"] = eventType
            AppUtils.eventPoint("SearchClick", params)
        } catch (_: Exception) {
        }
    }

    override fun initData() {
        super.initData()
        val binding = viewBinding!!
        val searchDollListStr = MMKV.defaultMMKV().decodeString("save_search_dolls_list", "")
        // The stored string is parsed only if it is a valid JSON array. Otherwise the history
        // stays empty and hidden.
        if (JsonUtils.isValidArray(searchDollListStr)) {
            recordList = JSON.parseArray(searchDollListStr, String::class.java)
            if (recordList.isNotEmpty()) {
                showView(binding.clHistory)
            }
        }

        // Each keyword is drawn as a ShapeText tag. notifyRecordList re-renders the tags after the
        // list changes.
        binding.tagFlow.adapter = object : TagAdapter<String>(recordList) {
            override fun getView(parent: FlowLayout?, position: Int, t: String?): View {
                val inflate = LayoutInflater.from(this@SearchActivity)
                    .inflate(R.layout.item_search, parent, false)
                val tagTextView = inflate.findViewById<ShapeText>(R.id.st_tag)
                tagTextView.text = t
                return inflate
            }
        }

        //动态列表
        mainAdapter = MainChildAdapter("0")
        mainAdapter.loadMoreModule?.setOnLoadMoreListener(this)
        binding.swipe.setOnRefreshListener(this::refresh)
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        binding.rvList.layoutManager = layoutManager
        val space = resources.getDimensionPixelSize(R.dimen.s10)
        val space2 = resources.getDimensionPixelSize(R.dimen.s11)
        val spaceItemDecoration =
            StagDivider(space, space, space2, space2, space2)
        binding.rvList.addItemDecoration(spaceItemDecoration)
        binding.rvList.adapter = mainAdapter
        mainAdapter.setOnItemClickListener { adapter, view, position ->
            val dolls = adapter.data[position] as MainDolls
            // Opens the doll through an app link built from its dollId.
            AppUtils.jumpUrl(this, "app://listOrRoom&dollId=" + dolls.dollId)
        }

        binding.tagFlow.setOnTagClickListener { v, position, parent ->
            searchName = recordList[position]
            binding.etSearch.setText(searchName)
            binding.etSearch.setSelection(searchName.length)
            eventType = "历史关键字"
            refresh()
            false
        }

        binding.ivClearContent.setOnClickListener {
            binding.etSearch.setText("")
            binding.etSearch.setHint("搜索")
        }

        binding.tvCancel.setOnClickListener { finish() }

        //清空
        binding.ivDelete.setOnClickListener {
            recordList.clear()
            notifyRecordList()
            hideView(binding.clHistory)
        }

        //搜索
        binding.etSearch.setOnEditorActionListener { _, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // The keyword is trimmed, so input made only of spaces counts as empty and is
                // rejected.
                searchName = binding.etSearch.text?.trim().toString()
                if (searchName.isEmpty()) {
                    ToastUtil.show("请输入搜索内容哦")
                    return@setOnEditorActionListener false
                }
                eventType = "搜索按钮"
                // The search starts before the history update. A keyword already in the history
                // keeps its position.
                refresh()

                if (recordList.contains(searchName)) {
                    return@setOnEditorActionListener false
                }
                // At 10 entries the oldest one, at the end, is removed before the new keyword is
                // inserted at the front. The size stays at 10.
                if (recordList.size >= 10) {
                    recordList.removeAt(recordList.size - 1)
                }
                recordList.add(0, searchName)
                notifyRecordList()
            }
            // Returning false in every branch lets the editor's default action handling continue.
            return@setOnEditorActionListener false
        }

        binding.etSearch.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(edit: Editable) {
                // Emptying the field hides the results and the not-found text, and shows the
                // history again if it has entries.
                if (edit.isEmpty()) {
                    hideView(binding.ivClearContent, binding.swipe, binding.tvNotSearch)
                    if (recordList.isNotEmpty()) {
                        showView(binding.clHistory)
                    }
                } else {
                    showView(binding.ivClearContent)
                }
            }
        })

        // The result list stays hidden until the first search.
        hideView(binding.swipe)

        binding.etSearch.setOnClickListener {
            AppUtils.eventPoint("SearchColumClick", HashMap<String, Any>())
        }

        // Focus and the soft keyboard are requested 500 ms after setup.
        binding.etSearch.postDelayed({
            binding.etSearch.requestFocus()
            AppUtils.showSoftInput100(binding.etSearch)
        }, 500)
    }

    override fun onLoadMore() {
        loadMore()
    }
}
