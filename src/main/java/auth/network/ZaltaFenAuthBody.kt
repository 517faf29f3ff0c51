/*
 * Request body for the authorization-code exchange, encoded with kotlinx.serialization.
 */
package auth.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * appCodes is written under the JSON key "appcode". No field is nullable.
 */
@Serializable
@SerialName("dalrodex.today.data.authorization.network.ZaltaFenAuthBody")
internal class ZaltaFenAuthBody(
    val code: String,
    val redirectUri: String,
    val state: String,
    @SerialName("appcode")
    val appCodes: List<String>
)
