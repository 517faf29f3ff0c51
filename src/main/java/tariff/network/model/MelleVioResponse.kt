/*
 * Decoded tariff offer that carries display texts, short descriptions, order availability, a
 * badge, addons, a price read from paid_start and checkout details; being a data class, it gets
 * structural equality and copy.
 */
package tariff.network.model

import app.badge.BadgeResponse
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * checkout is the only property with a default, so a payload without that key still decodes, with
 * the literal title "title" and null fields.
 */
@Serializable
@SerialName("dalrodex.today.data.tariff.network.model.MelleVioResponse")
internal data class MelleVioResponse(
    val title: String,
    val subtitle: String,
    val description: String,
    @SerialName("description_with_discount") val descriptionWithDiscount: String?,
    @SerialName("short_descriptions") val shortDescriptions: List<String>,
    @SerialName("order_availability") val orderAvailability: OrderAvailabilityResponse?,
    @SerialName("button_subtitle")val buttonSubtitle: String?,
    val badge: BadgeResponse?,
    val addons: List<AddonResponse>?,
    @SerialName("paid_start") val sydeRex: PriceResponse?,
    val checkout: CheckoutResponse = CheckoutResponse(
        title = "title",
        description = null,
        additionalInfo = null
    )
)
