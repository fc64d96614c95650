/*
 * Value object for alert fields; parameters turns it into the request map with the stack trace
 * attached.
 */
package com.talrera.compose.crash

import androidx.annotation.Keep

/**
 * 报警所带的账号与应用信息；随会话持久化，下次启动补采时沿用。
 */
@Keep
data class CrashAlertContext(
	val userId: String,
	val appname: String,
	val downfrom: String,
	val version: String,
	val deviceModel: String,
	val os: String,
) {
	/** 键名与 CrashApiService.reportCrash 的参数一致；reason 为截断后的堆栈。 */
	fun parameters(stackTrace: String): Map<String, String> = linkedMapOf(
		"user_id" to userId,
		"appname" to appname,
		"downfrom" to downfrom,
		"version" to version,
		"device_model" to deviceModel,
		"os" to os,
		"reason" to CrashLogText.limit(stackTrace, REASON_LIMIT),
	)

	private companion object {
		// Upper bound passed to CrashLogText.limit for the reason field.
		const val REASON_LIMIT = 2048
	}
}
