/*
 * Request body for payBonus, sent as a JSON object holding only the amount.
 */
package app.bonus.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.bonus.service.PayBonusRequest")
class PayBonusRequest(
	val amount: Int
)
