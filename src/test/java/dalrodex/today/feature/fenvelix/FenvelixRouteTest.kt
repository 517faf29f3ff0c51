package dalrodex.today.feature.fenvelix

import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import dalrodex.today.feature.fenvelix.agreement.FenvelixAgreementBottomSheetFragment
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Booking a car whose tariff asks for the alcohol test: MainActivity's call opens the Fenvelix agreement sheet. */
@RunWith(RobolectricTestRunner::class)
class FenvelixRouteTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun bookingWithTheTestRequiredOpensTheAgreementSheet() {
        main.start().navigateToFenvelix("car1", "tariff1", "offer1", "https://test.example/alcotest")
        fun texts() = main.texts<FenvelixAgreementBottomSheetFragment>()
        awaitUntil { "Take the test" in texts() }
        assertTrue(texts().toString(), "Take the test" in texts() && "Go back" in texts())
        main.shown<FenvelixAgreementBottomSheetFragment>()!!.dismiss()
    }
}
