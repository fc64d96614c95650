/*
 * A dialog that closes itself when any part of its root view is tapped. It loses no state if
 * dismissed after the host has saved its state.
 */
package com.dorsavik.jugou.moudle.main

import android.os.Bundle
import android.view.View
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogShareTipsBinding
import kotlin.jvm.JvmStatic

class ShareTipsDialog : CompatDialogK<DialogShareTipsBinding>() {
    private var from = 0

    companion object {
        @JvmStatic
        fun newInstance(from: Int = 0): ShareTipsDialog {
            val args = Bundle()
            val fragment = ShareTipsDialog()
            fragment.arguments = args
            // from is kept only as a field. The arguments bundle stays empty.
            fragment.from = from
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.root.setOnClickListener { dismissAllowingStateLoss() }
    }
}
