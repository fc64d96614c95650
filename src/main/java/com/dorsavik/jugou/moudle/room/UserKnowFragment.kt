/*
 * Shows the user-notice H5 page in a Tencent X5 WebView, fitted to the screen with zoom enabled,
 * and hands links tapped in the page to AppUtils.jumpUrl instead of loading them in place. All
 * setup happens in onViewCreated.
 */
package com.dorsavik.jugou.moudle.room

import android.os.Bundle
import android.view.View
import com.dorsavik.jugou.base.AppConfig
import com.dorsavik.jugou.base.BaseKtFragment
import com.dorsavik.jugou.databinding.FrUserKnowBinding
import com.dorsavik.jugou.util.AppUtils
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

class UserKnowFragment : BaseKtFragment<FrUserKnowBinding>() {

    companion object {
        @JvmStatic
        fun newInstance(): UserKnowFragment {
            // The bundle holds no keys, but the fragment still gets non-null arguments.
            val args = Bundle()
            val fragment = UserKnowFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The safe calls mean that if the binding or WebView is null, nothing is configured or
        // loaded.
        viewBinding?.webView?.apply {
            settings.apply {
                setSupportZoom(true) // 支持缩放
                builtInZoomControls = true // 打开缩放功能
                domStorageEnabled = true // 开启DOM缓存
                layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN // 自适应屏幕大小 全屏网页
                useWideViewPort = true // 自适应屏幕大小
                loadWithOverviewMode = true // 将图片调整到适合webView的大小
                pluginState = WebSettings.PluginState.ON // 支持插件
            }
            webViewClient = object : WebViewClient() {
                // 页面内的链接交给AppUtils处理
                override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                    AppUtils.jumpUrl(this@UserKnowFragment.context, url)
                    // Returning true stops the WebView from loading the URL itself, so the notice
                    // page stays shown.
                    return true
                }
            }
            // The address is the PHP API base URL followed by the User_Know_H5 path.
            loadUrl(AppConfig.PHP_API_URL + AppConfig.User_Know_H5)//加载URL
        }
    }

}
