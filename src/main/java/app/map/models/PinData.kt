/*
 * An immutable map pin: its id and kind, display colors and text, image URLs, an optional FAQ link
 * and its coordinates.
 */
package app.map.models

data class PinData(
    val id: String,
    val type: PinType,
    val color: String,
    val textColor: String,
    val text: String,
    val title: String,
    val description: String,
    val pinImg: String,
    val overlayImg: String,
    val faqLink: String?,
    val latitude: Double,
    val longitude: Double
) {
    enum class PinType { PAID, PARKING }
}
