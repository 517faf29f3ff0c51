/*
 * Pairs description text with a phone number, also passed to BaseCardInfo.
 */
package app.payment

data class CreateOtpTimeoutError(
    val description: TextSpec,
    val phone: String
) : BaseCardInfo(phone)
