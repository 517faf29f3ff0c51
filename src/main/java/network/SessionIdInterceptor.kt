/*
 * Adds the current session cookie as a header to each outgoing OkHttp request when one can be
 * obtained.
 */
package network

import app.legacy.BlockingGetSessionIdUseCase
import core.sessionCookie
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SessionIdInterceptor(private val blockingGetSessionIdUseCase: BlockingGetSessionIdUseCase) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        // Runs synchronously on the calling network thread; a null id or a null cookie leaves the
        // request unchanged.
        val sessionPair = blockingGetSessionIdUseCase()?.sessionCookie()

        // The session header is only attached when a session id is available
        sessionPair?.let { (key, sessionId) ->
            requestBuilder.addHeader(key, sessionId)
        }

        return chain.proceed(requestBuilder.build())
    }
}
