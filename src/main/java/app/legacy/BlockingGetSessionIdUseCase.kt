/*
 * Gives non-coroutine callers the stored session id by blocking the calling thread until it is
 * read.
 */
package app.legacy

import javax.inject.Singleton
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import session.SessionIdStore

@Singleton
class BlockingGetSessionIdUseCase(
    private val sessionIdRepository: SessionIdStore
) {
    operator fun invoke(): String {
        return runBlocking {
            // Only the first emission is taken; an empty, completed flow makes first() throw
            // NoSuchElementException.
            sessionIdRepository.sessionId.first()
        }
    }
}
