/*
 * Wraps a single non-null auth token string for a request.
 */
package auth.model

class SendTokenRequest(
    val authToken: String
)
