/*
 * Passes the result of converting a remote image to Base64 back to the page. On success it sends
 * the string with an empty error; on failure it logs, then sends an empty payload with the message
 * or a default text.
 */
package com.zalnelin.quzhua.moudle.login

import android.webkit.WebView
import com.talrera.compose.util.LogUtil

/**
 * 图片转Base64结果处理器：成功时回传Base64，失败时回传原因。
 */
internal fun sendImageBase64Result(result: Result<String>, activity: WebViewActivity, owner: WebView, requestId: String, url: String) {
    result.onSuccess { base64 ->
        activity.sendImageBase64Callback(owner, requestId, true, base64, "")
    }
    result.onFailure { error ->
        LogUtil.e("远程图片转换Base64失败: ${error.message}, url=$url")
        activity.sendImageBase64Callback(owner, requestId, false, "", error.message ?: "图片下载失败")
    }
}
