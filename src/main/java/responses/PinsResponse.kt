/*
 * Holds a map area's pins as kotlinx.serialization decodes them. Every pin field except faq_link
 * has no default, so a pin that lacks any of them fails decoding.
 */
package responses

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The parking pins of a map area. */
@Serializable
class PinsResponse(
    val pins: List<PinResponse>
) {
    @Serializable
    class PinResponse(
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
        @SerialName("overlay_img")
        val overlayImg: String,
        @SerialName("faq_link")
        val faqLink: String? = null,
        val latitude: Double,
        val longitude: Double
    )
}
