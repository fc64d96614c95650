/*
 * Bridges the async HttpAdapter callbacks to a thread waiting on the latch. Success counts down
 * only while active is still true, and every failure goes through fail.
 */
package com.talrera.compose.crash

import com.talrera.compose.net.HttpAdapter
import java.io.IOException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * CrashLogUploader.upload 的上传回调：上传完成或失败即放行等待的线程；调用方已放弃等待时什么也不做。
 */
internal class CrashLogUploaderUploadTask(
	private val pending: CrashLogStore.Pending,
	private val active: AtomicBoolean,
	private val error: AtomicReference<Throwable?>,
	private val latch: CountDownLatch,
) : HttpAdapter() {

	override fun onHttpSuccess(key: String?) {
		super.onHttpSuccess(key)
		// A success without a key is treated as a failure.
		if (key.isNullOrEmpty()) {
			fail(IOException("Crash file upload returned no key for ${pending.key}"))
		} else if (active.get()) {
			latch.countDown()
		}
	}

	override fun onHttpFail(e: Exception) {
		super.onHttpFail(e)
		fail(e)
	}

	/** 只记第一次失败，且只在调用方仍在等待时。 */
	private fun fail(failure: Throwable) {
		// compareAndSet lets only one failure set error and release the latch, and only while the
		// caller still waits.
		if (active.compareAndSet(true, false)) {
			error.set(failure)
			latch.countDown()
		}
	}
}
