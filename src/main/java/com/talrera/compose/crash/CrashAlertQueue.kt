/*
 * Hands stored crash alerts to a callback, running ordinary ones on the given executor and fatal
 * ones on a dedicated daemon thread that the caller waits on for at most fatalJoinTimeout
 * milliseconds. A concurrent set of alert file names stops one alert from being delivered twice at
 * once. Each name is added before a task is scheduled and removed when delivery ends or scheduling
 * fails. A second set allows at most one retry pass per user, and failures go to errorHandler
 * instead of escaping these methods.
 */
package com.talrera.compose.crash

import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor

/** Delivers stored crash alerts, waiting a bounded time for fatal ones. */
internal class CrashAlertQueue(
    private val store: CrashAlertStore,
    private val executor: Executor,
    private val alertCallback: (CrashAlertStore.Pending) -> Unit,
    private val errorHandler: (Throwable) -> Unit,
    private val fatalJoinTimeout: Long = 2_500,
) {
    /**
     * Names of alert files scheduled or being delivered; a false result from add means the file is
     * already in flight.
     */
    private val enqueuedFiles = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())
    /**
     * User ids whose retry pass is scheduled or running.
     */
    private val activeRetries = Collections.newSetFromMap(ConcurrentHashMap<String, Boolean>())

    init {
        // The value goes to Thread.join, where 0 would wait forever and a negative value throws.
        require(fatalJoinTimeout > 0)
    }

    /**
     * A broken handler must not break delivery or escape from an executor task.
     */
    private fun reportError(thrown: Throwable) {
        try {
            errorHandler(thrown)
        } catch (reporterError: Throwable) {
            // Failures of the error handler itself are ignored.
        }
    }

    /**
     * Returns true only if the alert was completed; an alert the filter excludes is still
     * completed without calling back. The finally releases the name even on failure, so a later
     * retry or submit can pick the file up again.
     */
    private fun deliver(pending: CrashAlertStore.Pending): Boolean =
        try {
            val parameters = pending.parameters
            if (!CrashReportFilter.excludesAlert(parameters["reason"].orEmpty(), pending.kind)) {
                alertCallback(pending)
            }
            // A callback failure skips this, leaving the file for a later retry.
            store.complete(pending)
            true
        } catch (thrown: Throwable) {
            reportError(thrown)
            false
        } finally {
            enqueuedFiles -= pending.file.name
        }

    fun retry(user: String) {
        // A concurrent retry for the same user returns here; the inner finally clears the entry.
        if (!activeRetries.add(user)) return
        try {
            executor.execute {
                try {
                    // Alerts come oldest first, so a break leaves every newer alert for the next
                    // pass.
                    for (alert in store.pending(user)) {
                        // Skip an item that is already in flight; stop at the first failed delivery.
                        if (!enqueuedFiles.add(alert.file.name)) continue
                        if (!deliver(alert)) break
                    }
                } catch (thrown: Throwable) {
                    reportError(thrown)
                } finally {
                    activeRetries -= user
                }
            }
        } catch (thrown: Throwable) {
            // The executor refused the task, so the inner finally will never release the user.
            activeRetries -= user
            reportError(thrown)
        }
    }

    fun submit(pending: CrashAlertStore.Pending, fatal: Boolean = false) {
        if (!enqueuedFiles.add(pending.file.name)) return
        val task = Runnable { deliver(pending) }
        if (!fatal) {
            try {
                executor.execute(task)
            } catch (thrown: Throwable) {
                enqueuedFiles -= pending.file.name
                if (thrown is InterruptedException) {
                    Thread.currentThread().interrupt()
                }
                reportError(thrown)
            }
            return
        }
        // A daemon thread does not keep the JVM alive if delivery hangs.
        val thread = try {
            Thread(task, "crash-alert-fatal").apply {
                isDaemon = true
                start()
            }
        } catch (thrown: Throwable) {
            enqueuedFiles -= pending.file.name
            if (thrown is InterruptedException) {
                Thread.currentThread().interrupt()
            }
            reportError(thrown)
            return
        }
        try {
            try {
                // The caller blocks at most the timeout, 2500 ms by default; an interrupted thread
                // may still finish and complete the alert later.
                thread.join(fatalJoinTimeout)
            } finally {
                if (thread.isAlive) thread.interrupt()
            }
        } catch (thrown: Throwable) {
            if (thrown is InterruptedException) {
                Thread.currentThread().interrupt()
            }
            reportError(thrown)
        }
    }
}
