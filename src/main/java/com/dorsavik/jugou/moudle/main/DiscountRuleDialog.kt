/*
 * Dialog that shows the account's discount description text from App.myAccount. The text scrolls
 * inside the message view, and the confirm button closes the dialog.
 */
package com.dorsavik.jugou.moudle.main

import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogDiscountRuleBinding

class DiscountRuleDialog : CompatDialogK<DialogDiscountRuleBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(): DiscountRuleDialog {
            val args = Bundle()
            val fragment = DiscountRuleDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets long text scroll inside the TextView without a ScrollView in the layout.
        viewBinding.message.movementMethod = ScrollingMovementMethod.getInstance()
        viewBinding.message.text = App.myAccount.data.switchData.discountsDesc
        // The dismiss does not throw if the host's state has already been saved.
        viewBinding.sure.setOnClickListener { dismissAllowingStateLoss() }


    }
}
