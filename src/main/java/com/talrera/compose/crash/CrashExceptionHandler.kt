/*
 * Chains uncaught exceptions: handle records the crash first and any failure in it is swallowed,
 * then the previous handler runs, or terminate when there was none.
 */
package com.talrera.compose.crash

/**
 * 默认未捕获异常处理器：先记录，再交给原处理器；没有原处理器时结束进程。
 */
internal class CrashExceptionHandler(
	private val previous: Thread.UncaughtExceptionHandler?,
	private val handle: (Thread, Throwable) -> Unit,
	private val terminate: () -> Unit,
) : Thread.UncaughtExceptionHandler {

	override fun uncaughtException(thread: Thread, error: Throwable) {
		try {
			handle(thread, error)
		} catch (ignored: Throwable) {
			// 记录失败不能妨碍原处理器处理这次崩溃。
		}
		if (previous != null) previous.uncaughtException(thread, error) else terminate()
	}
}
