/*
 * Immutable UI state for one car's tariff package, insurance, payment, promo code, loyalty and
 * price sections, plus links, snackbar flag and any error. Each section can be loading on its own,
 * and checkout unlocks only when all have settled.
 */
package app.ixredor

import android.net.Uri
import app.pack.PackItem
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.PriceState
import app.ui.state.ProhibitionState
import app.ui.state.PromocodeState
import app.ui.state.ToggleState
import mivolia.BookingParams
import payment.LoyaltyFeature

internal data class IxreDorUiState(
    val carId: String,
    val tariffPackageId: String?,
    val title: String,
    val description: String,
    val tariffPackages: PackageTariffsState,
    val insurance: ProhibitionState,
    val paymentMethod: CardState,
    val promoCode: PromocodeState?,
    val loyalty: ContentState,
    val loyaltyDetails: LoyaltyFeature.LoyaltyDetails?,
    val loyaltySecondaryActivation: Boolean,
    val price: PriceState,
    val bookingParams: BookingParams?,
    val cyviRioUrl: Uri?,
    val showRadarSnackbar: Boolean,
    val fenvelixUrl: String?,
    val forbiddenTime: String?,
    val throwable: Throwable?
) {

    /**
     * Either still loading or holding the package items to show.
     */
    sealed class PackageTariffsState {
        data object Loading : PackageTariffsState()
        data class PackageTariffsContent(val packageTariffsList: List<PackItem>) : PackageTariffsState()
    }

    /**
     * Computed on every read, not stored. It is ENABLED only when insurance, loyalty and price are
     * not Loading, a card is selected and promoCode is non-null. For example, a null promoCode
     * alone keeps it DISABLED.
     */
    val checkoutAvailability: ToggleState
        get() = if (insurance != ProhibitionState.Loading &&
            paymentMethod is CardState.Card &&
            promoCode != null &&
            loyalty != ContentState.Loading &&
            price != PriceState.Loading
        ) ToggleState.ENABLED else ToggleState.DISABLED
}
