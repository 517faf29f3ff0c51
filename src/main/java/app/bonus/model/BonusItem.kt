package app.bonus.model

import kotlinx.serialization.Serializable

/**
 * A bonus pack on sale: the server's id, its price and the bonuses it gives, both in minor units
 * (divided by [divider] for display) in [currency].
 */
@Serializable
data class BonusItem(
    val id: String,
    val price: Int,
    val bonusAmount: Int,
    val divider: Int,
    val currency: String,
)
