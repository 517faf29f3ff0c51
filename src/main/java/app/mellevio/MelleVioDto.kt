package app.mellevio

import app.badge.BadgeResponse
import app.tariff3.OrderAvailability
import app.tariff5.Price
import com.google.gson.annotations.SerializedName

/**
 * Описание fix-tariff.
 */
data class MelleVioDto(
    @SerializedName("title")
    val title: String,

    @SerializedName("subtitle")
    val subtitle: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("short_descriptions")
    val shortDescriptions: List<String>,

    @SerializedName("order_availability")
    private val orderAvailability: OrderAvailability?,

    @SerializedName("button_subtitle")
    val buttonSubtitle: String?,

    @SerializedName("badge")
    val badge: BadgeResponse?,

    @SerializedName("paid_start")
    private val sydeRex: Price?
)
