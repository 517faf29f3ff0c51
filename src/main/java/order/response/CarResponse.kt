/*
 * Describes one car record received over the network, decoded by kotlinx.serialization, with each
 * JSON key bound to a nullable property through @SerialName.
 */
package order.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name labels the descriptor and has no effect on field keys. Every
 * property is nullable but has no default, so with default Json settings each key must be present,
 * even as null; a missing key makes decoding fail unless the Json instance relaxes explicit nulls.
 * Wire keys come only from the per-field names, so renaming a property keeps the format, while
 * editing a key string changes what is read.
 */
@Serializable
@SerialName("dalrodex.today.data.order.network.response.CarResponse")
class CarResponse(
    @SerialName("car_id") val carId: String?,
    @SerialName("model") val model: String?,
    @SerialName("number") val number: String?,
    @SerialName("lat") val lat: Double?,
    @SerialName("lon") val lon: Double?,
    @SerialName("walktime") val walkTime: Int?,
    @SerialName("fuel") val fuel: Int?,
    @SerialName("power_reserve") val powerReserve: Int?,
    @SerialName("distance") val distance: Int?,
    @SerialName("img_side") val imgSide: String?,
    @SerialName("transferable") val isTransferable: Boolean?,
    @SerialName("in_transfer") val isInTransfer: Boolean?,
    @SerialName("transferring_is_available") val isTransferringAvailable: Boolean?,
    @SerialName("transfer_mode_exists") val isTransferModeExists: Boolean?,
    @SerialName("engine_warn_up_available") val isEngineWarmUpAvailable: Boolean?,
    @SerialName("engine_warn_up") val isEngineWarmUp: Boolean?,
    @SerialName("horn") val isHornAvailable: Boolean?,
    @SerialName("is_electric") val isElectric: Boolean?,
    @SerialName("charging_level") val chargingLevel: Int?,
    @SerialName("pointer_simple_resource") val pointerSimpleResource: String?,
    @SerialName("pointer_select_resource") val pointerSelectResource: String?,
    @SerialName("pointer_rent_resource") val pointerRentResource: String?,
    @SerialName("e_osago_link") val eOsagoLink: String?,
    @SerialName("door") val door: String?,
    @SerialName("has_transponder") val isHasTransponder: Boolean?,
    @SerialName("tariff_id") val tariffId: String?,
    @SerialName("markerType") val markerType: String?,
    @SerialName("fuel_type") val fuelType: String?,
    @SerialName("fuel_tank_side") val fuelTankSide: String?,
    @SerialName("flash_lights") val isFlashLightsAvailable: Boolean?
)
