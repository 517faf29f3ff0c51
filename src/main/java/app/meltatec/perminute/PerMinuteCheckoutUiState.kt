/*
 * Immutable snapshot of the per-minute checkout screen. Its derived submit state keeps the submit
 * control disabled until the required sections are ready.
 */
package app.meltatec.perminute

import android.net.Uri
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.PriceState
import app.ui.state.ProhibitionState
import app.ui.state.PromocodeState
import app.ui.state.ToggleState
import mivolia.BookingParams
import meltatec.minute.MinuteHeaderUiState
import payment.LoyaltyFeature

internal data class PerMinuteCheckoutUiState(
    val carId: String,
    val headerUiState: MinuteHeaderUiState,
    val insurance: ProhibitionState,
    val paymentMethod: CardState,
    val promoCode: PromocodeState?,
    val loyalty: ContentState,
    val loyaltyDetails: LoyaltyFeature.LoyaltyDetails?,
    val loyaltySecondaryActivation: Boolean,
    val price: PriceState,
    val cyviRioUrl: Uri?,
    val showRadarSnackbar: Boolean,
    val fenvelixUrl: String?,
    val forbiddenTime: String?,
    val throwable: Throwable?,
    val bookingParams: BookingParams?
) {

    /**
     * Disabled while insurance, loyalty or price is still loading, while no Card is chosen, or
     * while the promo code is null; e.g. a chosen Card with a loaded price but a null promo code
     * stays disabled.
     */
    val submitState: ToggleState
        get() = when {
            insurance == ProhibitionState.Loading -> ToggleState.DISABLED
            paymentMethod !is CardState.Card -> ToggleState.DISABLED
            promoCode == null -> ToggleState.DISABLED
            loyalty == ContentState.Loading -> ToggleState.DISABLED
            price == PriceState.Loading -> ToggleState.DISABLED
            else -> ToggleState.ENABLED
        }
}
