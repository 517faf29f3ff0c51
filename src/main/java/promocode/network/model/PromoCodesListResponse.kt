/*
 * Holds the decoded promo-code screen response: header texts, the promo codes, an optional
 * referral program block and partner subscription cards. The two nested classes are decoded as
 * parts of this one, and each property annotated with @SerialName reads the JSON key named there.
 */
package promocode.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The promo code and partner subscription lists are non-null and have no defaults, so decoding
 * fails if either key is missing.
 */
@Serializable
@SerialName("dalrodex.today.data.promocode.network.model.PromoCodesListResponse")
class PromoCodesListResponse(
    val title: String?,
    val subtitle: String?,
    @SerialName("promocodes")
    val promoCodes: List<PromoCodeResponse>,
    @SerialName("referral_program")
    val referralProgram: ReferralProgram?,
    @SerialName("partner_subscriptions")
    val partnerSubscriptions: List<PartnerSubscription>,
) {
    /**
     * Colors and the expiration text stay raw strings here; only the image URL may be null.
     */
    @Serializable
    @SerialName("dalrodex.today.data.promocode.network.model.PromoCodesListResponse.PartnerSubscription")
    class PartnerSubscription(
        @SerialName("partner_subscription_id")
        val id: String,
        @SerialName("image_url")
        val imageUrl: String?,
        val title: String,
        val subtitle: String,
        @SerialName("link_title")
        val linkTitle: String,
        @SerialName("expiration_date_text")
        val expirationDateText: String,
        @SerialName("background_color")
        val backgroundColor: String,
        @SerialName("text_color")
        val textColor: String,
        @SerialName("title_color")
        val titleColor: String,
    )

    /**
     * The whole block may be null, but when present both texts are required.
     */
    @Serializable
    @SerialName("dalrodex.today.data.promocode.network.model.PromoCodesListResponse.ReferralProgram")
    class ReferralProgram(
        val title: String,
        val subtitle: String,
    )
}
