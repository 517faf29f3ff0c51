/*
 * Referral code data with an optional description, sharing text and banner.
 */
package promo

data class PromoCodeReferral(
    val code: String,
    val description: String?,
    val sharingText: String?,
    val banner: Banner?
) {

    data class Banner(
        val title: String,
        val subtitle: String
    )

}
