/*
 * Shows a timed dialog where the user types numbers, has their format checked, and sends them with
 * the machine id through DollService.reqSendNumber. A countdown starts when the view is created.
 * It writes the remaining seconds into tvSecond and lastTime and closes the dialog when it reaches
 * zero, and onDestroy cancels it. While the soft keyboard is shown, a listener moves the base view
 * up, either by translation or by a constraint change depending on the HarmonyOS check. Only a
 * reply with rc > 0 closes the dialog before time runs out.
 */
package com.dorsavik.jugou.moudle.guaka

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Html
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.talrera.compose.bean.BaseEntity
import com.talrera.compose.kt.showToast
import com.talrera.compose.net.Tcallback
import com.talrera.compose.util.HarmonyUtils
import com.dorsavik.jugou.R
import com.dorsavik.jugou.base.App
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogInputCardBinding
import com.dorsavik.jugou.moudle.main.DollService
import com.dorsavik.jugou.util.AppUtils
import com.dorsavik.jugou.view.SoftInputHelper
import org.json.JSONObject

class InputCardDialog : CompatDialogK<DialogInputCardBinding>() {

    var isBaojia = false
    private var machineId: String? = null
    private var flow: String? = null
    /**
     * Holds the seconds left, refreshed on every tick and reset to 0 on finish. It stays 0 until
     * the first tick.
     */
    var lastTime = 0L
    private val softInputHelper by lazy {
        SoftInputHelper(requireActivity())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.CompatDialog_NotDim)
    }

    override fun onDestroy() {
        // Cancelling here stops onFinish from calling dismissAllowingStateLoss after the fragment
        // is destroyed.
        timer.cancel()
        super.onDestroy()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.apply {
            if (isBaojia) {
                tvTitle.text = Html.fromHtml(getString(R.string.guakai_baojia_tips))
            } else {
                tvTitle.text = Html.fromHtml(getString(R.string.guakai_tips))
            }

            // This first access builds the lazy timer, so leftTime must already be set by
            // newInstance. With the default of 60, the timer runs for 60,000 ms.
            timer.start()

            stKj.setOnClickListener {
                if (etNumber.text.toString().isEmpty()) {
                    1.showToast("请输入未选的编号")
                } else {
                    if (!AppUtils.isValidGuaKaInput(etNumber.text.trim().toString())) {
                        1.showToast("请输入正确的编号格式，例如：1+8")
                    } else {
                        stKj.isEnabled = false
                        val call = App.dollRetrofit.create(DollService::class.java).reqSendNumber(
                            machineId, etNumber.text.toString()
                        )
                        call.enqueue(object : Tcallback<BaseEntity<JSONObject?>>() {
                            override fun onCallback(result: BaseEntity<JSONObject?>, rc: Int) {
                                stKj.isEnabled = true
                                // Unlike InputCardAgainDialog, no failure code closes this dialog.
                                // On rc <= 0 the button is re-enabled and the dialog stays open.
                                if (rc > 0) {
                                    AppUtils.hideInputMethod(activity)
                                    1.showToast("已发送，等小哥选赏~")
                                    dismissAllowingStateLoss()
                                }

                            }
                        }.acceptNullData(true))
                    }
                }
            }

            etNumber.isFocusable = true
            etNumber.isFocusableInTouchMode = true
            etNumber.requestFocus()
            // Keep the dialog above the soft keyboard
            softInputHelper.setKeyboardListener { isShow, height ->
                if (isShow) {
                    // The condition is true on devices that are not HarmonyOS or that report
                    // HarmonyOS 4. For a keyboard 800 px high, the base view shifts up by 136 px
                    // at once.
                    if (!(HarmonyUtils.isHarmonyOS() && !HarmonyUtils.isHarmonyOS4())) {
                        val margin = height * 0.17f
                        base.animate().translationY(-margin).setDuration(0).start()
                    } else {
                        // On other HarmonyOS versions the base view is instead pinned to the
                        // parent's top with a vertical bias of 0.55, by changing the existing
                        // params object in place.
                        val params = base.layoutParams as ConstraintLayout.LayoutParams
                        params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                        params.verticalBias = 0.55f
                    }
                } else {
                    if (!(HarmonyUtils.isHarmonyOS() && !HarmonyUtils.isHarmonyOS4())) {
                        base.animate().translationY(0f).start()
                    } else {
                        val params = base.layoutParams as ConstraintLayout.LayoutParams
                        // Unsetting topToTop undoes the pin that was made when the keyboard
                        // appeared.
                        params.topToTop = ConstraintLayout.LayoutParams.UNSET
                    }
                }
            }
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(machineId: String, leftTime: Long, flow: String?): InputCardDialog {
            val args = Bundle()
            val fragment = InputCardDialog()
            fragment.arguments = args
            fragment.machineId = machineId
            fragment.leftTime = leftTime
            fragment.flow = flow
            return fragment
        }
    }

    /**
     * Sets the countdown length in seconds. newInstance overwrites it before the lazy timer reads
     * it.
     */
    private var leftTime = 60L
    private val timer by lazy {
        Timer(leftTime * 1000, 1000)
    }


    private inner class Timer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {

        override fun onFinish() {
            lastTime = 0
            AppUtils.hideInputMethod(activity)
            dismissAllowingStateLoss()

        }

        override fun onTick(millisUntilFinished: Long) {
            // Integer division drops the fraction, so 59,400 ms left shows as 59.
            val second = millisUntilFinished / 1000
            viewBinding?.tvSecond?.text = second.toString()
            lastTime = second
        }

    }
}
