/*
 * Shows a paged list of past records for one room, each with the player's avatar and name, the
 * prize image, the reward icon and name, a formatted award time, the selected number and the prize
 * name. initData restores the room from the arguments, attaches MyAdapter and sends the first
 * request, and later pages are requested from the adapter's load-more listener. Each request reads
 * nextPage and pageSize from the adapter, and onLoadSuccess receives the list plus the more flag,
 * so the paging state lives in the adapter.
 */
package com.dorsavik.jugou.moudle.guaka

import android.content.Context
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.bean.DollsCatchRecordEntity
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.databinding.SimpleRvBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.TransitionTime

class CardRecordFragment: BaseKtFragment<SimpleRvBinding>() {
    /**
     * Set by newInstance and read back from the arguments in initData.
     */
    private lateinit var roomInfo: EnterRoomInfo.RoomInfo

    private val adapter by lazy { MyAdapter(context, R.layout.item_guaka_catch_record) }

    override fun initData() {
        super.initData()
        // Reading from the arguments, rather than relying on the field set in newInstance, keeps
        // roomInfo available after the system re-creates the fragment, when that field would be
        // lost.
        roomInfo = requireArguments().getSerializable("roomInfo") as EnterRoomInfo.RoomInfo
        viewBinding?.run {
            rvList.layoutManager = LinearLayoutManager(context)
            rvList.adapter = adapter
            // The refresh flag is set before the first request and cleared before each load-more
            // request, so onLoadSuccess is called under the flag that matches the request.
            adapter.setRefresh(true)
            reqData()
            adapter.setOnLoadMoreListener{
                adapter.setRefresh(false)
                reqData()
            }
        }
    }

    private inner class MyAdapter(context: Context?, layoutRes: Int) : RecyclerAdapter<DollsCatchRecordEntity.CatchRecords>(context, layoutRes) {

        /**
         * Fills the empty-state row with this screen's own text and icon.
         */
        override fun convertEmpty(helper :BaseViewHolder) {
            super.convertEmpty(helper)
            helper.setText(R.id.tv_empty, "暂无选赏记录~")
            helper.setImageResource(R.id.iv_empty, R.drawable.wwc_dd_icon_kong)
        }

        override fun convert(helper: BaseViewHolder, item: DollsCatchRecordEntity.CatchRecords) {
            helper.setImageUrl(R.id.cv_avatar, item.avatar)
            helper.setText(R.id.tv_name, item.name)
            helper.setImageUrl(R.id.iv_image, item.dollIcon)
            helper.setImageUrl(R.id.iv_shang_icon, item.rewIcon)
            helper.setText(R.id.ct_shang_type, item.rewName)
            // The award time goes through formatGKTimeRecord instead of being shown raw.
            helper.setText(R.id.tv_catch_time, TransitionTime.formatGKTimeRecord(item.awardTime))
            helper.setText(R.id.tv_select, "选择编号${item.selectNumber}")
            helper.setText(R.id.tv_doll_name, item.dollName)
        }
    }

    private fun reqData() {
        val service = App.dollRetrofit.create(DollService::class.java)
        // The room is identified by rename, dollId and machineId, and nextPage and pageSize are
        // read when the call is made, so each call asks for the page the adapter is on at that
        // moment.
        service.reqManualCatchList(roomInfo.rename, roomInfo.dollId, roomInfo.machineId, adapter.nextPage, adapter.pageSize).enqueue(object : Tcallback<BaseEntity<DollsCatchRecordEntity>>(){
            override fun onCallback(t: BaseEntity<DollsCatchRecordEntity>, id: Int) {
                if (id > 0){
                    adapter.onLoadSuccess(t.data?.list, t.data!!.more)
                }
            }
        })
    }

    companion object {
        fun newInstance(roomInfo: EnterRoomInfo.RoomInfo): CardRecordFragment {
            val args = Bundle()
            args.putSerializable("roomInfo", roomInfo)
            val fragment = CardRecordFragment()
            fragment.arguments = args
            fragment.roomInfo = roomInfo
            return fragment
        }
    }
}
