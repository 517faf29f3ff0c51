package image.mapper

import java.nio.ByteBuffer
import coil3.request.Options as ImageOptions

/**
 * A [Mapper] that converts [ByteArray]s into [ByteBuffer]s.
 */
internal class ByteArrayMapper : Mapper<ByteArray, ByteBuffer> {

    override fun map(data: ByteArray, options: ImageOptions): ByteBuffer {
        // ByteBuffer.wrap shares the array, so later changes to data show through.
        return ByteBuffer.wrap(data)
    }
}
