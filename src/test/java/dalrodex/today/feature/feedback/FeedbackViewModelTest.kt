/*
 * Tests the appeal view model with a repository that records what is sent and which files are
 * deleted, and with recorded analytics. One run adds a temp photo, types a message too short and
 * then long enough, and sends. It checks that the photo's path was both sent and deleted, that
 * success is set, and that the send event carries the photo flag.
 */
package dalrodex.today.feature.feedback

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import app.analytics6.RecordedAnalytics
import app.support.FeedbackRepository
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FeedbackViewModelTest {

    @Test
    fun appealWithAPhotoIsSentAndThePhotoRemovedAfterwards() {
        // Each send is recorded as the message paired with its photo paths.
        val sent = mutableListOf<Pair<String, List<String>>>()
        val deleted = mutableListOf<String>()
        val analytics = RecordedAnalytics(RuntimeEnvironment.getApplication())
        val viewModel = FeedbackViewModel(object : FeedbackRepository {
            override suspend fun sendFeedback(inputText: String, items: List<String>): Result<Unit> {
                sent += inputText to items
                return Result.success(Unit)
            }
            override fun deleteFiles(paths: List<String>) { deleted += paths }
        }, FeedbackAnalyticsTracker(analytics.useCase), SavedStateHandle())
        assertEquals("appeal_screen_appeared", analytics.next().eventName)

        // A real temporary file, so the path exists on disk; only the path is passed on.
        val photo = File.createTempFile("appeal", ".png").path
        viewModel.addPhoto(photo)
        viewModel.onMessageChanged("Hi")
        // "Hi" leaves the button disabled while "The car was dirty" enables it, so the length
        // threshold lies above 2 and at most 17 characters.
        assertFalse(viewModel.uiState.value.enableButton)
        viewModel.onMessageChanged("The car was dirty")
        assertTrue(viewModel.uiState.value.enableButton)
        // Message and photos are read back from the state, so what is sent is what the view model
        // holds.
        viewModel.onSendFeedback(viewModel.uiState.value.message, viewModel.uiState.value.photos)

        assertEquals(listOf("The car was dirty" to listOf(photo)), sent)
        // The sent photo's path is handed to deleteFiles once the send succeeds.
        assertEquals(listOf(photo), deleted)
        assertTrue(viewModel.uiState.value.success)
        // The first event was taken above, so this is the next one recorded, the send.
        val tapped = analytics.next()
        assertEquals("send_appeal_tapped", tapped.eventName)
        assertEquals(true, tapped.payload["photo_flg"])
    }
}
