package com.talrera.compose.crash

import androidx.annotation.Keep
import retrofit2.Retrofit

/**
 * 宿主提供的崩溃上报参数。每次上报时都会重新读取，账号切换后即按新账号上报。
 */
@Keep
abstract class CrashAdapter {

	/** 承载 CrashApiService 的 Retrofit。 */
	abstract fun getRetrofit(): Retrofit

	/** 日志文件的上传地址（其下的 PhotoServlet 发上传凭证），默认与报警接口同一服务。 */
	open fun getUploadUrl(): String = getRetrofit().baseUrl().toString()

	abstract fun getAppName(): String

	/** 未登录时返回空串。 */
	abstract fun getUserId(): String
}
