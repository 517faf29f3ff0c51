/*
 * Holds a description text and a phone number, and also passes the phone to BaseCardInfo. Equality
 * and hashing use both fields.
 */
package app.payment

internal class CreateOtpAttemptsExhausted(
	val description: TextSpec,
	val phone: String
) : BaseCardInfo(phone) {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is CreateOtpAttemptsExhausted) return false

		if (description != other.description) return false
		if (phone != other.phone) return false

		return true
	}

	/**
	 * Starts from the description hash and folds in the phone with 31, the same fields equals
	 * compares.
	 */
	override fun hashCode(): Int {
		var result = description.hashCode()
		result = 31 * result + phone.hashCode()
		return result
	}

	override fun toString(): String {
		return "CreateOtpAttemptsExhausted(description=$description, phone=$phone)"
	}


}
