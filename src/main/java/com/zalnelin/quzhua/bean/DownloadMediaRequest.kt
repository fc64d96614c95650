/*
 * Immutable download request; fileName may be null, useH5PermissionPrompt defaults to false.
 */
package com.zalnelin.quzhua.bean

data class DownloadMediaRequest(
    val requestId: String,
    val type: String,
    val url: String,
    val source: String,
    val fileName: String?,
    val useH5PermissionPrompt: Boolean = false
)
