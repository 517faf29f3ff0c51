/*
 * Holds an OTP creation error's description and phone, passing the phone to BaseCardInfo.
 */
package app.payment

internal data class CreateOtpSystemOrInternalError(
    val description: TextSpec,
    val phone: String,
) : BaseCardInfo(phone)
