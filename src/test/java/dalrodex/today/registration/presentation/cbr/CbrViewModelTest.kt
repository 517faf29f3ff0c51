/*
 * Checks that CbrViewModel's next-step call sends the driving-licence flag and takes on the step
 * the server answers. The repository first loads /signup/step, so the flow holds DL_PHOTOS and an
 * SDK token before the view model is built. Every other path answers WAIT_CONFIRM.
 */
package dalrodex.today.registration.presentation.cbr

import android.os.Looper
import app.errormapping.ErrorMapper
import app.registration3.NewRegistrationFlowRepositoryImpl
import com.google.gson.Gson
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
import dalrodex.today.registration.presentation.registrationRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.usecase.FetchCbrFlowUseCase
import registration.usecase.GetFlowModelUseCase

/** A finished driving-licence check is sent to the server and the screen moves on to the step it answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CbrViewModelTest {
    @get:Rule val server = LocalServer()

    @Test
    fun finishedCheckIsSentAndTheNextStepOpens() {
        val network = server.startNetwork { _, path, _ ->
            when (path) {
                "/signup/step" -> """{"step":"DL_PHOTOS","userId":"u-1","tokenSDK":"sdk-1"}"""
                else -> """{"step":"WAIT_CONFIRM","userId":"u-1"}"""
            }
        }
        val flow = NewRegistrationFlowRepositoryImpl()
        val repository = network.registrationRepository(flow)
        // The status is loaded first and synchronously, so the view model already sees tokenSDK
        // when it is constructed.
        runBlocking { repository.getRefreshStatus() }

        val viewModel = CbrViewModel(FetchCbrFlowUseCase(repository), repository, ErrorMapper(Gson()), GetFlowModelUseCase(flow))
        assertEquals("sdk-1", viewModel.state.value?.regFlowModel?.tokenSDK)
        viewModel.openNextStep()
        // Each poll idles the main looper, so results posted to it reach the state before the
        // condition is checked again.
        awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) { viewModel.state.value?.openNextFragment == true }

        assertTrue(viewModel.state.value!!.openNextFragment)
        assertEquals("WAIT_CONFIRM", viewModel.state.value?.regFlowModel?.step)
        // The body must be exactly {"driverLicense":true}, with version=23 added to the query.
        assertTrue(server.requests.toString(), "PUT /dl?version=23 {\"driverLicense\":true}" in server.requests)
    }
}
