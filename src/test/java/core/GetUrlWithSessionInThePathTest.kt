/*
 * Checks that GetUrlWithSessionInThePath takes the current session id from an in-memory store and
 * appends it as a session_id query after exactly one slash, whether or not the url already ends
 * with one.
 */
package core

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import session.SessionIdStore
import session.SessionIdUseCase

class GetUrlWithSessionInThePathTest {

    private val store = object : SessionIdStore {
        // Starts at s1, the id expected in both urls.
        override val sessionId = MutableStateFlow("s1")
        override suspend fun saveSessionId(sessionId: String) { this.sessionId.value = sessionId }
    }

    @Test
    fun theSessionIdIsAppendedAfterOneTrailingSlash() = runBlocking {
        val withSession = GetUrlWithSessionInThePath(SessionIdUseCase(store))
        assertEquals("https://host/map/?session_id=s1", withSession("https://host/map"))
        assertEquals("https://host/map/?session_id=s1", withSession("https://host/map/"))
    }
}
