package com.dorsavik.jugou.moudle.openPack.dialog

import android.os.Bundle
import android.view.View
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogTaskFinishBinding

class CardTaskFinishDialog : CompatDialogK<DialogTaskFinishBinding>() {
    /**
     * Set only by newInstance and not kept in the arguments Bundle, so a recreated dialog shows 0.
     */
    private var count = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val dialogBinding = viewBinding
        dialogBinding.stCount.text = count.toString()
        // Allowing state loss lets the dialog close even if the click arrives after state was
        // saved.
        dialogBinding.stOk.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    companion object {
        fun newInstance(count: Int): CardTaskFinishDialog {
            val args = Bundle()
            val fragment = CardTaskFinishDialog()
            fragment.arguments = args
            fragment.count = count
            return fragment
        }
    }
}
