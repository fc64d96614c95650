/*
 * Hands a queued push URL to the page's JavaScript once the page is ready, and then keeps the
 * queue moving. dispatchPendingPushUrl first checks that the page, window, activity state and
 * login session are still the ones the push was planned for. It then runs a script, and the
 * script's answer goes to onPushJumpResult. Both functions share activity.pendingPush, which holds
 * this activity's claim on a push, and App.pendingPushInfo, which holds the newest push. Each one
 * releases the claim and starts the next push if a different one has been queued.
 */
package com.zalnelin.quzhua.moudle.login

import android.webkit.WebView
import androidx.lifecycle.Lifecycle
import com.zalnelin.quzhua.App
import kotlinx.coroutines.delay
import org.json.JSONObject

// Waits briefly for no-access pushes, checks that the page, window and login
// session are still current, then hands the URL to the page's nativeJumpUrl.
internal suspend fun dispatchPendingPushUrl(
    pendingPush: App.PendingPush,
    activity: WebViewActivity,
    view: WebView?,
    documentEpoch: Long,
    accountSessionEpoch: Long,
) {
    // This flag stays false on an early return or on any exception, including a cancellation
    // during the delay. In those cases the finally block releases the activity's claim.
    var jumpSubmitted = false
    try {
        if (pendingPush.isNoAccess) {
            delay(2000)
        }
        // Any mismatch here means the push is stale. The view may have been replaced, the document
        // may have reloaded and advanced sessionEpoch, or a newer push may have replaced
        // App.pendingPushInfo. The window may also have lost focus or the activity may not be
        // resumed. A push that requires login is also dropped when the account session has
        // changed.
        if (!activity.isCurrentView(view) || documentEpoch != activity.sessionEpoch ||
            App.pendingPushInfo !== pendingPush || !activity.hasWindowFocus() ||
            !activity.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) ||
            (pendingPush.requiresLogin && accountSessionEpoch != App.context.accountSessionEpoch)
        ) {
            return
        }

        val runtimeWebView = view
        if (runtimeWebView != null) {
            // JSONObject.quote turns the URL into a JavaScript string literal. The script returns
            // true only when window.app.nativeJumpUrl exists, and the callback receives that
            // result as the string "true" or "false".
            runtimeWebView.evaluateJavascript(
                "(function(){if(window.app && typeof window.app.nativeJumpUrl === " +
                    "'function'){window.app.nativeJumpUrl(" +
                    JSONObject.quote(pendingPush.url) + ");return true;}return false;})();"
            ) {
                onPushJumpResult(
                    activity,
                    pendingPush,
                    view,
                    documentEpoch,
                    accountSessionEpoch,
                    it,
                )

            }
        }
        jumpSubmitted = true
    } finally {
        // The slot is cleared only if this push still holds it. If App already has a different
        // push, that push is dispatched right away.
        if (!jumpSubmitted && activity.pendingPush === pendingPush) {
            activity.pendingPush = null
            if (App.pendingPushInfo !== pendingPush) {
                activity.dispatchPendingPush(activity.webView)
            }
        }
    }

}

private fun onPushJumpResult(
    activity: WebViewActivity,
    pendingPush: App.PendingPush,
    view: WebView?,
    documentEpoch: Long,
    accountSessionEpoch: Long,
    result: String?,
) {
    if (activity.pendingPush === pendingPush) {
        activity.pendingPush = null
    }
    // For example, a result of "false" leaves App.pendingPushInfo untouched, so the push is not
    // marked finished.
    if (result == "true" && activity.isCurrentView(view) && documentEpoch == activity.sessionEpoch &&
        (!pendingPush.requiresLogin || accountSessionEpoch == App.context.accountSessionEpoch)
    ) {
        App.context.finishPushNavigation(pendingPush)
    }
    // A push that was queued while the script ran is dispatched next.
    if (App.pendingPushInfo != null && App.pendingPushInfo !== pendingPush) {
        activity.dispatchPendingPush(activity.webView)
    }

}
