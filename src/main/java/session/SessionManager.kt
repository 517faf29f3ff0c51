package session

/**
 * Ends the signed-in session (the application's restart path).
 */
interface SessionManager {
    suspend fun clearSession()
}
