/*
 * Delegates saving and observing the session id to SessionIdManager.
 */
package session

import kotlinx.coroutines.flow.Flow

internal class SessionIdStoreImpl(private val sessionIdManager: SessionIdManager) : SessionIdStore {
    override suspend fun saveSessionId(sessionId: String) {
        sessionIdManager.saveSessionId(sessionId)
    }

    /**
     * Each read of this property calls observeSessionId again.
     */
    override val sessionId: Flow<String> get() = sessionIdManager.observeSessionId()
}
