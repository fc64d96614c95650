/*
 * Sends crash data in three ways: a crash file upload run on the main looper while the calling
 * thread waits, a direct file upload through CrashFileUploader, and blocking API calls that report
 * a log key or a crash alert. Each wait in upload shares a latch, an active flag and an error
 * holder between the waiting thread, the posted task and the upload callback. failUpload records
 * only the first failure. Work saved under a different user than the environment's current one is
 * dropped. HTTP errors and unacknowledged replies end the call without throwing.
 */
package com.talrera.compose.crash

import android.os.Handler
import android.os.Looper
import com.talrera.compose.bean.UploadType
import com.talrera.compose.main.ComposeManager
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import okhttp3.internal.http2.a_2
import okio.k_2

internal class CrashLogUploader(private val environment: CrashEnvironment) {

    /**
     * Upload work is posted here, so upload must not be called on the main thread: it would block
     * the looper that has to run the task and could end only by timeout.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Built on first use, bound to the environment's upload URL with uploadCrashFile as its
     * transfer function.
     */
    val fileUploader by lazy {
        CrashFileUploader(environment.uploadUrl, ::uploadCrashFile)
    }

    @Throws(IOException::class)
    fun upload(pending: CrashLogStore.Pending) {
        val latch = CountDownLatch(1)
        val active = AtomicBoolean(true)
        val error = AtomicReference<Throwable?>()
        val task = Runnable {
            startUpload(active, pending, this, error, latch)
        }

        // If the looper refuses the task, the method returns without throwing.
        if (!handler.post(task)) {
            k_2.a("Cannot schedule crash upload")
            return
        }

        try {
            // Timeouts and recorded failures surface as IOException, which shouldRetry treats as
            // retryable.
            if (!latch.await(UPLOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
                throw IOException("Crash upload timed out")
            }
            error.get()?.let {
                throw IOException("Crash file upload failed", it)
            }
        } finally {
            // Clearing the flag turns a still-queued task or a late failure into a no-op, and
            // removeCallbacks drops the task if it has not run yet.
            active.set(false)
            handler.removeCallbacks(task)
        }
    }

    @Throws(IOException::class)
    fun reportCrash(pending: CrashAlertStore.Pending) {
        val parameters = pending.parameters
        // Alerts saved under another account are discarded rather than sent.
        if (environment.userId != parameters.getValue("user_id")) {
            k_2.a("Crash alert account changed")
            return
        }
        // Blocking call with a two-second timeout; a blank fileId is sent as null.
        val response = environment.api.reportCrash(
            parameters.getValue("user_id"),
            parameters.getValue("appname"),
            parameters.getValue("downfrom"),
            parameters.getValue("version"),
            parameters.getValue("device_model"),
            parameters.getValue("os"),
            parameters.getValue("reason"),
            parameters.getValue("fileId").takeUnless { it.isBlank() }
        ).apply {
            timeout().timeout(2L, TimeUnit.SECONDS)
        }.execute()
        if (!response.isSuccessful) {
            response.errorBody()?.close()
            a_2.a("Crash alert HTTP ", response.code())
            return
        }
        // A missing body also takes this branch, since null is not in the set.
        if (response.body()?.code !in setOf(1, 200)) {
            k_2.a("Crash alert not acknowledged")
        }
    }

    @Throws(IOException::class)
    fun report(pending: CrashLogStore.Pending) {
        // Deferred reports get a fixed 40-second timeout.
        sendReport(pending, REPORT_TIMEOUT_MILLIS)
    }

    @Throws(IOException::class)
    fun reportImmediately(pending: CrashLogStore.Pending, budget: CrashUploadBudget) {
        // The call timeout is whatever the shared budget returns when given the 2000 ms direct
        // limit.
        sendReport(pending, budget.remainingMillis(DIRECT_REPORT_MAX_TIMEOUT_MILLIS))
    }

    @Throws(IOException::class)
    private fun sendReport(pending: CrashLogStore.Pending, timeoutMillis: Long) {
        if (environment.userId != pending.userId) {
            k_2.a("Crash report account changed")
            return
        }
        val response = environment.api.reportLog(
            pending.userId,
            environment.appName,
            "Android",
            pending.key
        ).apply { timeout().timeout(timeoutMillis, TimeUnit.MILLISECONDS) }
            .execute()
        // Only exceptions thrown by execute reach the caller; an HTTP error or an unknown code
        // just ends the call.
        if (!response.isSuccessful) {
            response.errorBody()?.close()
            a_2.a("Crash report HTTP ", response.code())
            return
        }
        val body = response.body() ?: run {
            k_2.a("Empty crash report response")
            return
        }
        if (body.code !in setOf(1, 200)) {
            k_2.a("Crash report not acknowledged")
        }
    }

    /** Network failures and timeouts are retried later; other failures are not. */
    fun shouldRetry(e: Throwable): Boolean = e is IOException

    @Throws(IOException::class)
    fun uploadImmediately(pending: CrashLogStore.Pending, budget: CrashUploadBudget) {
        fileUploader.upload(pending, budget)
    }

    private companion object {
        const val UPLOAD_TIMEOUT_SECONDS = 90L
        const val REPORT_TIMEOUT_MILLIS = 40_000L
        const val DIRECT_REPORT_MAX_TIMEOUT_MILLIS = 2_000L
        const val DIRECT_UPLOAD_MAX_TIMEOUT_MILLIS = 2_000L

        fun uploadCrashFile(
            pending: CrashLogStore.Pending,
            token: String,
            budget: CrashUploadBudget
        ): String? {
            // Rounds the remaining milliseconds up to whole seconds, e.g. 1500 ms gives (1500 +
            // 999) / 1000 = 2.
            val timeoutSeconds = ((budget.remainingMillis(DIRECT_UPLOAD_MAX_TIMEOUT_MILLIS) + 999) / 1_000).toInt()
            val manager = UploadManager(
                Configuration.Builder()
                    .useHttps(true)
                    .connectTimeout(timeoutSeconds)
                    .responseTimeout(timeoutSeconds)
                    .build()
            )
            val response = manager.syncPut(pending.file, pending.key, token, null)
            // Success yields the key field of the JSON reply, or an empty string when there is no
            // reply or no key; failure yields null.
            if (response.isOK) {
                return response.response?.optString("key") ?: ""
            }
            a_2.a("Immediate crash file upload failed: ", response.statusCode)
            return null
        }

        fun startUpload(
            active: AtomicBoolean,
            pending: CrashLogStore.Pending,
            uploader: CrashLogUploader,
            error: AtomicReference<Throwable?>,
            latch: CountDownLatch
        ) {
            // A task that runs after upload stopped waiting does nothing.
            if (!active.get()) return
            try {
                val bean = UploadType(
                    pending.key,
                    uploader.environment.uploadUrl,
                    "PhotoServlet",
                    "",
                    "imeach",
                    pending.file.absolutePath
                )
                // The callback receives the same flag, error holder and latch, so it can end the
                // wait.
                ComposeManager.upload(
                    null,
                    bean,
                    CrashLogUploaderUploadTask(pending, active, error, latch)
                )
            } catch (e: Exception) {
                // Synchronous failures end the wait at once instead of leaving it to the timeout.
                failUpload(active, error, latch, e)
            }
        }

        fun failUpload(
            active: AtomicBoolean,
            error: AtomicReference<Throwable?>,
            latch: CountDownLatch,
            failure: Throwable
        ) {
            // The compare-and-set lets only the first failure while active be stored and count the
            // latch down, once.
            if (active.compareAndSet(true, false)) {
                error.set(failure)
                latch.countDown()
            }
        }
    }
}
