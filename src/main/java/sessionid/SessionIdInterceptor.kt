package sessionid

import kotlinx.coroutines.flow.first
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response
import session.SessionIdManager

class SessionIdInterceptor(private val sessionIdManager: SessionIdManager) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Blocks the OkHttp calling thread until the flow yields a session id from the flow, once per
        // request.
        val sessionId = runBlocking { sessionIdManager.observeSessionId().first() }
        // The cookie header is built from the session id alone, as "session_id=<id>", for every
        // request.
        val newRequest = request.newBuilder().addHeader(HEADER_COOKIE, "session_id=$sessionId").build()
        return chain.proceed(newRequest)
    }

    companion object {
        const val HEADER_COOKIE: String = "Cookie"
    }
}
