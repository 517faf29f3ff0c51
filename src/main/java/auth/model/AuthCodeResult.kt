/*
 * Holds an authorization code with its redirect URI and state.
 */
package auth.model

class AuthCodeResult(
    val code: String,
    val redirectUri: String,
    val state: String
)
