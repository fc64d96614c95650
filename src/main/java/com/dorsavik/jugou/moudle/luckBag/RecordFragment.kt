/*
 * Shows a paged list of lucky-bag records for one dollId in a RecyclerView. onCreate restores the
 * id from the arguments and registers for EventBus events. onViewCreated attaches the adapter,
 * sets up load-more and makes the first request. Each request reads adapter.nextPage and
 * adapter.pageSize, so the adapter's refresh flag is set before every reqData: true for a reload,
 * false for the next page. A MsgEvent with EVENT_FLUSH_FD_RECORD reloads the list from the start.
 */
package com.dorsavik.jugou.moudle.luckBag

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.LuckyBagRecordEntity
import com.dorsavik.jugou.databinding.AcListBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.MyConstants
import de.greenrobot.event.EventBus

class RecordFragment : BaseKtFragment<AcListBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(
            dollId: String
        ): RecordFragment {
            val args = Bundle()
            args.putString("dollId", dollId)
            val fragment = RecordFragment()
            // dollId is kept in args as well, so it can be restored when the fragment is rebuilt.
            fragment.dollId = dollId
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * If the fragment is built without newInstance and has no dollId argument, this stays unset
     * and the first reqData throws UninitializedPropertyAccessException.
     */
    private lateinit var dollId: String

    /**
     * Lazy, so it is built on first use with the fragment's context at that moment, normally in
     * onViewCreated.
     */
    private val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.item_fudai_record)
    }

    private fun refresh() {
        // Sets the flag true before reqData reads the paging values; the load-more path sets it
        // false instead.
        adapter.setRefresh(true)
        reqData()
    }

    private fun reqData() {
        (App.dollRetrofit.create(DollService::class.java)).reqLuckBagRecord(
            dollId,
            adapter.nextPage,
            adapter.pageSize
        )
            .enqueue(object : Tcallback<BaseEntity<LuckyBagRecordEntity>>() {
                override fun onCallback(t: BaseEntity<LuckyBagRecordEntity>, i: Int) {
                    // Only a positive code counts as success; on any other code the adapter gets
                    // no callback at all.
                    if (i > 0) {
                        val data = t.data
                        adapter.onLoadSuccess(data.list, data.more)
                    }
                }
            })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("dollId")?.let { dollId = it }
        // Registering here and unregistering in onDestroy keeps refresh events arriving for the
        // fragment's whole lifetime, not only while its view exists.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * EventBus finds this handler by its name and runs it on the main thread, so renaming it stops
     * delivery. An event before onViewCreated still triggers a request.
     */
    fun onEventMainThread(event: MsgEvent) {
        if (event.what == MyConstants.EVENT_FLUSH_FD_RECORD) {
            refresh()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.run {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = this@RecordFragment.adapter
            // Each load-more call appends the next page by clearing the refresh flag before
            // requesting.
            adapter.setOnLoadMoreListener {
                adapter.setRefresh(false)
                reqData()
            }
            refresh()
        }
    }

    private inner class MyAdapter(context: Context?, layoutRes: Int) :
        RecyclerAdapter<LuckyBagRecordEntity.RecordItem>(context, layoutRes) {

        override fun convert(helper: BaseViewHolder, item: LuckyBagRecordEntity.RecordItem) {
            helper.setImageUrlQuick(R.id.civ_avatar, item.avatar)
            helper.setText(R.id.tv_nick, item.name)
            helper.setText(R.id.tv_doll_name, item.dollName)
            helper.setImageUrlQuick(R.id.iv_icon, item.levelIcon)
        }
    }
}
