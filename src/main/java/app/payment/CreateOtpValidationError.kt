/*
 * Carries an error text and the phone, which is also passed up to BaseCardInfo.
 */
package app.payment

internal data class CreateOtpValidationError(
    val description: TextSpec,
    val phone: String,
) : BaseCardInfo(phone)
