/*
 * Serializable JSON body that sends one required, non-null token under the key auth_token.
 */
package auth.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.authorization.network.TokenRequestBody")
class TokenRequestBody (
    @SerialName("auth_token")
    val authToken : String
)
