/*
 * Checks that posting the selfie drop result with status OTHER_DEVICE and an order id on the
 * started main screen ends with SelfieWarningFragment showing its other-device text.
 */
package dalrodex.today.feature.selfie

import androidx.core.os.bundleOf
import app.car.booking.UserSelfie
import dalrodex.today.MainScreenRule
import dalrodex.today.awaitUntil
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** J31: MainResultRouter's selfie result with OTHER_DEVICE opens the selfie warning on the map graph. */
@RunWith(RobolectricTestRunner::class)
class SelfieWarningRouteTest {
    @get:Rule val main = MainScreenRule()

    @Test
    fun otherDeviceResultOpensTheWarning() {
        main.start().supportFragmentManager.setFragmentResult(
            "SELFIE_DROP_KEY",
            bundleOf("SELFIE_STATUS_KEY" to UserSelfie.SelfieStatus.OTHER_DEVICE, "SELFIE_ORDER_ID_KEY" to "order-1"),
        )
        // awaitUntil polls until the text shows up, and the assertion then checks it once more,
        // with the fragment's texts as its failure message.
        awaitUntil { "The selfie check runs on another device" in main.texts<SelfieWarningFragment>() }
        assertTrue(main.texts<SelfieWarningFragment>().toString(), "The selfie check runs on another device" in main.texts<SelfieWarningFragment>())
    }
}
