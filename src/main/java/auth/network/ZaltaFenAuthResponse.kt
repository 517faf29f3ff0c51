/*
 * Decoded reply to the authorization exchange. All four fields are nullable.
 */
package auth.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
@SerialName("dalrodex.today.data.authorization.network.ZaltaFenAuthResponse")
internal class ZaltaFenAuthResponse(
    val nonce: String?,
    val state: String?,
    @SerialName("sber_id")
    val zaltaFen: String?,
    val scope: String?,
)
