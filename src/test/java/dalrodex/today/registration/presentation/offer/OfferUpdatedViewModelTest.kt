/*
 * Builds OfferUpdatedViewModel on a DocumentsRepositoryImpl over a Retrofit DocumentsApi from the
 * local server, a reset use case and an ErrorMapper. It then waits for the two updated agreements
 * the server lists. No load call is made, so the agreements arrive after construction alone. The
 * test checks the names, the first document's amendments, the count string, and that interaction
 * is on with no retry. It then accepts, waits for the close event and looks for the accept request
 * among those the server recorded.
 */
package dalrodex.today.registration.presentation.offer

import app.documents.DocumentsRepositoryImpl
import app.errormapping.ErrorMapper
import app.registration3.NewRegistrationFlowRepositoryImpl
import com.google.gson.Gson
import dalrodex.today.LocalServer
import dalrodex.today.idleUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import registration.usecase.ResetRegistrationFlowUseCase
import remote.DocumentsApi

/** The updated-offer step shows the agreements the server lists; accepting sends their ids and closes the step. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class OfferUpdatedViewModelTest {
    @get:Rule val server = LocalServer()

    @Test
    fun showsTheUpdatedAgreementsAndAcceptsThem() {
        // Only the updated-agreements path has an answer here; the accept POST falls to the else
        // branch, and the test still expects the close event after it.
        val network = server.startNetwork { _, path, _ ->
            when (path) {
                "/api/v3/agreements/updated" -> """{"documents":[{"docId":"d-1","isRequired":true,
                    "documentName":"Rental agreement","agreementVersionId":"v-2","agreementId":"a-1",
                    "link":"https://docs.example/rent.pdf","amendmentsTitle":"What changed",
                    "amendments":["New fines","New zones"]},{"docId":"d-2","isRequired":false,
                    "documentName":"Privacy policy","agreementVersionId":"v-5","agreementId":"a-2",
                    "link":"https://docs.example/privacy.pdf","amendmentsTitle":"","amendments":[]}]}"""
                else -> null
            }
        }
        val api = network.retrofit.create(DocumentsApi::class.java)
        val viewModel = OfferUpdatedViewModel(DocumentsRepositoryImpl(api),
            ResetRegistrationFlowUseCase(NewRegistrationFlowRepositoryImpl()), ErrorMapper(Gson()))

        idleUntil { viewModel.uiState.value.updatedAgreements.isNotEmpty() }
        val state = viewModel.uiState.value
        assertEquals(listOf("Rental agreement", "Privacy policy"), state.updatedAgreements.map { it.agreementName })
        assertEquals(listOf("New fines", "New zones"), state.updatedAgreements[0].amendments)
        // Two documents give the count string " (2)": a leading space, then the number in
        // parentheses.
        assertEquals(" (2)", state.updatedAgreementsCountString)
        assertTrue(state.userInteractionEnabled && !state.retryVisible)

        viewModel.onAgreeClicked()
        idleUntil { viewModel.uiState.value.events.close }
        assertTrue(viewModel.uiState.value.events.close)
        // Both agreement ids are sent in the server's order, a-1 then a-2, although a-2 is not
        // required.
        assertTrue(server.requests.toString(),
            "POST /api/v3/agreements/accept {\"agreements\":[{\"agreementId\":\"a-1\"},{\"agreementId\":\"a-2\"}]}" in server.requests)
    }
}
