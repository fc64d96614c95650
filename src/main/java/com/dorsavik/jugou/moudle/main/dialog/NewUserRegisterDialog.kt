/*
 * Shows the new-user registration reward: it loads the coin picture into base, shows the coin
 * amount twice, and reports a display event. Tapping base reports a click and, when the reward
 * names both a doll and a room, opens that live room before closing.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.view.View
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.NewUserRegisterInfo
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.databinding.DialogNewUserRegisterBinding
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil

class NewUserRegisterDialog : CompatDialogK<DialogNewUserRegisterBinding>() {
    /**
     * Like the restore dialog, it is set only by newInstance and not saved in arguments, so a
     * recreated instance closes itself.
     */
    private lateinit var info: NewUserRegisterInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.run {
            if (!::info.isInitialized) {
                dismissAllowingStateLoss()
                return
            }
            if (!info.coinPic.isNullOrEmpty()) {
                ImageUtil.loadImg(this@NewUserRegisterDialog, base, info.coinPic)
            }
            tvContent.text = "获得${info.coin}乐币"
            tvCount.text = info.coin.toString()
            base.setOnClickListener {
                AppUtils.reportEvent("home_register_button")
                if (info.dollId.isNotEmpty() && info.roomId.isNotEmpty()) {
                    // The local value shadows the field, which is why the ids are read through
                    // this@NewUserRegisterDialog.
                    val info = WaWaListInfo()
                    info.roomId = this@NewUserRegisterDialog.info.roomId
                    info.dollId = this@NewUserRegisterDialog.info.dollId
                    // Marks the room launch as coming from this dialog.
                    info.fromType = 1
                    WaWaLiveRoomActivity.start(context, info)
                }
                dismissAllowingStateLoss()
            }
            // Runs on each view creation, after the click handler is attached.
            AppUtils.reportEvent("home_register")
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: NewUserRegisterInfo): NewUserRegisterDialog {
            val args = Bundle()
            val fragment = NewUserRegisterDialog()
            fragment.arguments = args
            fragment.info = info
            return fragment
        }
    }
}
