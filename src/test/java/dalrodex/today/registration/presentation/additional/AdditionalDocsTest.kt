/*
 * Runs the additional-documents step through the registration repository on a LocalServer network.
 * The list call answers two documents, and any other path answers a WAIT_CONFIRM step. The test
 * checks the list through two view models, then sends the first document's photo through the
 * preview view model. It checks the multipart PUT and that the photo file is gone.
 */
package dalrodex.today.registration.presentation.additional

import app.errormapping.ErrorMapper
import app.registration3.NewRegistrationFlowRepositoryImpl
import com.google.gson.Gson
import dalrodex.today.LocalServer
import dalrodex.today.idleUntil
import dalrodex.today.registration.presentation.additional.docs.FennoZaViewModel
import dalrodex.today.registration.presentation.additional.preview.AdditionalPreviewViewModel
import dalrodex.today.registration.presentation.registrationRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration.usecase.FetchUserInfoUseCase
import registration.usecase.GetFlowModelUseCase
import registration.usecase.GetRegistrationStepsUseCase
import registration.usecase.SubmitEmailRegistrationUseCase

/**
 * The additional-documents step lists what the server asks for, the camera is offered for the first
 * of them, and its photo is uploaded; the step the server answers comes next.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AdditionalDocsTest {
    @get:Rule val server = LocalServer()

    @Test
    fun listsTheDocumentsAndUploadsThePhoto() {
        // Every path other than the list, the photo PUT included, gets the same success body with
        // step WAIT_CONFIRM and no docs.
        val network = server.startNetwork { _, path, _ ->
            when (path) {
                "/additional_docs/list" -> """{"success":true,"docs":[{"name":"snils","title":"Insurance number"},
                    {"name":"inn","title":"Tax number"}]}"""
                else -> """{"success":true,"step":"WAIT_CONFIRM","docs":[]}"""
            }
        }
        // flow is shared by the repository and GetFlowModelUseCase, so the step the repository
        // stores is what the preview reads.
        val flow = NewRegistrationFlowRepositoryImpl()
        val repository = network.registrationRepository(flow)

        val list = FennoZaViewModel(FetchUserInfoUseCase(repository), ErrorMapper(Gson()))
        // Loading is asynchronous, so idleUntil polls until the list is filled.
        list.loadDocsIfNeeded()
        idleUntil { list.state.value?.docsList?.isNotEmpty() == true }
        assertEquals(listOf("snils", "inn"), list.state.value?.docsList?.map { it.name })
        list.onCameraRequested()
        assertTrue(list.state.value!!.openCamera)

        // A second view model of the same name from the fennoza package reads documents with no
        // wait, after the first view model has loaded the list through the same repository.
        val first = fennoza.FennoZaViewModel(GetRegistrationStepsUseCase(repository)).documents.value.first()
        assertEquals("snils", first.docId)
        assertEquals("Insurance number", first.name)

        val photo = File(network.dir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val preview = AdditionalPreviewViewModel(SubmitEmailRegistrationUseCase(repository),
            GetRegistrationStepsUseCase(repository), ErrorMapper(Gson()), GetFlowModelUseCase(flow))
        // first.docId picks the path, so the PUT goes to /additional_docs/snils with the file as
        // the multipart part named photo.
        preview.sendPhoto(first.docId!!, photo.path)
        idleUntil { preview.state.value?.regStep != null }
        assertEquals("WAIT_CONFIRM", preview.state.value?.regStep)
        assertFalse(preview.state.value!!.openCamera)
        val sent = server.requests.single { "/additional_docs/snils" in it }
        assertTrue(sent, sent.startsWith("PUT /additional_docs/snils?version=23 "))
        assertTrue(sent.contains("name=\"photo\"; filename=\"photo.png\""))
        // The photo file no longer exists after a successful send.
        assertFalse(photo.exists())
    }
}
