/*
 * Makes one GET request through the repository's OkHttp client and suspends until
 * ElkResponseCallback resumes the coroutine with a result. The status code and the response live
 * in Ref holders that the callback receives.
 */
package org.koin.generated.DefaultKy

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response

internal class FetchRequestContinuation(
    private val owner: EventDispatcher,
    private val url: String?,
) {
    suspend fun run(): Any? {
        val dataSource = (owner.repository as ElkRepositoryImpl).dataSource
        // A null url falls back to EndpointConfig.resolveUrl("").
        val finalUrlString = url ?: EndpointConfig.resolveUrl("")
        val request = Request.Builder().apply {
            addJsonBody(ElkMethod.GET, null)
            addCommonHeaders()
            url(finalUrlString)
        }.build()
        val api = dataSource.api

        return suspendCoroutine<Any?> { continuation ->
            val statusCode = Ref.IntRef()
            statusCode.element = -1
            val response = Ref.ObjectRef<Response?>()
            try {
                (api.httpClient as ElkHttpClient).client.newCall(request).enqueue(
                    ElkResponseCallback(continuation, statusCode, response),
                )
            } catch (e: IOException) {
                // If enqueue throws an IOException, the caller gets an ErrorResponse whose code
                // stays -1 unless the callback has already set it.
                continuation.resume(
                    ErrorResponse(
                        message = e.message ?: "Error message was empty",
                        code = statusCode.element,
                        error = null,
                    ),
                )
            } finally {
                // Close the body of a response the callback has stored, if any.
                response.element?.body?.close()
            }
        }
    }
}
