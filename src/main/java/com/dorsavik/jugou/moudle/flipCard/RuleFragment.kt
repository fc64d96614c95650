/*
 * Shows the gameplay rules page in a Tencent X5 WebView. The page URL is built from the API base
 * URL with this fragment's type as a query value. JavaScript and DOM storage are on, and zoom is
 * off. Links clicked in the page are passed to AppUtils.jumpUrl instead of loading inside this
 * view.
 */
package com.dorsavik.jugou.moudle.flipCard

import android.os.Bundle
import android.view.View
import com.talrera.compose.util.LogUtil
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.databinding.FrRuleKnowBinding
import com.dorsavik.jugou.util.AppUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 玩法介绍
 */
class RuleFragment : BaseKtFragment<FrRuleKnowBinding>() {
    /**
     * Defaults to 0 and is sent only as the page's type query value.
     */
    private var type: Int = 0

    companion object {
        @JvmStatic
        fun newInstance(type: Int = 0): RuleFragment {
            val args = Bundle()

            val fragment = RuleFragment()
            fragment.arguments = args

            fragment.type = type
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding?.apply {
            webView.settings.javaScriptEnabled = true //必须设置为true,链接支持页面JS的功能
            webView.settings.setSupportZoom(false) //用于APP不支持缩放功能
            webView.settings.builtInZoomControls = false
            webView.settings.displayZoomControls = false //设置为false，表示不显示控件
            webView.settings.mixedContentMode = 2
            webView.settings.domStorageEnabled = true // 开启 DOM storage API 功能
            webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
            webView.settings.setUseWideViewPort(true); // 设置webview推荐使用的窗口，使html界面自适应屏幕

            // With a wide viewport and no overview mode, the page is not zoomed out to fit its
            // whole width.
            webView.settings.setLoadWithOverviewMode(false);

            webView.settings.setPluginState(WebSettings.PluginState.ON); // 设置webview支持插件
            webView.settings.setAllowFileAccess(true); // 设置允许访问文件
            webView.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(webView: WebView, url1: String): Boolean {
                    // Returning true stops the WebView from loading the link itself, so every link
                    // opens through jumpUrl with this fragment's context.
                    AppUtils.jumpUrl(context, url1)
                    return true
                }
            }

            // For example, type 2 gives the base URL followed by "client/play/actProtocol?type=2".
            val url = AppConfig.PHP_API_URL + "client/play/actProtocol?type=${type}"

            LogUtil.dx("RuleFragment url-> $url")
            webView.loadUrl(url)
        }
    }
}
