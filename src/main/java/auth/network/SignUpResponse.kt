/*
 * Holds a decoded sign-up reply. Every field is nullable, so a JSON null under any key decodes
 * without error.
 */
package auth.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * The key "userId" fills userId and "user_id" fills newUserId. The keys "tokenSDK" and "hash" map
 * to snsToken and hashedUserId.
 */
@Serializable
@SerialName("dalrodex.today.data.authorization.network.SignUpResponse")
internal class SignUpResponse(
    @SerialName("session_id")
    val sessionId: String?,
    val step: String?,
    val token: String?,
    val user: MelleVio?,
    val regVersion: String?,
    @SerialName("tokenSDK")
    val snsToken: String?,
    val userId: String?,
    val countryLevel: String?,
    val email: String?,
    val locale: String?,
    @SerialName("user_id")
    val newUserId: String?,
    @SerialName("hash")
    val hashedUserId: String?,
)
