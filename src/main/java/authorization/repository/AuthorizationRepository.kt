package authorization.repository

import authorization.AuthRequest
import authorization.AuthorizationResult

/** The user's authorization on the server: which registration step the session is at. */
interface AuthorizationRepository {
    /** Asks the server for the session's authorization, in the given version of the answer. */
    suspend fun fetchAuthorization(version: Int): Result<AuthorizationResult>

    /** Sends an ID sign-in result with the user's position; interval is the request's type code. */
    suspend fun sendAuthCode(
        authRequest: AuthRequest,
        userLatitude: Double,
        userLongitude: Double,
        interval: Int,
    ): Result<Unit>
}
