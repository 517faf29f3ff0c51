/*
 * Models a promo code decoded from JSON with kotlinx.serialization. Snake_case keys map to
 * properties, and the discount is read as a nested object.
 */
package promocode.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is non-null and has no default, so decoding throws a SerializationException if
 * any key is missing or null.
 */
@Serializable
@SerialName("dalrodex.today.data.promocode.network.model.PromoCodeResponse")
class PromoCodeResponse(
    @SerialName("promocode_id")
    val id: String,
    @SerialName("code")
    val code: String,
    @SerialName("is_active")
    val isActive: Boolean,
    @SerialName("is_enabled")
    val isEnabled: Boolean,
    @SerialName("title")
    val title: String,
    @SerialName("subtitle")
    val subtitle: String,
    @SerialName("short_title_info")
    val discount: Discount,
    @SerialName("link_title")
    val linkTitle: String,
    @SerialName("expiration_date_text")
    val expirationDateText: String,
) {

    /**
     * Decoded from the "short_title_info" key, with both fields required.
     */
    @Serializable
    @SerialName("dalrodex.today.data.promocode.network.model.PromoCodeResponse.Discount")
    class Discount(
        @SerialName("title")
        val title: String,
        @SerialName("image")
        val image: String,
    )
}
