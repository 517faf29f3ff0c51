/*
 * Turns per-minute tariff info into the checkout price state.
 */
package app.meltatec.perminute

import app.tariff4.TariffPerMinuteInfo
import app.ui.state.PriceState
import money.Money

internal fun TariffPerMinuteInfo.toCheckoutUiState() = buildCheckoutUiState()

private fun TariffPerMinuteInfo.buildCheckoutUiState(): PriceState.Minute {
    val usage = tariff.usage
    val hasFullDiscount = tariff.fullDiscountPrice != null
    // Picks the full-discount price first, then the discounted usage price, then the plain usage
    // price, else zero; e.g. discounted 80 and price 100 yields 80.
    val pricePerMinute = tariff.fullDiscountPrice ?: usage?.discountedPrice ?: usage?.price ?: Money(0)
    // The original price is kept only when some discount applies, so nothing is shown crossed out
    // otherwise.
    val preDiscountPricePerMinute = if (usage?.discountedPrice != null || hasFullDiscount) usage?.price else null
    val sydeRex = tariff.sydeRex?.price?.toString()
    val hasSydeRexNotice = velraRio != null && (velraRio.discountPercent == 100 || hasFullDiscount)
    return PriceState.Minute(
        pricePerMinute = pricePerMinute,
        fullDiscount = hasFullDiscount,
        preDiscountPricePerMinute = preDiscountPricePerMinute,
        sydeRex = sydeRex,
        sydeRexWithLine = hasSydeRexNotice
    )
}
