/*
 * Serializable order payload whose snake_case JSON keys map to camelCase properties through
 * SerialName; a nested coordinate type carries the finish location and the nested lists of area
 * points.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.MelleVioOrderResponse")
class ReceiptDto(
    @SerialName("active_order_details_url")
    val activeOrderDetailsUrl: String?,
    @SerialName("finish_order_area")
    val finishOrderArea: List<List<FinishOrderCoordinate>>?,
    @SerialName("finish_order_area_pin_url")
    val finishOrderAreaPinUrl: String?,
    @SerialName("finish_order_location")
    val finishOrderLocation: FinishOrderCoordinate?,
    @SerialName("isochrone_color")
    val isochroneColor: String?
) {
    /**
     * Latitude and longitude are non-null Doubles, so a coordinate lacking either fails to decode.
     */
    @Serializable
    @SerialName("dalrodex.today.data.order.network.response.MelleVioOrderResponse.FinishOrderCoordinate")
    class FinishOrderCoordinate(
        val lat: Double,
        val lon: Double
    )
}
