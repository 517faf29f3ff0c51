package dalrodex.today.activities.other

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import analytics.AnalyticsV2TrackerImpl
import analytics.events.AnalyticsEventEntity
import analytics7.RegistrationPresenter
import app.analytics2.AnalyticsMetaCreator
import app.analytics6.RecordedAnalytics
import app.api4.NetworkModule
import app.chatbot.repository.ChatBotRepositoryImpl
import app.core.repository.LastLocationRepositoryImpl
import app.device.DeviceIdProvider
import app.errormapping.ErrorMapper
import app.legacy.BlockingGetSessionIdUseCase
import app.retrofit.converter.asConverterFactory
import app.source.StringSource
import chat.api.MessageApi
import chatbot.GetChatBotHistoryUseCase
import chatbot.SendChatBotPhotoUseCase
import chatbot.SendChatBotTextUseCase
import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.android.lifecycle.RetainedLifecycle
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker
import dalrodex.today.analyticsV2.domain.tracker.sidebar.ChatbotScreenTracker
import event.Event
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOf
import messaging.MessagingTokenRepository
import network.calladapter.BackendErrorCallAdapter
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import session.SessionIdStore
import session.SessionIdUseCase
import userid.UserIdRepository

/** A chat server on this machine: the bot greets, offers a reply, and answers what the user sends. */
object ChatServer {
    val requests = CopyOnWriteArrayList<String>()
    val server: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            val query = URLDecoder.decode(exchange.requestURI.rawQuery.orEmpty(), "UTF-8")
            requests += "${exchange.requestURI.path}?$query"
            val text = query.split('&').firstOrNull { it.startsWith("text=") }?.removePrefix("text=")
            val body = when {
                exchange.requestURI.path == "/messages/" ->
                    """[{"id":"1","type":"outbox","text":"Hello, how can we help?",
                       "attachment":{"content":{"footer_link_groups":[[{"text":"The car does not open"}]]}}}]"""
                text == "/start" -> """[{"id":"0","type":"inbox","text":"/start"}]"""
                else -> """[{"id":"2","type":"outbox","text":"We are opening it for you: $text"}]"""
            }.toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }
}

/** The application side of the Hilt graph that the chat's base asks for its components. */
class ChatTestApp : Application(), GeneratedComponentManager<Any> {

    private fun tracker(): ChatbotScreenTracker {
        val recorded = RecordedAnalytics(this)
        val noUser = object : UserIdRepository {
            override suspend fun getUserId() = "user-1"
            override suspend fun save(id: String) = Unit
        }
        val analytics = AnalyticsV2TrackerImpl(
            Dispatchers.Unconfined, Gson(),
            SessionIdUseCase(object : SessionIdStore {
                override val sessionId = flowOf("")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }),
            AnalyticsMetaCreator(
                this,
                LastLocationRepositoryImpl(
                    PreferenceDataStoreFactory.create { preferencesDataStoreFile("chat_test_location") },
                    CoroutineScope(Dispatchers.Unconfined)
                ),
                DeviceIdProvider(this),
                object : StringSource { override suspend fun load(): String? = null },
                noUser,
            ),
            object : RegistrationPresenter {
                override fun scheduleUpload() = Unit
                override suspend fun saveEvent(event: Event) = Unit
                override suspend fun saveEntity(eventEntity: AnalyticsEventEntity) = Unit
            },
            recorded.useCase,
        )
        return ChatbotScreenTracker(analytics, BackButtonTracker(recorded.useCase))
    }

    private inner class Activities : ActivityComponent, GeneratedComponent, PeldeDexActivityInjector {
        override fun inject(peldeDexActivity: PeldeDexActivity) {
            val repository = ChatBotRepositoryImpl(
                Retrofit.Builder().baseUrl("http://127.0.0.1:${ChatServer.server.address.port}/")
                    .client(OkHttpClient())
                    .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
                    .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType()))
                    .build().create(MessageApi::class.java)
            )
            PeldeDexActivityFieldInjector.setChatStore(peldeDexActivity, BlockingGetSessionIdUseCase(object : SessionIdStore {
                override val sessionId = flowOf("session-1")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }))
            PeldeDexActivityFieldInjector.setBotSession(peldeDexActivity, SendChatBotTextUseCase(repository))
            PeldeDexActivityFieldInjector.setBotSettings(peldeDexActivity, SendChatBotPhotoUseCase(repository))
            PeldeDexActivityFieldInjector.setSuggestions(peldeDexActivity, GetChatBotHistoryUseCase(repository))
            PeldeDexActivityFieldInjector.setBotHistory(peldeDexActivity, object : MessagingTokenRepository {
                override suspend fun saveToken(token: String) = Unit
                override suspend fun fetchToken() = "push-1"
            })
            PeldeDexActivityFieldInjector.setFeedback(peldeDexActivity, ErrorMapper(Gson()))
            PeldeDexActivityFieldInjector.setSidebarTracker(peldeDexActivity, tracker())
        }
    }

    private val retained = object : ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: android.app.Activity) = this
            override fun build(): ActivityComponent = Activities()
        }
        override fun getActivityRetainedLifecycle() = object : ActivityRetainedLifecycle {
            override fun addOnClearedListener(listener: RetainedLifecycle.OnClearedListener) = Unit
            override fun removeOnClearedListener(listener: RetainedLifecycle.OnClearedListener) = Unit
        }
    }

    private val component = object : GeneratedComponent,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = retained
        }
    }

    override fun generatedComponent(): Any = component
}

/** The support chat: the bot's greeting and its reply come from the server; the user's message goes out and is answered. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ChatTestApp::class)
class PeldeDexActivityTest {

    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out; requests: ${ChatServer.requests}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun PeldeDexActivity.shownTexts(): List<String> {
        val list = messageList!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 5000)
        return (0 until list.adapter!!.itemCount).map {
            (list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(dalrodex.today.R.id.chatMessageText))!!.text.toString()
        }
    }

    @After
    fun clear() = ChatServer.requests.clear()

    @Test
    fun theBotGreetsAndAnswersTheUsersMessage() {
        val activity = Robolectric.buildActivity(PeldeDexActivity::class.java).setup().get()
        waitUntil { activity.messageList?.adapter?.itemCount == 1 }

        assertEquals(listOf("Hello, how can we help?"), activity.shownTexts())
        assertEquals(1, activity.suggestionList!!.adapter!!.itemCount)
        assertTrue(ChatServer.requests.toString(), ChatServer.requests.any { it.startsWith("/?text=/start&token=push-1&device=android&session_id=session-1") })
        assertTrue(ChatServer.requests.toString(), ChatServer.requests.any { it == "/messages/?token=push-1&device=android&session_id=session-1" })

        activity.inputField!!.setText("  The door is stuck ")
        activity.emojiButton!!.performClick()
        waitUntil { activity.messageList?.adapter?.itemCount == 3 }

        assertEquals(
            listOf("Hello, how can we help?", "The door is stuck", "We are opening it for you: The door is stuck"),
            activity.shownTexts(),
        )
        assertEquals("", activity.inputField!!.text.toString())
    }
}
