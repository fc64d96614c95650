package com.zalnelin.quzhua.moudle.login

import com.talrera.wawaji.card.CollectCardActivity

// Only the collect-card URL is handled; other URLs are ignored.
internal fun launchWebView(activity: WebViewActivity, script: WebViewActivity.AndroidJavaScript, url: String) {
    if (!activity.isCurrentView(script.webView)) {
        return
    }

    // Only an exact match works; any other URL, including variants with a query string, does
    // nothing.
    if ("app://cardCollect" == url) {
        CollectCardActivity.start(activity)

    }
}
