/*
 * Holds one tariff package as an immutable record: its price and optional discounted price,
 * duration, the rule texts shown above and below it, the Tariff it belongs to, and optional extras
 * such as badge, reputation and addons.
 */
package app.tariff4

import kotlin.time.Duration
import money.Money

/**
 * As a data class, its equality and copy() cover all eighteen properties. Only amount, duration
 * and tariff are non-null, so any other field may be absent.
 */
data class TariffPackInfo(
    val id: String?,
    val packageName: String?,
    val amount: Money,
    val discountedAmount: Money?,
    val duration: Duration,
    val tariffPackageRuleTop: String?,
    val tariffPackageRuleTopWithDiscount: String?,
    val tariffPackageRuleBottom: String?,
    val tariff: Tariff,
    val hasTransferModeExists: Boolean?,
    val divider: Int?,
    val symbol: String?,
    val isTravel: Boolean?,
    val endOfTime: TariffPackDescription?,
    val importantToRemember: TariffPackImportantToRememberDescription?,
    val reputation: Reputation?,
    val badge: Badge?,
    val addons: List<Addon>?,
)
