package syrovel.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The bonus programme's short list: its title, points, description and button text; the card info sheet's picture and conditions link. */
@Serializable
class SyrovelInfoResponse(
    val bonuses: List<String>?,
    val title: String?,
    val description: String?,
    val button: String?,
    @SerialName("image_url") val imageUrl: String? = null,
    val link: String? = null,
)
