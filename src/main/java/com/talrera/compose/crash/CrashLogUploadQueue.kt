/*
 * Runs on the executor, loads the account's pending entries and handles them in order. The loaded
 * entries are released once the loop ends, however it ends.
 */
package com.talrera.compose.crash

import java.util.concurrent.Executor

/**
 * 登录后补传该账号的日志：先上传文件，再向服务端登记 fileid，登记成功才删除本地文件。
 */
internal class CrashLogUploadQueue(
	private val store: CrashLogStore,
	private val executor: Executor,
	private val upload: (CrashLogStore.Pending) -> Unit,
	private val report: (CrashLogStore.Pending) -> Unit,
	private val shouldRetry: (Exception) -> Boolean,
	private val errorHandler: (Exception) -> Unit,
) {

	fun enqueue(userId: String) {
		executor.execute { uploadAll(userId) }
	}

	private fun uploadAll(userId: String) {
		// If loading fails, the error is reported and release is not called, since nothing was
		// loaded.
		val pending = try {
			store.pending(userId)
		} catch (e: Exception) {
			errorHandler(e)
			return
		}
		try {
			for (item in pending) {
				try {
					// 已上传过的文件只差登记，不再重传。
					if (!item.uploaded) {
						upload(item)
						store.markUploaded(item)
					}
					report(item)
					store.complete(item)
				} catch (e: Exception) {
					errorHandler(e)
					// 可重试的失败（网络）留到下次登录，其余文件此时多半也会失败。
					if (shouldRetry(e)) break
					runCatching { store.complete(item) }
				}
			}
		} finally {
			store.release(pending)
		}
	}
}
