/*
 * Uploads one crash log synchronously in two steps. A GET to the upload URL returns a token, then
 * the injected upload function sends the file with that token. Both steps draw their timeouts from
 * the shared budget. A null result from upload, or an empty token, becomes an IOException.
 */
package com.talrera.compose.crash

import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 崩溃时直传日志文件：先向上传地址取上传凭证，再由 upload 传文件，都在调用线程内完成。
 */
internal class CrashFileUploader(
	private val uploadUrl: String,
	private val upload: (CrashLogStore.Pending, String, CrashUploadBudget) -> String?,
) {

	@Throws(IOException::class)
	fun upload(pending: CrashLogStore.Pending, budget: CrashUploadBudget) {
		val token = requestToken(pending, budget)
		upload(pending, token, budget) ?: throw IOException("Crash file upload failed")
	}

	/** 与补传（ComposeManager.upload）同一个 PhotoServlet 和空间，应答正文即上传凭证。 */
	private fun requestToken(pending: CrashLogStore.Pending, budget: CrashUploadBudget): String {
		val url = uploadUrl.toHttpUrl().newBuilder()
			.addPathSegment("PhotoServlet")
			.addQueryParameter("key", pending.key)
			.addQueryParameter("bucket", "imeach")
			.build()
		// A fresh client for each call, with its call timeout capped at 1000 ms and cut to what is
		// left of the budget; for example, 400 ms left gives 400.
		val client = OkHttpClient.Builder()
			.callTimeout(budget.remainingMillis(TOKEN_MAX_TIMEOUT_MILLIS), TimeUnit.MILLISECONDS)
			.build()
		client.newCall(Request.Builder().url(url).build()).execute().use { response ->
			val token = if (response.isSuccessful) response.body?.string().orEmpty().trim() else ""
			if (token.isEmpty()) throw IOException("No upload token (HTTP ${response.code})")
			return token
		}
	}

	private companion object {
		const val TOKEN_MAX_TIMEOUT_MILLIS = 1_000L
	}
}
