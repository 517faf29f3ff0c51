/*
 * Amount shown as text and as a raw long, with optional details.
 */
package app.payment

public data class PaymentAmountItem(
    val amount: TextSpec,
    val longAmount: Long,
    val oldAmount: TextSpec? = null,
    val details: TextSpec? = null
)
