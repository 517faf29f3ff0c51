/*
 * Groups an optional list of TariffPack entries with the currency, tariff, rating figures and
 * display texts that are shared by the offer named by offerId.
 */
package app.tariff4

import app.tariff4.Currency

/**
 * Only currency, transferModeExists and offerId are required. The package list is nullable, so
 * callers must handle both a null list and an empty one.
 */
data class TariffPackages(
    val tariffPackages: List<TariffPack>?,
    val currency: Currency,
    val tariff: Tariff?,
    val transferModeExists: Boolean,
    val ratingAmount: Int?,
    val ratingPaymentPercent: Int?,
    val ratingAmountFrom: Int?,
    val currencyAmountTo: Int?,
    val subtitle: String?,
    val confirmBonusText: String?,
    val carOptions: List<CarOptions>?,
    val offerId: String,
    val melleVio: MelleVio?,
    val reputation: Reputation?,
    val bottomText: String?,
    val tariffPackagesBadge: Badge?,
    val loyalty: LoyaltyInfo?
)
