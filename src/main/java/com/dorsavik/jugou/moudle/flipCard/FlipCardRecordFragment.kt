/*
 * Lists flip-card prize records for one room's dollId, one page at a time. onViewCreated attaches
 * the adapter, registers load-more and starts a refresh. refresh and load-more differ only in the
 * refresh flag they set on the adapter before calling reqData. reqData takes the next page number
 * and page size from the adapter, and passes the returned list and the more flag back to it.
 * Without info, set only by newInstance, no request is made and the list stays empty.
 */
package com.dorsavik.jugou.moudle.flipCard

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.bean.FlipCardRecordInfo
import com.dorsavik.jugou.databinding.FrListFullBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.TransitionTime

class FlipCardRecordFragment : BaseKtFragment<FrListFullBinding>() {

    /**
     * Only newInstance sets this; the arguments are empty, so a fragment re-created by the system
     * leaves it unset.
     */
    private lateinit var info: EnterRoomInfo.RoomInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.apply {
            recyclerView.layoutManager = LinearLayoutManager(context)
            recyclerView.adapter = adapter
            adapter.setOnLoadMoreListener {
                // Load-more clears the refresh flag, while refresh sets it, and this flag is the
                // only difference between the two requests.
                adapter.setRefresh(false)
                reqData()
            }
            refresh()
        }
    }

    private fun refresh() {
        // The flag is set before reqData, so the adapter already knows the request type when it
        // supplies the page number.
        adapter.setRefresh(true)
        reqData()
    }

    private fun reqData() {
        // This guard skips the request when newInstance was not used, instead of throwing on the
        // lateinit read.
        if (!::info.isInitialized) return
        App.dollRetrofit.create(DollService::class.java)
            .reqFlipCardRecord(info.dollId, adapter.getNextPage(), adapter.getPageSize())
            .enqueue(object : Tcallback<BaseEntity<FlipCardRecordInfo>>() {
                override fun onCallback(response: BaseEntity<FlipCardRecordInfo>, code: Int) {
                    // A non-positive code never reaches onLoadSuccess, so the adapter's page state
                    // does not advance.
                    if (code > 0) {
                        adapter.onLoadSuccess(response.data.list, response.data.more)
                    }
                }
            })
    }

    //一个recyclerview
    private inner class MyAdapter(context: Context?, layoutId: Int) :
        RecyclerAdapter<FlipCardRecordInfo.FlipCardRecordInnerInfo>(context, layoutId) {

        override fun convertEmpty(helper: BaseViewHolder) {
            super.convertEmpty(helper)
        }

        override fun convert(
            helper: BaseViewHolder,
            item: FlipCardRecordInfo.FlipCardRecordInnerInfo
        ) {
            helper.apply {
                setImageUrl(R.id.civ_avatar, item.avatar)
                // A null or empty levelIcon hides the frame through setVisibleNotGone(false);
                // otherwise the frame is shown and loaded.
                if (item.levelIcon.isNullOrEmpty()) {
                    setVisibleNotGone(R.id.iv_bk, false)
                } else {
                    setVisibleNotGone(R.id.iv_bk, true)
                    setImageUrl(R.id.iv_bk, item.levelIcon)
                }

                setImageUrl(R.id.civ_doll, item.dollImage)
                setText(R.id.tv_nick, item.nick)
                setText(R.id.tv_doll_time, TransitionTime.formatTimeRecord(item.time))
                // For example, boxId 3 shows as "已选 3 号格：".
                setText(R.id.tv_select, "已选 " + item.boxId + " 号格：")
                setText(R.id.tv_doll_name, item.dollName)
            }
        }
    }

    /**
     * The adapter is built on its first read in onViewCreated, once context is available.
     */
    private val adapter: MyAdapter by lazy {
        MyAdapter(context, R.layout.item_fanpai_record)
    }

    companion object {

        /**
         * The arguments Bundle is empty, so info is carried only by the field.
         */
        fun newInstance(info: EnterRoomInfo.RoomInfo): FlipCardRecordFragment {
            val args = Bundle()
            val fragment = FlipCardRecordFragment()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }
}
