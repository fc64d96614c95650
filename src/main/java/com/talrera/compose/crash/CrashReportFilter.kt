/*
 * Decides whether a crash matches an allowlist rule and should be left out of reporting, for a
 * live Throwable, a text report of known kind, or alert text whose kind may be unknown. A rule
 * matches when its kind agrees, its headline regex (if any) matches the whole first-line summary,
 * and the leading stack frames equal its topFrames.
 */
package com.talrera.compose.crash

internal object CrashReportFilter {

    /**
     * The summary is "ClassName: message" cut to its first line; any exception inside yields
     * false.
     */
    fun excludes(throwable: Throwable): Boolean = runCatching {
        val summary = buildString {
            append(throwable::class.java.name)
            throwable.message?.let { append(": ").append(it) }
        }.lineSequence().first()
        // Frames compare as Class.method, and a stack shorter than topFrames cannot match.
        CrashReportAllowlistKt.getCrashReportAllowlist().any { rule ->
            rule.kind == "JAVA_CRASH" &&
                matchesHeadline(rule, summary) &&
                (
                    rule.topFrames.isEmpty() ||
                        throwable.stackTrace
                            .asSequence()
                            .take(rule.topFrames.size)
                            .map(::formatFrame)
                            .toList() == rule.topFrames
                    )
        }
    }.getOrDefault(false)

    internal fun excludes(kind: String, report: String): Boolean {
        val lines = report.trimStart().lineSequence()
        // E.g. "JAVA_CRASH: java.lang.Foo: x" with kind JAVA_CRASH gives "java.lang.Foo: x".
        val summary = lines.first().removePrefix("$kind: ").trim()
        // Frames are the "at" lines right after the summary, e.g. "at a.B.run(B.java:3)" becomes
        // "a.B.run".
        val frames = lines
            .drop(1)
            .map(String::trim)
            .takeWhile(::isFrameLine)
            .map(::extractFrameName)
        // allowSummaryOnly lets a rule also match a report with no frame lines.
        return CrashReportAllowlistKt.getCrashReportAllowlist().any { rule ->
            rule.kind == kind &&
                matchesHeadline(rule, summary) &&
                (frames.take(rule.topFrames.size).toList() == rule.topFrames ||
                    rule.allowSummaryOnly && frames.none())
        }
    }

    internal fun excludesAlert(report: String, kind: String?): Boolean {
        if (kind != null) return excludes(kind, report)
        val summary = report.trimStart().lineSequence().first()
        // Without a kind, Java rules are tried first, then any rule whose legacy prefix occurs
        // anywhere in the first line.
        if (excludes("JAVA_CRASH", report)) return true
        return CrashReportAllowlistKt.getCrashReportAllowlist().any { rule ->
            rule.legacyAlertPrefix?.containsMatchIn(summary) == true
        }
    }

    /**
     * A null headline matches every summary.
     */
    private fun matchesHeadline(rule: CrashReportRule, summary: String): Boolean =
        rule.headline?.matches(summary) != false

    private fun formatFrame(frame: StackTraceElement): String =
        "${frame.className}.${frame.methodName}"

    private fun isFrameLine(line: String): Boolean = line.startsWith("at ")

    private fun extractFrameName(line: String): String =
        line.removePrefix("at ").substringBefore('(', "")
}
