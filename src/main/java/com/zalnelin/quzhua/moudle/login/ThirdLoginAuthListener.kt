/*
 * Carries HMS login callbacks back to a WebViewActivity on its UI thread, guarded by a cycle
 * token. Each handler compares the token with activity.lastCycle, so callbacks from an attempt
 * that has been replaced are ignored. On success a ThirdPartyRespond is built and passed to
 * onEventMainThread. On failure lastCycle is cleared and a toast is shown, but only if the
 * originating WebView is still current.
 */
package com.zalnelin.quzhua.moudle.login

import android.webkit.WebView
import com.talrera.compose.bean.ThirdPartyRespond
import com.talrera.compose.bean.ThirdPartyUser
import com.talrera.compose.main.ComposeManager
import com.talrera.compose.util.ToastUtil

// Forwards HMS login callbacks to the activity only while the login attempt
// identified by cycle is still the current one.
class ThirdLoginAuthListener(
    private val platform: String,
    private val webViewActivity: WebViewActivity,
    private val cycle: Long?,
    private val view: WebViewActivity.AndroidJavaScript
) : ComposeManager.HwAuthListener {
    override fun onLoginFail(code: Int) {
        // The callbacks can arrive off the main thread, so runOnUiThread moves the handling onto
        // the UI thread.
        webViewActivity.runOnUiThread { finishThirdLogin(webViewActivity, cycle, view) }
    }

    override fun onLoginSuccess(accessToken: String?, unionId: String?, logintype: String?, nick: String?, avatar: String?) {
        val respond = ThirdPartyRespond()
        respond.code = 1
        respond.platform = platform
        val third_user = ThirdPartyUser()
        third_user.avatar = avatar
        third_user.nick = nick
        third_user.accessToken = accessToken
        third_user.unionId = unionId
        // The login type is carried in the city field of ThirdPartyUser.
        third_user.city = logintype
        respond.user = third_user
        webViewActivity.runOnUiThread { deliverLoginResult(webViewActivity, cycle, respond) }
    }

    private companion object {
        private fun showHmsLoginFailed(view: WebView) {
            ToastUtil.show("登录失败，请检查是否安装HMS服务")
        }

        private fun finishThirdLogin(
            webViewActivity: WebViewActivity,
            cycle: Long?,
            view: WebViewActivity.AndroidJavaScript
        ) {
            // Comparing two nulls counts as a match here, so a listener created with a null cycle
            // still acts while lastCycle is null.
            if (webViewActivity.lastCycle != cycle) return
            webViewActivity.lastCycle = null
            webViewActivity.withCurrentWebView(view.webView, ::showHmsLoginFailed)
        }

        private fun deliverLoginResult(
            webViewActivity: WebViewActivity,
            cycle: Long?,
            respond: ThirdPartyRespond
        ) {
            // Unlike finishThirdLogin, a successful login leaves lastCycle set.
            if (webViewActivity.lastCycle != cycle) return
            webViewActivity.onEventMainThread(respond)
        }
    }
}
