/*
 * Shows a titleless dialog with a text message and closes itself when a particular EventBus
 * message arrives. newInstance stores the text both in the arguments bundle and in the field.
 * onCreate restores the text, applies the style and registers on the default bus. onViewCreated
 * puts the text into stTips, and onDestroy unregisters before the base teardown.
 */
package com.dorsavik.jugou.moudle.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import com.talrera.compose.bean.MsgEvent
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.FrPermissionFloatBinding
import de.greenrobot.event.EventBus

class PermissionFloatDialog : CompatDialogK<FrPermissionFloatBinding>() {
    private var content: String? = null

    companion object {
        @JvmStatic
        fun newInstance(content: String): PermissionFloatDialog {
            val args = Bundle()
            val fragment = PermissionFloatDialog()
            fragment.arguments = args
            // content is kept in the arguments bundle as well as in this field.
            args.putString("content", content)
            fragment.content = content
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments survive fragment recreation but the field does not, so the bundle value takes
        // priority and the field is only a fallback.
        content = arguments?.getString("content") ?: content
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.CompatDialog_TopAnimate)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    fun onEventMainThread(event: MsgEvent) {
        when (event.what) {
            // Any other what value is ignored. dismissAllowingStateLoss still closes the dialog
            // without an exception if its state has already been saved.
            2064 -> {
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            stTips.text = content
        }
    }
}
