/*
 * Shows a rules page for the given type in a Tencent X5 WebView. The URL is built from
 * AppConfig.PHP_API_URL and type. Every link clicked inside the page is passed to AppUtils.jumpUrl
 * instead of loading in the WebView.
 */
package com.dorsavik.jugou.moudle.luckBag

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.databinding.FrLuckbagRuleBinding
import com.dorsavik.jugou.util.AppUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 规则
 */
class RuleFragment : BaseKtFragment<FrLuckbagRuleBinding>() {
    companion object {
        @JvmStatic
        fun newInstance(
            type: Int = 0
        ): RuleFragment {
            val args = Bundle()
            val fragment = RuleFragment()
            fragment.type = type
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set only by newInstance and never written to the arguments, so a fragment the system
     * recreates falls back to 0.
     */
    private var type = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding?.run {
            webView.settings.javaScriptEnabled = true
            webView.settings.setSupportZoom(false)
            webView.settings.builtInZoomControls = false
            webView.settings.displayZoomControls = false
            // Compatibility mode lets an https page load some http content instead of blocking all
            // of it.
            webView.settings.mixedContentMode = MIXED_CONTENT_COMPATIBILITY_MODE
            webView.settings.domStorageEnabled = true
            // Single column layout with wide viewport and no overview mode.
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.settings.useWideViewPort = true
            webView.settings.loadWithOverviewMode = false
            webView.settings.pluginState = WebSettings.PluginState.ON
            webView.settings.allowFileAccess = true
            webView.webViewClient = object : WebViewClient() {
                // Returning true stops the WebView from navigating itself, so the rules page stays
                // loaded while the app handles the link.
                override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
                    AppUtils.jumpUrl(context, url)
                    return true
                }
            }
            // For example, type 2 gives PHP_API_URL followed by "client/play/actProtocol?type=2".
            val urlStr = AppConfig.PHP_API_URL + "client/play/actProtocol?type=$type"
            LogUtil.dx("RuleFragment url-> $urlStr")
            webView.loadUrl(urlStr)
        }
    }
}
