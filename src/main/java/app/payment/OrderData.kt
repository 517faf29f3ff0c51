/*
 * Pairs an order's displayed amount with the merchant name text.
 */
package app.payment

internal data class OrderData(
    val amount: ResourceText,
    val merchantName: Text
)
