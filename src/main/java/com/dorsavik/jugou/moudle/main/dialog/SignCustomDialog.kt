/*
 * Shows the sign-in reward from an ActivitySignRewardInfo. When the view is created it starts a
 * request for a new-user free room. The reply is kept in freeRoomInfo. Tapping the confirm button
 * opens that room in WaWaLiveRoomActivity if the reply has arrived, and always dismisses the
 * dialog. As in SignChargeDialog, info is set only by newInstance, so an instance without it
 * dismisses itself at once.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.ActivitySignRewardInfo
import com.dorsavik.jugou.bean.FreeRoomInfo
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.databinding.DialogSignCustomBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity

class SignCustomDialog : CompatDialogK<DialogSignCustomBinding>() {
    private lateinit var info: ActivitySignRewardInfo
    /**
     * Stays null until the request succeeds with data, and also after a failed request.
     */
    private var freeRoomInfo: FreeRoomInfo? = null

    /**
     * Does nothing while freeRoomInfo is null, so an early tap only closes the dialog.
     */
    private fun jumpDollRoom() {
        freeRoomInfo?.let {
            val info = WaWaListInfo()
            info.roomId = it.roomId
            info.dollId = it.dollId.toString()
            WaWaLiveRoomActivity.start(context, info)
        }

    }

    private fun reqNewUserRoom() {
        val service = App.dollRetrofit.create(DollService::class.java)
        service.reqNewUserFreeRoom().enqueue(object : Tcallback<BaseEntity<FreeRoomInfo?>?>() {
            override fun onCallback(entity: BaseEntity<FreeRoomInfo?>?, code: Int) {
                // Only a positive code together with non-null data replaces freeRoomInfo; anything
                // else leaves it unchanged.
                if (code > 0 && entity != null && entity.data != null) {
                    freeRoomInfo = entity.data
                }
            }
        }.acceptNullData(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.run {
            // Started before the click listener is set, so the reply can land while the user reads
            // the dialog.
            reqNewUserRoom()
            tvDesc.text = "${info.rewardDesc1}币"
            // When rewardBi is null or empty, ivJiahao, ivCoinRight and tvDesc2 are passed to
            // hideView instead of showing a second amount.
            if (info.rewardBi.isNullOrEmpty()) {
                hideView(ivJiahao, ivCoinRight, tvDesc2)
            } else {
                tvDesc2.text = info.rewardBi
            }
            tvSure.setOnClickListener {
                jumpDollRoom()
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        fun newInstance(info: ActivitySignRewardInfo): SignCustomDialog {
            val args = Bundle()
            val fragment = SignCustomDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }
}
