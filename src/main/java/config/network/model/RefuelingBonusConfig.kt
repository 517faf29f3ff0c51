/*
 * Holds a refueling bonus setting decoded by kotlinx.serialization, where either number may be
 * null.
 */
package config.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name below, not the Kotlin class name, is what this type's serial descriptor reports.
 */
@Serializable
@SerialName("dalrodex.today.data.config.network.model.RefuelingBonusResponse")
class RefuelingBonusConfig(
    @SerialName("amount")
    val refuelingBonusAmount: Int?,
    @SerialName("min_fuel_amount_rub")
    val minFuelAmountRub: Int?
)
