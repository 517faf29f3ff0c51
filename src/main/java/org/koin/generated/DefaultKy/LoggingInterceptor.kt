/*
 * Logs each OkHttp call passing through it to a UrlCallback, one line per onUrl call, at a detail
 * level read once per call. Every call gets a sequence number from a counter guarded by lock, and
 * that number prefixes its start, end and failure lines so that calls running at the same time can
 * be matched up. The request is logged before chain.proceed and the response after it, and each of
 * those two blocks runs inside synchronized(lock) so another call's lines cannot land in the
 * middle of it. At header levels, headers go through logHeader, which masks names listed in
 * redactedHeaders. Text bodies are buffered and printed, while binary, encoded, duplex and
 * one-shot bodies are reported only by a marker line.
 */
package org.koin.generated.DefaultKy

import java.io.IOException
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.concurrent.TimeUnit
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.internal.http.promisesBody
import okio.Buffer
import okio.GzipSource

/**
 * Starts at Level.NONE, where intercept only numbers the call and forwards it; withBasicLevel
 * switches to one summary line per request and per response.
 */
internal class LoggingInterceptor(
    private val logger: UrlCallback,
) : Interceptor {
    /**
     * Guards requestCount and keeps each request or response log block together across threads.
     */
    private val lock = Any()
    private var requestCount = 0

    /**
     * Header names whose values logHeader replaces with a fixed mask; it is volatile so a new set
     * is seen by calls on other threads.
     */
    @Volatile
    private var redactedHeaders: Set<String> = emptySet()

    /**
     * intercept copies this into a local once, so a call keeps the level it started with even if
     * the field changes mid-call.
     */
    @Volatile
    private var level = Level.NONE

    /**
     * Returns the same instance so it can be chained at construction.
     */
    fun withBasicLevel(): LoggingInterceptor {
        level = Level.BASIC
        return this
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val level = this.level
        // The number is taken even at NONE, so the numbering counts every call, not only the
        // logged ones.
        val requestNumber = synchronized(lock) { ++requestCount }
        val request: Request = chain.request()

        if (level == Level.NONE) {
            return chain.proceed(request)
        }

        // BODY implies headers; at BASIC both flags are false and only the start and end summary
        // lines are written.
        val logBody = level == Level.BODY
        val logHeaders = logBody || level == Level.HEADERS

        val requestBody: RequestBody? = request.body

        // Application interceptors get a null connection, and then no protocol is appended.
        val connection = chain.connection()
        var requestStartMessage =
            (
                "--> ${request.method} ${request.url}" +
                    (if (connection != null) " ${connection.protocol()}" else "")
            )
        // The size is added only at BASIC, because header levels print Content-Length as a
        // separate line; for example, a 12-byte POST body gives "3 --> POST <url> (12-byte body)".
        if (!logHeaders && requestBody != null) {
            requestStartMessage += " (${requestBody.contentLength()}-byte body)"
        }

        synchronized(lock) {
            logger.onUrl("$requestNumber $requestStartMessage")

            if (logHeaders) {
                val headers: Headers = request.headers
                if (requestBody != null) {
                    // Log the body's own headers when they are not already among the request headers.
                    requestBody.contentType()?.let { contentType ->
                        if (headers["Content-Type"] == null) {
                            logger.onUrl("Content-Type: $contentType")
                        }
                    }
                    // A length of -1 means unknown, so no Content-Length line is made up.
                    if (requestBody.contentLength() != -1L) {
                        if (headers["Content-Length"] == null) {
                            logger.onUrl("Content-Length: ${requestBody.contentLength()}")
                        }
                    }
                }

                for (i in 0 until headers.size) {
                    logHeader(headers, i)
                }

                if (logBody && requestBody != null) {
                    val contentEncoding = request.headers["Content-Encoding"]
                    if (contentEncoding == null ||
                        contentEncoding.equals("identity", ignoreCase = true) ||
                        contentEncoding.equals("gzip", ignoreCase = true)
                    ) {
                        // Duplex and one-shot bodies are not written here, since writeTo would use
                        // up the only write that chain.proceed needs.
                        if (requestBody.isDuplex()) {
                            logger.onUrl("$requestNumber --> END ${request.method} (duplex request body omitted)")
                        } else if (requestBody.isOneShot()) {
                            logger.onUrl("$requestNumber --> END ${request.method} (one-shot body omitted)")
                        } else {
                            val buffer = Buffer()
                            // Copies the whole body into memory; chain.proceed writes it again for
                            // the real request.
                            requestBody.writeTo(buffer)

                            // Uses the charset from the content type, or UTF-8 when there is no
                            // content type or it names no charset.
                            val charset: Charset =
                                requestBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

                            logger.onUrl("")
                            // Only text that BufferTextCheckKt.isPrintableText accepts is decoded;
                            // otherwise just the size is logged.
                            if (BufferTextCheckKt.isPrintableText(buffer)) {
                                logger.onUrl(buffer.readString(charset))
                                logger.onUrl(
                                    "$requestNumber --> END ${request.method}" +
                                        " (${requestBody.contentLength()}-byte body)",
                                )
                            } else {
                                logger.onUrl(
                                    "$requestNumber --> END ${request.method} (binary ${requestBody.contentLength()}-byte body omitted)",
                                )
                            }
                        }
                    } else {
                        // Request bodies are never decompressed here: gzip bodies take the branch
                        // above and are printed as their raw bytes, and any other encoding, such
                        // as br, ends up here.
                        logger.onUrl("$requestNumber --> END ${request.method} (encoded body omitted)")
                    }
                } else {
                    logger.onUrl("$requestNumber --> END ${request.method}")
                }
            }
            logger.onUrl("")
        }

        // Timing starts after request logging, so it covers only chain.proceed, up to the arrival
        // of the response headers; reading the body later is not counted.
        val startNs = System.nanoTime()
        val response: Response
        try {
            response = chain.proceed(request)
        } catch (e: Exception) {
            // The failure line is logged outside the lock, and the same exception is rethrown.
            logger.onUrl("$requestNumber <-- HTTP FAILED: $e")
            throw e
        }

        val tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs)

        synchronized(lock) {
            val responseBody: ResponseBody = response.body!!
            val contentLength = responseBody.contentLength()
            // For example, a contentLength of -1 yields "unknown-length", and 128 yields
            // "128-byte".
            val bodySize = if (contentLength != -1L) "$contentLength-byte" else "unknown-length"
            // At BASIC a 200 looks like "5 <-- 200 OK <url> (42ms, 128-byte body)"; an empty
            // reason phrase, as on HTTP/2, drops the space and the message.
            logger.onUrl(
                "$requestNumber <-- ${response.code}${if (response.message.isEmpty()) "" else " ${response.message}"} " +
                    "${response.request.url} " +
                    "(${tookMs}ms" + (if (!logHeaders) ", $bodySize body" else "") + ")",
            )

            if (logHeaders) {
                val headers: Headers = response.headers
                for (i in 0 until headers.size) {
                    logHeader(headers, i)
                }

                // promisesBody is false for responses that carry no body, such as HEAD, 204 and
                // 304, and those get only the plain END line.
                if (logBody && response.promisesBody()) {
                    val contentEncoding = response.headers["Content-Encoding"]
                    if (contentEncoding == null ||
                        contentEncoding.equals("identity", ignoreCase = true) ||
                        contentEncoding.equals("gzip", ignoreCase = true)
                    ) {
                        val source = responseBody.source()
                        // The whole body now sits in the source's own buffer, which the caller
                        // will read from later, so every read below works on a clone.
                        source.request(Long.MAX_VALUE) // Buffer the entire body.
                        var buffer: Buffer = source.buffer

                        var gzippedLength: Long? = null
                        if ("gzip".equals(headers["Content-Encoding"], ignoreCase = true)) {
                            gzippedLength = buffer.size
                            // The compressed bytes are decompressed from a clone, so the caller
                            // still receives the gzipped stream; buffer then holds the inflated
                            // bytes. For example, 300 compressed bytes that inflate to 1200 give
                            // "(1200-byte, 300-gzipped-byte body)".
                            GzipSource(buffer.clone()).use { gzippedResponseBody ->
                                buffer = Buffer()
                                buffer.writeAll(gzippedResponseBody)
                            }
                        }

                        val charset: Charset =
                            responseBody.contentType()?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8

                        // A binary body returns from the method here, so the trailing blank line
                        // at the end of intercept is not written for it.
                        if (!BufferTextCheckKt.isPrintableText(buffer)) {
                            logger.onUrl("")
                            logger.onUrl(
                                "$requestNumber <-- END HTTP (binary ${buffer.size}-byte body omitted)",
                            )
                            return response
                        }

                        // A declared length of 0 skips the body text, while an unknown length of
                        // -1 still prints it.
                        if (contentLength != 0L) {
                            logger.onUrl("")

                            // Cloning keeps the caller's bytes unread and leaves buffer.size valid
                            // for the END line.
                            logger.onUrl(buffer.clone().readString(charset))
                        }

                        if (gzippedLength != null) {
                            logger.onUrl(
                                "$requestNumber <-- END HTTP (${buffer.size}-byte, $gzippedLength-gzipped-byte body)",
                            )
                        } else {
                            logger.onUrl("$requestNumber <-- END HTTP (${buffer.size}-byte body)")
                        }
                    } else {
                        logger.onUrl("$requestNumber <-- END HTTP (encoded body omitted)")
                    }
                } else {
                    logger.onUrl("$requestNumber <-- END HTTP")
                }
            }
        }
        logger.onUrl("")
        return response
    }

    private fun logHeader(
        headers: Headers,
        i: Int,
    ) {
        // Names are matched exactly as the headers spell them against redactedHeaders.
        val value = if (redactedHeaders.contains(headers.name(i))) "██" else headers.value(i)
        logger.onUrl("${headers.name(i)}: $value")
    }
}
