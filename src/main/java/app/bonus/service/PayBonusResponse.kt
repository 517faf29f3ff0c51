/*
 * Serializable payload with a prepayment amount, an optional currency symbol and an optional
 * divider; the JSON key currency_symbol maps to currencySymbol.
 */
package app.bonus.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class PayBonusResponse(
    val prepayment: Int,
    @SerialName("currency_symbol") val currencySymbol: String?,
    val divider: Int?
)
