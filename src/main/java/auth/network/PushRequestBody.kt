/*
 * Encodes the two signup identifiers sent as a push request body.
 */
package auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Private constructor vals are still serialized.
 */
@Serializable
@SerialName("dalrodex.today.data.authorization.network.PushRequestBody")
class PushRequestBody(
    @SerialName("signup_id_route")
    private val signupIdRoute: String,
    @SerialName("signup_id_push")
    private val signupIdPush: String
)
