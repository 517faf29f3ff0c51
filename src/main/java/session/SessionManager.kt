package session

/**
 * Ends the signed-in session (the application's restart path): the stored session id is cleared,
 * so the next start goes to sign-in.
 */
class SessionManager(private val sessionIdStore: SessionIdStore) {
    suspend fun clearSession() {
        sessionIdStore.saveSessionId("")
    }
}
