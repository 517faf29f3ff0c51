package app.payment

/**
 * Amount shown for a payment; longAmount carries the raw numeric value alongside the display text.
 */
public data class PaymentAmountItem(
    val amount: ErrorDescription,
    val longAmount: Long,
    val oldAmount: ErrorDescription? = null,
    val details: ErrorDescription? = null
)
