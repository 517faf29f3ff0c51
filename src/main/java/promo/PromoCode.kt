/*
 * Summary data for a promo code, with an optional Discount; it has no Parcel support.
 */
package promo

data class PromoCode(
    val id: String,
    val code: String,
    val isActive: Boolean,
    val isEnabled: Boolean,
    val title: String,
    val subtitle: String,
    val discount: Discount?,
    val linkTitle: String,
    val expirationDateText: String
) {
    data class Discount(
        val title: String,
        val image: String
    )
}
