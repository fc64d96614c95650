/*
 * ping reads the host and port from the IM client and times one socket connect. The socket is
 * closed by use. The measured time is paired with netType's label in a TRTCStatistics.
 */
package com.talrera.compose.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import com.talrera.compose.bean.TRTCStatistics
import com.talrera.compose.im.IMClient
import com.talrera.compose.main.ComposeManager
import java.net.InetSocketAddress
import java.net.Socket

/**
 * 网络质量：网络类型，以及到 IM 服务器建立 TCP 连接的耗时（毫秒，连不上为 -1）。
 * 会阻塞，要在后台线程调用。
 */
object PingManager {
    /**
     * Connect timeout in milliseconds. An unreachable host makes ping block for up to this long.
     */
    private const val TIMEOUT = 3000

    fun ping(): TRTCStatistics {
        val host = IMClient.getIns().host
        val port = IMClient.getIns().port
        var rtt = -1
        // Without a host or a positive port, no connection is tried and rtt stays -1. A failed
        // connect also leaves it at -1.
        if (!host.isNullOrEmpty() && port > 0) {
            try {
                Socket().use {
                    val start = System.nanoTime()
                    it.connect(InetSocketAddress(host, port), TIMEOUT)
                    // Example: a connect that takes 45,300,000 ns is reported as 45 ms, because
                    // the division truncates.
                    rtt = ((System.nanoTime() - start) / 1_000_000).toInt()
                }
            } catch (e: Exception) {
                LogUtil.d("ping失败:${e.message}")
            }
        }
        return TRTCStatistics(netType(), rtt)
    }

    private fun netType(): String {
        val manager = ComposeManager.getApp()
            ?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return "未知"
        val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return "无网络"
        // The checks run in order, so a network that reports both Wi-Fi and cellular transports is
        // labelled WIFI.
        return when {
            caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> "WIFI"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> "移动网络"
            caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> "有线网络"
            else -> "其它"
        }
    }
}
