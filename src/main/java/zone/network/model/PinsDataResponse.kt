/*
 * Describes a JSON list of map pins for decoding with kotlinx.serialization. Each pin carries
 * display text, colors, image references and a latitude/longitude pair, and @SerialName maps the
 * snake_case keys and the short lat/lon keys onto Kotlin property names.
 */
package zone.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.zones.network.model.PinsDataResponse")
class PinsDataResponse(
    val pins: List<Pin>
) {
    /**
     * Only faqLink accepts a JSON null. Any other field that is null or missing makes decoding
     * fail.
     */
    @Serializable
    @SerialName("dalrodex.today.data.zones.network.model.PinsDataResponse.Pin")
    class Pin(
        val id: String,
        val type: String,
        val color: String,
        @SerialName("text_color")
        val textColor: String,
        val text: String,
        val title: String,
        val description: String,
        @SerialName("pin_img")
        val pinImg: String,
        @SerialName("faq_link")
        val faqLink: String?,
        @SerialName("overlay_img")
        val overlayImg: String,
        @SerialName("lat")
        val latitude: Double,
        @SerialName("lon")
        val longitude: Double
    )
}
