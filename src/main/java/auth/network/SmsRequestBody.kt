/*
 * Serializable JSON request body with phone fields, an integer code, signup ids, an auth token and
 * app codes; SerialName sets the snake_case keys.
 */
package auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level SerialName only renames the serial descriptor, not any JSON key.
 */
@Serializable
@SerialName("dalrodex.today.data.authorization.network.SmsRequestBody")
class SmsRequestBody(
    val phone : String?,
    @SerialName("phone_code")
    val phoneCode : String?,
    val code : Int?,
    @SerialName("signup_id_route")
    val signupIdRoute : String?,
    @SerialName("signup_id_push")
    val signupIdPush : String?,
    @SerialName("auth_token")
    val authToken : String?,
    @SerialName("appcode")
    val appCodes: List<String>
)
