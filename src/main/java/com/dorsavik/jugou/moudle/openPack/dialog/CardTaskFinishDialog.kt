/*
 * Dialog that shows a count in stCount and closes from its OK button. newInstance writes the count
 * to both the arguments Bundle and the field. onViewCreated reads it back from the arguments.
 */
package com.dorsavik.jugou.moudle.openPack.dialog

import android.os.Bundle
import android.view.View
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogTaskFinishBinding

class CardTaskFinishDialog : CompatDialogK<DialogTaskFinishBinding>() {
    /**
     * Set by newInstance and kept in the arguments Bundle, so a recreated dialog shows the same count.
     */
    private var count = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogBinding = viewBinding
        // Without arguments, or with no "count" key, the field value is kept, and that starts at
        // 0.
        count = arguments?.getInt("count", count) ?: count
        dialogBinding.stCount.text = count.toString()
        dialogBinding.stOk.setOnClickListener {
            // dismissAllowingStateLoss lets the dialog close even after the host has saved its
            // state.
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(count: Int): CardTaskFinishDialog {
            val args = Bundle()
            args.putInt("count", count)
            val fragment = CardTaskFinishDialog()
            fragment.arguments = args
            fragment.count = count
            return fragment
        }
    }
}
