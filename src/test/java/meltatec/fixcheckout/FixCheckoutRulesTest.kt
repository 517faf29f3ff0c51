package meltatec.fixcheckout

import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.PriceState
import app.ui.state.ProhibitionState
import app.ui.state.PromocodeState
import app.ui.state.ToggleState
import meltatec.checkout.PreviewState
import org.junit.Assert.assertEquals
import org.junit.Test

/** The fix checkout's rule for "Book": only the insurance, the card, the promo code, the loyalty and the price gate it. */
class FixCheckoutRulesTest {

    private val ready = FixCheckoutUiState(
        carId = "car-1", offerId = "fix-offer-1", addressState = PreviewState.Loading,
        priceState = PriceState.Fix("1 500 ₽", null, null), insurance = ProhibitionState.Content("Casco", "icon", null),
        paymentMethod = CardState.Card("icon", "Visa 4242"), promoCode = PromocodeState.NoPromocode,
        loyalty = ContentState.Declined, loyaltyDetails = null, loyaltySecondaryActivation = false, melleVioError = null,
        cyviRioUrl = null, showRadarSnackbar = false, fenvelixUrl = null, forbiddenTime = null, bookingParams = null,
        disclaimer = null, throwable = null,
    )

    @Test
    fun bookingWaitsForTheInsuranceTheCardThePromoCodeTheLoyaltyAndThePriceButNotTheAddress() {
        assertEquals(ToggleState.ENABLED, ready.actionState)
        listOf(
            ready.copy(insurance = ProhibitionState.Loading),
            ready.copy(paymentMethod = CardState.None),
            ready.copy(paymentMethod = CardState.Loading),
            ready.copy(promoCode = null),
            ready.copy(loyalty = ContentState.Loading),
            ready.copy(priceState = PriceState.Loading),
        ).forEach { assertEquals(it.toString(), ToggleState.DISABLED, it.actionState) }
    }
}
