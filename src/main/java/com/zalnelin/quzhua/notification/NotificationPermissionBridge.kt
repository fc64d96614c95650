/*
 * Answers notification-permission operations sent from web pages in a WebView, and each accepted
 * call gets one JSON reply through window.app.onNotificationPermissionResult. QUERY reports the
 * current state at once, REQUEST shows the runtime prompt through XXPermissions, and any other
 * operation opens the system notification settings. Only one prompt or settings launch can be
 * pending at a time; finish and clearPending release it. Replies wait until the activity is
 * resumed, then run on the view's thread, and are dropped if the epoch changed, the request
 * expired or the document is gone.
 */
package com.zalnelin.quzhua.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.Settings
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.dorsavik.push.MixPushManager
import java.util.UUID
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

/** Bounded JavaScript bridge for notification authorization only. */
class NotificationPermissionBridge(
    private val activity: FragmentActivity,
    private val isDocumentAlive: (WebView, Long) -> Boolean,
    private val epochProvider: () -> Long,
) {
    /**
     * Identity of one call; data-class equality lets activeKeys reject a repeat of the same view,
     * document, epoch and id.
     */
    private data class Key(val view: WebView, val document: Long, val epoch: Long, val id: String)
    private data class State(val status: String, val canRequest: Boolean, val reason: String = "")
    private class Request(val key: Key, val operation: String) {
        /**
         * Expiry is fixed at construction: OPEN_SETTINGS gets 120 s and other operations 30 s, so
         * a REQUEST created at elapsedRealtime 1,000,000 can be answered only before 1,030,000.
         */
        val expiresAt = SystemClock.elapsedRealtime() +
            if (operation == "OPEN_SETTINGS") 120_000L else 30_000L
        /**
         * Set by dispatch to cancel the permission job or unregister the settings launcher;
         * clearPending invokes it.
         */
        var unregister: (() -> Unit)? = null
    }

    /**
     * Keys leave this set only through release or destroy, so a replayed id for the same view,
     * document and epoch is ignored without a reply.
     */
    private val activeKeys = mutableSetOf<Key>()
    private var pending: Request? = null

    /**
     * The pending operation is cancelled without sending the page any reply.
     */
    fun destroy() {
        clearPending()
        activeKeys.clear()
    }

    fun dispatch(view: WebView, document: Long, id: String, operation: String) {
        // A malformed id or a dead document is dropped silently and leaves no key behind.
        if (!ID_PATTERN.matches(id) || !isDocumentAlive(view, document)) return
        val key = Key(view, document, epochProvider(), id)
        if (!activeKeys.add(key)) return
        val request = Request(key, operation)
        // Passing no state makes reply read currentState at delivery time.
        if (operation == "QUERY") return reply(request)
        // A pending operation left over from an older epoch is discarded so it cannot block the
        // new page.
        if (pending?.key?.epoch?.let { it != key.epoch } == true) clearPending()
        // While another operation is pending or the activity lacks window focus, the page gets the
        // busy reason together with the freshly read state.
        if (pending != null || !activity.hasWindowFocus()) {
            return reply(request, reason = "系统权限操作正在处理中，请稍后重试")
        }
        if (operation == "REQUEST") {
            val state = currentState()
            // No prompt is shown when the state rules it out, for example when already AUTHORIZED
            // or denied with no rationale; the page just gets that state.
            if (!state.canRequest) return reply(request, state)
        }
        // Set before launching so that finish, which compares against pending, accepts this
        // request's callback.
        pending = request
        try {
            if (operation == "REQUEST") {
                val job = requestPostNotifications(activity) { error ->
                    finish(request, error?.let { State("UNSUPPORTED", false, "当前系统无法完成通知权限操作") })
                }
                // If finish already ran and pending no longer holds this request, the job is
                // cancelled here rather than stored for clearPending.
                if (pending == request) request.unregister = { job.cancel() } else job.cancel()
            } else {
                // A fresh UUID gives each launch its own registry entry, so registrations never
                // collide.
                val registryKey = "notification-settings:${UUID.randomUUID()}"
                val launcher = activity.activityResultRegistry.register(
                    registryKey,
                    ActivityResultContracts.StartActivityForResult(),
                ) { finish(request, null) }
                request.unregister = launcher::unregister
                val appIntent = appDetailsIntent()
                val intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                } else appIntent
                // The channel-settings intent is used only if some activity resolves it; otherwise
                // the app details page opens.
                launcher.launch(if (intent.resolveActivity(activity.packageManager) != null) intent else appIntent)
            }
        } catch (error: Exception) {
            // Any failure while launching ends the request with UNSUPPORTED and unregisters
            // whatever was set up.
            finish(request, State("UNSUPPORTED", false, "当前系统无法完成通知权限操作"))
        }
    }

    private fun clearPending() {
        pending?.unregister?.invoke()
        pending = null
    }

    private fun appDetailsIntent() = Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}")
    )

    /**
     * Callbacks from a request that is no longer pending, such as one already cleared, are
     * ignored.
     */
    private fun finish(request: Request, state: State?) {
        if (pending != request) return
        clearPending()
        reply(request, state)
    }

    private fun currentState(): State = try {
        val permission = PermissionLists.getPostNotificationsPermission()
        val granted = XXPermissions.isGrantedPermission(activity, permission)
        val serviceGranted = XXPermissions.isGrantedPermission(
            activity, PermissionLists.getNotificationServicePermission()
        )
        // Before API 26 there are no channels, so the system side counts as enabled.
        val systemEnabled = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) true else {
            val manager = activity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // With pushType "oppo" only the channel_opush channel is checked; if it does not exist
            // the list is empty.
            val channels = if (MixPushManager.getInstance().pushType == "oppo") {
                listOfNotNull(manager.getNotificationChannel("channel_opush"))
            } else manager.notificationChannels
            // An empty list counts as enabled; otherwise at least one channel needs importance
            // above NONE and, on API 28+, must not sit in a blocked group.
            channels.isEmpty() || channels.any { channel ->
                channel.importance != NotificationManager.IMPORTANCE_NONE &&
                    (Build.VERSION.SDK_INT < Build.VERSION_CODES.P || channel.group == null ||
                        manager.getNotificationChannelGroup(channel.group)?.isBlocked != true)
            }
        }
        // Example: on API 33 with the requested flag set and no rationale, the result is DENIED
        // with canRequest false; if the runtime permission is granted but the service or channels
        // are off, it is DENIED and points to settings.
        if (granted && serviceGranted && systemEnabled) State("AUTHORIZED", false) else if (!granted) {
            val prefs = activity.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val requested = prefs.getBoolean(KEY_REQUESTED, false)
            val canRequest = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                (!requested || activity.shouldShowRequestPermissionRationale(permission.permissionName))
            State(
                if (!requested && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    "NOT_DETERMINED" else "DENIED",
                canRequest,
                "尚未获得系统通知权限",
            )
        } else {
            State("DENIED", false, "系统通知或通知渠道已关闭，请前往设置开启")
        }
    } catch (error: Exception) {
        // Any exception while reading permissions or channels yields UNSUPPORTED.
        State("UNSUPPORTED", false, "无法可靠读取系统通知权限")
    }

    private fun reply(request: Request, state: State? = null, reason: String? = null) {
        activity.lifecycleScope.launch {
            // The reply waits until the activity is resumed, so an answer produced in the
            // background arrives after the app returns.
            activity.lifecycle.withResumed {
                val key = request.key
                key.view.post {
                    // Drop the reply if the page changed or the request expired meanwhile.
                    if (key.epoch != epochProvider() ||
                        SystemClock.elapsedRealtime() >= request.expiresAt ||
                        !isDocumentAlive(key.view, key.document)
                    ) return@post
                    // A null state means the status is read at the moment the reply is sent.
                    val result = state ?: currentState()
                    val json = JSONObject()
                        .put("requestId", key.id)
                        .put("operation", request.operation)
                        .put("status", result.status)
                        .put("canRequest", result.canRequest)
                        .put("reasonText", if (result.status == "AUTHORIZED") "" else reason ?: result.reason)
                    // The script checks that the callback exists before calling it, and the result
                    // of the evaluation is discarded.
                    key.view.evaluateJavascript(
                        "window.app && typeof window.app.onNotificationPermissionResult === 'function' && " +
                            "window.app.onNotificationPermissionResult($json);", null
                    )
                }
            }
        }
    }

    /**
     * Releasing a view forgets all of its keys and cancels its pending operation without replying.
     */
    fun release(view: WebView) {
        activeKeys.removeAll { it.view == view }
        if (pending?.key?.view == view) clearPending()
    }

    companion object {
        /**
         * matches requires the whole id to fit, so ids are 1 to 128 characters from this set.
         */
        private val ID_PATTERN = Regex("[A-Za-z0-9._:-]{1,128}")
        private const val PREFS_NAME = "notificationPermission"
        private const val KEY_REQUESTED = "requested"

        /**
         * This flag lets currentState tell NOT_DETERMINED from DENIED, because the system gives no
         * direct way to ask whether the prompt was ever shown.
         */
        fun markRequested(context: Context) {
            context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                .edit().putBoolean(KEY_REQUESTED, true).apply()
        }

        /**
         * onResult gets null when the prompt completes and the exception when it fails;
         * cancellation is rethrown, so cancelling the job never calls onResult.
         */
        fun requestPostNotifications(activity: FragmentActivity, onResult: (Exception?) -> Unit): Job =
            activity.lifecycleScope.launch {
                try {
                    // The job suspends until the activity is resumed, so the prompt is never
                    // requested while the app is in the background.
                    activity.lifecycle.withResumed { }
                    val permission = PermissionLists.getPostNotificationsPermission()
                    suspendCancellableCoroutine<Unit> { continuation ->
                        try {
                            XXPermissions.with(activity).permission(permission)
                                .request(object : OnPermissionCallback {
                                    override fun onPermissionResult(
                                        allGranted: List<IPermission>,
                                        deniedList: List<IPermission>,
                                    ) {
                                        // The flag is set on a grant or when a rationale should be
                                        // shown; a denial with no rationale leaves it as it was.
                                        if (allGranted.isNotEmpty() ||
                                            activity.shouldShowRequestPermissionRationale(permission.permissionName)
                                        ) markRequested(activity)
                                        // The isActive check keeps a late or repeated callback
                                        // from resuming a coroutine that was cancelled or already
                                        // resumed.
                                        if (continuation.isActive) continuation.resume(Unit)
                                    }
                                })
                        } catch (error: Exception) {
                            if (continuation.isActive) continuation.resumeWithException(error)
                        }
                    }
                    onResult(null)
                } catch (error: CancellationException) {
                    throw error
                } catch (error: Exception) {
                    onResult(error)
                }
            }
    }
}
