/*
 * Keeps a bounded, synchronized queue of log lines, each tagged with a user id and cut to
 * lineLimit.
 */
package com.talrera.compose.crash

import java.util.ArrayDeque

/**
 * 最近的宿主业务日志，按账号区分，随 WebView 渲染进程退出报告上报。
 */
internal class CrashBreadcrumbs(private val maxLines: Int = 64, private val lineLimit: Int = 512) {

	private val lines = ArrayDeque<Pair<String, String>>()

	@Synchronized
	fun add(userId: String, line: String) {
		lines.addLast(userId to CrashLogText.limit(line, lineLimit))
		// Drops the oldest lines across all accounts once the queue passes maxLines, so one busy
		// account can push out another's lines.
		while (lines.size > maxLines) lines.removeFirst()
	}

	/** 只返回该账号写下的行，最早的在前。 */
	@Synchronized
	fun snapshot(userId: String): String =
		lines.filter { it.first == userId }.joinToString("\n") { it.second }.ifEmpty { "(none)" }
}
