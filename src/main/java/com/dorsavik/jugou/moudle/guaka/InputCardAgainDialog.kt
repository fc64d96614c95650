/*
 * Shows a dialog where the user types numbers in a format such as 1+8 and sends them, with the
 * machine id, through DollService.reqSendNumber. The input must pass two checks before the request
 * is made, and the send button stays disabled until the callback returns. A successful reply hides
 * the keyboard, shows a toast and closes the dialog, while a reply with code 1460 closes it
 * without a toast. newInstance fills both the arguments bundle and the fields that the request
 * reads.
 */
package com.dorsavik.jugou.moudle.guaka

import android.os.Bundle
import android.text.Html
import android.view.View
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogInputCardAgainBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import org.json.JSONObject

class InputCardAgainDialog : CompatDialogK<DialogInputCardAgainBinding>() {

    var isBaojia = false
    private var machineId: String? = null
    private var flow: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments bundle takes priority so that machineId survives when the fragment is
        // recreated from saved state. The field is used only when no string is stored.
        machineId = arguments?.getString("machineId") ?: machineId
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_NotDim)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            if (isBaojia) {
                tvTitle.text = Html.fromHtml(getString(R.string.guakai_baojia_again_tips))
            }

            stKj.setOnClickListener {
                if (etNumber.text.toString().isEmpty()) {
                    1.showToast("请输入未选的编号")
                } else {
                    if (!AppUtils.isValidGuaKaInput(etNumber.text.trim().toString())) {
                        1.showToast("请输入正确的编号格式，例如：1+8")
                    } else {
                        // Disabling the button blocks a second send while this request is in
                        // flight. It is enabled again as soon as onCallback runs, whatever rc is.
                        stKj.isEnabled = false
                        val call = App.dollRetrofit.create(DollService::class.java).reqSendNumber(
                            machineId, etNumber.text.toString()
                        )
                        call.enqueue(object : Tcallback<BaseEntity<JSONObject?>>() {
                            override fun onCallback(result: BaseEntity<JSONObject?>, rc: Int) {
                                stKj.isEnabled = true
                                if (rc > 0) {
                                    AppUtils.hideInputMethod(activity)
                                    1.showToast("已发送，等小哥选赏~")
                                    dismissAllowingStateLoss()
                                } else if (result.code == 1460) {
                                    dismissAllowingStateLoss()
                                }
                            }
                        }.acceptNullData(true))
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(machineId: String, flow: String?): InputCardAgainDialog {
            val args = Bundle()
            val fragment = InputCardAgainDialog()
            args.putString("machineId", machineId)
            fragment.arguments = args
            // flow is set on a field, not in the arguments bundle, so newInstance is the only way
            // it is given a value. machineId is also kept in the arguments bundle.
            fragment.machineId = machineId
            fragment.flow = flow
            return fragment
        }
    }
}
