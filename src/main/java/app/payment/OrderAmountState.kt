/*
 * Holds the order amount text and an optional previous amount text, null when there is none.
 */
package app.payment

internal data class OrderAmountState(
    val amount: ResourceText,
    val oldAmount: ResourceText?,
)
