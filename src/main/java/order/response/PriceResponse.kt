/*
 * Holds a decoded price, its discounted value, a type and optional info.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PriceResponse(
    @SerialName("price") val price: Int?,
    @SerialName("price_with_discount") val priceWithDiscount: Int?,
    @SerialName("type") val type: String?,
    @SerialName("info") val info: InfoResponse?,
) {

    /**
     * Title and text are non-null, so an info object missing either fails to decode.
     */
    @Serializable
    class InfoResponse(
        @SerialName("title") val title: String,
        @SerialName("text") val text: String
    )
}
