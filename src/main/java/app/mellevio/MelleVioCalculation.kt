/*
 * Fix-tariff calculation result returned by calculateMelleVio and read by Gson on top of
 * BaseResponse. Every field is nullable with a null default, so any key missing from the JSON
 * stays null and each value must be checked before use.
 */
package app.mellevio

import app.tariff3.OrderAvailability
import app.visibility.AvailabilityState
import com.google.gson.annotations.SerializedName
import dalrodex.today.api.response.BaseResponse

class MelleVioCalculation : BaseResponse() {

    /**
     * The outer list holds separate point sequences; each inner list is one ordered run of lat/lon
     * points.
     */
    @SerializedName("finish_area")
    val finishArea: List<List<FinishAreaPoint>>? = null

    @SerializedName("loyalty")
    val loyalty: Loyalty? = null

    /**
     * Passed back as the offer_id query parameter on the next calculateMelleVio call.
     */
    @SerializedName("offer_id")
    val offerId: String? = null

    /**
     * Prices arrive as strings, not numbers, so any arithmetic on them needs parsing first.
     */
    @SerializedName("original_price")
    val originalPrice: String? = null

    @SerializedName("price")
    val price: String? = null

    @SerializedName("original_paid_start_price")
    val originalSydeRexPrice: String? = null

    @SerializedName("paid_start_price")
    val sydeRexPrice: String? = null

    @SerializedName("order_availability")
    val orderAvailability: OrderAvailability? = null

    @SerializedName("isochrone_color")
    val isochroneColor: String? = null

    @SerializedName("disclaimer")
    val disclaimer: Disclaimer? = null

    class Loyalty {
        @SerializedName("drivebonuses_state")
        val drivebonusesState: AvailabilityState? = null

        @SerializedName("drivebonuses_will_be_added")
        val drivebonusesWillBeAdded: Int? = null

        @SerializedName("max_drivebonuses_percentage")
        val maxDrivebonusesPercentage: Int? = null

        @SerializedName("max_syrovel_percentage")
        val maxSyrovelPercentage: Int? = null

        @SerializedName("syrovel_will_be_added")
        val syrovelWillBeAdded: Int? = null

        @SerializedName("cashback_icon")
        val cashbackIcon: String? = null
    }

    /**
     * Either coordinate may be null, so a point can be incomplete.
     */
    class FinishAreaPoint {
        @SerializedName("lat")
        val lat: Double? = null

        @SerializedName("lon")
        val lon: Double? = null
    }

    /**
     * Fields are private and read only through getText and getColor; Gson fills them by reflection
     * regardless of visibility.
     */
    class Disclaimer {
        @SerializedName("disclaimer_text")
        private val disclaimerText: String? = null

        @SerializedName("disclaimer_color")
        private val disclaimerColor: String? = null

        fun getText(): String? = disclaimerText
        fun getColor(): String? = disclaimerColor
    }
}
