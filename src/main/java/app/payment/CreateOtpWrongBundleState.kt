/*
 * Holds a description text and a phone, and passes the phone to BaseCardInfo.
 */
package app.payment

data class CreateOtpWrongBundleState(
    val description: TextSpec,
    val phone: String
) : BaseCardInfo(phone)
