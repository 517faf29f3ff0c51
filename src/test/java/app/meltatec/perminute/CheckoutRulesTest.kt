/*
 * Checks the checkouts' state rules without any screen: submitState on PerMinuteCheckoutUiState,
 * actionState on FixCheckoutUiState, and the per-minute prices that
 * TariffPerMinuteInfo.toCheckoutUiState derives. Each button test starts from one fully loaded,
 * enabled state, then changes one field at a time to a loading, missing or null value and expects
 * the button disabled. Each state's toString is used as the failure message. The price test builds
 * tariffs that differ only in usage price, fullDiscount and VelraRio, and reads the chosen price,
 * the crossed-out price and the two flags.
 */
package app.meltatec.perminute

import app.tariff4.Checkout
import app.tariff4.Price
import app.tariff4.Tariff
import app.tariff4.TariffPerMinuteInfo
import app.tariff4.VelraRio
import app.ui.state.CardState
import app.ui.state.ContentState
import app.ui.state.PriceState
import app.ui.state.ProhibitionState
import app.ui.state.PromocodeState
import app.ui.state.ToggleState
import meltatec.checkout.PreviewState
import meltatec.fixcheckout.FixCheckoutUiState
import meltatec.minute.MinuteHeaderUiState
import money.Money
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The checkouts' rules: when "Book" may be pressed on the per-minute and on the fix checkout, and which price per
 * minute the per-minute checkout shows.
 */
class CheckoutRulesTest {

    /**
     * Built with price Loading, then copied to a Minute price of Money(1290). So ready differs
     * from the price-loading case only in that field.
     */
    private val ready = PerMinuteCheckoutUiState(
        carId = "car-1", headerUiState = MinuteHeaderUiState("Per minute", null),
        insurance = ProhibitionState.Content("Casco", "icon", null), paymentMethod = CardState.Card("icon", "Visa 4242"),
        promoCode = PromocodeState.NoPromocode, loyalty = ContentState.Declined, loyaltyDetails = null,
        loyaltySecondaryActivation = false, price = PriceState.Loading, cyviRioUrl = null, showRadarSnackbar = false,
        fenvelixUrl = null, forbiddenTime = null, throwable = null, bookingParams = null,
    ).copy(price = PriceState.Minute(Money(1290), false, null, null, false))

    @Test
    fun bookingWaitsForTheInsuranceTheCardThePromoCodeTheLoyaltyAndThePrice() {
        // The baseline must be ENABLED. Otherwise every DISABLED check below could pass for an
        // unrelated reason.
        assertEquals(ToggleState.ENABLED, ready.submitState)
        // Each entry breaks exactly one input. A null promo code counts as not ready, unlike
        // PromocodeState.NoPromocode.
        listOf(
            ready.copy(insurance = ProhibitionState.Loading),
            ready.copy(paymentMethod = CardState.None),
            ready.copy(paymentMethod = CardState.Loading),
            ready.copy(promoCode = null),
            ready.copy(loyalty = ContentState.Loading),
            ready.copy(price = PriceState.Loading),
        ).forEach { assertEquals(it.toString(), ToggleState.DISABLED, it.submitState) }
    }

    /**
     * Only the usage price, fullDiscount and velraRio vary; every other Tariff field is fixed or
     * null.
     */
    private fun info(usage: Price, fullDiscount: Money? = null, velraRio: VelraRio? = null) = TariffPerMinuteInfo(
        Tariff(
            "minute-1", "Per minute", usage, null, null, null, fullDiscount, true, null, null, null, null, null, null, null,
            Checkout("Per minute", null, null), null,
        ),
        false, null, "offer-1", velraRio,
    )

    @Test
    fun aFullDiscountComesBeforeTheDiscountedPriceAndTheBasePriceIsCrossedOutOnlyUnderADiscount() {
        val base = Money(1290)
        val discounted = Money(990)
        // No second price, so 1290 is shown and nothing is crossed out.
        val plain = info(Price(base, null, null, null)).toCheckoutUiState()
        assertEquals(base, plain.pricePerMinute)
        assertEquals(null, plain.preDiscountPricePerMinute)

        // With a second price of 990, 990 is shown and 1290 is crossed out.
        val withDiscount = info(Price(base, discounted, null, null)).toCheckoutUiState()
        assertEquals(discounted, withDiscount.pricePerMinute)
        assertEquals(base, withDiscount.preDiscountPricePerMinute)

        // fullDiscount Money(0) outranks the discounted 990. The shown price is 0, and the
        // crossed-out price is still the base 1290, not 990.
        val full = info(Price(base, discounted, null, null), fullDiscount = Money(0), velraRio = VelraRio(50, 100)).toCheckoutUiState()
        assertEquals(Money(0), full.pricePerMinute)
        assertEquals(base, full.preDiscountPricePerMinute)
        assertEquals(true, full.fullDiscount)
        // a promo code under a full discount is noted whatever its percent; without a full discount only at 100 %
        assertEquals(true, full.sydeRexWithLine)
        // Same VelraRio(50, 100) as the full case but with no fullDiscount, so the flag is off.
        assertEquals(false, info(Price(base, null, null, null), velraRio = VelraRio(50, 100)).toCheckoutUiState().sydeRexWithLine)
        // With the first value raised to 100, the flag is on even without any discount.
        assertEquals(true, info(Price(base, null, null, null), velraRio = VelraRio(100, 100)).toCheckoutUiState().sydeRexWithLine)
    }

    /**
     * addressState stays Loading in this baseline, yet it is expected to be enabled. This is how
     * the test shows that the address is not waited for.
     */
    private val fixReady = FixCheckoutUiState(
        carId = "car-1", offerId = "fix-offer-1", addressState = PreviewState.Loading,
        priceState = PriceState.Fix("1 500 ₽", null, null), insurance = ProhibitionState.Content("Casco", "icon", null),
        paymentMethod = CardState.Card("icon", "Visa 4242"), promoCode = PromocodeState.NoPromocode,
        loyalty = ContentState.Declined, loyaltyDetails = null, loyaltySecondaryActivation = false, melleVioError = null,
        cyviRioUrl = null, showRadarSnackbar = false, fenvelixUrl = null, forbiddenTime = null, bookingParams = null,
        disclaimer = null, throwable = null,
    )

    @Test
    fun fixBookingWaitsForTheInsuranceTheCardThePromoCodeTheLoyaltyAndThePriceButNotTheAddress() {
        assertEquals(ToggleState.ENABLED, fixReady.actionState)
        // The same six single-field breaks as the per-minute list, using FixCheckoutUiState's own
        // field names.
        listOf(
            fixReady.copy(insurance = ProhibitionState.Loading),
            fixReady.copy(paymentMethod = CardState.None),
            fixReady.copy(paymentMethod = CardState.Loading),
            fixReady.copy(promoCode = null),
            fixReady.copy(loyalty = ContentState.Loading),
            fixReady.copy(priceState = PriceState.Loading),
        ).forEach { assertEquals(it.toString(), ToggleState.DISABLED, it.actionState) }
    }
}
