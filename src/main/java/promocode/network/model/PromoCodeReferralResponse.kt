package promocode.network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The rider's own code to invite friends with, its rules and the text shared with it. */
@Serializable
class PromoCodeReferralResponse(
    val code: String,
    @SerialName("rules_text")
    val rulesText: String?,
    @SerialName("sharing_text")
    val sharingText: String?,
    val banner: PromoCodeReferralBanner
) {
    @Serializable
    class PromoCodeReferralBanner(
        val title: String,
        val subtitle: String
    )
}
