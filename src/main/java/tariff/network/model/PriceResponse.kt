/*
 * Serializable price model with a nullable price, a discounted price read from
 * price_with_discount, a type string and a nested info block.
 */
package tariff.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.PriceResponse")
internal class   PriceResponse(
    val price:Int?,
    @SerialName("price_with_discount")
    val discountedPrice:Int?,
    val type:String?,
    val info:InfoResponse?,
) {
    /**
     * The title and text nested under info are both non-null strings.
     */
    @Serializable
    @SerialName("dalrodex.today.data.tariff.network.model.PriceResponse.InfoResponse")
    internal class InfoResponse(
        val title: String,
        val text: String
    )
}
