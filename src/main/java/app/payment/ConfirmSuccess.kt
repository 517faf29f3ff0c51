/*
 * Carries the phone string, which is also passed to the BaseCardInfo base.
 */
package app.payment

internal data class ConfirmSuccess(
    val phone: String,
) : BaseCardInfo(phone)
