/*
 * Checks CrashManager against a loopback HttpServer that records every request URI, decoded, and
 * answers through the swappable answer function. Each test sets the user the adapter reports and
 * triggers one crash path. The paths are the default uncaught handler, recordException followed by
 * onLoginSuccess, recordWebViewExit, and Api30Impl.collectPreviousExits fed with exits added to
 * the ActivityManager shadow. The test then awaits, or rules out, requests for that user. await
 * takes requests off the shared queue while idling the main looper, so a request consumed by one
 * wait is gone for later checks.
 */
package com.talrera.compose.crash

import android.app.ActivityManager
import android.app.ApplicationExitInfo
import android.os.Looper
import com.sun.net.httpserver.HttpServer
import com.tencent.mmkv.MMKV
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import android.app.Application
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivityManager
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The collector is a process-wide singleton: the first test installs it, later ones only hand it
 * a new adapter. Each test uses its own account, and a loopback server stands in for log/crash,
 * log/index and the upload token (refused, so no crash-time upload leaves this machine).
 */
// The collector on its own, without the app's Application installing it first.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CrashManagerTest {

    /**
     * getInstance returns the one collector for the process; each test hands it a new adapter in
     * install.
     */
    private val crash = CrashManager.getInstance()
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The server's threads fill it and the test thread reads it, hence a blocking queue.
     */
    private val requests = LinkedBlockingQueue<String>()
    /**
     * Every request polled by await, kept only for the failure message.
     */
    private val seen = mutableListOf<String>()
    /**
     * Read through the adapter's getUserId; volatile so that a value set by the test is seen by
     * other threads.
     */
    @Volatile private var user = ""
    /**
     * Tests swap it to slow down or refuse replies; the server's pool threads read it.
     */
    @Volatile private var answer: (String) -> Pair<Int, String> = ::acknowledge
    private lateinit var server: HttpServer

    /** Upload tokens are refused: with one, the Qiniu client would reach for its own hosts. */
    private fun acknowledge(path: String) = if (path == "/PhotoServlet") 404 to "" else 200 to """{"code":1}"""

    @Before
    fun install() {
        // Port 0 gives each test its own free loopback port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { exchange ->
                requests += URLDecoder.decode(exchange.requestURI.toString(), "UTF-8")
                // Only the path, not the query, chooses the reply.
                val (code, body) = answer(exchange.requestURI.path)
                // −1 tells HttpServer that no body follows. Otherwise the body's char count is
                // sent as its length, which matches its byte count only for ASCII bodies such as
                // these.
                exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.length.toLong())
                exchange.responseBody.use { it.write(body.toByteArray()) }
            }
            // A cached pool, so a reply held back (5 s in the slow-upload test) doesn't stall
            // other requests.
            executor = Executors.newCachedThreadPool()
            start()
        }
        MMKV.initialize(app)
        // Points at this test's port; the adapter hands it to the collector, so each test's
        // requests reach its own server.
        val retrofit = Retrofit.Builder().baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(GsonConverterFactory.create()).build()
        // When no earlier test (or App) installed the collector, it chains to handedOn.
        if (Thread.getDefaultUncaughtExceptionHandler()?.javaClass?.simpleName != "CrashExceptionHandler") {
            Thread.setDefaultUncaughtExceptionHandler(handedOn)
            // Records that handedOn sits behind the collector, so the first test checks the
            // hand-on only when this run installed it.
            handedOn.chained = true
        }
        crash.setAdapter(object : CrashAdapter() {
            override fun getRetrofit() = retrofit
            override fun getAppName() = "jugou"
            override fun getUserId() = user
        })
        // Runs in every test; the handler check above keeps handedOn from displacing a collector
        // that is already installed.
        crash.registerCrash(app)
    }

    /**
     * Stops the server without delay. Anything left in requests goes with this test object, since
     * each test gets a new one.
     */
    @After
    fun stop() = server.stop(0)

    /** The next request to [path] for the current account, running main-looper tasks meanwhile. */
    private fun await(path: String, account: String? = user): String {
        // A 10 s deadline. Each pass idles the main looper, then waits up to 20 ms for a request;
        // requests that don't match are used up and kept only in seen.
        val deadline = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            val request = requests.poll(20, TimeUnit.MILLISECONDS) ?: continue
            seen += request
            // The path must be followed by ? and user_id=account must be followed by &, so an
            // await for u6 doesn't match user_id=u6b; a null account matches any request to the
            // path.
            if (request.startsWith("$path?") && (account == null || request.contains("user_id=$account&"))) return request
        }
        throw AssertionError("no $path for $account; saw $seen")
    }

    /** No further request to [path] for [account] beyond those already awaited. */
    private fun assertNoRequest(path: String, account: String) {
        // Gives late requests 300 ms of real time, then drains everything queued; only this path
        // and account count against the test.
        Thread.sleep(300)
        val later = mutableListOf<String>().also { requests.drainTo(it) }
        assertFalse(later.toString(), later.any { it.startsWith("$path?") && it.contains("user_id=$account&") })
    }

    /**
     * ago is taken from now for the exit's timestamp; for example, 3_600_000 is one hour earlier.
     */
    private fun addExit(pid: Int, reason: Int, ago: Long, description: String) =
        shadowOf(app.getSystemService(ActivityManager::class.java)).addApplicationExitInfo(
            ShadowActivityManager.ApplicationExitInfoBuilder.newBuilder().setProcessName(app.packageName)
                .setPid(pid).setReason(reason).setTimestamp(System.currentTimeMillis() - ago)
                .setDescription(description).build(),
        )

    /**
     * The session starts two hours (7_200_000 ms) back, so every exit these tests add, at most
     * about 62 minutes back, is later than the session start.
     */
    private fun session(pid: Int, account: String, alertSaved: Boolean = false) = CrashSession(
        pid,
        System.currentTimeMillis() - 7_200_000,
        CrashAlertContext(account, "jugou", "test", "1.0", "model", "Android"),
        alertSaved,
    )

    @Test
    fun uncaughtCrashIsAlertedWithItsLogAndHandedOn() {
        user = "u1"
        val error = IllegalStateException("claw stuck")
        // Calls the installed default handler directly, as the runtime would for an uncaught
        // error, without ending the test thread.
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        val alert = await("/log/crash")
        assertTrue(alert, alert.contains("reason=java.lang.IllegalStateException: claw stuck"))
        // The alert names an uploaded log: log/, then digits, an underscore, a hex-and-dash id and
        // .txt.
        assertTrue(alert, Regex("fileId=log/\\d+_[0-9a-f-]+\\.txt").containsMatchIn(alert))
        // Checked only when this run installed handedOn behind the collector.
        if (handedOn.chained) assertSame(error, handedOn.last)
    }

    @Test
    fun allowlistedCrashIsNotAlertedUnlessItsFramesDiffer() {
        user = "u2"
        val error = TimeoutException("android.view.ThreadedRenderer.finalize() timed out after 10 seconds")
        // A native nDeleteProxy frame (line −2 marks a native method) followed by finalize; with
        // these frames alone, no alert goes out.
        error.stackTrace = arrayOf(
            StackTraceElement("android.view.ThreadedRenderer", "nDeleteProxy", null, -2),
            StackTraceElement("android.view.ThreadedRenderer", "finalize", "ThreadedRenderer.java", 1),
        )
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        assertNoRequest("/log/crash", "u2")
        // The same message with an app frame must be alerted, and that frame appears in the alert.
        error.stackTrace = arrayOf(StackTraceElement("com.dorsavik.jugou.App", "onCreate", "App.java", 1))
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), error)
        assertTrue(await("/log/crash").contains("at com.dorsavik.jugou.App.onCreate"))
    }

    @Test
    fun earlierExitsAreAlertedOnceAndAnrsAreFiltered() {
        user = "u3"
        // Two exits of pid 403: an ANR and, 100 s earlier, a Java crash. Collecting twice must
        // give one alert, for the crash only.
        addExit(403, ApplicationExitInfo.REASON_ANR, 3_500_000, "ANR: Input dispatching timed out")
        addExit(403, ApplicationExitInfo.REASON_CRASH, 3_600_000, "java.lang.RuntimeException: coin jam")
        repeat(2) { CrashManager.Api30Impl.collectPreviousExits(crash, "u3", session(403, "u3")) }
        assertTrue(await("/log/crash").contains("reason=JAVA_CRASH: java.lang.RuntimeException: coin jam"))
        assertNoRequest("/log/crash", "u3")
    }

    /** The broadcast rule matches the system's description; the finalizer rule matches it with no frames. */
    @Test
    fun earlierExitsOnTheAllowlistAreNotAlerted() {
        user = "u11"
        // Three exits of pid 411. The first two match the rules named above, and only the third
        // gives an alert.
        addExit(411, ApplicationExitInfo.REASON_CRASH, 3_700_000, "scheduleCrash for 'can't deliver broadcast' failed|J:12")
        addExit(
            411, ApplicationExitInfo.REASON_CRASH, 3_650_000,
            "java.util.concurrent.TimeoutException: android.view.ThreadedRenderer.finalize() timed out after 10 seconds",
        )
        addExit(411, ApplicationExitInfo.REASON_CRASH, 3_600_000, "java.lang.RuntimeException: claw jam")
        CrashManager.Api30Impl.collectPreviousExits(crash, "u11", session(411, "u11"))
        assertTrue(await("/log/crash").contains("reason=JAVA_CRASH: java.lang.RuntimeException: claw jam"))
        assertNoRequest("/log/crash", "u11")
    }

    @Test
    fun slowUploadDoesNotHoldTheCrashBeyondItsBudget() {
        user = "u9"
        // Token requests now take 5 s to answer. The handler must still return within 4 s
        // (4_000_000_000 ns), and the alert must still arrive.
        answer = { path -> if (path == "/PhotoServlet") Thread.sleep(5_000).let { 404 to "" } else acknowledge(path) }
        val started = System.nanoTime()
        Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), IllegalStateException("slow"))
        assertTrue(System.nanoTime() - started < 4_000_000_000L)
        await("/log/crash")
    }

    @Test
    fun javaCrashAlertedByItsOwnProcessIsNotAlertedAgain() {
        user = "u10"
        addExit(410, ApplicationExitInfo.REASON_CRASH, 3_600_000, "java.lang.RuntimeException: alerted")
        // alertSaved = true marks the session as already alerted in its own process, so this crash
        // brings no alert.
        CrashManager.Api30Impl.collectPreviousExits(crash, "u10", session(410, "u10", alertSaved = true))
        assertNoRequest("/log/crash", "u10")
    }

    /** ComposeManager.upload asks for the token with bucket first; the crash-time upload asks key first. */
    @Test
    fun caughtExceptionLogIsUploadedAfterLogin() {
        user = "u4"
        // The exception is recorded before login; the token request that onLoginSuccess makes is
        // awaited with a null account, so user_id isn't matched.
        crash.recordException("pay", IllegalArgumentException("no coins"))
        crash.onLoginSuccess("u4")
        assertTrue(await("/PhotoServlet", null).contains("bucket=imeach&key=log/"))
        // the refused token fails the upload at once, so the log is asked for again at the next login
        crash.onLoginSuccess("u4")
        assertTrue(await("/PhotoServlet", null).contains("bucket=imeach&key=log/"))
    }

    @Test
    fun rendererCrashIsAlerted() {
        user = "u5"
        // The alert's reason names the renderer crash.
        crash.recordWebViewExit(true, 2, 1, "page: pay")
        assertTrue(await("/log/crash").contains("reason=WebView renderer crashed"))
    }

    @Test
    fun alertSavedForAnotherAccountIsDropped() {
        user = "u6b"
        addExit(406, ApplicationExitInfo.REASON_CRASH, 3_600_000, "java.lang.RuntimeException: old account")
        // The session and the collect call are for u6 while the adapter reports u6b; nothing may
        // go out under u6.
        CrashManager.Api30Impl.collectPreviousExits(crash, "u6", session(406, "u6"))
        assertNoRequest("/log/crash", "u6")
    }

    @Test
    fun rejectedOrUnacknowledgedAlertIsNotResent() {
        user = "u8"
        // A 500, then a 200 whose code is 0. Each alert is sent once, and the next login for u8
        // must not resend either.
        for (reply in listOf(500 to "", 200 to """{"code":0}""")) {
            answer = { path -> if (path == "/log/crash") reply else acknowledge(path) }
            crash.recordWebViewExit(true, 2, 1, "page: shop")
            await("/log/crash")
        }
        // Restores the default replies for the login that follows.
        answer = ::acknowledge
        crash.onLoginSuccess("u8")
        assertNoRequest("/log/crash", "u8")
    }

    /**
     * Keeps only the last error it is handed and does nothing else with it.
     */
    private object handedOn : Thread.UncaughtExceptionHandler {
        var chained = false
        @Volatile var last: Throwable? = null
        override fun uncaughtException(thread: Thread, error: Throwable) {
            last = error
        }
    }
}
