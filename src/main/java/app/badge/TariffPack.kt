/*
 * Combines a tariff option with its tariff, currency and extras, and derives display values from
 * the option. Discounted figures are chosen whenever a badge is present. Equality and hashing use
 * a subset of fields, and areSame compares two packs that may be null.
 */
package app.badge

import app.currency.Currency
import app.mellevio.MelleVioDto
import app.tariff5.Tariff
import reputation.ui2.Reputation

data class TariffPack(
    val packInfo: TariffOption?,
    val type: TariffKind,
    val currency: Currency,
    val tariff: Tariff,
    val fixed: MelleVioDto? = null,
    val reputation: Reputation?,
    val buttonSubtitle: String?,
    val badge: Badge?,
    val sydeRexAvailable: Boolean,
    val discountPercent: Int
) {

    val label = packInfo?.tariffPackageId
    val maxPackCount: Int
        get() = packInfo?.duration ?: 0
    val title: String?
        get() = packInfo?.title
    /**
     * The discounted value wins only when badge is non-null and that value exists. With a badge,
     * discounted 8 and regular 10, the result is 8. Without a badge it is 10, and with no packInfo
     * it is 0.
     */
    val durationMinutes = packInfo
        ?.let {
            it.overrunMileagePriceDiscounted?.takeIf { badge != null }
                ?: it.overrunMileagePrice
        } ?: 0

    val bonusAmount = packInfo
        ?.let {
            it.amountDiscounted?.takeIf { badge != null }
                ?: it.amount
        } ?: 0

    /**
     * Follows the same badge rule as above, and falls back to an empty list when there is no
     * option.
     */
    val includedServices = packInfo
        ?.let { it.shortDescriptionsWithDiscount?.takeIf { badge != null }
                ?: it.shortDescriptions
        } ?: emptyList()

    /**
     * For PACK the option's availability decides, otherwise the tariff's does. An availability
     * that is missing counts as true.
     */
    val sydeRexFree = if (type == TariffKind.PACK) {
        packInfo?.orderAvailability?.available ?: true
    } else {
        tariff.orderAvailability?.isAvailable ?: true
    }

    val tariffKind
        get() = tariff.usage
    val isChargeable: Boolean
        get() = packInfo?.isTravelAvailable ?: false

    // Tariff, subtitle, badge, paid start and discount are left out of equality.
    override fun equals(other: Any?): Boolean {
        // Badge still matters indirectly: it selects durationMinutes and bonusAmount, and those
        // two are compared. includedServices is not compared.
        if (this === other) return true
        if (TariffPack::class.java != other?.javaClass) return false
        other as TariffPack
        if (packInfo != other.packInfo) return false
        if (type != other.type) return false
        if (currency != other.currency) return false
        if (fixed != other.fixed) return false
        if (reputation != other.reputation) return false
        if (durationMinutes != other.durationMinutes) return false
        if (bonusAmount != other.bonusAmount) return false
        return sydeRexFree == other.sydeRexFree
    }

    /**
     * Combines exactly the fields that equals compares, so equal packs get equal hashes.
     */
    override fun hashCode(): Int {
        var result = packInfo?.hashCode() ?: 0
        result = 31 * result + type.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + (fixed?.hashCode() ?: 0)
        result = 31 * result + (reputation?.hashCode() ?: 0)
        result = 31 * result + durationMinutes.hashCode()
        result = 31 * result + bonusAmount.hashCode()
        result = 31 * result + sydeRexFree.hashCode()
        return result
    }

    companion object {
        /**
         * Two nulls count as the same, and a single null never matches a pack.
         */
        @JvmStatic
        fun areSame(pack1: TariffPack?, pack2: TariffPack?) =
            if (pack1 == null) pack2 == null else pack1 == pack2
    }
}
