package authorization.repository

import authorization.AuthorizationResult

/** The user's authorization on the server: which registration step the session is at. */
interface AuthorizationRepository {
    /** Asks the server for the session's authorization, in the given version of the answer. */
    suspend fun fetchAuthorization(version: Int): Result<AuthorizationResult>
}
