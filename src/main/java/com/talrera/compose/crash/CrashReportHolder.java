/*
 * Declares a final class with no members beyond the implicit default constructor.
 */
package com.talrera.compose.crash;

public final class CrashReportHolder {
}
