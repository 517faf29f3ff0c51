package disk.cache

import okio.Buffer
import okio.Sink
import okio.Timeout

import java.io.IOException

/**
 * A sink that never throws IOExceptions, even if the underlying sink does. Instead exceptions are
 * reported to `onException` and further writes are skipped.
 */
internal class FaultHidingSink(
    private val delegate: Sink,
    private val onException: (IOException) -> Unit,
) : Sink {
    /**
     * Set on the first failure from write, close or flush and never cleared, so every later write
     * is discarded.
     */
    private var hasErrored = false

    override fun timeout(): Timeout = delegate.timeout()

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrored) {
            // The bytes must still be consumed from source, or a caller that drains the buffer
            // would see them left over.
            source.skip(byteCount)
            return
        }

        try {
            delegate.write(source, byteCount)
        } catch (e: IOException) {
            hasErrored = true
            // Reported once per failing call; the exception is not rethrown.
            onException(e)
        }
    }

    override fun close() {
        try {
            delegate.close()
        } catch (e: IOException) {
            hasErrored = true
            onException(e)
        }
    }

    override fun flush() {
        try {
            delegate.flush()
        } catch (e: IOException) {
            hasErrored = true
            onException(e)
        }
    }
}
