/*
 * Holds nonce, state, sid and scope, each nullable, with value equality.
 */
package auth.model

data class SidAuthModel(
    val nonce: String?,
    val state: String?,
    val sid: String?,
    val scope: String?
)
