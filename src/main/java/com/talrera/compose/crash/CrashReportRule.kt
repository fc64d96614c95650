/*
 * One allowlist entry that CrashReportFilter matches by kind, headline and top frames.
 */
package com.talrera.compose.crash

internal data class CrashReportRule(
    val kind: String,
    val headline: Regex? = null,
    val topFrames: List<String> = emptyList(),
    val allowSummaryOnly: Boolean = false,
    val legacyAlertPrefix: Regex? = null
)
