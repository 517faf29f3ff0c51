/*
 * Saves a session id from non-coroutine code, blocking the calling thread until the save call
 * completes.
 */
package app.legacy

import javax.inject.Singleton
import kotlinx.coroutines.runBlocking
import session.SessionIdStore

@Singleton
class BlockingSetSessionIdUseCase(
    private val sessionIdRepository: SessionIdStore
) {
    operator fun invoke(sessionId: String) {
        runBlocking {
            sessionIdRepository.saveSessionId(sessionId)
        }
    }
}
