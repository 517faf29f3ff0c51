/*
 * Declares per-stream callbacks for data, stream reset, request headers and response headers.
 * NO_OP_LISTENER is a shared stateless implementation that ignores resets, returns true from every
 * Boolean callback and throws incoming data away.
 */
package app.http2

import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Header
import okio.BufferedSource
import java.io.IOException

interface StreamListener {
    @Throws(IOException::class)
    fun onData(streamId: Int, source: BufferedSource, byteCount: Int, last: Boolean): Boolean
    fun onRstStream(streamId: Int, errorCode: ErrorCode)
    fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean
    fun onResponseHeaders(streamId: Int, responseHeaders: List<Header>, last: Boolean): Boolean

    companion object {

        @JvmField
        val NO_OP_LISTENER: StreamListener = object : StreamListener {

            @Throws(IOException::class)
            override fun onData(
                streamId: Int,
                source: BufferedSource,
                byteCount: Int,
                last: Boolean,
            ): Boolean {
                // Skipping exactly byteCount bytes consumes this frame's payload from the source,
                // so the source stays positioned for the next read. Returning without skipping
                // would leave those bytes unread in the source.
                source.skip(byteCount.toLong())
                return true
            }

            override fun onRstStream(streamId: Int, errorCode: ErrorCode) {
            }

            override fun onRequestHeaders(streamId: Int, requestHeaders: List<Header>): Boolean {
                return true
            }

            override fun onResponseHeaders(
                streamId: Int,
                responseHeaders: List<Header>,
                last: Boolean,
            ): Boolean {
                return true
            }
        }
    }
}
