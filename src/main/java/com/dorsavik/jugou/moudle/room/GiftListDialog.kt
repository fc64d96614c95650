/*
 * Shows the prize list of a mixed-doll room in a dialog and, outside show mode, lets the user pick
 * one in-stock item as the prize for a catch. newInstance writes the show flag, catch id and room
 * both into fields and into the arguments Bundle. onViewCreated reads them back from arguments, so
 * a recreated dialog gets the same values. It then launches reqData on the lifecycle scope, which
 * fetches the doll details, installs a fresh adapter and returns the list that is fed to it.
 * Choosing an item goes through a confirm dialog and a server request, and success posts
 * EVENT_SELECT_FINISH and closes this dialog.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.kt.responseV2
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.adapter.BaseViewHolder
import com.dorsavik.jugou.adapter.RecyclerAdapter
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.EnterRoomInfo
import com.dorsavik.jugou.bean.MixDollDetail
import com.dorsavik.jugou.databinding.GiftListDialogBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.R
import com.dorsavik.jugou.util.MyConstants
import com.dorsavik.jugou.view.MessageDialog
import de.greenrobot.event.EventBus
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * 描述：商品列表弹窗，可选择奖品<br></br>
 */
class GiftListDialog : CompatDialogK<GiftListDialogBinding>() {
    /**
     * Always taken from room.dollId. It is the id passed to reqMixDollDetails.
     */
    private var mixDollId: String? = null
    var isShowMode: Boolean = false
    var catchId: String? = null
    private var room: EnterRoomInfo.RoomInfo? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reading from arguments instead of relying on the fields set in newInstance keeps these
        // values when the system recreates the fragment.
        isShowMode = requireArguments().getBoolean("isShowMode")
        catchId = requireArguments().getString("catchId")
        room = requireArguments().getSerializable("room") as EnterRoomInfo.RoomInfo?
        mixDollId = room?.dollId
        viewBinding?.run {
            rvList.layoutManager = LinearLayoutManager(context)
            lifecycleScope.launch {
                // reqData 会设置新的 adapter，需在请求完成后再取
                val list = reqData()
                (rvList.adapter as? RecyclerAdapter<MixDollDetail.Data.Dolls>)?.setNewData(list)
            }
            if (room?.totalTradingValue ?: 0 > 0) {
                showView(tvBj)
                // The tip's {x} placeholder is replaced by the room's total trading value. For
                // example, a value of 300 turns "{x}" into "300".
                tvBj.text = App.myAccount.data.switchData.guaranteedWinTipText.replace("{x}", "${room?.totalTradingValue}")
            } else {
                hideView(tvBj)
            }
        }
    }


    /**
     * Returns null without installing an adapter when the response or its data is null. The
     * caller's safe cast then finds no adapter and shows nothing.
     */
    private suspend fun reqData(): List<MixDollDetail.Data.Dolls>? {
        val responseV2 = App.dollRetrofit.create(DollService::class.java).reqMixDollDetails(mixDollId)
            .responseV2()
        val data = responseV2?.data ?: return null
        // The heading shows the total item count, so 12 items gives 全部商品12.
        viewBinding?.run { this.tvProducts.text = "全部商品${data.list.size}" }
        viewBinding?.rvList?.run {
            adapter = object : RecyclerAdapter<MixDollDetail.Data.Dolls>(this@GiftListDialog.context, R.layout.gift_list_dialog_item) {
                override fun convert(helper: BaseViewHolder, item: MixDollDetail.Data.Dolls) {
                    helper.setImageUrlQuick(R.id.avatar, item.icon)
                    // The out-of-stock mark shows for stock of zero or below. The select button is
                    // hidden for those items, and for every item in show mode, so only in-stock
                    // items can be chosen.
                    helper.setVisible(R.id.iv_lack, item.stock <= 0)
                    helper.setText(R.id.price, "价格 ${item.price}币／抓")
                    helper.setText(R.id.name, item.name)
                    helper.setVisible(R.id.st_select, !isShowMode && item.stock > 0)
                    helper.setOnClickListener(R.id.st_select) { _: View? ->
                        MessageDialog.newCleans()
                            .setMsg("是否确定选择${item.name}为奖品？")
                            .setButton("取消", "确定")
                            .setOnClickListener { _: View? ->
                                App.dollRetrofit.create(DollService::class.java)
                                    .reqUserChooseMixDoll(catchId, item.dollId.toString()).enqueue(object : Tcallback<BaseEntity<JSONObject>>() {
                                        // Only a positive code counts as success. Any other code
                                        // leaves the dialog open and posts no event.
                                        override fun onCallback(result: BaseEntity<JSONObject>, code: Int) {
                                            if (code > 0) {
                                                // The event is posted before dismissal, so listeners
                                                // learn of the choice even though this dialog then
                                                // closes.
                                                EventBus.getDefault().post(MsgEvent.obtain(MyConstants.EVENT_SELECT_FINISH))
                                                showToast(1, "选款成功，可前往我的娃娃列表查看")
                                                dismissAllowingStateLoss()
                                            }
                                        }
                                    }.acceptNullData(true))
                            }
                            .showAllowingLoss(childFragmentManager, null)
                    }
                    // Tapping the row itself, rather than the select button, opens the item's
                    // detail dialog in either mode.
                    helper.setOnItemClickListener { _: View? ->
                        GiftDetailDialog.newInstance(item.dollId.toString(), item.name)
                            .showAllowingLoss(childFragmentManager, null)
                    }
                }
            }
        }
        return data.list
    }

    companion object {
        @JvmStatic
        fun newInstance(isShowMode: Boolean, catchId: String?, room: EnterRoomInfo.RoomInfo?): GiftListDialog {
            return GiftListDialog().apply {
                arguments = Bundle().apply {
                    putBoolean("isShowMode", isShowMode)
                    putString("catchId", catchId)
                    putSerializable("room", room)
                }
                // The fields are set as well as the arguments, so the values exist on the instance
                // before onViewCreated reads them again.
                this.isShowMode = isShowMode
                this.catchId = catchId
                this.room = room
                this.mixDollId = room?.dollId
            }
        }
    }
}
