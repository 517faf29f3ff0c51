/*
 * Adapts an okio FileHandle to MediaDataSource by forwarding size, positional reads and close
 * straight to the handle, so closing the source also closes the handle.
 */
package media.retriever

import android.media.MediaDataSource
import java.io.IOException

internal class HandleMediaDataSource(private val handle: okio.FileHandle) : MediaDataSource() {
    @Throws(IOException::class)
    override fun close() = handle.close()

    @Throws(IOException::class)
    override fun getSize(): Long = handle.size()

    @Throws(IOException::class)
    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int =
        handle.read(position, buffer, offset, size)
}
