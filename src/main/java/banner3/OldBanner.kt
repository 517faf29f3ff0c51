/*
 * Maps snake_case JSON banner keys to camelCase properties. Every field is a required non-null
 * string, so decoding fails if any key is missing or holds null.
 */
package banner3

import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

@Serializable
class OldBanner (
    @SerialName("banner_id") val bannerId: String,
    @SerialName("title_text") val titleText: String,
    @SerialName("title_color") val titleColor: String,
    @SerialName("link") val link: String,
    @SerialName("image") val image: String,
    @SerialName("background_color") val backgroundColor: String,
    @SerialName("gradient_color") val gradientColor: String
)
