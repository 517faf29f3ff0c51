/*
 * Drives NotificationsViewModel with a repository whose getMessages hands out queued answers in
 * order, a failure and then a list. It checks that the state shows the error first and the
 * messages after getMessages is called again.
 */
package dalrodex.today.feature.notifications

import android.app.Application
import app.messages.MessagesRepository
import app.orderstate.LoadState
import java.io.IOException
import messages.domain.Message
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NotificationsViewModelTest {

    @Test
    fun inboxShowsTheErrorThenTheMessagesAfterRetry() {
        val message = Message(null, "Fine paid", "Thank you")
        // removeAt(0) throws once both answers are used, so a third load would fail the test.
        val answers = mutableListOf(Result.failure<List<Message>>(IOException("offline")), Result.success(listOf(message)))
        val viewModel = NotificationsViewModel(object : MessagesRepository {
            override suspend fun getMessages() = answers.removeAt(0)
        })

        assertEquals("offline", (viewModel.uiState.value as LoadState.Error).exception.message)
        viewModel.getMessages()
        assertEquals(LoadState.Content(listOf(message)), viewModel.uiState.value)
    }
}
