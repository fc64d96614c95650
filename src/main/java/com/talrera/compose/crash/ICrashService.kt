/*
 * Declares the host-facing crash API: installing, setting the adapter, login-triggered retry,
 * caught exceptions, and WebView renderer exits, with snapshots kept by key for the next launch.
 */
package com.talrera.compose.crash

import android.content.Context
import androidx.annotation.Keep

/**
 * 崩溃采集服务：宿主通过它安装采集器、登录后补传、记录捕获的异常与 WebView 渲染进程退出。
 */
@Keep
interface ICrashService {

	/** 只在主进程安装；与 setAdapter 不分先后。 */
	fun registerCrash(context: Context?)

	/**
	 * The adapter supplies the account, app name, Retrofit instance and upload URL.
	 */
	fun setAdapter(adapter: CrashAdapter)

	/** 登录成功后重试报警并补传该账号的日志。 */
	fun onLoginSuccess(userId: String)

	fun recordException(sceneName: String, throwable: Throwable)

	fun recordMainWebViewExit(didCrash: Boolean, priorityAtExit: Int, exitCount: Int)

	fun recordMainWebViewExit(didCrash: Boolean, priorityAtExit: Int, exitCount: Int, snapshot: String)

	fun recordWebViewExit(didCrash: Boolean, priorityAtExit: Int, exitCount: Int, snapshot: String)

	/** key 为 "main" 或 "pay"，下次启动补采时随退出记录上报。 */
	fun recordWebViewSnapshot(key: String, snapshot: String)

	/** 仅调试构建可用。 */
	fun testCrash(): Boolean
}
