package dalrodex.today.discounts

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.toRoute
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.feature.promocodeinput.PromoCodeInputFragment
import dalrodex.today.feature.promocodeinput.PromoCodeInputRoute
import dalrodex.today.feature.promocodeinput.PromoCodeInputViewModel
import discounts.DiscountTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The promo code links as the main screen follows them, through the app's graph: "apply-promocode"
 * opens the code input filled with the link's code, "promocode" the discounts on the link's tab.
 */
@RunWith(RobolectricTestRunner::class)
class PromoCodeLinksTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun theApplyLinkOpensTheCodeInputWithItsCodeAndThePromocodeLinkTheDiscountsTab() {
        val activity = main.start()
        awaitUntil { activity.primaryNavController != null }
        val navController: NavController = activity.primaryNavController!!

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://apply-promocode?code=SPRING10")
        awaitUntil { main.shown<PromoCodeInputFragment>() != null }
        assertEquals("deeplink", navController.currentBackStackEntry!!.toRoute<PromoCodeInputRoute>().flow)
        val input = main.shown<PromoCodeInputFragment>()!!
        assertEquals("SPRING10", ViewModelProvider(input)[PromoCodeInputViewModel::class.java].uiState.value.promoCode)

        activity.deeplinkRouter.handleDeeplink(activity, "carshare://promocode?segment=promotions")
        awaitUntil { main.shown<DiscountsFragment>() != null }
        val discounts = main.shown<DiscountsFragment>()!!
        assertEquals(DiscountTab.PROMOTIONS, ViewModelProvider(discounts)[DiscountsViewModel::class.java].uiState.value.tab)
    }
}
