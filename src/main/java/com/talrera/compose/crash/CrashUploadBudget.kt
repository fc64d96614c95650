/*
 * The deadline is fixed at construction, and each remainingMillis call measures against it.
 */
package com.talrera.compose.crash

import java.io.InterruptedIOException

/**
 * 崩溃时直传的总时限，上传和登记共用。按单调时钟计时。
 */
internal class CrashUploadBudget(totalMillis: Long) {

	private val deadline = System.nanoTime() + totalMillis * 1_000_000

	/**
	 * 剩余时间与 max 取小。用完时抛出，不返回 0（0 在 OkHttp 中表示不超时）。
	 */
	@Throws(InterruptedIOException::class)
	fun remainingMillis(max: Long): Long {
		// For example, a 3000 ms budget checked after 2500 ms with max 1000 gives 500.
		val remaining = (deadline - System.nanoTime()) / 1_000_000
		if (remaining <= 0) throw InterruptedIOException("Crash upload budget exhausted")
		return minOf(remaining, max)
	}
}
