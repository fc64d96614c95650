/*
 * Starts one daemon thread per crash that uploads the file, marks it uploaded, reports it and
 * completes it, all under one budget. The store entry is released on every path.
 */
package com.talrera.compose.crash

/**
 * 报警前直传本次崩溃的日志，报警里的 fileId 即指向它。致命崩溃时调用方最多等待一个预算，
 * 进程随后就会结束；没传完的文件留给登录后的补传队列。
 */
internal class CrashImmediateUpload(
	private val store: CrashLogStore,
	private val upload: (CrashLogStore.Pending, CrashUploadBudget) -> Unit,
	private val report: (CrashLogStore.Pending, CrashUploadBudget) -> Unit,
	private val shouldRetry: (Throwable) -> Boolean,
	private val errorHandler: (Throwable) -> Unit,
	private val budgetMillis: Long = 3_000,
) {

	/**
	 * 非致命时在后台线程传完再回调 alert；致命时当前线程等待上传，超时后照样报警。
	 */
	fun submit(pending: CrashLogStore.Pending, fatal: Boolean, alert: () -> Unit) {
		val budget = CrashUploadBudget(budgetMillis)
		// If the thread cannot be started, the entry is released for the later queue and the alert
		// still fires right away.
		val thread = try {
			Thread({
				send(pending, budget)
				if (!fatal) alert()
			}, "crash-upload-immediate").apply {
				isDaemon = true
				start()
			}
		} catch (thrown: Throwable) {
			store.release(listOf(pending))
			errorHandler(thrown)
			alert()
			return
		}
		if (!fatal) return
		try {
			// Waits at most the budget; alert runs even if the upload thread is still working.
			thread.join(budgetMillis)
		} catch (e: InterruptedException) {
			Thread.currentThread().interrupt()
		}
		alert()
	}

	private fun send(pending: CrashLogStore.Pending, budget: CrashUploadBudget) {
		try {
			upload(pending, budget)
			store.markUploaded(pending)
			report(pending, budget)
			store.complete(pending)
		} catch (thrown: Throwable) {
			errorHandler(thrown)
			// 重试无望的日志不再留给补传队列。
			if (!shouldRetry(thrown)) runCatching { store.complete(pending) }
		} finally {
			store.release(listOf(pending))
		}
	}
}
