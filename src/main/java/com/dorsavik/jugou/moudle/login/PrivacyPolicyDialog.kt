/*
 * Shows the privacy-policy consent dialog. The agreement text gets two clickable links that open
 * web pages. Each button reports the user's choice to a ClickNextListener and then dismisses the
 * dialog. The caller builds the dialog with newInstance, attaches the listener through the
 * chaining setter, then shows it. With no listener set, a tap only closes the dialog.
 */
package com.dorsavik.jugou.moudle.login

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.method.ScrollingMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.CompatDialogK
import com.dorsavik.jugou.databinding.DialogPrivacyPolicyBinding
import com.dorsavik.jugou.moudle.main.WebViewActivity
import com.dorsavik.jugou.util.AppUtils

class PrivacyPolicyDialog : CompatDialogK<DialogPrivacyPolicyBinding>() {

    private var listener: ClickNextListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = viewBinding
        val text = binding.tvXieyi.text.toString()
        val ss = SpannableString(text)
        // Both spans keep the default link styling from super, then override the colour and drop
        // the underline. isFastClick drops rapid repeat taps, so one tap opens one web page.
        val userAgreement: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!AppUtils.isFastClick()) {
                    WebViewActivity.toWebView(context, AppConfig.USERAGREEMENT_URL)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1482FF")
                ds.isUnderlineText = false
            }
        }
        val privacyPolicy: ClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                if (!AppUtils.isFastClick()) {
                    WebViewActivity.toWebView(context, AppConfig.H5_USER_PRIVACY_POLICY)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#1482FF")
                ds.isUnderlineText = false
            }
        }
        // The first 《…》 pair becomes the user-agreement link and the last pair becomes the privacy
        // link. The +1 makes the exclusive end include 》. The text must contain both brackets;
        // with only one pair, both spans cover the same range.
        ss.setSpan(userAgreement, text.indexOf("《"), text.indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        ss.setSpan(privacyPolicy, text.lastIndexOf("《"), text.lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        binding.tvXieyi.movementMethod = ScrollingMovementMethod.getInstance()
        // This replaces the method set on the line above. LinkMovementMethod extends
        // ScrollingMovementMethod, so the text still scrolls and touches now reach the spans'
        // onClick.
        binding.tvXieyi.movementMethod = LinkMovementMethod.getInstance()
        //去掉点击软件背景颜色
        binding.tvXieyi.highlightColor = resources.getColor(android.R.color.transparent)
        binding.tvXieyi.text = ss

        // Each button calls the listener first, then dismisses with state loss allowed, so the
        // dismiss does not throw after the host has saved its state.
        binding.tvNotAgree.setOnClickListener {
            listener?.onRefuse()
            dismissAllowingStateLoss()
        }
        binding.tvAgree.setOnClickListener {
            listener?.onNext()
            dismissAllowingStateLoss()
        }

    }


    public fun setClickNextListener(listener: ClickNextListener?): PrivacyPolicyDialog {
        this.listener = listener
        return this
    }

    interface ClickNextListener {
        fun onNext()
        fun onRefuse()
    }

    companion object {

        fun newInstance(): PrivacyPolicyDialog {
            val args = Bundle()
            val fragment = PrivacyPolicyDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
