package dalrodex.today.feature.feedback

import android.os.Looper
import android.view.View
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.api4.NetworkModule
import app.retrofit.converter.asConverterFactory
import app.support.FeedbackRepositoryImpl
import app.supportapi.FeedbackService
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.feature.HiltFragmentHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.isEnabled
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tapText
import dalrodex.today.sheets.typeText
import java.time.Duration
import java.util.function.Function
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import retrofit2.Retrofit

/** The support appeal: the typed text goes to the server, and the thanks dialog shows. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class FeedbackFragmentTest {

    private fun idleUntil(done: () -> Boolean) {
        // a frame each 16 ms, as a screen draws (the spinner's animation asks for every frame)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        awaitUntil({ shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }, done)
    }

    @Test
    fun theTypedAppealIsSentToTheServer() {
        val app = RuntimeEnvironment.getApplication()
        val sent = mutableListOf<String>()
        val server = Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            sent += "${request.method} ${request.url.encodedPath} " + Buffer().also { request.body!!.writeTo(it) }.readUtf8()
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body("".toResponseBody("application/json".toMediaType())).build()
        }
        val service = Retrofit.Builder().baseUrl("http://127.0.0.1/")
            .client(OkHttpClient.Builder().addInterceptor(server).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
            .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()
            .create(FeedbackService::class.java)
        HiltFragmentHost.viewModels = mapOf(FeedbackViewModel::class.java to Function<SavedStateHandle, ViewModel> { handle ->
            FeedbackViewModel(FeedbackRepositoryImpl(service), FeedbackAnalyticsTracker(RecordedAnalytics(app).useCase), handle)
        })
        HiltFragmentHost.component = object : HiltFragmentHost.FragmentComponentBase(), FeedbackFragment_GeneratedInjector {
            override fun injectFragment(fragment: FeedbackFragment) = Unit
        }
        val host = Robolectric.buildActivity(HiltFragmentHost::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FeedbackFragment()).commit()
        val root = host.requireViewById<View>(android.R.id.content)
        // the text is typed once the screen's text field shows
        idleUntil { runCatching { typeText(root, "The car was dirty") }.getOrDefault(false) }
        // the send button takes taps once the text is long enough
        idleUntil { isEnabled(root, app.getString(R.string.feedback_done)) }
        tapText(root, app.getString(R.string.feedback_done))

        // the thanks come in a dialog window of their own
        val thanks = app.getString(R.string.description_thanks_description)
        idleUntil { ShadowDialog.getLatestDialog()?.window?.decorView?.let { thanks in shownTexts(it) } == true }
        assertEquals(1, sent.size)
        assertTrue(sent.single(), sent.single().startsWith("POST /support/feedback "))
        assertTrue(sent.single(), "The car was dirty" in sent.single())
    }
}
