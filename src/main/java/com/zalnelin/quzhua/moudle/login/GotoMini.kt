/*
 * Sends a page's request to open a mini-program URL through handleMiniProgramUrl, but only while
 * the calling WebView is still the current one.
 */
package com.zalnelin.quzhua.moudle.login

import com.zalnelin.quzhua.R
import com.zalnelin.quzhua.dialog.MessageDialog

// Confirmed calls open the URL directly; otherwise the user has to confirm
// leaving the app first.
internal fun gotoMini(
    activity: WebViewActivity,
    script: WebViewActivity.AndroidJavaScript,
    forceConfirmed: Boolean,
    url: String,
) {
    if (!activity.isCurrentView(script.webView)) {
        return
    }

    if (forceConfirmed) {
        activity.handleMiniProgramUrl(url)
    } else {
        // The current-view check is repeated inside the click listener, because the dialog can be
        // answered after the page has changed.
        MessageDialog.newInstance()
            .setTitle("\u5373\u5c06\u79bb\u5f00" + activity.getString(R.string.app_name) + "\n\u6253\u5f00\u7b2c\u4e09\u65b9\u5e94\u7528")
            .setButton("\u53d6\u6d88", "\u7ee7\u7eed")
            .setCloseShow(false).setOnClickListener { _ ->
                if (activity.isCurrentView(script.webView)) {
                    activity.handleMiniProgramUrl(url)
                }
            }.show(activity.supportFragmentManager, null)
    }
}
