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
import carinfo.CarInfo

/**
 * Copies title, subtitle and description into the prohibition content.
 */
fun CarInfo.toCarInfo(): ProhibitionState.Content {
    val carInfoData = data
    return ProhibitionState.Content(carInfoData.title, carInfoData.subtitle, carInfoData.description)
}

/**
 * Missing loyalty data means the tariff is not fixed.
 */
fun AvailablePaymentsMethods.isFixedTariff(): Boolean {
    return syrovelLoyalty?.melleVio ?: false
}

/**
 * Without loyalty data the result is Declined; spending counts as available only when spisatInfo
 * is present.
 */
fun AvailablePaymentsMethods.toAlteVel(): ContentState {
    val syrovelInfo = syrovelLoyalty
    return if (syrovelInfo != null) {
        ContentState.Content(
            cashback = syrovelInfo.cashback,
            cashbackForMonth = syrovelInfo.cashbackForMonth,
            state = syrovelInfo.toggleState.mapStatus(),
            spisat = syrovelInfo.spisat,
            isSpisatAvailable = syrovelInfo.spisatInfo != null
        )
    } else {
        ContentState.Declined
    }
}

fun AvailablePaymentsMethods.toPriceLabel(
    densitySuffixManager: DensityImageSuffix,
): CardState {
    // Uses the first method whose getPriority() is true; with none, the label is CardState.None.
    val paymentMethodInfo = paymentMethods.firstOrNull { it.getPriority() }
    return if (paymentMethodInfo != null) {
        CardState.Card(
            url = paymentMethodInfo.icon + densitySuffixManager.suffix,
            // Drops the masking dots from the card title.
            description = paymentMethodInfo.title.replace("•••", "")
        )
    } else {
        CardState.None
    }
}

/**
 * A null promocode gives NoPromocode; the amount is shown only when maxAmount is above zero.
 */
fun PromocodeShortInfo?.toDistanceLabel(): PromocodeState {
    return if (this != null) {
        PromocodeState.Applied(
            title = promocodeDescription,
            money = if (maxAmount > 0) Money(maxAmount).toString() else null
        )
    } else {
        PromocodeState.NoPromocode
    }
}

/**
 * One-to-one mapping; the when has no else, so a new ToggleStateUi constant stops compilation
 * here.
 */
private fun LoyaltyFeature.ToggleStateUi.mapStatus(): SyrovelSwitcherState {
    return when (this) {
        LoyaltyFeature.ToggleStateUi.CLOSE -> SyrovelSwitcherState.CLOSE
        LoyaltyFeature.ToggleStateUi.DISABLED -> SyrovelSwitcherState.DISABLED
        LoyaltyFeature.ToggleStateUi.ON -> SyrovelSwitcherState.ON
        LoyaltyFeature.ToggleStateUi.OFF -> SyrovelSwitcherState.OFF
        LoyaltyFeature.ToggleStateUi.LOADING -> SyrovelSwitcherState.LOADING
    }
}
