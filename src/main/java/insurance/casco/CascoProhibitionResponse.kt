/*
 * Models a prohibition message block read with kotlinx.serialization; all four fields may be null,
 * and two map to snake_case JSON keys.
 */
package insurance.casco

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.insurance.network.casco.CascoProhibitionResponse")
data class CascoProhibitionResponse(
    val title: String?,
    val description: String?,
    @SerialName("button_text") val buttonText: String?,
    @SerialName("img_url") val imageUrl: String?
)
