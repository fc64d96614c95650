/*
 * Persists each renderer exit as <id>.json. A scheduler then waits until two seconds after the
 * event time, collects evidence, prepends the host log and records the result, deleting the file
 * only when record returns true. isCandidate decides whether an exit record matches by process
 * name and time window.
 */
package com.talrera.compose.crash

import com.google.gson.Gson
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 渲染进程退出后，系统退出记录要晚一点才出现：事件先落盘，等时间窗过后再查证据、补宿主日志并
 * 记录；记录成功才删除。进程在此之前结束时，下次启动由 resume 接着处理。
 */
internal class WebViewExitCapture(
	private val dir: File,
	private val collect: (WebViewExitEvent) -> WebViewExitEvidence,
	private val readHostLog: (WebViewExitEvent) -> String,
	private val record: (WebViewExitEvent, WebViewExitEvidence) -> Boolean,
	private val errorHandler: (Throwable) -> Unit,
) {

	private val gson = Gson()
	/**
	 * A single thread runs captures one at a time. Because it is a daemon, pending captures do not
	 * keep the process alive, and their files stay on disk for resume.
	 */
	private val executor = Executors.newSingleThreadScheduledExecutor {
		Thread(it, "webview-exit-capture").apply { isDaemon = true }
	}

	fun enqueue(event: WebViewExitEvent) {
		try {
			check(dir.isDirectory || dir.mkdirs()) { "Cannot create WebView exit directory" }
			val file = File(dir, "${event.id}.json")
			file.writeText(gson.toJson(event))
			schedule(file, event)
		} catch (e: Exception) {
			errorHandler(e)
		}
	}

	/** 处理上次进程没来得及处理的事件；超过七天的丢弃。 */
	fun resume() {
		dir.listFiles().orEmpty().filter { it.extension == "json" }.forEach { file ->
			val event = runCatching { gson.fromJson(file.readText(), WebViewExitEvent::class.java) }.getOrNull()
			if (event == null || System.currentTimeMillis() - event.timestamp > MAX_AGE_MILLIS) {
				file.delete()
			} else {
				schedule(file, event)
			}
		}
	}

	private fun schedule(file: File, event: WebViewExitEvent) {
		// 候选记录最晚在回调后 2 秒，过了时间窗再查。
		val delay = (event.timestamp + WINDOW_AFTER_MILLIS - System.currentTimeMillis()).coerceAtLeast(0)
		executor.schedule({ capture(file, event) }, delay, TimeUnit.MILLISECONDS)
	}

	private fun capture(file: File, event: WebViewExitEvent) {
		try {
			val evidence = collect(event)
			val enriched = event.copy(logcat = "${readHostLog(event)}\n${event.logcat}")
			// When record returns false or anything throws, the file stays and a later resume
			// retries it.
			if (record(enriched, evidence)) file.delete()
		} catch (e: Exception) {
			errorHandler(e)
		}
	}

	companion object {
		private const val WINDOW_BEFORE_MILLIS = 10_000L
		private const val WINDOW_AFTER_MILLIS = 2_000L
		private const val MAX_AGE_MILLIS = 7L * 24 * 60 * 60 * 1000

		/**
		 * 回调拿不到渲染进程 PID：按进程名（WebView 提供方或隔离的沙箱进程）与回调前 10 秒到后
		 * 2 秒的时间窗判断。
		 */
		fun isCandidate(processName: String?, provider: String, exitTime: Long, callbackTime: Long): Boolean {
			if (processName == null) return false
			val renderer = provider.isNotEmpty() && processName.startsWith(provider) ||
				processName.contains(":sandboxed_process") || processName.contains(":privileged_process")
			// For example, a callback at 100000 accepts exit times from 90000 through 102000
			// inclusive. An empty provider matches only sandboxed or privileged process names.
			return renderer && exitTime in (callbackTime - WINDOW_BEFORE_MILLIS)..(callbackTime + WINDOW_AFTER_MILLIS)
		}
	}
}
