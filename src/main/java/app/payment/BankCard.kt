/*
 * Holds the display data for one bank card row and passes the shared row fields up to
 * PaymentMethodRow. Equality and hashing are written by hand over the same set of fields, so the
 * two stay consistent.
 */
package app.payment

internal class BankCard(
	val paymentId: Int,
	val backgroundColor: Int,
	val statusImage: Int,
	override val numberResId: Int,
	override val pluralsResId: Int?,
	override val number: String,
	override val cardsCount: Int?,
	override val title: TextSpec,
	override val name: String,
	val cardLogo: String?,
	override val enabled: Boolean,
	override val precalculatedBonuses: Int?,
) : PaymentMethodRow(
	title = title,
	name = name,
	numberResId = numberResId,
	pluralsResId = pluralsResId,
	number = number,
	cardsCount = cardsCount,
	cardLogo = cardLogo,
) {

	/**
	 * Compares paymentId and the display fields only. backgroundColor, statusImage and enabled are
	 * never checked, so two cards that differ only in those compare equal.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is BankCard) return false
		if (paymentId != other.paymentId) return false
		if (numberResId != other.numberResId) return false
		if (pluralsResId != other.pluralsResId) return false
		if (number != other.number) return false
		if (cardsCount != other.cardsCount) return false
		if (title != other.title) return false
		if (name != other.name) return false
		if (cardLogo != other.cardLogo) return false
		if (precalculatedBonuses != other.precalculatedBonuses) return false
		return true
	}

	/**
	 * Folds the same fields as equals with multiplier 31, and a null nullable field adds 0. A
	 * field added to equals must also be added here, or equal cards could get different hashes.
	 */
	override fun hashCode(): Int {
		var result = paymentId
		result = 31 * result + numberResId
		result = 31 * result + (pluralsResId ?: 0)
		result = 31 * result + number.hashCode()
		result = 31 * result + (cardsCount ?: 0)
		result = 31 * result + title.hashCode()
		result = 31 * result + name.hashCode()
		result = 31 * result + (cardLogo?.hashCode() ?: 0)
		result = 31 * result + (precalculatedBonuses?.hashCode() ?: 0)
		return result
	}

	/**
	 * Includes backgroundColor and statusImage, which equality ignores, but leaves out enabled.
	 */
	override fun toString(): String {
		return "BankCard(" +
				"paymentId=$paymentId, " +
				"backgroundColor=$backgroundColor, " +
				"statusImage=$statusImage, " +
				"numberResId=$numberResId, " +
				"pluralsResId=$pluralsResId, " +
				"number='$number', " +
				"cardsCount=$cardsCount, " +
				"title=$title, " +
				"name='$name', " +
				"cardLogo=$cardLogo, " +
				"precalculatedBonuses='$precalculatedBonuses')"
	}


}
