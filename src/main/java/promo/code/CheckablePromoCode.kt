/*
 * Pairs a promo code id and nullable code text with a checked flag.
 */
package promo.code

class CheckablePromoCode(
        val id: String,
        val code: String?,
        val checked: Boolean
)
