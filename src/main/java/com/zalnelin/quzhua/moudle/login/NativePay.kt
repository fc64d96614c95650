/*
 * Parses the page's JSON payment request and routes it by payType. Any exception, including
 * malformed JSON, is caught below, logged and shown to the user as a toast.
 */
package com.zalnelin.quzhua.moudle.login

import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.LogUtil
import com.talrera.compose.util.ToastUtil

import org.json.JSONObject

// Dispatches a payment request from the page: WeChat mini-program, Alipay
// path or the generic payment flow, depending on payType.
internal fun nativePay(
    activity: WebViewActivity,
    script: WebViewActivity.AndroidJavaScript,
    data: String,
) {
    if (!activity.isCurrentView(script.webView)) {
        return
    }

    try {
        val runtimeWebView = script.webView
        val jsonObject = JSONObject(data)
        // When payType is missing it defaults to "41", so a request with no type takes the
        // mini-program route.
        val payType = jsonObject.optString("payType", "41") // 41=暂定微信小程序支付, 28=支付宝支付
        when (payType) {
            "41" -> {
                val shareManager = ComposeManager.getShareManager()
                // If checkWxConfig returns false, the request is dropped with no log and no toast.
                if (shareManager.checkWxConfig()) {
                    val wxMiniId = jsonObject.optString("wxMiniId", "")
                    val wxMiniPath = jsonObject.optString("wxMiniPath", "")

                    // Both values must be non-empty. If either one is empty, only a log line is
                    // written.
                    if (wxMiniId.isNotEmpty() && wxMiniPath.isNotEmpty()) {
                        activity.launchMiniProgram(wxMiniId, wxMiniPath)
                    } else {
                        LogUtil.dx("微信小程序支付参数缺失: wxMiniId=$wxMiniId, wxMiniPath=$wxMiniPath")
                    }
                }
            }

            "28" -> {
                val zfbPath = jsonObject.optString("zfbPath", "")
                if (zfbPath.isEmpty()) {
                    LogUtil.e("支付宝支付参数缺失")
                    // This return happens inside the try block, so a missing path produces no
                    // toast.
                    return
                }
                // If opening the payment page throws, the secondary WebView is destroyed before
                // the exception is rethrown. The outer catch then still logs it and shows the
                // toast.
                try {
                    activity.openPaymentPage(runtimeWebView, zfbPath)
                } catch (throwable: Exception) {
                    activity.destroySecondaryWebView()
                    throw throwable
                }
            }

            else -> activity.startPay(runtimeWebView, jsonObject, payType)
        }
    } catch (e: Exception) {
        LogUtil.e("nativePay解析异常: ${e.message}")
        e.printStackTrace()
        ToastUtil.show("支付请求异常，请稍后重试")
    }
}
