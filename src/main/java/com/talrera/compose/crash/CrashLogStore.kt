/*
 * Keeps crash logs as .txt files in one directory, each paired with a .state properties file
 * holding owner, uploaded and sealed flags, a keep flag and the sources of an unfinished merge.
 * Appends go to a cached unsealed log per user. saveForUpload seals a log and hands it out at
 * once, while pending merges a user's other logs into one sealed file and claims everything it
 * returns. Callers then markUploaded and complete each Pending, or release them. State and merged
 * text are written through a temp file and backup so that an interrupted write can be recovered.
 */
package com.talrera.compose.crash

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Properties
import java.util.UUID

/**
 * Trims delete logs older than maxAgeMillis (seven days by default) and, when asked, the oldest
 * logs beyond maxFiles. maxBytes (8 MiB by default) caps each log, and clock supplies the time for
 * ages and merged names.
 */
internal class CrashLogStore(
    private val dir: File,
    private val maxFiles: Int = 20,
    private val maxAgeMillis: Long = 7L * 86_400_000L,
    private val clock: () -> Long = System::currentTimeMillis,
    private val maxBytes: Long = 8L * 1024 * 1024
) {
    /**
     * keepKey marks a log saved as fatal, which pending never merges with others. key is the file
     * name prefixed with "log/".
     */
    data class Pending(val file: File, val userId: String, val uploaded: Boolean, val keepKey: Boolean = false) {
        val key: String
            get() = "log/${file.name}"
    }

    /**
     * Claimed log names: trims skip them, appends never pick them, and merging one throws.
     */
    private val uploadingNames = mutableSetOf<String>()
    /**
     * Reused by append only while the file still exists, belongs to currentUserId, is unclaimed,
     * has room and is not too old.
     */
    private var currentFile: File? = null
    private var currentUserId = ""

    @Synchronized
    fun append(content: String, userId: String) {
        appendEntry(content, userId, false)
    }

    /**
     * Content is cut to its first 131,072 characters, not bytes, and is synced to disk.
     */
    @Synchronized
    fun save(content: String, userId: String): File = appendEntry(
        content = content.take(128 * 1024),
        userId = userId,
        sync = true
    )

    private fun appendEntry(content: String, userId: String, sync: Boolean): File {
        // Kotlin encodes this as UTF-8, so every limit counts bytes.
        val bytes = content.toByteArray()
        // With the default 8,388,608-byte cap, an entry of 8,388,480 bytes or more throws
        // IllegalArgumentException.
        require(bytes.size + 128 < maxBytes) { "Log entry exceeds file limit" }
        val previous = currentFile
        val file = selectLogFile(userId, bytes.size)
        FileOutputStream(file, true).use {
            it.write(bytes)
            if (sync) it.fd.sync()
        }
        // Repeat appends to the same cached file skip trimming. A newly chosen file, or any save,
        // gets an age-only trim while it is shielded.
        if (previous == file && !sync) return file
        // Keep the file just written from being trimmed away.
        uploadingNames += file.name
        try {
            trimOldLogs(false)
        } finally {
            uploadingNames -= file.name
        }
        return file
    }

    @Synchronized
    fun saveForUpload(content: String, userId: String, fatal: Boolean = false): Pending {
        // The log is sealed so later appends start a new file, claimed so trims and merges leave
        // it alone, and dropped from the cache.
        val file = save(content, userId)
        writeState(file, userId, uploaded = false, sealed = true, keepKey = fatal)
        uploadingNames += file.name
        currentFile = null
        return Pending(file, userId, false, fatal)
    }

    @Synchronized
    fun pending(userId: String): List<Pending> {
        require(userId.isNotBlank())
        // Dropping the cache stops append from reusing a file that may be merged or claimed here.
        currentFile = null
        resumeMerges()
        trimOldLogs(false)
        val files = listLogs().mapNotNull { file ->
            if (file.name in uploadingNames) return@mapNotNull null
            val state = readState(file) ?: return@mapNotNull null
            val logUserId = state.getProperty("userId", "")
            if (logUserId.isNotEmpty() && logUserId != userId) return@mapNotNull null
            val uploaded = state.getProperty("uploaded") == "true"
            val fatal = state.getProperty("keepKey") == "true"
            // An unowned log is taken over by this user and its state rewritten.
            if (logUserId.isEmpty()) {
                writeState(file, userId, uploaded, state.getProperty("sealed", "true") == "true", keepKey = fatal)
            }
            Pending(file, userId, uploaded, fatal)
        }
        // Uploaded and fatal logs are returned singly, and every other log, sealed or not, is
        // merged. For example, two unsealed logs and one fatal log yield the fatal log plus one
        // merged file.
        val (sent, toMerge) = files.partition { it.uploaded || it.keepKey }
        // Descending on a Boolean puts uploaded logs first, and the merged log is added last.
        val pending = sent.sortedByDescending { it.uploaded }.toMutableList()
        if (toMerge.isNotEmpty()) {
            // A single log within maxBytes is reused instead of copied, and either way it is
            // sealed so appends stop using it.
            val merged = if (toMerge.size == 1 && toMerge.single().file.length() <= maxBytes) {
                toMerge.single().file
            } else {
                mergeLogs(toMerge.map { it.file }, userId)
            }
            writeState(merged, userId, false, true)
            pending += Pending(merged, userId, false)
        }
        // Claiming before the full trim keeps the count cap from deleting any returned log.
        uploadingNames += pending.map { it.file.name }
        trimOldLogs()
        return pending
    }

    @Synchronized
    fun markUploaded(pending: Pending) = writeState(pending.file, pending.userId, true, true, keepKey = pending.keepKey)

    @Synchronized
    fun complete(pending: Pending) = deleteLog(pending.file)

    @Synchronized
    fun release(files: List<Pending>) {
        files.forEach { uploadingNames -= it.file.name }
        trimOldLogs()
    }

    private fun selectLogFile(userId: String, extraBytes: Int): File {
        check(dir.isDirectory || dir.mkdirs()) { "Cannot create log directory" }
        currentFile?.takeIf {
            it.isFile &&
                currentUserId == userId &&
                it.name !in uploadingNames &&
                it.length() + extraBytes <= maxBytes &&
                clock() - it.lastModified() <= maxAgeMillis
        }?.let { return it }
        // Only unclaimed, unsealed, not-uploaded logs of this user with readable state qualify. If
        // there are none, merging an empty list creates a fresh empty log. If there are several,
        // or one without room, they are merged with extraBytes reserved.
        resumeMerges()
        trimOldLogs(false)
        val files = listLogs().filter { file ->
            val state = readState(file) ?: return@filter false
            file.name !in uploadingNames &&
                state.getProperty("userId", "") == userId &&
                state.getProperty("uploaded") != "true" &&
                state.getProperty("sealed", "true") != "true"
        }
        return (
            if (files.size == 1 && files.single().length() + extraBytes <= maxBytes) {
                files.single()
            } else {
                mergeLogs(files, userId, extraBytes.toLong())
            }
            ).also {
            currentFile = it
            currentUserId = userId
        }
    }

    /**
     * The state listing the sources is written first, and the sources are deleted only after the
     * merged text is published. An interruption after publishing is finished by resumeMerges. An
     * interruption before publishing leaves only an orphan state, which trimming removes after a
     * day.
     */
    private fun mergeLogs(files: List<File>, userId: String, reserve: Long = 0): File {
        currentFile = null
        // The clock time plus a random UUID matches the source pattern, so this log can itself be
        // merged later.
        val merged = File(dir, "${clock()}_${UUID.randomUUID()}.txt")
        writeState(merged, userId, false, sources = files.map { it.name })
        writeAtomically(merged) { output -> writeMergedLogs(files, reserve, output) }
        return readState(merged)?.let {
            mergeSources(merged, it)
            merged
        } ?: throw IOException("Missing merged log state")
    }

    fun resumeMerges() {
        listLogs().forEach { file ->
            val state = readState(file) ?: return@forEach
            // A log whose state still lists sources was published but not finished, so its sources
            // are deleted now.
            if (!state.getProperty("sources").isNullOrEmpty()) mergeSources(file, state)
        }
    }

    private fun mergeSources(merged: File, state: Properties) {
        val names = state.getProperty("sources", "").split(',').filter(String::isNotBlank)
        names.forEach { name ->
            require(source.matches(name) && name != merged.name)
            check(name !in uploadingNames) { "Cannot merge an uploading log" }
            deleteLog(File(dir, name))
        }
        // Rewriting the state without sources marks the merge as finished.
        if (names.isNotEmpty()) {
            writeState(
                merged,
                state.getProperty("userId", ""),
                state.getProperty("uploaded") == "true",
                state.getProperty("sealed") == "true"
            )
        }
    }

    private fun writeMergedLogs(files: List<File>, reserve: Long, output: FileOutputStream) =
        concatenateLogs(files, output, maxBytes - reserve)

    /**
     * Logs are visited oldest first, and expired ones are deleted unless shielded. With
     * deleteOverflow, logs are also deleted while the count exceeds maxFiles: 23 unshielded logs
     * with maxFiles 20 lose the three oldest. Shielded logs still count toward the total.
     */
    private fun trimOldLogs(deleteOverflow: Boolean = true) {
        val files = listLogs()
        // Logs that are sources of an unfinished merge, and the merge targets themselves, are kept.
        val protected = files.flatMap { file ->
            val sources = readState(file)?.getProperty("sources").orEmpty()
            if (sources.isEmpty()) emptyList() else sources.split(',') + file.name
        }.toSet()
        var remaining = files.size
        files.forEach { file ->
            if (file.name in uploadingNames || file.name in protected) return@forEach
            if ((clock() - file.lastModified() > maxAgeMillis || deleteOverflow && remaining > maxFiles) && file.delete()) {
                stateFileOf(file).delete()
                backupFileOf(stateFileOf(file)).delete()
                remaining--
            }
        }
        // Temp files and state files whose log is gone are removed only once they are more than a
        // day old.
        dir.listFiles().orEmpty().filter { file ->
            (
                file.extension == "tmp" ||
                    file.extension == "state" && !File(dir, file.name.removeSuffix(".state")).exists()
                ) &&
                clock() - file.lastModified() > 86_400_000L
        }.forEach { it.delete() }
    }

    /**
     * Oldest modification first; concatenation and trimming drop from the front.
     */
    private fun listLogs() = dir.listFiles().orEmpty()
        .filter { it.isFile && it.extension == "txt" }
        .sortedBy { it.lastModified() }

    /**
     * Each file counts its length plus one separator newline. Over the limit, the notice is
     * written and the excess is dropped from the oldest files: whole files first, then by seeking
     * into the next file and resuming after the next newline. Example: with limit 100 and files of
     * 50 and 70 bytes, the total is 122 and toSkip is 122 − (100 − 38) = 60. The first file (51)
     * is dropped, leaving 9, so the second file resumes after its first newline at or past byte 9.
     */
    private fun concatenateLogs(files: List<File>, output: FileOutputStream, limit: Long) {
        val outputSize = files.sumOf { it.length() + 1 }
        val notice = "[older logs trimmed: file size limit]\n".toByteArray()
        val truncated = outputSize > limit
        if (truncated) output.write(notice)
        // Bytes to drop from the oldest logs so the result fits the limit.
        var toSkip = if (truncated) outputSize - (limit - notice.size) else 0L
        files.forEach { file ->
            val fileSize = file.length() + 1
            if (toSkip < fileSize) {
                file.inputStream().use { input ->
                    if (toSkip > 0) {
                        input.channel.position(toSkip.coerceAtMost(file.length()))
                        do {
                            val byte = input.read()
                        } while (byte != -1 && byte != '\n'.code)
                        toSkip = 0
                    }
                    input.copyTo(output)
                }
                output.write('\n'.code)
            } else {
                toSkip -= fileSize
            }
        }
    }

    private fun deleteLog(file: File) {
        // A missing log counts as deleted, and the results of the state and backup deletes are
        // ignored.
        if (file.exists() && !file.delete()) {
            throw IOException("Cannot delete completed log")
        }
        stateFileOf(file).delete()
        backupFileOf(stateFileOf(file)).delete()
    }

    private fun stateFileOf(file: File) = File(dir, "${file.name}.state")
    private fun backupFileOf(file: File) = File(dir, "${file.name}.bak")

    private fun writeState(
        file: File,
        userId: String,
        uploaded: Boolean,
        sealed: Boolean = false,
        sources: List<String> = emptyList(),
        keepKey: Boolean = false
    ) = writeAtomically(stateFileOf(file)) { output ->
        val state = Properties()
        state.setProperty("userId", userId)
        state.setProperty("uploaded", uploaded.toString())
        state.setProperty("sealed", sealed.toString())
        // keepKey and sources are stored only when set, so a missing entry reads as false or
        // empty.
        if (keepKey) state.setProperty("keepKey", "true")
        if (sources.isNotEmpty()) state.setProperty("sources", sources.joinToString(","))
        storeProperties(state, output)
    }

    /**
     * Any failure, including a missing state file, yields null, and callers then skip or reject
     * the log.
     */
    private fun readState(file: File) = runCatching {
        restoreBackup(stateFileOf(file))
        Properties().apply { stateFileOf(file).inputStream().use(::load) }
    }.getOrNull()

    // Writes to a temp file and renames it over the target, keeping a backup until the rename succeeds.
    private fun writeAtomically(file: File, write: (FileOutputStream) -> Unit) {
        // A backup left by an interrupted write is restored first so the new backup cannot replace
        // it.
        restoreBackup(file)
        val backup = backupFileOf(file)
        if (file.exists() && !file.renameTo(backup)) {
            throw IOException("Cannot back up crash state")
        }
        val temp = File(dir, "${file.name}.tmp")
        FileOutputStream(temp).use {
            write(it)
            it.fd.sync()
        }
        if (!temp.renameTo(file)) {
            throw IOException("Cannot publish crash log")
        }
        if (backup.exists() && !backup.delete()) throw IOException("Cannot commit crash state")
    }

    /**
     * A leftover backup means a write did not finish, so the backup replaces whatever is at the
     * target.
     */
    private fun restoreBackup(file: File) {
        val backup = backupFileOf(file)
        if (backup.exists()) {
            if (file.exists() && !file.delete()) {
                throw IOException("Cannot restore crash state")
            }
            if (!backup.renameTo(file)) throw IOException("Cannot restore crash state")
        }
    }

    private fun storeProperties(state: Properties, output: FileOutputStream) {
        state.store(output, null)
    }

    private companion object {
        /**
         * Accepted merge-source names: digits, an underscore, hex digits and dashes, an optional
         * "_dx", then ".txt".
         */
        private val source =
            Regex("[0-9]+_[0-9a-fA-F-]+(?:_dx)?\\.txt")
    }
}
