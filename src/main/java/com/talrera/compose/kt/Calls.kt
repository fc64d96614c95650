/*
 * Bridges a Retrofit Call to a coroutine through Tcallback. The call is enqueued, cancelling the
 * coroutine cancels it, and onCallback resumes once with the response or null.
 */
package com.talrera.compose.kt

import com.talrera.compose.net.Tcallback
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call
import kotlin.coroutines.resume

/**
 * 挂起执行请求，错误按 Tcallback 统一处理。成功（data 不为空）时返回响应，否则返回 null；
 * acceptNullData 为 true 时只要服务器有响应就返回，由调用方看 code。
 */
suspend fun <T> Call<out T>.responseV2(acceptNullData: Boolean = false): T? =
    suspendCancellableCoroutine { cont ->
        @Suppress("UNCHECKED_CAST")
        val call = this as Call<T>
        cont.invokeOnCancellation { call.cancel() }
        call.enqueue(object : Tcallback<T>() {
            override fun onCallback(response: T?, code: Int) {
                // For example, code 0 resumes with null unless acceptNullData is true.
                if (cont.isActive) cont.resume(if (code > 0 || acceptNullData) response else null)
            }
        }.acceptNullData(acceptNullData))
    }
