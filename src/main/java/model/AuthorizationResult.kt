package model

import user.AuthorizationDetails

/**
 * The answer to a sign-in code: the session once signed in, or the registration step to go on with
 * (with its token and the registration's version).
 */
data class AuthorizationResult(
    val sessionId: String?,
    val details: AuthorizationDetails?,
    val token: String?,
    val stepString: String?,
    val regVersion: String?,
)
