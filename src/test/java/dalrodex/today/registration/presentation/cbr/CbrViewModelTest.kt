package dalrodex.today.registration.presentation.cbr

import android.os.Looper
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import app.api4.NetworkModule
import app.config.DebugSettingsRepositoryImpl
import app.device.DeviceIdProvider
import app.errormapping.ErrorMapper
import app.registration3.NewRegistrationFlowRepositoryImpl
import app.registration3.RegistrationRepositoryImpl
import app.signup.SignupApi
import com.google.gson.Gson
import dalrodex.today.LocalServer
import dalrodex.today.awaitUntil
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.usecase.FetchCbrFlowUseCase
import registration.usecase.GetFlowModelUseCase
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionIdManager
import session.SessionIdStoreImpl
import signup.SignUpTokenRepositoryImpl

/** A finished driving-licence check is sent to the server and the screen moves on to the step it answers. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CbrViewModelTest {
    @get:Rule val server = LocalServer()

    @Test
    fun finishedCheckIsSentAndTheNextStepOpens() {
        val dir = Files.createTempDirectory("cbr").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val url = server.start { _, path, _ ->
            when (path) {
                "/signup/step" -> """{"step":"DL_PHOTOS","userId":"u-1","tokenSDK":"sdk-1"}"""
                else -> """{"step":"WAIT_CONFIRM","userId":"u-1"}"""
            }
        }
        try {
            val settings = DebugSettingsRepositoryImpl(
                PreferenceDataStoreFactory.create(scope = scope) { File(dir, "debug.preferences_pb") })
            runBlocking { settings.saveEndpoints(url, "") }
            val sessions = SessionIdManager(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "session.preferences_pb") })
            val client = NetworkModule.okHttpClient(DeviceIdProvider(RuntimeEnvironment.getApplication()), sessions)
            val api = NetworkModule.retrofit(settings, client, GsonConverterFactory.create()).create(SignupApi::class.java)
            val flow = NewRegistrationFlowRepositoryImpl()
            val repository = RegistrationRepositoryImpl(api, Dispatchers.IO,
                SignUpTokenRepositoryImpl(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "token.preferences_pb") }),
                SessionIdStoreImpl(sessions), flow)
            runBlocking { repository.getRefreshStatus() }

            val viewModel = CbrViewModel(FetchCbrFlowUseCase(repository), repository, ErrorMapper(Gson()), GetFlowModelUseCase(flow))
            assertEquals("sdk-1", viewModel.state.value?.regFlowModel?.tokenSDK)
            viewModel.openNextStep()
            awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }) { viewModel.state.value?.openNextFragment == true }

            assertTrue(viewModel.state.value!!.openNextFragment)
            assertEquals("WAIT_CONFIRM", viewModel.state.value?.regFlowModel?.step)
            assertTrue(server.requests.toString(), "PUT /dl?version=23 {\"driverLicense\":true}" in server.requests)
        } finally {
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
