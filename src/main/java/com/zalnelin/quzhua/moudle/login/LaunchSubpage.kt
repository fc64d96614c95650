package com.zalnelin.quzhua.moudle.login

// Opens the URL as a new WebView page, but only while the calling view is still current.
internal fun launchSubpage(
    activity: WebViewActivity,
    script: WebViewActivity.AndroidJavaScript,
    url: String,
    pageTitle: String,
    darkNavigationBar: Boolean,
) {
    // A call from a WebView that is no longer current is dropped without opening anything.
    if (!activity.isCurrentView(script.webView)) {
        return
    }

    WebViewActivity.start(activity, url, pageTitle, 1, darkNavigationBar)

}
