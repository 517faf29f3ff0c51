package app.loyalty3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether the rider pays part of the rides with bonuses. */
@Serializable
class BonusUsageRequest(
    @SerialName("use_bonuses")
    val useBonuses: Boolean
)
