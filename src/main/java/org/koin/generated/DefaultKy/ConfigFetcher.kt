/*
 * Fetches the mobile configuration by building a GET request for the resolved config URL, applying
 * the method and the common headers. It then turns OkHttp's asynchronous enqueue into a suspending
 * call. The call resumes with whatever JsonResponseCallback passes to the continuation, or with an
 * ErrorResponse if enqueue throws an IOException.
 */
package org.koin.generated.DefaultKy

import java.io.IOException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import okhttp3.Request
import okhttp3.Response

class ConfigFetcher(
    val fourth: FourthDependency
) : ScreenStateMarker {
    suspend fun fetchConfig(): Any {
        val method = HttpMethod.GET
        val url = EndpointConfig.resolveUrl("mobile/config.json")
        val builder = Request.Builder()
        HttpHeadersKt.applyMethod(builder, method, null)
        HttpHeadersKt.addCommonHeaders(builder)
        builder.url(url)
        val request = builder.build()
        // The HTTP client is reached through the seed of this seed, and it must be an
        // HttpClientProvider or the cast throws.
        val third = fourth.seed
        return suspendCoroutine<Any> { continuation ->
            val code = Ref.IntRef()
            // Starting at -1 means an ErrorResponse built before any status is recorded carries -1
            // as its code.
            code.element = -1
            val response = Ref.ObjectRef<Response?>()
            try {
                try {
                    (third.seed as HttpClientProvider).client.newCall(request)
                        .enqueue(JsonResponseCallback(continuation, code, response))
                } catch (e: IOException) {
                    // A null exception message is replaced with fixed text, so ErrorResponse
                    // always gets a non-null message.
                    continuation.resume(ErrorResponse(e.message ?: "Error message was empty", code.element, null))
                }
            } finally {
                response.element?.body?.close()
            }
        }
    }
}
