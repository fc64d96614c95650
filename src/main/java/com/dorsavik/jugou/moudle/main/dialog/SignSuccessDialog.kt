/*
 * Confirms a finished purchase by showing the sign-in count, the charge count and their sum. Like
 * SignCustomDialog, it requests a new-user free room when the view is created and opens that room
 * on confirm if the reply has arrived. Both counts are set only by newInstance on fields, so a
 * recreated instance shows zeros.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.FreeRoomInfo
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.databinding.DialogSignSuccessBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity

class SignSuccessDialog : CompatDialogK<DialogSignSuccessBinding>() {
    /**
     * Passed in already multiplied by SignChargeDialog, e.g. 50 for rewardDesc1 "5".
     */
    private var signCount: Int = 0
    private var chargeCount: Int = 0

    private var freeRoomInfo: FreeRoomInfo? = null

    /**
     * A no-op until reqNewUserRoom has stored a room, so a quick tap just dismisses.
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
                // Requires a positive code and non-null data; otherwise freeRoomInfo stays null.
                if (code > 0 && entity != null && entity.data != null) {
                    freeRoomInfo = entity.data
                }
            }
        }.acceptNullData(true))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            reqNewUserRoom()
            // signCount 50 and chargeCount 120 give a title total of 170.
            tvTitle.text = "充值成功，获得${signCount + chargeCount}乐币"
            tvDesc.text = "签到${signCount}乐币+充值${chargeCount}乐币"
            tvSure.setOnClickListener {
                jumpDollRoom()
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        /**
         * The counts are not written to args, so they survive only as long as this instance.
         */
        fun newInstance(signCount: Int, chargeCount: Int): SignSuccessDialog {
            val args = Bundle()
            val fragment = SignSuccessDialog()
            fragment.arguments = args
            fragment.signCount = signCount
            fragment.chargeCount = chargeCount
            return fragment
        }
    }
}
