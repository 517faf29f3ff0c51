/*
 * Holds a promo code's id and its code text, which may be null.
 */
package promo.code

class PromoCode(
        val id: String,
        val code: String?
)
