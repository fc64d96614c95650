/*
 * Turns a tombstone byte array into text lines. fields parses one message level into (field
 * number, value) pairs, Fields reads those pairs and parses nested messages on demand, and decode
 * formats the results. Any exception during parsing or formatting yields a single fallback line.
 * threadDescription reads the thread line back out of decode's text.
 */
package com.talrera.compose.crash

/**
 * Android 12 起原生崩溃的 trace 是 protobuf 编码的 tombstone。这里只解出报告需要的字段：
 * 进程、崩溃线程、信号、abort 信息和崩溃线程的调用栈。
 */
internal object NativeCrashTrace {

	private const val THREAD_PREFIX = "thread: "

	fun decode(bytes: ByteArray): String = try {
		val tombstone = fields(bytes)
		// The varint in field 6 is printed as tid. It also selects, among the repeated field 16
		// entries, the one whose field 1 equals it; with no match there is no thread name and no
		// frames.
		val tid = tombstone.varint(6)
		val signal = tombstone.message(10)
		val crashing = tombstone.messages(16)
			.map { entry -> entry.varint(1) to entry.message(2) }
			.firstOrNull { it.first == tid }?.second
		buildString {
			append("pid: ").append(tombstone.varint(5)).append(", tid: ").append(tid).append('\n')
			append(THREAD_PREFIX).append(crashing?.string(2).orEmpty()).append(" (").append(tid).append(")\n")
			append("cmdline: ").append(tombstone.strings(9).joinToString(" ")).append('\n')
			signal?.let {
				append("signal ").append(it.varint(1)).append(" (").append(it.string(2)).append("), ")
				append("code ").append(it.varint(3)).append(" (").append(it.string(4)).append(")\n")
			}
			tombstone.string(14).takeIf { it.isNotEmpty() }?.let { append("abort message: ").append(it).append('\n') }
			val frames = crashing?.messages(4).orEmpty()
			if (frames.isEmpty()) append("native backtrace unavailable\n")
			frames.forEachIndexed { index, frame ->
				append("  #").append(index.toString().padStart(2, '0'))
				// The pc is printed as zero-padded unsigned hex; for example, 0x1a2b becomes
				// 0000000000001a2b.
				append(" pc ").append(java.lang.Long.toHexString(frame.varint(1)).padStart(16, '0'))
				append("  ").append(frame.string(6))
				frame.string(4).takeIf { it.isNotEmpty() }?.let {
					append(" (").append(it).append('+').append(frame.varint(5)).append(')')
				}
				append('\n')
			}
		}
	} catch (e: Exception) {
		"native backtrace unavailable: tombstone not decodable (${e.javaClass.simpleName})"
	}

	/** 取 decode 结果里的崩溃线程，形如 "RenderThread (1234)"。 */
	fun threadDescription(trace: String): String =
		trace.lineSequence().firstOrNull { it.startsWith(THREAD_PREFIX) }?.removePrefix(THREAD_PREFIX).orEmpty()

	/** 一层 protobuf 消息：字段号到取值（varint 为 Long，长度限定为 ByteArray）。 */
	private class Fields(val values: List<Pair<Int, Any>>) {
		// Singular reads take the last occurrence and fall back to 0, empty or null when the field
		// is absent or has another wire type. Plural reads keep every occurrence in order.
		fun varint(number: Int) = values.lastOrNull { it.first == number }?.second as? Long ?: 0L
		fun string(number: Int) = (values.lastOrNull { it.first == number }?.second as? ByteArray)?.let { String(it) }.orEmpty()
		fun strings(number: Int) = values.filter { it.first == number }.mapNotNull { (it.second as? ByteArray)?.let(::String) }
		fun message(number: Int) = (values.lastOrNull { it.first == number }?.second as? ByteArray)?.let(::fields)
		fun messages(number: Int) = values.filter { it.first == number }.mapNotNull { (it.second as? ByteArray)?.let(::fields) }
	}

	private fun fields(bytes: ByteArray): Fields {
		val values = mutableListOf<Pair<Int, Any>>()
		var position = 0
		fun readVarint(): Long {
			var result = 0L
			var shift = 0
			while (true) {
				val byte = bytes[position++].toInt()
				// Seven bits per byte, lowest group first: 0x96 0x01 gives 22 + (1 shl 7) = 150.
				// Reading past the end throws and ends in decode's fallback.
				result = result or ((byte and 0x7F).toLong() shl shift)
				if (byte and 0x80 == 0) return result
				shift += 7
				require(shift < 64) { "varint too long" }
			}
		}
		while (position < bytes.size) {
			val key = readVarint()
			// The low three bits are the wire type and the rest the field number; for example, key
			// 0x52 is field 10, type 2.
			val number = (key ushr 3).toInt()
			when ((key and 7).toInt()) {
				0 -> values += number to readVarint()
				1 -> position += 8
				2 -> {
					val length = readVarint().toInt()
					require(length >= 0 && position + length <= bytes.size) { "bad length" }
					values += number to bytes.copyOfRange(position, position + length)
					position += length
				}
				5 -> position += 4
				else -> throw IllegalArgumentException("wire type")
			}
		}
		require(position == bytes.size) { "truncated" }
		return Fields(values)
	}
}
