/*
 * Contract to save a session id and observe it as a flow.
 */
package session

import kotlinx.coroutines.flow.Flow

public interface SessionIdStore {
    public val sessionId: Flow<String>
    public suspend fun saveSessionId(sessionId: String)
}
