/*
 * Collects crash, ANR, WebView renderer and log evidence for the app's main process. Installation
 * waits for two things: a main-process Context from registerCrash and an adapter from setAdapter.
 * installIfReady then builds the stores, the alert and upload queues and the WebView exit capture,
 * chains an uncaught-exception handler, and sweeps earlier process exits on a background thread.
 * record builds each report, sets thread-locals and writes it through LogUtil.dx. It relies on
 * onEvent running on the same thread during that call to save the report and report back. The
 * session snapshot is mirrored into MMKV so the next launch can match ApplicationExitInfo records
 * to it.
 */
package com.talrera.compose.crash

import android.app.ActivityManager
import android.app.Application
import android.app.ApplicationExitInfo
import android.content.Context
import android.os.Build
import android.os.Debug
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.util.Log
import android.webkit.WebView
import androidx.annotation.Keep
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import com.talrera.compose.anotation.Singleton
import com.talrera.compose.bean.LogInfo
import com.talrera.compose.util.LogUtil
import com.tencent.mmkv.MMKV
import de.greenrobot.event.EventBus
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.io.InputStreamReader
import java.util.UUID
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.system.exitProcess

/**
 * 崩溃日志采集器：捕获日志、持久化本机文件、登录后触发补传。
 */

@Keep
class CrashManager private constructor() : ICrashService {

	/**
	 * Set only by registerCrash, and only when the current process name equals the package name,
	 * so installation never happens in secondary processes.
	 */
	private lateinit var app: Context
	@Volatile private var adapter: CrashAdapter? = null
	/**
	 * Written true only after every collaborator below is built; each public entry point returns
	 * early while it is false.
	 */
	@Volatile private var installed = false
	/**
	 * Snapshot of this process (pid, estimated start time, context, WebView snapshots, flags); it
	 * is replaced only through rememberSession, which also persists it.
	 */
	@Volatile private var session: CrashSession? = null
	private lateinit var environment: CrashEnvironment
	private lateinit var store: CrashLogStore
	private lateinit var alertStore: CrashAlertStore
	private lateinit var immediateUpload: CrashImmediateUpload
	private lateinit var alertQueue: CrashAlertQueue
	private lateinit var uploadQueue: CrashLogUploadQueue
	private lateinit var webViewExits: WebViewExitCapture
	/**
	 * Cached provider text for snapshots; it is filled only once a package lookup succeeds, so a
	 * failed lookup is retried on the next snapshot.
	 */
	private var webViewProvider: String? = null
	/**
	 * Single thread for the startup exit sweep and the upload queue, so these never run
	 * concurrently with each other.
	 */
	private val worker = Executors.newSingleThreadExecutor { newIoThread(it) }
	private val alertWorker = Executors.newSingleThreadExecutor { newAlertThread(it) }
	/**
	 * One writer thread with at most 256 queued DX appends; when the queue is full,
	 * CallerRunsPolicy makes the logging thread write the line itself instead of dropping it.
	 */
	private val logWriter = ThreadPoolExecutor(
		1,
		1,
		0,
		TimeUnit.MILLISECONDS,
		ArrayBlockingQueue(256),
		{ newDxLogThread(it) },
		ThreadPoolExecutor.CallerRunsPolicy(),
	)
	private val breadcrumbs = CrashBreadcrumbs()
	private val sessionJson = Gson()
	/**
	 * Per-call hand-off between record and onEvent: the owner to file the report under, whether it
	 * was saved, how to capture it, and the pending immediate upload it produced.
	 */
	private val ownerOverride = ThreadLocal<String?>()
	private val savedReport = ThreadLocal<Boolean?>()
	private val captureForUpload = ThreadLocal<CaptureMode?>()
	private val immediateReport = ThreadLocal<CrashLogStore.Pending?>()
	/**
	 * Opened on first use, which is the read of the previous session inside installIfReady.
	 */
	private val crashState by lazy { openCrashState() }

	enum class CaptureMode { UPLOAD, ALERT }

	/**
	 * Any failed system query degrades to -1 or null rather than aborting the report. Foreground
	 * is true when importance is at or below IMPORTANCE_FOREGROUND, because lower importance
	 * values rank higher; it reads "unknown" if the process query fails.
	 */
	private fun captureRuntimeFields(): Map<String, String> {
		val runtime = Runtime.getRuntime()
		val memoryInfo = runCatching {
			ActivityManager.MemoryInfo().also {
				(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).getMemoryInfo(it)
			}
		}.getOrNull()
		val processInfo = runCatching {
			ActivityManager.RunningAppProcessInfo()
				.also { ActivityManager.getMyMemoryState(it) }
		}.getOrNull()
		val foreground = processInfo?.let {
			(it.importance <= ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND).toString()
		} ?: "unknown"
		return mapOf(
			"CRASH FOREGROUND" to foreground,
			"RUNTIME AVAIL" to "RAM:${memoryInfo?.availMem ?: -1L} ROM:${app.filesDir.usableSpace}",
			"RUNTIME TOTAL" to "RAM:${memoryInfo?.totalMem ?: -1L} ROM:${app.filesDir.totalSpace}",
			"JAVA HEAP" to "USED:${runtime.totalMemory() - runtime.freeMemory()} MAX:${runtime.maxMemory()}",
			"HOST NATIVE HEAP" to "ALLOCATED:${Debug.getNativeHeapAllocatedSize()}",
			"HOST MEMORY PRESSURE" to
				"lowMemory:${memoryInfo?.lowMemory} threshold:${memoryInfo?.threshold} lastTrimLevel:${processInfo?.lastTrimLevel}",
		)
	}

	/**
	 * Built fresh from environment on each call, so it reflects the user who is logged in at that
	 * moment.
	 */
	private fun currentContext() = CrashAlertContext(
		environment.userId,
		environment.appName,
		environment.channel,
		environment.version,
		"${Build.MANUFACTURER}/${Build.MODEL}",
		"Android",
	)

	/**
	 * Persisting under CRASH_PROCESS is what lets the next launch read this snapshot back as
	 * `previous` in installIfReady.
	 */
	private fun rememberSession(value: CrashSession) {
		session = value
		crashState.encode(CRASH_PROCESS, sessionJson.toJson(value))
	}

	private fun installIfReady() {
		// Either setter may arrive first; both are synchronized and both call here, so
		// installation runs once both inputs exist and never again after installed is set.
		if (installed || adapter == null || !::app.isInitialized) return
		try {
			// The adapter is read lazily through the lambda, so a later setAdapter call replaces
			// the one the environment sees.
			environment = CrashEnvironment(app) { checkNotNull(adapter) }
			store = CrashLogStore(File(app.noBackupFilesDir, "crash_logs"))
			alertStore = CrashAlertStore(File(app.noBackupFilesDir, "crash_alerts"))
			val uploader = CrashLogUploader(environment)
			immediateUpload = CrashImmediateUpload(
				store,
				uploader::uploadImmediately,
				uploader::reportImmediately,
				uploader::shouldRetry,
				{ e -> logImmediateUploadDeferred(e) },
			)
			alertQueue = CrashAlertQueue(
				alertStore,
				alertWorker,
				uploader::reportCrash,
				{ e -> logAlertDeferred(e) },
			)
			uploadQueue = CrashLogUploadQueue(
				store,
				worker,
				uploader::upload,
				uploader::report,
				uploader::shouldRetry,
				{ e -> logUploadDeferred(e) },
			)
			// Must be read before rememberSession below overwrites the same key; a missing or
			// malformed value leaves previous null.
			val previous = runCatching {
				sessionJson.fromJson(
					crashState.decodeString(CRASH_PROCESS, ""),
					CrashSession::class.java,
				)
			}.getOrNull()
			// Estimates wall-clock start as now minus time elapsed since process start. Example:
			// wall time 1,000,000 ms, elapsedRealtime 50,000, process started at 45,000 gives
			// 995,000. Before API 24 the install time is used instead.
			val startedAt = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
				System.currentTimeMillis() - (
					SystemClock.elapsedRealtime() - android.os.Process.getStartElapsedRealtime()
					)
			} else {
				System.currentTimeMillis()
			}
			rememberSession(CrashSession(android.os.Process.myPid(), startedAt, currentContext()))
			// Registration is what routes LogUtil messages to onEvent; record's capture depends on
			// it.
			EventBus.getDefault().register(this)
			webViewExits = WebViewExitCapture(
				File(app.noBackupFilesDir, "webview_exits"),
				{ collectRendererEvidence(it) },
				{ readHostLog(it) },
				{ event, evidence -> recordRendererExit(event, evidence) },
				{ e -> logEvidenceDeferred(e) },
			)
			// Set before resuming WebView capture and installing the handler, because both paths
			// call record, which rejects reports until installed is true.
			installed = true
			webViewExits.resume()
			// The previous handler is passed on to CrashExceptionHandler along with this
			// collector's capture and termination callbacks.
			val previousHandler = Thread.getDefaultUncaughtExceptionHandler()
			Thread.setDefaultUncaughtExceptionHandler(
				CrashExceptionHandler(
					previousHandler,
					{ thread, error -> handleUncaughtException(thread, error) },
					{ terminateProcess() },
				),
			)
			// User id saved by the last onLoginSuccess; historical exits with no matching session
			// are filed under it.
			val userId = crashState.decodeString(CRASH_USER, "").orEmpty()
			worker.execute { retryPendingWork(userId, previous) }
		} catch (e: Exception) {
			Log.w(TAG, "Crash collector initialization failed: ${e.javaClass.simpleName}")
		}
	}

	private fun retryPendingWork(userId: String, previous: CrashSession?) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Api30Impl.collectPreviousExits(this, userId, previous)
		}
		alertQueue.retry(environment.userId)
	}

	/**
	 * Host logcat is read only when the event came from this very process after this session
	 * began, which guards against a reused pid; with no session the Long.MAX_VALUE bound makes
	 * this false.
	 */
	private fun readHostLog(event: WebViewExitEvent): String {
		val liveHost = event.hostPid == android.os.Process.myPid() &&
			event.timestamp >= (session?.startedAt ?: Long.MAX_VALUE)
		return if (liveHost) WebViewHostLog.read(event.hostPid) else "host logcat unavailable: original host process has ended"
	}

	private fun collectRendererEvidence(event: WebViewExitEvent): WebViewExitEvidence =
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			Api30Impl.collectRendererExit(app, event)
		} else {
			WebViewExitEvidence("trace unavailable: Android < 11 has no ApplicationExitInfo API")
		}

	/**
	 * Returns true when the report was stored and, if an alert was required, the alert was
	 * persisted. Excluded reports also return true so callers treat them as handled. It returns
	 * false before installation or when capture fails.
	 */
	private fun record(
		type: String,
		stackTrace: String,
		details: String = "",
		context: CrashAlertContext = currentContext(),
		thread: Thread? = Thread.currentThread(),
		forceAlert: Boolean = false,
		requestUpload: Boolean = false,
		extraFields: Map<String, String> = emptyMap(),
		reportId: String = UUID.randomUUID().toString(),
		javaCrash: Boolean = false,
	): Boolean {
		if (!installed) return false
		if (CrashReportFilter.excludes(type, stackTrace)) return true
		var immediate: CrashLogStore.Pending? = null
		val saved = try {
			ownerOverride.set(context.userId)
			savedReport.set(false)
			// Alerts capture for an alert upload; explicit upload requests and Java crashes
			// capture for upload; anything else is saved as an ordinary report.
			captureForUpload.set(if (forceAlert) CaptureMode.ALERT else if (requestUpload || javaCrash) CaptureMode.UPLOAD else null)
			val packageName = app.packageName
			val header = linkedMapOf(
				"PKG NAME" to packageName,
				"APP VER" to context.version,
				"APP NAME" to context.appname,
				"CHANNEL" to context.downfrom,
				"USER ID" to context.userId,
				"LAUNCH TIME" to (
					session?.let { CrashLogText.formatTime(it.startedAt) } ?: "unknown"
					),
				"CRASH TYPE" to type,
				"CRASH TIME" to CrashLogText.formatTime(System.currentTimeMillis()),
				"CRASH PROCESS" to "$packageName (${android.os.Process.myPid()})",
				"CRASH THREAD" to (thread?.let { "${it.name} (${it.id})" } ?: "unknown"),
				"REPORT ID" to reportId,
				"CRASH DEVICE" to context.deviceModel,
				"OS VER" to "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
				"ABI" to Build.SUPPORTED_ABIS.joinToString(),
			)
			header.putAll(captureRuntimeFields())
			header.putAll(extraFields)
			// onEvent stores this as a report only when the message starts with PREFIX, and it
			// sets savedReport and immediateReport on this same thread before dx returns.
			LogUtil.dx(CrashLogText.report(header, stackTrace, details))
			savedReport.get() == true
		} catch (t: Throwable) {
			Log.w(TAG, "Crash log capture failed: ${t.javaClass.simpleName}")
			false
		} finally {
			// immediateReport is read before clearing. All four thread-locals are removed so a
			// later plain log on this thread is not treated as part of this report.
			immediate = immediateReport.get()
			ownerOverride.remove()
			savedReport.remove()
			captureForUpload.remove()
			immediateReport.remove()
		}
		val pendingUpload = immediate
		// Alerts are persisted only for forceAlert. When an immediate upload exists, its key is
		// attached as fileId so the alert can reference the uploaded log.
		val pending = if (forceAlert) runCatching {
			alertStore.save(
				reportId,
				context.parameters(stackTrace).let { fields ->
					pendingUpload?.let { fields + ("fileId" to it.key) } ?: fields
				},
				type,
			)
		}.onFailure {
			Log.w(TAG, "Crash alert persistence failed: ${it.javaClass.simpleName}")
		}.getOrNull() else null
		// Only the uncaught-exception path requests upload. The flag tells the next launch's exit
		// sweep that this Java crash already raised an alert.
		if (requestUpload && pending != null) {
			runCatching { updateSession { value -> value.copy(context = context, javaAlertSaved = true) } }
		}
		val alert: () -> Unit = { if (pending != null) alertQueue.submit(pending, requestUpload) }
		// When an immediate upload exists, the alert is handed to it as a callback; otherwise the
		// alert is submitted directly.
		if (pendingUpload != null) immediateUpload.submit(pendingUpload, requestUpload, alert) else alert()
		return saved && (!forceAlert || pending != null)
	}

	/**
	 * Serialises read-modify-write of the session across callback threads; it does nothing when no
	 * session exists.
	 */
	@Synchronized
	private fun updateSession(change: (CrashSession) -> CrashSession) = session?.let {
		rememberSession(change(it))
	} ?: Unit

	/**
	 * 实时采集 LogUtil 写入的 DX 日志。
	 */
	@Suppress("unused")
	fun onEvent(event: LogInfo) {
		if (!installed) return
		// Messages without text are ignored.
		val message = event.message ?: return
		try {
			// During record the report is filed under the report's own user, which can differ from
			// the current one for historical exits.
			val userId = ownerOverride.get() ?: environment.userId
			val safeMessage = CrashLogText.sanitize(message)
			val prefix = "V${environment.version}##${CrashLogText.formatTime(System.currentTimeMillis())} "
			val line = prefix + safeMessage
			// Report lines are saved synchronously on the caller's thread, because record reads
			// the outcome as soon as dx returns.
			if (message.startsWith(PREFIX)) {
				captureForUpload.get()?.let {
					immediateReport.set(store.saveForUpload(line + "\n", userId, it == CaptureMode.ALERT))
				} ?: store.save(line + "\n", userId)
				savedReport.set(true)
				return
			}
			// Breadcrumbs keep the full line. The persisted copy is capped at MESSAGE_LIMIT: a
			// 70,000-character message keeps its first 65,536 characters plus "\n[truncated]".
			breadcrumbs.add(userId, line)
			val safeLine = safeMessage.take(MESSAGE_LIMIT) + if (safeMessage.length > MESSAGE_LIMIT) "\n[truncated]" else ""
			val savedLine = "$prefix$safeLine\n"
			logWriter.execute {
				try {
					store.append(savedLine, userId)
				} catch (e: Exception) {
					Log.w(TAG, "DX log persistence failed: ${e.javaClass.simpleName}")
				}
			}
		} catch (e: Exception) {
			Log.w(TAG, "Log persistence failed: ${e.javaClass.simpleName}")
		}
	}

	/**
	 * Blank ids are ignored. The id is persisted for the next launch's exit sweep, and WebView
	 * snapshots survive only if the session already belonged to this user.
	 */
	override fun onLoginSuccess(userId: String) {
		if (!installed || userId.isBlank()) return
		try {
			crashState.encode(CRASH_USER, userId)
			updateSession { current ->
				val context = currentContext()
				current.copy(
					context = context,
					webViewSnapshots = current.webViewSnapshots.takeIf { current.context.userId == userId },
				)
			}
			alertQueue.retry(userId)
			// Enqueued on the DX writer, so normally it runs after appends queued earlier on that
			// single thread.
			logWriter.execute { uploadQueue.enqueue(userId) }
		} catch (e: Exception) {
			Log.w(TAG, "Cannot schedule crash logs: ${e.javaClass.simpleName}")
		}
	}

	/**
	 * The scene name is capped at 128 characters.
	 */
	override fun recordException(sceneName: String, throwable: Throwable) {
		if (!installed) return
		record(
			type = "CAUGHT_EXCEPTION",
			stackTrace = CrashLogText.stackTrace(throwable),
			details = "scene: ${sceneName.take(128)}",
		)
	}

	/**
	 * Delegates with a placeholder snapshot when the host supplies none.
	 */
	override fun recordMainWebViewExit(didCrash: Boolean, priorityAtExit: Int, exitCount: Int) {
		recordMainWebViewExit(
			didCrash,
			priorityAtExit,
			exitCount,
			"page diagnostics unavailable: host did not provide a snapshot",
		)
	}

	override fun recordMainWebViewExit(didCrash: Boolean, priorityAtExit: Int, exitCount: Int, snapshot: String) {
		recordWebViewExit(didCrash, priorityAtExit, exitCount, snapshot)
	}

	/**
	 * Works in two phases. The event is queued for asynchronous system evidence, then an immediate
	 * report is written with the same report id. It alerts only when the renderer crashed.
	 * recordRendererExit later writes the enriched report under that id.
	 */
	override fun recordWebViewExit(didCrash: Boolean, priorityAtExit: Int, exitCount: Int, snapshot: String) {
		if (!installed) return
		try {
			// The provider can only be queried on API 26 and up; a lookup failure leaves it null.
			val provider = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
				runCatching { WebView.getCurrentWebViewPackage() }.getOrNull()
			} else {
				null
			}
			val exitTime = System.currentTimeMillis()
			val context = currentContext()
			val reportId = UUID.randomUUID().toString()
			val hostPid = android.os.Process.myPid()
			val providerName = provider?.packageName.orEmpty()
			val details = buildString {
				append("WebView renderer ")
				append(if (didCrash) "crashed" else "was killed")
				append("\ndidCrash: ").append(didCrash)
				append("\nprovider: ").append(provider?.packageName)
				append("\nproviderVersion: ").append(provider?.versionName)
				append("\npriorityAtExit: ").append(priorityAtExit)
				append("\nexitCount: ").append(exitCount)
				}
			// The snapshot is sanitized and capped at 16,384 characters, then followed by recent
			// breadcrumbs for the same user.
			val logcat = "${CrashLogText.limit(CrashLogText.sanitize(snapshot), HOST_LOG_LIMIT)}\n" +
				"[Recent host business logs]\n${breadcrumbs.snapshot(context.userId)}"
			val metadata = captureRuntimeFields() + mapOf(
				"CRASH TIME" to CrashLogText.formatTime(exitTime),
				"LAUNCH TIME" to (
					session?.let { CrashLogText.formatTime(it.startedAt) } ?: "unknown"
					),
				"CRASH PROCESS" to "WebView renderer (PID unavailable in onRenderProcessGone)",
				"CRASH THREAD" to "unknown (callback does not expose crashing thread)",
				"HOST PROCESS" to "${app.packageName} (${android.os.Process.myPid()})",
				"CALLBACK THREAD" to "${Thread.currentThread().name} (${Thread.currentThread().id})",
				"OS VER" to "Android ${Build.VERSION.RELEASE} (SDK ${Build.VERSION.SDK_INT})",
				"ABI" to Build.SUPPORTED_ABIS.joinToString(),
				"BUILD FINGERPRINT" to Build.FINGERPRINT,
				"CAPTURE NOTE" to "RAM/ROM, Java heap and foreground state describe the host at callback time, not renderer memory.",
			)
			val event = WebViewExitEvent(
				reportId,
				exitTime,
				hostPid,
				providerName,
				context,
				details,
				logcat,
				metadata,
				didCrash,
			)
			webViewExits.enqueue(event)
			record(
				type = "WEBVIEW_RENDERER_EXIT",
				stackTrace = event.summary + "\ntrace pending: collecting system exit records asynchronously",
				details = event.details,
				context = context,
				thread = null,
				forceAlert = didCrash,
				extraFields = event.metadata +
					("CAPTURE PHASE" to "callback; system evidence follows with the same REPORT ID"),
				reportId = event.id,
			)
		} catch (e: Exception) {
			Log.w(TAG, "WebView exit capture failed: ${e.javaClass.simpleName}")
		}
	}

	/**
	 * Only the "main" and "pay" keys are kept. They are stored in the persisted session so the
	 * next launch can attach them to a historical exit. Snapshots left by a different user are
	 * dropped first.
	 */
	override fun recordWebViewSnapshot(key: String, snapshot: String) {
		if (!installed || key !in setOf("main", "pay")) return
		try {
			updateSession { current ->
				val context = currentContext()
				val provider = webViewProvider ?: run {
					val packageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
						runCatching { WebView.getCurrentWebViewPackage() }.getOrNull()
					} else {
						null
					}
					("provider: ${packageInfo?.packageName ?: "unknown"}\n" +
						"providerVersion: ${packageInfo?.versionName ?: "unknown"}").also {
							if (packageInfo != null) webViewProvider = it
						}
				}
				current.copy(
					context = context,
					webViewSnapshots = (
						current.webViewSnapshots.takeIf { current.context.userId == context.userId }.orEmpty()
						) + (
						key to "capturedAt: ${CrashLogText.formatTime(System.currentTimeMillis())}\n$provider\n" +
							CrashLogText.limit(CrashLogText.sanitize(snapshot), HOST_LOG_LIMIT)
						),
				)
			}
		} catch (e: Exception) {
			Log.w(TAG, "WebView snapshot persistence failed: ${e.javaClass.simpleName}")
		}
	}

	/**
	 * A null context is ignored. Before API 28 the process name comes from the running-process
	 * list, and a failed or missing lookup means no installation.
	 */
	@Synchronized
	override fun registerCrash(context: Context?) {
		val candidate = context?.applicationContext ?: return
		val process = runCatching {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
				Application.getProcessName()
			} else {
				(candidate.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
					.runningAppProcesses
					?.firstOrNull { it.pid == android.os.Process.myPid() }
					?.processName
			}
		}.getOrNull()
		if (process == candidate.packageName) {
			app = candidate
			installIfReady()
		}
	}

	@Synchronized
	override fun setAdapter(adapter: CrashAdapter) {
		this.adapter = adapter
		installIfReady()
	}

	/**
	 * 调试构建与接入核验使用的受控 Java 崩溃入口。
	 *
	 * 切到主线程抛出未捕获异常。
	 */
	override fun testCrash(): Boolean {
		if (!installed || !environment.debuggable) {
			Log.w(TAG, "Crash test requires a debug build and an installed collector")
			return false
		}
		return Handler(Looper.getMainLooper()).post { triggerTestCrash() }
	}

	companion object {
		private const val TAG = "CrashManager"
		private const val PREFIX = "[CrashLog] "
		private fun triggerTestCrash(): Nothing = error(
			"CRASH_TEST: manual Java crash for log/crash verification",
		)

		/**
		 * MMKV keys for the persisted session snapshot and the last logged-in user.
		 */
		private const val CRASH_PROCESS = "last_process"
		private const val CRASH_USER = "last_user_id"

		private fun openCrashState() = MMKV.mmkvWithID("crash_log")

		/**
		 * Character caps: 65,536 for persisted DX lines and 16,384 for WebView snapshots and host
		 * text.
		 */
		private const val MESSAGE_LIMIT = 64 * 1024
		private const val HOST_LOG_LIMIT = 16384

		private val sharedInstance by lazy {
			CrashManager()
		}

		private fun newIoThread(runnable: Runnable): Thread {
			return Thread(runnable, "crash-log-io")
		}

		private fun newAlertThread(runnable: Runnable): Thread {
			return Thread(runnable, "crash-alert-io")
		}

		private fun newDxLogThread(runnable: Runnable): Thread {
			return Thread(runnable, "dx-log-writer")
		}

		/**
		 * Kills this process; exitProcess runs only if killProcess returns.
		 */
		private fun terminateProcess(): Nothing {
			android.os.Process.killProcess(android.os.Process.myPid())
			exitProcess(10)
		}

		private fun logImmediateUploadDeferred(e: Throwable) {
			Log.w(TAG, "Immediate crash log upload deferred: ${e.javaClass.simpleName}")
		}

		private fun logAlertDeferred(e: Throwable) {
			Log.w(TAG, "Crash alert deferred: ${e.javaClass.simpleName}")
		}

		/**
		 * Unlike its siblings, this goes through LogUtil.dx, so the message comes back through
		 * onEvent as a DX line.
		 */
		private fun logUploadDeferred(e: Exception) {
			LogUtil.dx("[CrashUpload] deferred: ${e.javaClass.simpleName}")
		}

		private fun logEvidenceDeferred(e: Throwable) {
			Log.w(TAG, "WebView evidence capture deferred: ${e.javaClass.simpleName}")
		}

		/** 延迟创建的单例入口。 */
		@Singleton
		@JvmStatic
		fun getInstance(): CrashManager = sharedInstance
	}

	/**
	 * Second phase of a renderer exit, written under the first phase's report id. It never forces
	 * an alert, since the callback phase already did. It is captured for upload when the renderer
	 * crashed.
	 */
	private fun recordRendererExit(
		event: WebViewExitEvent,
		evidence: WebViewExitEvidence,
	): Boolean = record(
		"WEBVIEW_RENDERER_EXIT",
		"${event.summary}\n\n[System renderer evidence]\n${evidence.text}",
		event.details + "\n[Host WebView logcat; not renderer native stack]\n" + event.logcat,
		event.context,
		null,
		extraFields = event.metadata +
			("CAPTURE PHASE" to "enriched; linked by REPORT ID; renderer candidates are not exact PID matches"),
		reportId = event.id,
		javaCrash = event.didCrash,
	)

	/**
	 * Excluded errors only flag the session, so the next launch's sweep drops the matching system
	 * JAVA_CRASH. All other errors are reported with an alert and an upload request.
	 */
	private fun handleUncaughtException(thread: Thread, error: Throwable) {
		if (CrashReportFilter.excludes(error)) {
			updateSession { it.copy(javaCrashExcluded = true) }
			return
		}
		record(
			"JAVA_CRASH",
			CrashLogText.stackTrace(error),
			thread = thread,
			forceAlert = true,
			requestUpload = true,
		)
	}

	/**
	 * Uses ApplicationExitInfo, which exists from API 30.
	 */
	@RequiresApi(Build.VERSION_CODES.R)
	object Api30Impl {
		/** 补采平台保留的历史退出记录。 */
		fun collectPreviousExits(manager: CrashManager, userId: String, previous: CrashSession?) {
			try {
				val activityManager = manager.app.getSystemService(Context.ACTIVITY_SERVICE)
					as ActivityManager
				// Keys of exits already handled, kept across launches.
				val seen = manager.crashState.decodeStringSet(
					SEEN_EXIT_KEYS,
					emptySet(),
				).orEmpty().toMutableSet()
				val interesting = setOf(
					ApplicationExitInfo.REASON_CRASH,
					ApplicationExitInfo.REASON_CRASH_NATIVE,
					ApplicationExitInfo.REASON_ANR,
					ApplicationExitInfo.REASON_LOW_MEMORY,
					ApplicationExitInfo.REASON_SIGNALED,
				)
				// Asks for at most 32 recent records. Keys no longer returned are pruned from
				// seen, so the persisted set stays bounded.
				activityManager.getHistoricalProcessExitReasons(
					manager.app.packageName,
					0,
					32,
				).also { records ->
					val retained = records.map { "${it.timestamp}_${it.pid}_${it.reason}" }.toSet()
					seen.retainAll(retained)
				}
				.sortedBy { it.timestamp }
				.forEach { info ->
					val key = "${info.timestamp}_${info.pid}_${info.reason}"
					// Skips exits that were already handled, came from another process (such as a
					// renderer), have an uninteresting reason, or are older than seven days.
					if (key in seen || info.processName != manager.app.packageName ||
						info.reason !in interesting ||
						System.currentTimeMillis() - info.timestamp > SEVEN_DAYS
					) {
						return@forEach
					}
					// The previous session is used only when its matches accepts this pid and exit
					// time, bounded by the current session start or now.
					val recordedSession = previous?.takeIf {
						it.matches(
							info.pid,
							info.timestamp,
							manager.session?.startedAt ?: System.currentTimeMillis(),
						)
					}
					// Low-memory and signalled exits both become PREVIOUS_PROCESS_EXIT.
					val type = when (info.reason) {
						ApplicationExitInfo.REASON_CRASH -> "JAVA_CRASH"
						ApplicationExitInfo.REASON_CRASH_NATIVE -> "NATIVE_CRASH"
						ApplicationExitInfo.REASON_ANR -> "ANR"
						else -> "PREVIOUS_PROCESS_EXIT"
					}
					// && binds tighter than ||. Exits that were excluded in-process or are
					// excluded by the filter are marked seen and never reconsidered.
					if (type == "JAVA_CRASH" && recordedSession?.javaCrashExcluded == true ||
						CrashReportFilter.excludes(type, info.description.orEmpty())
					) {
						seen += key
						manager.crashState.encode(SEEN_EXIT_KEYS, seen.toSet())
						return@forEach
					}
					// Alerts need a matched session and a specific type. A Java crash whose
					// handler already saved an alert (javaAlertSaved) is recorded without a second
					// alert.
					val recordedContext = recordedSession != null &&
						type != "PREVIOUS_PROCESS_EXIT" &&
						(type != "JAVA_CRASH" || !recordedSession.javaAlertSaved)
					val summary = buildString {
						append("[系统退出记录]\n")
						append("  exitTime: ").append(CrashLogText.formatTime(info.timestamp)).append('\n')
						append("  exitPid: ").append(info.pid).append('\n')
						append("  reason: ").append(info.reason).append('\n')
						append("  statusOrSignal: ").append(info.status).append('\n')
						append("  importance: ").append(info.importance).append('\n')
						append("  pss: ").append(info.pss).append(" KiB").append('\n')
						append("  rss: ").append(info.rss).append(" KiB").append('\n')
						append("  description: ").append(info.description)
					}
					val webSnapshot = recordedSession?.webViewSnapshots.orEmpty().entries
						.joinToString("\n\n") { (key, value) ->
							"[Last $key WebView snapshot before exit; not a native call stack]\n$value"
						}
					val trace = readTrace(info)
					// When the trace is missing or oversized, the type, description and status are
					// put in front so the stack field still carries something useful.
					val exitTraceText = if (trace.startsWith("trace unavailable") ||
						trace.startsWith("native trace exceeds")
					) {
						"$type: ${info.description ?: "system process exit"}\n" +
							"statusOrSignal: ${info.status}\n$trace"
					} else {
						trace
					}
					val exitFields = mapOf(
						"CRASH TIME" to CrashLogText.formatTime(info.timestamp),
						"LAUNCH TIME" to (
							recordedSession?.let { CrashLogText.formatTime(it.startedAt) }
								?: "unknown"
							),
						"CRASH PROCESS" to "${info.processName} (${info.pid})",
						"CRASH THREAD" to (
							if (type == "NATIVE_CRASH") NativeCrashTrace.threadDescription(trace)
							else null
							).orEmpty().ifBlank { "unknown" },
						"CRASH FOREGROUND" to (
							info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
							).toString(),
						"RUNTIME AVAIL" to "unknown (historical exit)",
						"RUNTIME TOTAL" to "unknown (historical exit)",
						"JAVA HEAP" to "unknown (historical exit)",
						"HOST NATIVE HEAP" to "unknown (historical exit)",
						"HOST MEMORY PRESSURE" to "unknown (historical exit)",
						"CAPTURE NOTE" to if (recordedSession == null) {
							"历史退出补采；应用、设备字段为本次采集环境，无法确认原始版本和账号，不生成报警。"
						} else {
							"历史退出补采；账号、渠道和应用版本来自上次进程快照，系统版本和 ABI 为本次采集环境。"
						},
					)
					val recorded = manager.record(
						type = type,
						stackTrace = exitTraceText,
						details = "$summary\n\n$webSnapshot",
						context = recordedSession?.context ?: manager.currentContext().copy(userId = userId),
						thread = null,
						forceAlert = recordedContext,
						extraFields = exitFields,
						reportId = "exit_$key",
					)
					// Exits are marked seen only on success, so a failed capture is retried on a
					// later launch under the same "exit_" report id.
					if (recorded) {
						seen += key
						manager.crashState.encode(SEEN_EXIT_KEYS, seen.toSet())
					}
				}
			} catch (e: Exception) {
				Log.w(TAG, "Previous exit capture unavailable: ${e.javaClass.simpleName}")
			}
		}

		/** 回调不提供渲染进程 PID，只能按进程名与时间窗口匹配候选记录。 */
		fun collectRendererExit(context: Context, event: WebViewExitEvent): WebViewExitEvidence =
			try {
				val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
				// Looks at up to 64 records. Candidates are those that isCandidate accepts by
				// process name, provider and time, sorted by closeness to the callback time.
				val candidates = activityManager.getHistoricalProcessExitReasons(context.packageName, 0, 64)
					.filter {
						WebViewExitCapture.isCandidate(
							it.processName,
							event.provider,
							it.timestamp,
							event.timestamp,
						)
					}
					.sortedBy { abs(it.timestamp - event.timestamp) }
				// Evidence is complete only with one to three candidates and a readable, non-blank
				// trace for each one shown. Four candidates make it incomplete even before any
				// trace is read.
				var complete = candidates.isNotEmpty() && candidates.size <= 3
				val text = buildString {
					if (candidates.isEmpty()) {
						append(
							"trace unavailable: no renderer exit visible in host history within callback -10s/+2s; " +
								"system may omit or evict isolated-process records",
						)
					} else {
						append("candidateCount: ${candidates.size}; ")
						append("association=provider/process name + time window; callback renderer PID is unavailable\n")
						candidates.take(3).forEach { info ->
							append("process: ${info.processName} (${info.pid})\n")
							append("exitTime: ${CrashLogText.formatTime(info.timestamp)}; ")
							append("deltaMs: ${info.timestamp - event.timestamp}\n")
							append("reason: ${info.reason}; statusOrSignal: ${info.status}; ")
							append("importance: ${info.importance}\n")
							append("realUid: ${info.realUid}; packageUid: ${info.packageUid}\n")
							append("last sampled memory (not exact crash memory): ")
							append("pss=${info.pss} KiB; rss=${info.rss} KiB\n")
							append("description: ${info.description}\n")
							if (info.reason != ApplicationExitInfo.REASON_CRASH_NATIVE) {
								append("trace source: system trace, possibly from an earlier ANR; ")
								append("not necessarily the renderer crash stack\n")
							}
							val value = readTrace(info)
							complete = complete &&
								!value.startsWith("trace unavailable") &&
								!value.startsWith("native trace exceeds") &&
								!value.contains("native backtrace unavailable") &&
								value.isNotBlank()
							// Each candidate's trace is capped at 20,480 characters; the whole
							// text is later capped at 64,512.
							append(CrashLogText.limit(value, RENDERER_TRACE_LIMIT))
							append('\n')
						}
						if (candidates.size > 3) append("[additional renderer candidates omitted: limit 3]\n")
					}
				}
				WebViewExitEvidence(CrashLogText.limit(CrashLogText.sanitize(text), 63 * 1024), complete)
			} catch (e: Exception) {
				WebViewExitEvidence(
					"trace unavailable: system exit query failed (${e.javaClass.simpleName})",
				)
			}

		/**
		 * Non-native traces, and native traces before API 31, are read as text up to 65,536
		 * characters. A truncation note is added only if one more character exists, so a trace of
		 * exactly 65,536 gets none. Native traces on API 31 and up are read as bytes up to 2 MiB
		 * and decoded. A null stream or an exception returns a "trace unavailable" text.
		 */
		private fun readTrace(info: ApplicationExitInfo): String = try {
			info.traceInputStream?.use { input ->
				if (info.reason != ApplicationExitInfo.REASON_CRASH_NATIVE ||
					Build.VERSION.SDK_INT < Build.VERSION_CODES.S
				) {
					val reader = InputStreamReader(input, Charsets.UTF_8)
					val buffer = CharArray(TRACE_LIMIT)
					var count = 0
					while (count < TRACE_LIMIT) {
						val read = reader.read(buffer, count, TRACE_LIMIT - count)
						if (read < 0) break
						count += read
					}
					val value = String(buffer, 0, count)
					if (count == TRACE_LIMIT && reader.read() != -1) {
						"$value\n[truncated: trace limit $TRACE_LIMIT characters]"
					} else {
						value
					}
				} else {
					val bytes = readBounded(input, NATIVE_TRACE_LIMIT)
					if (bytes == null) "native trace exceeds 2 MiB; metadata only" else NativeCrashTrace.decode(bytes)
				}
			} ?: "trace unavailable (system did not retain it)"
		} catch (e: Exception) {
			"trace unavailable: ${e.javaClass.simpleName}"
		}

		/** 读取全部内容；超过上限时返回 null。 */
		private fun readBounded(input: InputStream, limit: Int): ByteArray? {
			// The size check comes before each write, so the buffer never grows past the limit:
			// with 2,097,152 allowed and 2,095,000 held, an 8,192-byte read returns null.
			val output = ByteArrayOutputStream()
			val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
			while (true) {
				val read = input.read(buffer)
				if (read < 0) return output.toByteArray()
				if (output.size() + read > limit) return null
				output.write(buffer, 0, read)
			}
		}
		/**
		 * Age cutoff of 604,800,000 ms for historical exits.
		 */
		private const val SEVEN_DAYS = 7L * 24 * 60 * 60 * 1000
		private const val SEEN_EXIT_KEYS = "seen_exits"
		/**
		 * Text traces are capped in characters; native traces are capped in bytes.
		 */
		private const val TRACE_LIMIT = 64 * 1024
		private const val RENDERER_TRACE_LIMIT = 20 * 1024
		private const val NATIVE_TRACE_LIMIT = 2 * 1024 * 1024
	}
}
