/*
 * Converts a Loyalty domain object into the LoyaltyInfo shown to the user, passing each nested
 * level, privilege group and progress through private helpers that toLoyaltyInfo calls in a chain.
 * Image URLs get the density suffix appended, and banner data passes through only when the syrovel
 * loyalty flag is on.
 */
package app.loyalty.mapper

import app.config2.AppConfig2.Features.LoyaltyProgramBanner
import app.loyalty2.Loyalty
import app.loyalty2.Loyalty.Banner
import app.loyalty2.Loyalty.BonusesState
import app.loyalty2.Loyalty.Level
import app.loyalty2.Loyalty.Level.Privilege
import app.loyalty2.Loyalty.Level.Progress
import app.visibility.AvailabilityState
import loyalty.LoyaltyBonusInfo
import loyalty.LoyaltyBonusItem
import loyalty.LoyaltyInfo
import loyalty.LoyaltyLevel
import loyalty.LoyaltyProgress
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

object LoyaltyMapper {

    fun toLoyaltyInfo(
        loyalty: Loyalty,
        bannerDensitySuffix: String,
        syrovelLoyaltyEnabled: Boolean,
        loyaltyProgramBanner: LoyaltyProgramBanner?,
    ): LoyaltyInfo {
        // Groups thousands with a space and keeps the default locale's other symbols, so a balance
        // of 1234567 formats as "1 234 567"; a null balance stays null.
        val symbols = DecimalFormatSymbols.getInstance(Locale.getDefault())
        symbols.groupingSeparator = ' '
        val formatter = DecimalFormat("#,###", symbols)
        return with(loyalty) {
            // Both banner fields become null when syrovelLoyaltyEnabled is false; a background URL
            // "bg" with suffix "_x" becomes "bg_x", and a null URL stays null.
            LoyaltyInfo(
                balance = balance?.let { formatter.format(it) },
                bonusesState = when (bonusesState) {
                    // Each BonusesState maps one to one onto the AvailabilityState of the same
                    // name.
                    BonusesState.HIDDEN -> AvailabilityState.HIDDEN
                    BonusesState.DISABLED -> AvailabilityState.DISABLED
                    BonusesState.AVAILABLE -> AvailabilityState.AVAILABLE
                    BonusesState.UNAVAILABLE -> AvailabilityState.UNAVAILABLE
                },
                isBonusUsing = writeOffEnabled,
                subtitle = description,
                confirmBonusText = syrovelVsBonusesDescription,
                levels = mapLoyaltyPrograms(levels),
                faqLink = faqUrl,
                banner = banner
                    ?.takeIf { syrovelLoyaltyEnabled }
                    ?.withDensitySuffix(bannerDensitySuffix),
                loyaltyProgramBanner = loyaltyProgramBanner
                    .takeIf { syrovelLoyaltyEnabled },
                syrovelLoyalty = syrovelLoyalty,
                syrovelLoyaltyAvailable = syrovelLoyaltyEnabled,
                backgroundImageUrl = backgroundImageUrl?.let { it + bannerDensitySuffix },
            )
        }
    }

    /**
     * Appends the suffix to the image URL on a copy, so the original Banner keeps its URL.
     */
    private fun Banner.withDensitySuffix(suffix: String) = copy(imageUrl = imageUrl + suffix)

    private fun mapLoyaltyPrograms(loyaltyPrograms: List<Level>?): List<LoyaltyLevel>? {
        // Returns null for both a null and an empty list, so callers never receive an empty level
        // list.
        return loyaltyPrograms?.takeIf { it.isNotEmpty() }?.map {
            LoyaltyLevel(
                it.imageUrl,
                it.active,
                mapLoyaltyProgram(it.title, it.description, it.privileges, it.progress)
            )
        }
    }

    /**
     * Each inner privilege list becomes one bonus group, in the same outer order; a null progress
     * yields null.
     */
    private fun mapLoyaltyProgram(
        title: String,
        description: String,
        priveleges: List<List<Privilege>>,
        progress: Progress?,
    ) = LoyaltyBonusInfo(
        title = title,
        description = description,
        progress = progress?.let { mapProgress(progress) },
        bonusList = priveleges.map { group -> mapPrivileges(group) }
    )

    private fun mapPrivileges(privelegesList: List<Privilege>): List<LoyaltyBonusItem> = privelegesList.map {
        LoyaltyBonusItem(title = it.title, subTitle = it.subtitle)
    }

    private fun mapProgress(progress: Progress) = LoyaltyProgress(
        currentProgress = progress.current,
        totalProgress = progress.total
    )
}
