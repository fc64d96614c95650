/*
 * Shows a youth-mode dialog with a confirm button and a button that switches the mode.
 * onViewCreated picks the content text and the switch label from Account.isYouthOpen(). onClick
 * dismisses the dialog on confirm. For the switch, it waits on MiniUtils.checkMiniLoad and then
 * opens the mini program's teen-mode page or shows a failure toast. The dialog closes after either
 * outcome.
 */
package com.dorsavik.jugou.moudle.common

import android.os.Bundle
import android.view.View
import com.talrera.compose.util.ToastUtil
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.bean.Account
import com.dorsavik.jugou.databinding.DialogYouthModeBinding
import com.dorsavik.minisdk.MiniManager
import com.dorsavik.minisdk.MiniUtils

/**
 * 青少年模式弹窗
 */
class YouthModeDialog : CompatDialogK<DialogYouthModeBinding>(), View.OnClickListener {

    companion object {

        @JvmStatic
        fun newInstance(): YouthModeDialog {
            val args = Bundle()
            val fragment = YouthModeDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding

        binding.tvSure.setOnClickListener(this)
        binding.tvMode.setOnClickListener(this)

        // The texts reflect the state when the view is created and are not refreshed while the
        // dialog stays open.
        if (Account.isYouthOpen()) {    // 开着青少年模式
            binding.tvContent.text = App.mContext.getString(R.string.young_mode_content2)
            binding.tvMode.text =
                App.mContext.getString(R.string.young_mode_change, "关闭")
        } else {
            binding.tvContent.text =
                App.mContext.getString(R.string.young_mode_content, App.mContext.getString(R.string.app_name_chinese))
            binding.tvMode.text = App.mContext.getString(R.string.young_mode_change, "开启")
        }


    }

    override fun onClick(v: View) {
        // Each tap disables the tapped view for 2000 ms to block repeat taps. The re-enable is
        // posted before the binding check, so it still runs if the method returns early.
        v.isEnabled = false
        v.postDelayed({
            v.isEnabled = true
        }, 2000L)
        val binding = viewBinding ?: return
        if (v == binding.tvSure) {
            dismissAllowingStateLoss()
        } else if (v == binding.tvMode) {       // 变更模式
            // The loading indicator covers the wait for checkMiniLoad and is removed first in its
            // callback.
            showLoadingProgress()
            MiniUtils.checkMiniLoad {
                dismissLoadingProgress()
                if (it) {
                    MiniManager.getInstance().openUniToPath("pages/loading/index?path=teenMode")
                } else {
                    ToastUtil.show(getString(R.string.mini_laod_fail))
                }
                // The dialog is dismissed on both success and failure, after the page opens or the
                // toast shows.
                dismissAllowingStateLoss()
            }
        }
    }


}
