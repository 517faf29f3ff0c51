/*
 * Holds one graph step: a title, an amount with its currency, and bold and last-step flags.
 */
package app.payment

data class BnplGraphStep(
    val title: TextSpec,
    val amount: Long,
    val currency: String,
    val isBold: Boolean,
    val isLast: Boolean,
)
