/*
 * Dialog that shows one ad image from an AdServiceInnerInfo. Tapping the image opens that ad's
 * link and closes the dialog. The info comes only through newInstance.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.view.View

import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.AdServiceInfo
import com.dorsavik.jugou.databinding.DialogAddWxWelfareBinding
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.util.ImageUtil

class AddWxWelfareDialog : CompatDialogK<DialogAddWxWelfareBinding>() {

    /**
     * Kept only in this field and never written to the arguments Bundle, so it does not survive
     * the fragment being re-created.
     */
    lateinit var info: AdServiceInfo.AdServiceInnerInfo

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A recreated dialog has no info to show, so it closes itself.
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
            return
        }

        ImageUtil.loadImg(requireActivity(), viewBinding.ivPic, info.adImage)

        viewBinding.ivPic.setOnClickListener {
            // The link is opened before the dismiss, while requireActivity() still has a host
            // activity to return.
            AppUtils.jumpUrl(requireActivity(), info.link)
            dismissAllowingStateLoss()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(info: AdServiceInfo.AdServiceInnerInfo): AddWxWelfareDialog {
            val args = Bundle()
            val fragment = AddWxWelfareDialog()
            fragment.info = info
            // The Bundle stays empty; it is attached only so that arguments is not null.
            fragment.arguments = args
            return fragment
        }
    }
}
