/*
 * Holds process-wide state (channel, version, account, a queued push) and, once the privacy flag
 * is stored, sets up the compose library with a notification-click handler, crash reporting and
 * payments. A notification click becomes a PendingPush that is kept in pendingPush and posted on
 * EventBus as event 2043. Whoever handles it then calls finishPushNavigation to clear it and
 * record its id. syncNativeAccount bumps accountSessionEpoch and drops a queued push when the
 * signed-in user or session changes.
 */
package com.zalnelin.quzhua

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import androidx.multidex.MultiDexApplication
import com.zalnelin.quzhua.bean.Account
import com.zalnelin.quzhua.network.RetrofitClient
import com.zalnelin.quzhua.thirdparty.ThirdPartySdkBridge
import com.zalnelin.quzhua.util.MMKVUtils
import com.talrera.compose.bean.MsgEvent
import com.talrera.compose.crash.CrashAdapter
import com.talrera.compose.main.ComposeManager
import com.dorsavik.push.MessageClickAdapter
import de.greenrobot.event.EventBus
import retrofit2.Retrofit

class App : MultiDexApplication() {
    companion object {
        /**
         * Assigned in onCreate; reading it earlier throws, as for any unset lateinit property.
         */
        lateinit var context: App
        
        /**
         * Public view of the queued push; instance methods in this class write the private backing
         * field directly.
         */
        var pendingPushInfo: PendingPush?
            get() = pendingPush
            set(value) {
                pendingPush = value
            }
        
        private var pendingPush: PendingPush? = null
    }
    
    var channel: String? = null
    var account: Account? = null
    /**
     * Raised once per real account change in syncNativeAccount, so a caller can save the value and
     * later compare it to detect a switch; volatile so other threads see the latest count.
     */
    @Volatile
    var accountSessionEpoch: Long = 0
        private set
    var oaid: String = ""
    var version: String = " "
    /**
     * Ids of notifications already navigated to; entries are only ever added, in
     * finishPushNavigation.
     */
    private val handledNotificationIds = linkedSetOf<String>()

    /**
     * On API 28+ the platform reports the name directly; older versions look for this pid among
     * running processes, and the package name is returned if none matches or the lookup throws.
     */
    fun currentProcessName(): String {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Application.getProcessName()
        }
        try {
            val pid = android.os.Process.myPid()
            val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            manager.runningAppProcesses?.forEach { processInfo ->
                if (processInfo.pid == pid) return processInfo.processName
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return packageName
    }

    fun delayRun() {
        ComposeManager.init(object : MessageClickAdapter() {
            // Queues the push and marks it as needing login only when the URL points at one of the
            // configured hosts; an empty URL does nothing.
            override fun onNotificationMessageClicked(context: Context, url: String?, noAccess: Boolean) {
                super.onNotificationMessageClicked(context, url, noAccess)
                if (!url.isNullOrEmpty()) {
                    val pushInfo = PendingPush(url, noAccess, requiresLogin = isActivityNotificationUrl(url))
                    pendingPush = pushInfo

                    EventBus.getDefault().post(MsgEvent.obtain(2043, pushInfo))
                }
            }

            override fun onNotificationMessageClicked(
                context: Context,
                url: String?,
                noAccess: Boolean,
                notificationId: String?
            ) {
                // An activity link that carries an id goes through the deduplicating path on the
                // main thread; anything else falls back to the handler above, which drops the id.
                if (!url.isNullOrBlank() && !notificationId.isNullOrBlank() && isActivityNotificationUrl(url)) {
                    Handler(Looper.getMainLooper()).post {
                        onActivityNotificationClick(notificationId, url)
                    }
                    return
                }
                onNotificationMessageClicked(context, url, noAccess)
            }
        })
        channel = ComposeManager.getChannel()
        version = "V${getAppVersion()}"

        val processName = currentProcessName()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                // Secondary processes need their own WebView data directory
                if (packageName != processName) {
                    WebView.setDataDirectorySuffix(processName)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        ThirdPartySdkBridge.init(this)
        ComposeManager.injectCrash(object : CrashAdapter() {
            override fun getRetrofit(): Retrofit {
                return RetrofitClient.phpRetrofit
            }

            override fun getAppName(): String {
                return getString(R.string.app_name_en)
            }

            override fun getUserId(): String {
                return account?.userId ?: ""
            }
        })
        ComposeManager.injectPay(PayAdapter(), RetrofitClient.retrofit, Account::class.qualifiedName)
    }

    fun finishPushNavigation(pushInfo: PendingPush) {
        // The id is recorded even if another push has replaced this one, so later clicks with the
        // same id are ignored.
        pushInfo.notificationId?.let { handledNotificationIds += it }
        // A push queued after this one, with a different id, stays queued.
        if (pendingPush === pushInfo || (
            pushInfo.notificationId != null && pendingPush?.notificationId == pushInfo.notificationId
        )) {
            pendingPush = null
        }
    }

    fun getAppVersion(): String {
        return try {
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            pInfo.versionName ?: "Unknown"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "Unknown"
        }
    }

    fun isActivityNotificationUrl(url: String): Boolean {
        return runCatching {
            val uri = Uri.parse(url)
            uri.scheme in listOf("http", "https") &&
                uri.userInfo == null &&
                listOf(ManifestConfig.phpUrl, ManifestConfig.releaseH5Url, ManifestConfig.grayH5Url)
                    .any { baseUrl ->
                        val base = Uri.parse(baseUrl)
                        uri.scheme == base.scheme && uri.host == base.host && uri.port == base.port
                    }
        }.getOrDefault(false)
    }

    fun onActivityNotificationClick(notificationId: String, url: String) {
        // Skips an id that was already handled or is already queued, so repeated clicks post at
        // most one event.
        if (notificationId.isBlank() ||
            !isActivityNotificationUrl(url) ||
            handledNotificationIds.contains(notificationId) ||
            pendingPush?.notificationId == notificationId
        ) {
            return
        }
        val pushInfo = PendingPush(url = url, isNoAccess = false, notificationId = notificationId, requiresLogin = true)
        pendingPush = pushInfo
        EventBus.getDefault().post(MsgEvent.obtain(2043, pushInfo))
    }

    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    override fun onCreate() {
        super.onCreate()
        context = this
        account = Account()
        // Until this flag is stored as true, none of the setup in delayRun runs at startup.
        if (MMKVUtils.getBoolean("key_privacy_agreed", false)) {
            delayRun()
        }
    }

    fun syncNativeAccount(userId: String, sessionId: String) {
        val existing = account ?: Account().also { account = it }
        // Null fields compare as empty strings, so a repeat sync with the same values leaves the
        // epoch unchanged.
        if (existing.userId.orEmpty() == userId && existing.sessionId.orEmpty() == sessionId) return
        // A previous session existed, so drop any push queued for it
        if (existing.userId.isNullOrBlank() && !existing.sessionId.isNullOrBlank()) pendingPush = null
        else if (!existing.userId.isNullOrBlank()) pendingPush = null
        accountSessionEpoch++
        existing.userId = userId
        existing.sessionId = sessionId
    }

    /**
     * Equality is by value, but finishPushNavigation also accepts the identical instance or a
     * matching non-null id.
     */
    data class PendingPush(
        val url: String,
        val isNoAccess: Boolean,
        val notificationId: String? = null,
        val requiresLogin: Boolean = false
    )
}
