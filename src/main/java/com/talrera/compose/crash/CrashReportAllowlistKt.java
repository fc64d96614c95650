/*
 * Builds, once at class load, a fixed read-only list of report rules, exposed through
 * getCrashReportAllowlist.
 */
package com.talrera.compose.crash;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import org.jetbrains.annotations.NotNull;

/**
 * 上报白名单规则。具体规则直接定义在下面，语义请看 [CrashReportRule]。
 */
public final class CrashReportAllowlistKt {
    @NotNull
    public static final List<CrashReportRule> allowlist;



    static {
        // Three rules: one tagged ANR whose only pattern is the last argument, and two tagged
        // JAVA_CRASH whose pattern is the second argument; the third also lists two frame names
        // and sets the flag to true.
        allowlist = CollectionsKt.listOf(new CrashReportRule[]{new CrashReportRule("ANR", null, CollectionsKt.emptyList(), false, new Regex("^(?:ANR:|Subject: Input dispatching timed out)")), new CrashReportRule("JAVA_CRASH", new Regex("scheduleCrash for 'can't deliver broadcast' failed(?:\\|J:\\d+)?"), CollectionsKt.emptyList(), false, null), new CrashReportRule("JAVA_CRASH", new Regex("java\\.util\\.concurrent\\.TimeoutException: android\\.view\\.ThreadedRenderer\\.finalize\\(\\) timed out after \\d+ seconds"), CollectionsKt.listOf(new String[]{"android.view.ThreadedRenderer.nDeleteProxy", "android.view.ThreadedRenderer.finalize"}), true, null)});
    }

    /**
     * Returns the same list instance on every call.
     */
    @NotNull
    public static final List<CrashReportRule> getCrashReportAllowlist() {
        return allowlist;
    }


}
