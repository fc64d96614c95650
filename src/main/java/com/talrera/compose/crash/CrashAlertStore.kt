/*
 * Persists one crash alert per user as a properties file, written to a tmp file, synced and
 * renamed into place as an .alert file. All public methods synchronize on the store, and save and
 * pending both prune first. Pruning drops alerts older than maxAgeMillis (seven days by default),
 * alerts beyond the newest maxAlerts, and tmp files older than a day. readPending demands a fixed
 * set of keys, and complete deletes a delivered file.
 */
package com.talrera.compose.crash

import java.io.File
import java.io.IOException
import java.util.Properties

internal class CrashAlertStore(
    private val directory: File,
    private val clock: () -> Long = System::currentTimeMillis,
    private val maxAlerts: Int = 50,
    private val maxAgeMillis: Long = 7L * 24 * 60 * 60 * 1_000,
) {
    /**
     * parameters holds the seven required keys plus fileId, which is empty when absent; kind is
     * null when no crashKind was stored.
     */
    data class Pending(val file: File, val parameters: Map<String, String>, val kind: String?)
    @Synchronized
    @Throws(IOException::class)
    fun save(user: String, parameters: Map<String, String>, kind: String? = null): Pending {
        /**
         * The pattern admits no separators or dots, so the user can be used directly as a file
         * name.
         */
        require(user.matches(Regex("[a-zA-Z0-9_-]+")))
        /**
         * Failing here throws IllegalStateException, not IOException.
         */
        check(directory.isDirectory || directory.mkdirs()) { "Cannot create crash alert directory" }
        val alert = File(directory, "$user.alert")
        // An existing alert that has not expired is kept; the first saved payload wins.
        if (!alert.exists() || clock() - alert.lastModified() > maxAgeMillis) {
            val temporary = File(directory, "$user.tmp")
            temporary.outputStream().use { output ->
                val properties = Properties().apply {
                    putAll(parameters)
                    // Set after putAll, so it overrides any crashKind entry in parameters.
                    kind?.let { setProperty("crashKind", it) }
                }
                properties.store(output, null)
                // Flushing to disk before the rename means a published alert holds its full
                // contents.
                output.fd.sync()
            }
            if (!temporary.renameTo(alert)) throw IOException("Cannot publish crash alert")
        }
        cleanup()
        /**
         * Reads what is on disk, which may be an older unexpired payload rather than the
         * parameters just passed.
         */
        return readPending(alert)
    }

    @Synchronized
    fun pending(user: String): List<Pending> {
        cleanup()
        // Unreadable or incomplete files are skipped rather than failing the list; matching uses
        // the stored user_id, not the file name.
        return listAlerts().mapNotNull { runCatching { readPending(it) }.getOrNull() }
            .filter { it.parameters["user_id"] == user }
    }

    @Synchronized
    @Throws(IOException::class)
    fun complete(pending: Pending) {
        // A file that is already gone counts as completed.
        if (pending.file.exists() && !pending.file.delete()) {
            throw IOException("Cannot remove completed crash alert")
        }
    }

    /**
     * A missing directory yields an empty list; the result is oldest first.
     */
    private fun listAlerts(): List<File> = directory.listFiles().orEmpty()
        .filter { it.isFile && it.extension == "alert" }
        .sortedBy { it.lastModified() }

    @Throws(IOException::class)
    private fun readPending(file: File): Pending {
        val properties = Properties().apply { file.inputStream().use { load(it) } }
        val required = listOf("user_id", "appname", "downfrom", "version", "device_model", "os", "reason")
        // A missing required key throws IllegalStateException, and the linked map keeps the listed
        // key order.
        val parameters = required.associateWithTo(linkedMapOf()) { key ->
            properties.getProperty(key) ?: error("Incomplete crash alert")
        }
        parameters["fileId"] = properties.getProperty("fileId").orEmpty()
        return Pending(file, parameters, properties.getProperty("crashKind"))
    }

    private fun cleanup() {
        val alerts = listAlerts()
        alerts.forEachIndexed { index, file ->
            if (clock() - file.lastModified() > maxAgeMillis || index < alerts.size - maxAlerts) {
                file.delete()
            }
        }
        // The directory is listed again so tmp files are checked as well.
        directory.listFiles().orEmpty()
            .filter { it.extension == "tmp" && clock() - it.lastModified() > 24 * 60 * 60 * 1_000 }
            .forEach { it.delete() }
    }
}
