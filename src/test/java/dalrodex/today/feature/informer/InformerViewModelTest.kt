/*
 * Builds InformerViewModel the way the informer sheet gets it, from the arguments
 * InformerFragment.newInstance packs for a paid point. It then checks that the state carries that
 * point, and that building the view model records one analytics event.
 */
package dalrodex.today.feature.informer

import analytics.parking.PinSpecialParkingLogger
import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.analytics6.RecordedAnalytics
import app.informer.InformerPoint
import app.map.models.PinData
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class InformerViewModelTest {

    @Test
    fun paidPointIsShownAndItsOpeningReported() {
        val point = InformerPoint(55.97, 37.41, "", "Airport +300", "Finishing here costs 300 more.", null, PinData.PinType.PAID)
        val analytics = RecordedAnalytics(RuntimeEnvironment.getApplication())
        // the arguments that InformerFragment.newInstance gives the sheet
        val arguments = InformerFragment.newInstance(point).requireArguments()
        // The Bundle's keys are mapped to their values for the SavedStateHandle, so the view model
        // reads the point as it would from the sheet's own arguments.
        val viewModel = InformerViewModel(
            PinSpecialParkingLogger(analytics.useCase),
            SavedStateHandle(arguments.keySet().associateWith { arguments.get(it) }),
        )

        assertEquals(point, viewModel.uiState.value.informerPoint)
        // No method is called on the view model, so the first recorded event comes from building
        // it or reading its state.
        val event = analytics.next()
        assertEquals("pin_special_parking", event.eventName)
        // A PAID pin is reported under the paying zones flow.
        assertEquals("paying_zones", event.payload["flow_name"])
    }
}
