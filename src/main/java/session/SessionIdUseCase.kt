package session

import kotlinx.coroutines.flow.first

/**
 * The current session id, or null when the user has no session (signed out).
 */
class SessionIdUseCase(private val sessionIdStore: SessionIdStore) {
    suspend fun execute(): String? = sessionIdStore.sessionId.first().ifEmpty { null }
}
