/*
 * Serializable OIDC request values; the two code-challenge fields are nullable but have no
 * defaults.
 */
package sid.sdk.global.models

import kotlinx.serialization.Serializable

@Serializable
class OIDCParams(
	val scope: String,
	val clientId: String,
	val state: String,
	val nonce: String,
	val redirectUri: String,
	val codeChallenge: String?,
	val codeChallengeMethod: String?
)
