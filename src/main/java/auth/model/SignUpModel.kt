/*
 * Sign-up state as nullable fields (session, step, tokens, user identifiers, email, locale) plus
 * AuthorizationDetails; data class equality compares every field.
 */
package auth.model

import authorization.AuthorizationDetails

data class SignUpModel(
    val sessionId: String?,
    val step: String?,
    val token: String?,
    val user: AuthorizationDetails?,
    val regVersion: String?,
    val snsToken: String?,
    val userId: String?,
    val countryLevel: String?,
    val email: String?,
    val locale: String?,
    val newUserId: String?,
    val hashedUserId: String?,
)
