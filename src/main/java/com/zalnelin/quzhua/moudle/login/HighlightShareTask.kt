/*
 * Sends a prepared WeChat media message to a chat session for a share request that is still
 * pending for this WebView and page. It reports failure if the deadline has passed. Otherwise it
 * registers the share callback, sends the request, and reports whether the send was accepted.
 */
package com.zalnelin.quzhua.moudle.login

import android.webkit.WebView
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.share.WxShareActivity
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * 在截止时间前向微信会话发送分享请求，并把发送结果回调给页面。
 */
internal fun highlightShareTask(
    deadline: Long, activity: WebViewActivity, requestId: String, owner: WebView, pageUrl: String,
    mediaMessage: WXMediaMessage, platform: String
){
    if (!activity.isPendingShare(requestId, owner, pageUrl)) {
        return
    }
    // The deadline is compared against wall-clock milliseconds, so a deadline equal to now still
    // proceeds.
    if (System.currentTimeMillis() > deadline) {
        activity.onShareResult(requestId, owner, pageUrl, false)
        return
    }
    val req = SendMessageToWX.Req().apply {
        // The transaction is set to the same request id that the share callback is registered
        // under.
        transaction = requestId
        message = mediaMessage
        scene = SendMessageToWX.Req.WXSceneSession
    }
    // 注册微信回调
    activity.registerShareCallback(requestId, owner, platform, pageUrl)
    // Any of these yields false: an exception, a failed cast to IWXAPI, a null API, or a false
    // result from sendReq.
    val sent = runCatching {
        val api = WxShareActivity.createWxApi(activity) as? IWXAPI
        api?.registerApp(ComposeManager.getShareManager()?.shareMap?.get("wx")?.appId)
        api?.sendReq(req) == true
    }.getOrDefault(false)
    // 通知分享结果
    activity.onShareResult(requestId, owner, pageUrl, sent)
}
