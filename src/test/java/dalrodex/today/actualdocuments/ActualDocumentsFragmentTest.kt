package dalrodex.today.actualdocuments

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.documents.DocumentsRepositoryImpl
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import documents.agreement.AcceptAgreementsRequest
import documents.agreement.ActualDocumentsResponse
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import remote.DocumentsApi

/** The menu's documents screen lists the documents in force that the server gives; a tap opens the document. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class ActualDocumentsFragmentTest {

    private val api = object : DocumentsApi {
        override suspend fun getActualDocuments() = Result.success(
            ActualDocumentsResponse(
                listOf(
                    ActualDocumentsResponse.Document("d-1", "Rental agreement", "v-2", "a-1", "https://docs.example/rent.pdf"),
                    ActualDocumentsResponse.Document("d-2", "Privacy policy", "v-5", "a-2", "https://docs.example/privacy.pdf"),
                )
            )
        )

        override suspend fun getAgreementTemplate() = error("not asked")
        override suspend fun getUpdatedAgreements() = error("not asked")
        override suspend fun acceptAgreements(request: AcceptAgreementsRequest) = error("not asked")
    }

    @Test
    fun listsTheServersDocumentsAndOpensOne() {
        SheetHost.component = object : SheetHost.Component(
            mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(
                ActualDocumentsViewModel::class.java to { _ -> ActualDocumentsViewModel(DocumentsRepositoryImpl(api)) },
            ),
        ), ActualDocumentsFragmentInjector {
            override fun injectActualDocumentsFragment(arg0: ActualDocumentsFragment) {}
        }
        val activity = Robolectric.buildActivity(SheetHost::class.java).setup().get()

        // as the menu's documents route opens it
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, ActualDocumentsFragment()).commitNow()
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }

        val root = activity.window.decorView
        assertTrue(shownTexts(root).containsAll(listOf("Documents", "Rental agreement", "Privacy policy")))
        tapText(root, "Privacy policy")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://docs.example/privacy.pdf", opened.dataString)
    }
}
