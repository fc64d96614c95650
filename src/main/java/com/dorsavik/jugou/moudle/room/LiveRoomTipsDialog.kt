/*
 * Displays one image in a dialog and reports a tap on its click area. newInstance puts the image
 * value both on the field and in the arguments under "pic". onViewCreated takes the Bundle value
 * when it is present and loads it into the base view. On a tap it sends onClick("", ChooseCode.OK)
 * to onclickListener and then dismisses the dialog.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.view.View

import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogLiveRoomTipsBinding
import com.dorsavik.jugou.util.ImageUtil

class LiveRoomTipsDialog : CompatDialogK<DialogLiveRoomTipsBinding>() {

    private lateinit var pic: String

    companion object {
        @JvmStatic
        fun newInstance(pic: String)
                : LiveRoomTipsDialog {
            val args = Bundle()
            args.putString("pic", pic)
            val fragment = LiveRoomTipsDialog()
            fragment.arguments = args
            // pic is set on the field and also kept in the arguments Bundle, so a re-created
            // dialog can restore it before onViewCreated reads it.
            fragment.pic = pic
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.let { viewBinding ->
            arguments?.getString("pic")?.let { pic = it }
            ImageUtil.loadImg(this, viewBinding.base, pic)
            viewBinding.vClick.setOnClickListener {
                onclickListener?.onClick("", ChooseCode.OK)
                // The state-loss variant dismisses without throwing if the host's state was
                // already saved.
                dismissAllowingStateLoss()
            }
        }
    }


}
