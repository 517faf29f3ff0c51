package dalrodex.today.registration.presentation.additional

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
import dalrodex.today.registration.presentation.additional.docs.FennoZaViewModel
import dalrodex.today.registration.presentation.additional.preview.AdditionalPreviewViewModel
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import registration.usecase.FetchUserInfoUseCase
import registration.usecase.GetFlowModelUseCase
import registration.usecase.GetRegistrationStepsUseCase
import registration.usecase.SubmitEmailRegistrationUseCase
import retrofit2.converter.gson.GsonConverterFactory
import session.SessionIdManager
import session.SessionIdStoreImpl
import signup.SignUpTokenRepositoryImpl

/**
 * The additional-documents step lists what the server asks for, the camera is offered for the first
 * of them, and its photo is uploaded; the step the server answers comes next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdditionalDocsTest {
    @get:Rule val server = LocalServer()

    private fun waitFor(condition: () -> Boolean) = awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, condition)

    @Test
    fun listsTheDocumentsAndUploadsThePhoto() {
        val dir = Files.createTempDirectory("docs").toFile()
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        val url = server.start { _, path, _ ->
            when (path) {
                "/additional_docs/list" -> """{"success":true,"docs":[{"name":"snils","title":"Insurance number"},
                    {"name":"inn","title":"Tax number"}]}"""
                else -> """{"success":true,"step":"WAIT_CONFIRM","docs":[]}"""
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

            val list = FennoZaViewModel(FetchUserInfoUseCase(repository), ErrorMapper(Gson()))
            list.loadDocsIfNeeded()
            waitFor { list.state.value?.docsList?.isNotEmpty() == true }
            assertEquals(listOf("snils", "inn"), list.state.value?.docsList?.map { it.name })
            list.onCameraRequested()
            assertTrue(list.state.value!!.openCamera)

            val first = fennoza.FennoZaViewModel(GetRegistrationStepsUseCase(repository)).documents.value.first()
            assertEquals("snils", first.docId)
            assertEquals("Insurance number", first.name)

            val photo = File(dir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
            val preview = AdditionalPreviewViewModel(SubmitEmailRegistrationUseCase(repository),
                GetRegistrationStepsUseCase(repository), ErrorMapper(Gson()), GetFlowModelUseCase(flow))
            preview.sendPhoto(first.docId!!, photo.path)
            waitFor { preview.state.value?.regStep != null }
            assertEquals("WAIT_CONFIRM", preview.state.value?.regStep)
            assertFalse(preview.state.value!!.openCamera)
            val sent = server.requests.single { "/additional_docs/snils" in it }
            assertTrue(sent, sent.startsWith("PUT /additional_docs/snils?version=23 "))
            assertTrue(sent.contains("name=\"photo\"; filename=\"photo.png\""))
            assertFalse(photo.exists())
        } finally {
            scope.cancel()
            dir.deleteRecursively()
        }
    }
}
