/*
 * Serializable debt record holding an integer amount, a divider and currency.
 */
package debt

import kotlinx.serialization.Serializable

@Serializable
internal data class Debt(
    val amount: Int,
    val divider: Int,
    val currencySymbol: String,
    val currencyCode: String,
)
