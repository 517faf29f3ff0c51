/*
 * Keeps up to COUNT integer settings indexed by id, with a bitmask that records which ids were
 * stored. The named getters fall back to a default while a setting's bit is clear. merge copies
 * only the entries that are present in the other instance, and size counts the stored entries.
 */
package app.http2

class Settings {

    /**
     * Bit n is 1 once id n has been stored through set.
     */
    private var presentFlags = 0

    private val values = IntArray(Settings.COUNT)

    /**
     * Returns the raw slot even when its bit is clear (zero if never stored); an id outside 0
     * until COUNT throws ArrayIndexOutOfBoundsException.
     */
    operator fun get(id: Int): Int {
        return values[id]
    }

    fun getHeaderTableSize(): Int {
        // -1 marks a header table size that was never stored.
        return if (presentFlags and Settings.FLAG_HEADER_TABLE_SIZE != 0) values[Settings.HEADER_TABLE_SIZE] else -1
    }

    fun getInitialWindowSize(): Int {
        return if (presentFlags and Settings.FLAG_INITIAL_WINDOW_SIZE != 0) values[Settings.INITIAL_WINDOW_SIZE] else 65535
    }

    fun getMaxConcurrentStreams(): Int {
        return if (presentFlags and Settings.FLAG_MAX_CONCURRENT_STREAMS != 0) values[Settings.MAX_CONCURRENT_STREAMS] else Integer.MAX_VALUE
    }

    fun getMaxFrameSize(defaultValue: Int): Int {
        return if (presentFlags and Settings.FLAG_MAX_FRAME_SIZE != 0) values[Settings.MAX_FRAME_SIZE] else defaultValue
    }

    fun isSet(id: Int): Boolean {
        return presentFlags and (1 shl id) != 0
    }

    fun merge(other: Settings) {
        for (i in 0 until Settings.COUNT) {
            // Skipping absent entries keeps them from overwriting values here; present ones
            // replace whatever this instance holds.
            if (!other.isSet(i)) continue
            set(i, other[i])
        }
    }

    operator fun set(id: Int, value: Int): Settings {
        // Out-of-range ids leave both the mask and the values untouched, so size does not count
        // them.
        if (id < 0 || id >= values.size) {
            return this // Discard unknown settings.
        }

        val bit = 1 shl id
        presentFlags = presentFlags or bit
        values[id] = value
        return this
    }

    fun size(): Int {
        // Example: after set(4, a) and set(5, b) the mask is 0x30, so size returns 2.
        return java.lang.Integer.bitCount(presentFlags)
    }

    companion object {

        const val HEADER_TABLE_SIZE: Int = 1
        const val MAX_CONCURRENT_STREAMS: Int = 3
        const val INITIAL_WINDOW_SIZE: Int = 4
        const val MAX_FRAME_SIZE = 5
        const val COUNT: Int = 10

        internal const val FLAG_HEADER_TABLE_SIZE = 1 shl HEADER_TABLE_SIZE // 0x2.
        internal const val FLAG_INITIAL_WINDOW_SIZE = 1 shl INITIAL_WINDOW_SIZE // 0x10.
        internal const val FLAG_MAX_CONCURRENT_STREAMS = 1 shl MAX_CONCURRENT_STREAMS // 0x8.
        internal const val FLAG_MAX_FRAME_SIZE = 1 shl MAX_FRAME_SIZE // 0x20.
    }
}
