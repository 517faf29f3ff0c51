/*
 * Describes one selectable tariff received through Gson, with Price entries for usage, parking,
 * transfer and the two sydeRex variants, plus availability and display texts. Parcelize generates
 * its parcel code. Equality and hashing are written by hand over a subset of the fields.
 */
package app.tariff5

import android.os.Parcelable
import app.badge.BadgeResponse
import kotlinx.parcelize.Parcelize
import order.availability.OrderAvailabilityDto as OrderAvailability
import com.google.gson.annotations.SerializedName

@Parcelize
class Tariff(
    @SerializedName("tariff_id")
    val id: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("usage")
    val usage: Price?,
    @SerializedName("parking")
    val parking: Price?,
    @SerializedName("transfer")
    val transfer: Price?,
    @SerializedName("paid_start")
    val sydeRexMinute: Price?,
    @SerializedName("paid_start_fix")
    val sydeRexFix: Price?,
    @SerializedName("is_available")
    val isAvailable: Boolean?,
    @SerializedName("short_descriptions")
    val shortDescription: List<String>?,
    @SerializedName("short_descriptions_with_discount")
    val shortDescriptionDiscounted: List<String>?,
    @SerializedName("bottom_text")
    val bottomText: String?,
    @SerializedName("order_availability")
    val orderAvailability: OrderAvailability?,
    @SerializedName("button_subtitle")
    val buttonSubtitle: String? = "",
    @SerializedName("badge")
    val badge: BadgeResponse?
) : Parcelable {
    /**
     * Compares only usage, parking, transfer, isAvailable, shortDescription, bottomText,
     * orderAvailability and buttonSubtitle. It ignores id, title, subtitle, sydeRexMinute,
     * sydeRexFix, shortDescriptionDiscounted and badge.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Tariff

        if (usage != other.usage) return false
        if (parking != other.parking) return false
        if (transfer != other.transfer) return false
        if (isAvailable != other.isAvailable) return false
        if (shortDescription != other.shortDescription) return false
        if (bottomText != other.bottomText) return false
        if (orderAvailability != other.orderAvailability) return false
        if (buttonSubtitle != other.buttonSubtitle) return false

        return true
    }

    /**
     * Uses the same eight fields as equals so that equal tariffs hash alike. The nullable-receiver
     * hashCode extension yields 0 for a null orderAvailability or buttonSubtitle.
     */
    override fun hashCode(): Int {
        var result = usage?.hashCode() ?: 0
        result = 31 * result + (parking?.hashCode() ?: 0)
        result = 31 * result + (transfer?.hashCode() ?: 0)
        result = 31 * result + (isAvailable?.hashCode() ?: 0)
        result = 31 * result + (shortDescription?.hashCode() ?: 0)
        result = 31 * result + (bottomText?.hashCode() ?: 0)
        result = 31 * result + orderAvailability.hashCode()
        result = 31 * result + buttonSubtitle.hashCode()
        return result
    }

    /**
     * Prefers the discounted price, then the base price, then 0. A parking price of 300 with a
     * discount of 250 gives 250, with a null discount gives 300, and a null parking gives 0. A
     * discountedPrice of 0 is not null, so it gives 0.
     */
    fun getParkingPrice() = parking?.discountedPrice ?: parking?.price ?: 0

    fun getUsagePrice() = usage?.discountedPrice ?: usage?.price ?: 0
}
