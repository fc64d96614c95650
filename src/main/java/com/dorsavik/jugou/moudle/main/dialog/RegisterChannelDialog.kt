/*
 * Shows a registration award image that is loaded from RegAwardInfo.awardPic. Tapping the image
 * opens awardLink and closes the dialog.
 */
package com.dorsavik.jugou.moudle.main.dialog

import android.os.Bundle
import android.view.View

import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.RegisterChannelAward
import com.dorsavik.jugou.databinding.DialogRegisterChannelBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil

class RegisterChannelDialog : CompatDialogK<DialogRegisterChannelBinding>() {
    private lateinit var info: RegisterChannelAward.RegAwardInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If info was never set through newInstance, the dialog closes at once rather than reading
        // an uninitialized field.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }
        viewBinding?.apply {
            ImageUtil.loadImg(this@RegisterChannelDialog, base, info.awardPic)
            base.setOnClickListener {
                AppUtils.jumpUrl(context, info.awardLink)
                dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(info: RegisterChannelAward.RegAwardInfo): RegisterChannelDialog {
            val args = Bundle()
            val fragment = RegisterChannelDialog()
            fragment.arguments = args
            // The info is kept on the instance, not in the arguments Bundle.
            fragment.info = info
            return fragment
        }
    }
}
