/*
 * Shows a confirmation after a purchase succeeds in RegisterPurchaseDialog. It displays the coins
 * gained and a doll count, and its button opens the live room and closes both dialogs. It is shown
 * through RegisterPurchaseDialog's childFragmentManager, which is how the button reaches that
 * parent and dismisses it.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.view.View

import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.NewUserRegisterInfo
import com.dorsavik.jugou.bean.WaWaListInfo
import com.dorsavik.jugou.databinding.DialogRegisterPaySuccessBinding
import com.dorsavik.jugou.moudle.room.WaWaLiveRoomActivity

class RegisterPaySuccessDialog : CompatDialogK<DialogRegisterPaySuccessBinding>() {

    /**
     * Set only by newInstance and never written to arguments. A copy rebuilt by the system has no
     * info, so onViewCreated dismisses it at once.
     */
    private lateinit var info: NewUserRegisterInfo

    companion object {
        fun newInstance(info: NewUserRegisterInfo): RegisterPaySuccessDialog {
            val args: Bundle = Bundle()
            val fragment = RegisterPaySuccessDialog().apply { this.info = info }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        viewBinding?.apply {
            // The title and coin label show the paid amount plus the award; for example, 60 + 12
            // shows 72.
            val total =info.purchaseFavor.amount + info.purchaseFavor.awardAmount
            tvTitle.text = "恭喜获得${total}乐币\n去抓娃娃吧"
            stCoin.text = "${total}乐币"
            tvDesc.text = "抓中娃娃即可${info.dollAmount}件免邮寄回家！"
            ivGo.setOnClickListener {
                // The room opens only when both ids are non-empty, but both dialogs are dismissed
                // either way.
                if (info.dollId.isNotEmpty() && info.roomId.isNotEmpty()) {
                    val info = WaWaListInfo()
                    info.roomId = this@RegisterPaySuccessDialog.info.roomId
                    info.dollId = this@RegisterPaySuccessDialog.info.dollId
                    info.fromType = 1
                    WaWaLiveRoomActivity.start(context, info)
                }
                dismissAllowingStateLoss()
                (parentFragment as RegisterPurchaseDialog).dismissAllowingStateLoss()
            }
        }

    }

}
