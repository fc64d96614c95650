/*
 * Lists the user's highlight clips in a two-column grid, fetched page by page from DollService and
 * handed to the adapter's paging. The first request runs as a refresh, and each load-more after it
 * turns refresh off and asks for adapter.nextPage. Tapping a cell opens HighlightVideoActivity
 * with the whole list and that cell's position, unless the clip has expired. A long press reveals
 * a shadow with cancel and delete buttons. Delete asks the server to remove the clip and, on
 * success, drops the matching row from the list.
 */
package com.dorsavik.jugou.moudle.hightlight

import android.content.Context
import android.content.Intent

import androidx.recyclerview.widget.GridLayoutManager

import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.Gdm
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtActivity
import com.dorsavik.jugou.bean.HighlightEntity
import com.dorsavik.jugou.databinding.AcHighlightListBinding
import com.dorsavik.jugou.moudle.main.DollService

import org.json.JSONObject

class MyHighlightListActivity : BaseKtActivity<AcHighlightListBinding>() {
    private val adapter: MyAdapter by lazy {
        MyAdapter(this, R.layout.item_highlight)
    }

    companion object {
        /**
         * 入口到此页面的方法
         */
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, MyHighlightListActivity::class.java))
        }
    }

    override fun initData() {
        super.initData()
        viewBinding.apply {
            rvList.layoutManager = GridLayoutManager(this@MyHighlightListActivity, 2)
            rvList.adapter = adapter
            val normalSpace = resources.getDimensionPixelSize(R.dimen.s11)
            val edgeSpace = resources.getDimensionPixelSize(R.dimen.s13)
            val itemSpace = resources.getDimensionPixelSize(R.dimen.s12)
            rvList.addItemDecoration(Gdm(normalSpace, itemSpace, edgeSpace, itemSpace, itemSpace))

            // Refresh is on only for the first request; the load-more listener switches it off
            // before each later page, and nothing here switches it back on.
            adapter.setRefresh(true)
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                reqData()
            }

            reqData()
        }
    }

    private inner class MyAdapter(context: Context, layoutRes: Int) : RecyclerAdapter<HighlightEntity.HighlightItem>(context, layoutRes) {
        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setText(R.id.tv_empty, "去抓娃娃生成你的高光时刻吧")
            helper.setImageResource(R.id.iv_empty, R.drawable.hj_gg_icon_kong)
        }

        override fun convert(helper: BaseViewHolder, item: HighlightEntity.HighlightItem) {
            helper.setImageUrlQuick(R.id.iv_image, item.cover)
            // Each bind hides the long-press overlay, so a recycled cell never keeps another row's
            // delete state.
            helper.setVisible(R.id.sv_shadow, false)
            helper.setVisible(R.id.iv_cancel, false)
            helper.setVisible(R.id.iv_delete, false)
            helper.setOnItemClickListener {
                // The same seconds comparison as the player screen, so an expired clip is stopped
                // here before the player screen opens.
                if (System.currentTimeMillis() / 1000 > item.endTime) {
                    showToast(1, "视频已失效")
                    return@setOnItemClickListener
                }
                // layoutPosition is read at click time, so it matches the cell's current place
                // even after earlier rows were removed.
                HighlightVideoActivity.start(mContext, data as ArrayList<HighlightEntity.HighlightItem>, helper.layoutPosition)
            }
            helper.setOnClickListener(R.id.iv_cancel) {
                helper.setVisible(R.id.sv_shadow, false)
                helper.setVisible(R.id.iv_cancel, false)
                helper.setVisible(R.id.iv_delete, false)
            }

            helper.setOnClickListener(R.id.iv_delete) {
                // The overlay is hidden as soon as delete is tapped, before the server replies.
                helper.setVisible(R.id.sv_shadow, false)
                helper.setVisible(R.id.iv_cancel, false)
                helper.setVisible(R.id.iv_delete, false)
                // The row is looked up again by its game id once the server replies.
                reqDeleteVideo(item.gameId, helper.layoutPosition)
            }

            helper.setOnItemLongClickListener {
                helper.setVisible(R.id.sv_shadow, true)
                helper.setVisible(R.id.iv_cancel, true)
                helper.setVisible(R.id.iv_delete, true)
                // Returning true consumes the long press.
                return@setOnItemLongClickListener true
            }
        }
    }

    private fun reqData() {
        App.dollRetrofit.create(DollService::class.java)
            .reqMyHighlight(adapter.nextPage, adapter.pageSize).enqueue(object : Tcallback<BaseEntity<HighlightEntity>>() {
                override fun onCallback(result: BaseEntity<HighlightEntity>, code: Int) {
                    // Only a positive code counts as success; any other reply leaves the list and
                    // paging unchanged. The more flag tells the adapter whether further pages
                    // remain.
                    if (code > 0) {
                        adapter.onLoadSuccess(result.data.list, result.data.more)
                    }
                }
            })
    }

    private fun reqDeleteVideo(gameId: String, position: Int) {
        App.dollRetrofit.create(DollService::class.java).reqDelHighlight(gameId).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {

            override fun onCallback(result: BaseEntity<JSONObject>, code: Int) {
                if (code > 0) {
                    // The server's message is shown only when the delete succeeded.
                    ToastUtil.show(result.msg)
                    // If no row has this game id, for example after the list was reloaded,
                    // indexOfFirst gives -1 and nothing is removed. With duplicate ids only the
                    // first match is removed.
                    val index = adapter.data.indexOfFirst { it.gameId == gameId }
                    if (index >= 0) {
                        adapter.remove(index)
                    }
                }
            }
        }.acceptNullData(true))

    }
}
