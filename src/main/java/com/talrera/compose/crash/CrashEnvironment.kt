/*
 * Exposes what crash reporting needs. Account, app name, Retrofit service and upload URL come from
 * the adapter on every read. Version and debuggable are fixed when the object is built.
 */
package com.talrera.compose.crash

import android.content.Context
import android.content.pm.ApplicationInfo
import com.talrera.compose.main.ComposeManager

/**
 * 上报所需的环境。账号、应用名与接口每次从 adapter 读取，账号切换后立即生效。
 */
internal class CrashEnvironment(private val app: Context, private val adapter: () -> CrashAdapter) {

	val userId: String
		get() = adapter().getUserId()

	val appName: String
		get() = adapter().getAppName()

	val api: CrashApiService
		get() = adapter().getRetrofit().create(CrashApiService::class.java)

	val uploadUrl: String
		get() = adapter().getUploadUrl()

	val channel: String
		get() = ComposeManager.getChannel().orEmpty()

	/**
	 * Falls back to "unknown" when the package lookup throws or has no version name.
	 */
	val version: String = runCatching {
		app.packageManager.getPackageInfo(app.packageName, 0).versionName
	}.getOrNull() ?: "unknown"

	val debuggable: Boolean = app.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
}
