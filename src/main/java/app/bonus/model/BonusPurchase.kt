package app.bonus.model

import kotlinx.serialization.Serializable

/** The server's answer to a bought bonus pack: the amount charged, in minor units. */
@Serializable
data class BonusPurchase(val amount: Int)
