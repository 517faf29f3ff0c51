/*
 * Converts car insurance info, available payment methods and promocode data into UI state objects.
 * Each mapper reads only its receiver, and absent data maps to a fallback state (Declined, None or
 * NoPromocode) instead of an error. A private helper translates the loyalty switcher state one to
 * one.
 */
package mivolia

import app.image2.DensityImageSuffix
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.ProhibitionState
import app.ui.state.PromocodeState
import money.Money
import payment.AvailablePaymentsMethods
import payment.LoyaltyFeature
import payment.PromocodeShortInfo
import syrovel.SyrovelSwitcherState
import domain.insurance.CarInfo
import dalrodex.today.data.insurance.model.casco.CascoProhibition
import insurance.InsuranceDocs

/**
 * Only the title falls back to empty. A missing payment method leaves the prohibition null, and
 * the icon passes through unchanged.
 */
internal fun CarInfo.toInsuranceState(): ProhibitionState.Content {
    val carInfoData = car
    return ProhibitionState.Content(carInfoData.title.orEmpty(), carInfoData.icon, carInfoData.paymentMethod?.let {
        CascoProhibition(it.title, it.description, it.actionText, it.imageUrl)
    })
}

/** The car's insurance documents as a checkout hands them to booking ([BookingParams]); null without documents. */
internal val CarInfo.addon: InsuranceDocs?
    get() = doc?.let { InsuranceDocs(it.title, it.payload, null, it.okButtonText, null) }

/**
 * Missing loyalty data means no secondary activation.
 */
fun AvailablePaymentsMethods.hasSyrovelLoyalty(): Boolean {
    return syrovelLoyalty?.secondarySyrovelLoyaltyActivation ?: false
}

internal fun AvailablePaymentsMethods.toLoyaltyState(): ContentState {
    val syrovelInfo = syrovelLoyalty
    return if (syrovelInfo != null) {
        // The details icon shows whenever details is non-null.
        ContentState.Content(
            title = syrovelInfo.title,
            subtitle = syrovelInfo.benefits,
            state = syrovelInfo.state.mapStatus(),
            iconUrl = syrovelInfo.iconUrl,
            detailsIconVisible = syrovelInfo.details != null
        )
    } else {
        ContentState.Declined
    }
}

internal fun AvailablePaymentsMethods.toPaymentMethodState(
    densitySuffixManager: DensityImageSuffix,
): CardState {
    // Picks the first method flagged priority. If no method has the flag, the state is None even
    // when other methods exist.
    val paymentMethodInfo = paymentMethods.firstOrNull { it.priority }
    return if (paymentMethodInfo != null) {
        CardState.Card(
            iconUrl = paymentMethodInfo.icon + densitySuffixManager.suffix,
            // Drops the masking dots from the card title.
            panPreview = paymentMethodInfo.title.replace("•••", "")
        )
    } else {
        CardState.None
    }
}

/**
 * Written on a nullable receiver, so callers can pass a missing promocode directly. A max amount
 * of zero or below gives no limit text.
 */
internal fun PromocodeShortInfo?.toPromoCode(): PromocodeState {
    return if (this != null) {
        PromocodeState.Applied(
            discountPercent = promocodeDescription.orEmpty(),
            limit = if (maxAmount > 0) Money(maxAmount).toString() else null
        )
    } else {
        PromocodeState.NoPromocode
    }
}

/**
 * Because the when is exhaustive, a new LoyaltyFeature state fails compilation until it is mapped
 * here.
 */
private fun LoyaltyFeature.State.mapStatus(): SyrovelSwitcherState {
    return when (this) {
        LoyaltyFeature.State.CLOSE -> SyrovelSwitcherState.CLOSE
        LoyaltyFeature.State.DISABLED -> SyrovelSwitcherState.DISABLED
        LoyaltyFeature.State.ON -> SyrovelSwitcherState.ON
        LoyaltyFeature.State.OFF -> SyrovelSwitcherState.OFF
        LoyaltyFeature.State.LOADING -> SyrovelSwitcherState.LOADING
    }
}
