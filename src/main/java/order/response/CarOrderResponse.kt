/*
 * Maps the order section of a JSON payload onto a kotlinx.serialization class. Every property is
 * nullable and tied to a wire key by @SerialName, so an explicit null decodes to a null property.
 * Most keys are snake_case, but activeOrderStarted reads the camelCase key isActiveOrderStarted.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.order.network.response.CarOrderResponse")
internal class CarOrderResponse(
        @SerialName("order_id") val orderId: String?,
        @SerialName("door_was_open") val isDoorWasOpen: Boolean?,
        @SerialName("order_step") val orderStep: OrderStep?,
        @SerialName("tariff") val tariff: TariffResponse?,
        @SerialName("tariff_with_discount") val tariffWithDiscount: TariffResponse?,
        @SerialName("insurance_kasko") val insuranceKasko: Int?,
        @SerialName("insurance_life") val insuranceLife: Int?,
        @SerialName("is_tariff_package") val isTariffPackage: Boolean?,
        @SerialName("tariff_mode") val tariffMode: TariffMode?,
        @SerialName("finish_address") val finishAddress: FinishAddress?,
        @SerialName("is_prolong_available") val isProlongAvailable: Boolean?,
        @SerialName("tariff_about_title") val tariffAboutTitle: String?,
        @SerialName("is_travel_available") val isTravelAvailable: Boolean?,
        @SerialName("is_activated") val isActivated: Boolean?,
        @SerialName("city") val city: String?,
        @SerialName("is_finish_location_available") val forceFinishLocationAvailable: Boolean?,
        @SerialName("isActiveOrderStarted") val activeOrderStarted: Boolean?,
) {
    companion object
}
