/*
 * Holds the decoded rates response: an optional list of bonus options, each with amounts and
 * currency display fields, all nullable so JSON nulls are accepted.
 */
package app.bonus.service

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("dalrodex.today.data.bonus.service.BonusResponse")
class BonusResponse(
	val rates: List<Bonus>?
) {

	@Serializable
	@SerialName("dalrodex.today.data.bonus.service.BonusResponse.Bonus")
	class Bonus(
		val amount: Int?,
		@SerialName("charge_amount")
		val chargeAmount: Int?,
		@SerialName("currency_code")
		val currencyCode: String?,
		@SerialName("currency_symbol")
		val currencySymbol: String?,
		@SerialName("currency_divider")
		val currencyDivider: Int?
	)

}
