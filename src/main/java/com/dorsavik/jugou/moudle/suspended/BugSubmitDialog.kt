/*
 * Shows a two-button dialog: onViewCreated wires the negative button to simply close it, and the
 * positive button to show a success toast and then close it.
 */
package com.dorsavik.jugou.moudle.suspended

import android.os.Bundle
import android.view.View
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogBugSubmitBinding

class BugSubmitDialog : CompatDialogK<DialogBugSubmitBinding>() {


    companion object {
        @JvmStatic
        fun newInstance(): BugSubmitDialog {
            val args = Bundle()
            val fragment = BugSubmitDialog()
            fragment.arguments = args
            return fragment
        }
    }


    private fun onNegativeClick(v: View) {
        // dismissAllowingStateLoss closes the dialog even after the host has saved its state,
        // where plain dismiss would throw.
        dismissAllowingStateLoss()
    }

    private fun onPositiveClick(v: View) {
        ToastUtil.show("提交成功！")
        dismissAllowingStateLoss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are attached after super.onViewCreated, through the binding from
        // CompatDialogK.
        viewBinding.negative.setOnClickListener { v: View -> onNegativeClick(v) }
        viewBinding.positive.setOnClickListener { v: View -> onPositiveClick(v) }
    }
}
