package dalrodex.today.penalty.presentation

import android.os.Looper
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.RecyclerView
import api.ConfigService
import app.analytics3.CardBindAnalytics
import app.analytics6.RecordedAnalytics
import app.config.DebugSettingsRepositoryImpl
import app.config3.ConfigFeaturesAvailabilityUseCase
import app.designsystem.DebtInfo
import app.designsystem.ColorResolver
import app.designsystem.DesignFonts
import dalrodex.today.awaitUntil
import dalrodex.today.core.ui.legacy.DesignColors
import app.errormapping.ErrorMapper
import app.fines.FinesRepository
import app.penalty.usecase.FetchAllUseCase
import app.penalty.usecase.FetchCurrentUseCase
import app.penalty.usecase.GetPenaltyByIdUseCase
import app.penalty.usecase.GetPenaltyByPenaltyIdUseCase
import app.penalty2.PenaltyGroupMapper
import app.penalty2.PenaltyViewModel
import com.google.gson.Gson
import dalrodex.today.R
import dalrodex.today.ScreenTestApp
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker
import dalrodex.today.penalty.presentation.detail.PenaltyDetailFragment
import dalrodex.today.penalty.presentation.detail.PenaltyDetailFragmentInjector
import dalrodex.today.penalty.presentation.detail.PenaltyDetailViewModel
import dalrodex.today.penalty.presentation.feedback.PenaltyFeedbackFragment
import dalrodex.today.penalty.presentation.photos.PenaltyPhotosFragment
import dalrodex.today.penalty.presentation.feedback.PenaltyFeedbackFragmentInjector
import dalrodex.today.penalty.presentation.feedback.PenaltyFeedbackViewModel
import app.penalty.usecase.AppealPenaltyUseCase
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import dalrodex.today.penalty.presentation.main.PenaltyFragmentInjector
import fines.penalty.ui.PenaltyBlocksFactory
import fines.penalty.ui.PenaltyUiMapper
import java.lang.reflect.Proxy
import java.time.Duration
import kotlinx.coroutines.flow.flowOf
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import penalty.installment.PenaltiesApi
import penalty.installment.PenaltiesRepositoryImpl
import penalty.installment.PenaltyMapper
import repository.ConfigRepositoryImpl
import session.SessionIdStore

/** The graph side of the penalty screens: the fines come from a fake server, the third version is off. */
class PenaltyTestApp : ScreenTestApp(
    listOf(PenaltyActivityInjector::class.java, PenaltyFragmentInjector::class.java, PenaltyDetailFragmentInjector::class.java,
        PenaltyFeedbackFragmentInjector::class.java)
) {
    private fun fine(id: String, model: String, date: String) = """{"penalty_id":"$id","offence_date":"$date",
        "offence":"Speeding","amount":50000,"commission":0,"total_amount":50000,"can_be_payed":true,"can_be_disputed":true,
        "order":{"car":{"model":"$model","number":"а123вс77","img_side":"https://img/car"}},
        "status":{"state":"active","name":"Not paid"},"resolution_docs_link":["https://img/fine1","https://img/fine2"]}"""

    override fun server(method: String, path: String) = when (path) {
        "/api/v3/configs/initial" -> """{"configs":{"features":{},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}"""
        "/api/v1/penalties" -> """{"total_amount":100000,"can_be_payed":true,"penalties":[
            ${fine("p1", "Kia Rio", "2026-11-20T10:15:00Z")},${fine("p2", "Skoda Rapid", "2026-10-02T08:00:00Z")}]}"""
        "/api/v1/penalties/p1" -> fine("p1", "Kia Rio", "2026-11-20T10:15:00Z")
        "/penalty-contesting" -> """{"success":true}"""
        else -> null
    }

    override fun inject(target: Any) {
        if (target is PenaltyActivity) {
            val recorded = RecordedAnalytics(this)
            PenaltyActivityFieldSetter.injectPrimaryDependency(target, CardBindAnalytics(tracker(), BackButtonTracker(recorded.useCase)))
        }
    }

    private val penalties by lazy { PenaltiesRepositoryImpl(gsonRetrofit.create(PenaltiesApi::class.java), PenaltyMapper()) }

    private val features by lazy {
        ConfigFeaturesAvailabilityUseCase(
            ConfigRepositoryImpl(retrofit.create(ConfigService::class.java)),
            DebugSettingsRepositoryImpl(PreferenceDataStoreFactory.create { preferencesDataStoreFile("penalty_test_debug") }),
            object : SessionIdStore {
                override val sessionId = flowOf("")
                override suspend fun saveSessionId(sessionId: String) = Unit
            },
        )
    }

    // The third penalty version is off, so nothing asks the fines repository.
    private val fines = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(FinesRepository::class.java)) { _, method, _ ->
        error("${method.name}: the third penalty version is off")
    } as FinesRepository

    override fun viewModels() = mapOf<Class<*>, () -> ViewModel>(
        PenaltyViewModel::class.java to {
            PenaltyViewModel(
                FetchAllUseCase(penalties), paymentMethods, FetchCurrentUseCase(penalties), fines,
                PenaltyGroupMapper(PenaltyUiMapper(ColorResolver(DesignColors(this), DesignFonts()))), ErrorMapper(Gson()), DebtInfo(this), features,
            )
        },
        PenaltyDetailViewModel::class.java to {
            PenaltyDetailViewModel(
                GetPenaltyByIdUseCase(penalties), GetPenaltyByPenaltyIdUseCase(penalties), paymentMethods,
                PenaltyBlocksFactory(DebtInfo(this)), PenaltyUiMapper(ColorResolver(DesignColors(this), DesignFonts())), ErrorMapper(Gson()), DebtInfo(this),
                features, fines,
            )
        },
        PenaltyFeedbackViewModel::class.java to { PenaltyFeedbackViewModel(AppealPenaltyUseCase(penalties), FetchAllUseCase(penalties)) },
    )
}

/** The penalty screen: the server's fines are listed, newest first, and a tap opens the fine's details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PenaltyTestApp::class)
class PenaltyActivityTest {

    private fun idleUntil(done: () -> Boolean) = awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, done)

    @Test
    fun listsTheServersFinesAndOpensOne() {
        val app = RuntimeEnvironment.getApplication() as PenaltyTestApp
        val activity = Robolectric.buildActivity(PenaltyActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.payment_list)

        idleUntil { (list.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 }
        val first = list.getChildAt(0)
        assertEquals("Kia Rio, а123вс77", first.requireViewById<TextView>(R.id.detail_subtitle_text).text.toString())
        assertEquals("Not paid", first.requireViewById<TextView>(R.id.detail_caption_text).text.toString())

        // Taps within a second of the clock's start are ignored by the click action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        first.performClick()
        idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is PenaltyDetailFragment }
        val detail = activity.supportFragmentManager.fragments.last().requireView()
        idleUntil { detail.requireViewById<TextView>(R.id.titleText).text.isNotEmpty() }
        assertEquals("Kia Rio", detail.requireViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Speeding", detail.requireViewById<TextView>(R.id.amountText).text.toString())
        assertEquals("77", detail.requireViewById<TextView>(R.id.pair_value).text.toString())
        assert("GET /api/v1/penalties/p1" in app.requests)

        // The fine's photos open in a pager.
        detail.requireViewById<TextView>(R.id.confirmButton).performClick()
        idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is PenaltyPhotosFragment }
        val photos = activity.supportFragmentManager.fragments.last().requireView()
        assertEquals(2, photos.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.photosPager).adapter?.count)
    }

    @Test
    fun disputesAFineWithTheUsersText() {
        val app = RuntimeEnvironment.getApplication() as PenaltyTestApp
        val activity = Robolectric.buildActivity(
            PenaltyActivity::class.java, android.content.Intent(app, PenaltyActivity::class.java).putExtra("id", "p1")
        ).setup().get()
        val dispute = activity.requireViewById<TextView>(R.id.frameActionButton)
        idleUntil { dispute.isShown }
        assertEquals(app.getString(R.string.fines_dispute), dispute.text.toString())

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dispute.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is PenaltyFeedbackFragment }
        val feedback = activity.supportFragmentManager.fragments.last().requireView()
        feedback.requireViewById<EditText>(R.id.feedbackInput).setText("I was parked")
        val send = feedback.requireViewById<TextView>(R.id.feedbackSend)
        idleUntil { send.isEnabled }
        send.performClick()
        idleUntil { "POST /penalty-contesting" in app.requests && ShadowDialog.getLatestDialog()?.isShowing == true }
        val sent = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.penalty_feedback_sent_message), sent.requireViewById<TextView>(android.R.id.message).text.toString())
    }
}
