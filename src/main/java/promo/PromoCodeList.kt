package promo

/**
 * The user's promo codes with the screen's title, the referral block and the partner
 * subscriptions.
 */
data class PromoCodeList(
    val title: String?,
    val subtitle: String?,
    val promoCodes: List<PromoCode>,
    val referralProgram: PromoCodeListFooter?,
    val partnerSubscriptions: List<PromoCodeListItem>
) {
    data class PromoCodeListItem(
        val id: String,
        val imageUrl: String?,
        val title: String?,
        val subtitle: String?,
        val linkTitle: String?,
        val expirationDateText: String?,
        val bacgroundColor: String?,
        val textColor: String?,
        val titleColor: String?
    )

    data class PromoCodeListFooter(
        val title: String?,
        val subtitle: String?
    )
}
