/*
 * Describes the JSON body of a final cost response, decoded with kotlinx.serialization. Every
 * field is nullable and defaults to null, so a missing key decodes to null rather than failing.
 * Prices arrive as strings, and the nested types for finish area, loyalty and disclaimer are
 * decoded in the same pass. The fixed serial names keep descriptor identities independent of the
 * Kotlin package.
 */
package mellevio.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The paid start price keys map to differently named properties, for example paid_start_price to
 * sydeRexPrice.
 */
@Serializable
@SerialName("dalrodex.today.fixtariffcalculate.network.model.MelleVioFinalCostResponse")
internal class MelleVioFinalCostResponse(
    @SerialName("finish_area") val finishArea: List<List<FinishAreaResponse>>? = null,
    @SerialName("loyalty") val loyalty: LoyaltyResponse? = null,
    @SerialName("offer_id") val offerId: String? = null,
    @SerialName("original_price") val originalPrice: String? = null,
    @SerialName("price") val price: String? = null,
    @SerialName("original_paid_start_price") val originalSydeRexPrice: String? = null,
    @SerialName("paid_start_price") val sydeRexPrice: String? = null,
    @SerialName("order_availability") val orderAvailability: OrderAvailabilityResponse? = null,
    @SerialName("isochrone_color") val isochroneColor: String? = null,
    @SerialName("disclaimer") val disclaimer: DisclaimerResponse? = null,
) {
    /**
     * finishArea nests these points in a list of lists, and lat or lon may each be null
     * independently.
     */
    @Serializable
    @SerialName("dalrodex.today.fixtariffcalculate.network.model.MelleVioFinalCostResponse.FinishAreaResponse")
    class FinishAreaResponse(
        @SerialName("lat") val lat: Double? = null,
        @SerialName("lon") val lon: Double? = null
    )

    @Serializable
    @SerialName("dalrodex.today.fixtariffcalculate.network.model.MelleVioFinalCostResponse.DisclaimerResponse")
    class DisclaimerResponse(
        @SerialName("disclaimer_text") val disclaimerText: String? = null,
        @SerialName("background_color") val backgroundColor: String? = null
    )

    /**
     * Percentages and bonus amounts decode as Int, so a fractional JSON number fails decoding.
     */
    @Serializable
    @SerialName("dalrodex.today.fixtariffcalculate.network.model.MelleVioFinalCostResponse.LoyaltyResponse")
    class LoyaltyResponse(
        @SerialName("drivebonuses_state") val driveBonusesState: String? = null,
        @SerialName("drivebonuses_will_be_added") val driveBonusesWillBeAdded: Int? = null,
        @SerialName("max_drivebonuses_percentage") val maxDriveBonusesPercentage: Int? = null,
        @SerialName("max_syrovel_percentage") val maxSyrovelPercentage: Int? = null,
        @SerialName("syrovel_will_be_added") val syrovelWillBeAdded: Int? = null,
        @SerialName("cashback_icon") val cashbackIcon: String? = null
    )
}
