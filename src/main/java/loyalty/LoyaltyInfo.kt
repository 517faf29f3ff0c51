/*
 * Collects the values for a loyalty view: balance, bonus availability, texts, levels, banners and
 * the SyrovelLoyalty data with its availability flag. As a data class, it gets equals, hashCode
 * and copy generated over all twelve constructor properties.
 */
package loyalty

import app.config2.AppConfig2
import app.loyalty2.Loyalty
import app.visibility.AvailabilityState

data class LoyaltyInfo(
    val balance: String?,
    val bonusesState: AvailabilityState,
    val isBonusUsing: Boolean,
    val subtitle: String,
    val confirmBonusText: String,
    val levels: List<LoyaltyLevel>?,
    val faqLink: String,
    val banner: Loyalty.Banner?,
    val loyaltyProgramBanner: AppConfig2.Features.LoyaltyProgramBanner?,
    val syrovelLoyalty: Loyalty.SyrovelLoyalty?,
    val syrovelLoyaltyAvailable: Boolean,
    val backgroundImageUrl: String?,
) {
    /**
     * Replaces only the generated toString, printing every property under the LoyaltyInfoUiModel
     * label.
     */
    override fun toString(): String {
        return "LoyaltyInfoUiModel(" +
            "balance=$balance, " +
            "bonusesState=$bonusesState, " +
            "isBonusUsing=$isBonusUsing, " +
            "subtitle=$subtitle, " +
            "confirmBonusText=$confirmBonusText, " +
            "levels=$levels, " +
            "faqLink=$faqLink, " +
            "banner=$banner, " +
            "loyaltyProgramBanner=$loyaltyProgramBanner, " +
            "syrovelLoyalty=$syrovelLoyalty, " +
            "syrovelLoyaltyAvailable=$syrovelLoyaltyAvailable, " +
            "backgroundImageUrl=$backgroundImageUrl" +
            ")"
    }
}
