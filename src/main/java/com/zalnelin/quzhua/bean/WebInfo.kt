/*
 * Mutable holder of client and session fields, several of them defaulted.
 */
package com.zalnelin.quzhua.bean

data class WebInfo(
    var platform: String?,
    var version: String?,
    var imei: String?,
    var userId: String,
    var sessionId: String,
    var appName: String,
    var downFrom: String,
    var isHuawei: Int = 0,
    var payMethod: Int = 1,
    var newSeckill: Int = 1,
    var sid: String = sessionId,
    var username: String = userId
)
