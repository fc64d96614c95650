package com.zalnelin.quzhua.moudle.login

import com.talrera.compose.bean.ShareParams
import com.talrera.compose.share.WxShareActivity

// Opens the WeChat share activity while the calling view is still current.
internal fun openWxShare(
    activity: WebViewActivity,
    script: WebViewActivity.AndroidJavaScript,
    params: ShareParams,
) {
    // Share requests from a WebView that is no longer current are ignored.
    if (!activity.isCurrentView(script.webView)) {
        return
    }

    WxShareActivity.start(activity, params)
}
