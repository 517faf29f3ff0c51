package app.messages

import android.app.Application
import app.api4.FakeServer
import app.orderstate.LoadState
import dalrodex.today.awaitUntil
import dalrodex.today.feature.notifications.NotificationsViewModel
import java.time.ZonedDateTime
import messages.network.MessagesService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The notifications screen lists the server's messages. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MessagesRepositoryImplTest {

    @Test
    fun theScreenShowsTheServersMessages() {
        val server = FakeServer {
            if (it == "GET /api/v3/messages") """{"messages":[{"created_at":"2026-12-01T10:00:00+03:00",
                "title":"Bonus","body":"Points for your trip"}]}""" else null
        }
        val viewModel = NotificationsViewModel(MessagesRepositoryImpl(server.retrofit.create(MessagesService::class.java)))

        awaitUntil { viewModel.uiState.value !is LoadState.Loading }
        val message = (viewModel.uiState.value as LoadState.Content).messages.single()
        assertEquals(ZonedDateTime.parse("2026-12-01T10:00:00+03:00"), message.createdAt)
        assertEquals("Bonus" to "Points for your trip", message.title to message.body)
    }
}
