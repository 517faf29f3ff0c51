/*
 * Runs the penalty screens under Robolectric against a fake server and checks both what they show
 * and which requests they send. PenaltyTestApp answers each request through `server`, builds the
 * repositories over those answers, and hands every screen its view model through `viewModels`.
 * Each test starts PenaltyActivity, waits with idleUntil, taps through the screens, and checks the
 * texts against the app's recorded `requests`. The flag `penaltyV3` is shared state: the initial
 * config answer carries it, so a test sets it before building the activity.
 */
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
import dalrodex.today.idleUntil
import dalrodex.today.core.ui.legacy.DesignColors
import app.errormapping.ErrorMapper
import app.fines.FineMapper
import app.fines.FinesApi
import app.fines.FinesRepositoryImpl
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
import app.penalty.usecase.AppealPenaltyTextUseCase
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import org.robolectric.shadows.ShadowDialog
import dalrodex.today.penalty.presentation.main.PenaltyFragmentInjector
import fines.penalty.ui.PenaltyBlocksFactory
import fines.penalty.ui.PenaltyUiMapper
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
import penalty.InstallmentPlanBottomSheetInjector
import penalty.installment.InstallmentApi
import penalty.installment.InstallmentMapper
import penalty.installment.InstallmentRepositoryImpl
import app.flow.InstallmentPlanViewModel
import app.designsystem.SnackbarHelper
import dalrodex.today.core.ui.legacy.TopSnackBar
import dalrodex.today.penalty.view.InstallmentPlanBottomSheet
import dalrodex.today.laidOutTexts
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.taggedNodes
import androidx.fragment.app.DialogFragment
import penalty.installment.PenaltiesRepositoryImpl
import penalty.installment.PenaltyMapper
import repository.ConfigRepositoryImpl
import session.SessionIdStore

/** The graph side of the penalty screens: the fines come from a fake server, the third version is off unless [penaltyV3]. */
class PenaltyTestApp : ScreenTestApp(
    listOf(PenaltyActivityInjector::class.java, PenaltyFragmentInjector::class.java, PenaltyDetailFragmentInjector::class.java,
        PenaltyFeedbackFragmentInjector::class.java, InstallmentPlanBottomSheetInjector::class.java)
) {
    /**
     * Only the id, car model and offence date change between fines. Every fine is payable and
     * disputable, and each has two photo links, so the photos pager in the list test expects
     * exactly two pages.
     */
    private fun fine(id: String, model: String, date: String) = """{"penalty_id":"$id","offence_date":"$date",
        "offence":"Speeding","amount":50000,"commission":0,"total_amount":50000,"can_be_payed":true,"can_be_disputed":true,
        "order":{"car":{"model":"$model","number":"а123вс77","img_side":"https://img/car"}},
        "status":{"state":"active","name":"Not paid"},"resolution_docs_link":["https://img/fine1","https://img/fine2"]}"""

    /** The config's switch of the third penalty version (`accidents_fines_installments`). */
    var penaltyV3 = false

    /**
     * Unknown paths get null. The method matters only for the installment payment path: POST there
     * returns an empty object, and any other method returns the paid status.
     */
    override fun server(method: String, path: String) = when (path) {
        "/api/v3/configs/initial" ->
            """{"configs":{"features":{"accidents_fines_installments":$penaltyV3},"sid":{"abTestId":"ab","abTestGroupId":"g1"}}}"""
        "/api/v1/penalties" -> """{"total_amount":100000,"can_be_payed":true,"penalties":[
            ${fine("p1", "Kia Rio", "2026-11-20T10:15:00Z")},${fine("p2", "Skoda Rapid", "2026-10-02T08:00:00Z")}]}"""
        "/api/v1/penalties/p1" -> fine("p1", "Kia Rio", "2026-11-20T10:15:00Z")
        "/penalty-contesting" -> """{"success":true}"""
        // the same fine in the third version's API
        "/api/v3/fines/p1" -> """{"id":"p1","fine_type":{"display_name":"Speeding"},"car":{"model":"Kia Rio","number":"а123вс77"},
            "offence":{"text":"Speeding","date":"2026-11-20T10:15:00Z"},"amount":[{"title":"Fine","value":"500 ₽"}],
            "can_be_disputed":true,"payment":{"is_available":true},"status":{"state":"new","name":"Not paid"}}"""
        "/api/v3/fines/p1/dispute" -> """{"success":true}"""
        // a fine paid in instalments: its plan of three payments, the first paid
        "/api/v1/penalties/p3" -> fine("p3", "Kia Rio", "2026-09-01T10:00:00Z").replaceFirst("{", """{"payment":{"type":"installment"},""")
        "/api/v3/installment" -> """{"installment_id":"i1","is_installment_can_be_paid":true,"amount":300000,"schedule":[
            {"schedule_id":"s1","amount":100000,"is_can_be_paid":false,"deadline":"2026-10-01T12:00:00Z","status_code":"SCHEDULE_POINT_STATUS_CODE_PAID"},
            {"schedule_id":"s2","amount":100000,"is_can_be_paid":true,"deadline":"2026-11-01T12:00:00Z","status_code":"SCHEDULE_POINT_STATUS_CODE_AWAITING_PAYMENT"},
            {"schedule_id":"s3","amount":100000,"is_can_be_paid":false,"deadline":"2026-12-01T12:00:00Z","status_code":"SCHEDULE_POINT_STATUS_CODE_AWAITING_PAYMENT"}]}"""
        "/api/v3/installment/payment" -> if (method == "POST") "{}" else """{"is_paid":true}"""
        else -> null
    }

    override fun inject(target: Any) {
        // The plan sheet's snack bar is set by hand, so nothing else has to provide one.
        if (target is InstallmentPlanBottomSheet) target.snackBar = TopSnackBar(SnackbarHelper())
        if (target is PenaltyActivity) {
            val recorded = RecordedAnalytics(this)
            // The activity's card analytics share this app's tracker, and its back-button tracking
            // goes to a RecordedAnalytics.
            PenaltyActivityFieldSetter.injectAnalytics(target, CardBindAnalytics(tracker(), BackButtonTracker(recorded.useCase)))
        }
    }

    /**
     * Lazy, so the repository is built on the first view model that needs it, and later view
     * models reuse the same instance.
     */
    private val penalties by lazy { PenaltiesRepositoryImpl(gsonRetrofit.create(PenaltiesApi::class.java), PenaltyMapper()) }

    private val features by lazy {
        // The feature switches read the config from the fake server. Debug settings come from a
        // data store file created for this test, and the session id store's save does nothing.
        ConfigFeaturesAvailabilityUseCase(
            ConfigRepositoryImpl(retrofit.create(ConfigService::class.java)),
            DebugSettingsRepositoryImpl(PreferenceDataStoreFactory.create { preferencesDataStoreFile("penalty_test_debug") }),
            object : SessionIdStore {
                override val sessionId = flowOf("")
                override suspend fun saveSessionId(sessionId: String) = Unit
            },
        )
    }

    // Asked only with the third penalty version on.
    private val fines by lazy { FinesRepositoryImpl(gsonRetrofit.create(FinesApi::class.java), FineMapper()) }

    /**
     * Each entry is a factory, so every call builds a fresh view model. The view models share the
     * lazy repositories but not the mappers.
     */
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
        PenaltyFeedbackViewModel::class.java to {
            PenaltyFeedbackViewModel(AppealPenaltyUseCase(penalties), FetchAllUseCase(penalties), AppealPenaltyTextUseCase(fines), features)
        },
        InstallmentPlanViewModel::class.java to {
            InstallmentPlanViewModel(
                paymentMethods, DebtInfo(this), ErrorMapper(Gson()), InstallmentMapper(DebtInfo(this)),
                InstallmentRepositoryImpl(gsonRetrofit.create(InstallmentApi::class.java)), savedStateHandle,
            )
        },
    )
}

/** The penalty screen: the server's fines are listed, newest first, and a tap opens the fine's details. */
@RunWith(RobolectricTestRunner::class)
@Config(application = PenaltyTestApp::class)
class PenaltyActivityTest {

    @Test
    fun listsTheServersFinesAndOpensOne() {
        // The cast holds because @Config names PenaltyTestApp as the application.
        val app = RuntimeEnvironment.getApplication() as PenaltyTestApp
        // Built without an "id" extra, so the activity opens on the full list.
        val activity = Robolectric.buildActivity(PenaltyActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.payment_list)

        // Waits for the adapter's count and for both rows to be laid out, because getChildAt reads
        // laid-out children.
        idleUntil { (list.adapter?.itemCount ?: 0) == 2 && list.childCount == 2 }
        // p1's offence is later than p2's, so with the newest first the top row is p1's Kia Rio.
        val first = list.getChildAt(0)
        // Model and number are joined with a comma, as the fine JSON gives them.
        assertEquals("Kia Rio, а123вс77", first.requireViewById<TextView>(R.id.detail_subtitle_text).text.toString())
        assertEquals("Not paid", first.requireViewById<TextView>(R.id.detail_caption_text).text.toString())

        // Taps within a second of the clock's start are ignored by the click action.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        first.performClick()
        // The detail fragment is added on top of the list, so the last fragment is checked.
        idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is PenaltyDetailFragment }
        val detail = activity.supportFragmentManager.fragments.last().requireView()
        // The title fills only after p1's details arrive, so the test waits for that before
        // asserting.
        idleUntil { detail.requireViewById<TextView>(R.id.titleText).text.isNotEmpty() }
        assertEquals("Kia Rio", detail.requireViewById<TextView>(R.id.titleText).text.toString())
        assertEquals("Speeding", detail.requireViewById<TextView>(R.id.amountText).text.toString())
        assertEquals("77", detail.requireViewById<TextView>(R.id.pair_value).text.toString())
        // The details come from their own request for p1, not from the list's answer.
        assert("GET /api/v1/penalties/p1" in app.requests)

        // The fine's photos open in a pager.
        detail.requireViewById<TextView>(R.id.confirmButton).performClick()
        // The photos fragment in turn becomes the last fragment.
        idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is PenaltyPhotosFragment }
        val photos = activity.supportFragmentManager.fragments.last().requireView()
        // Two pages, one for each resolution doc link in the fine.
        assertEquals(2, photos.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.photosPager).adapter?.count)
    }

    @Test
    fun disputesAFineWithTheUsersText() {
        // `penaltyV3` stays false here, so the dispute goes to the older contesting call.
        disputeP1(RuntimeEnvironment.getApplication() as PenaltyTestApp, sentTo = "POST /penalty-contesting")
    }

    /** With the third penalty version on, the fine comes from its API and the dispute goes to its dispute call. */
    @Test
    fun disputesAFineThroughTheThirdVersion() {
        val app = RuntimeEnvironment.getApplication() as PenaltyTestApp
        // Set before disputeP1 builds the activity, so the initial config turns the third version
        // on.
        app.penaltyV3 = true
        disputeP1(app, sentTo = "POST /api/v3/fines/p1/dispute")
        // The fine itself is read through the third version's API as well.
        assert("GET /api/v3/fines/p1" in app.requests) { app.requests }
        // Proves the older call is not sent alongside the new one.
        assert("POST /penalty-contesting" !in app.requests)
    }

    /**
     * Opens the activity straight on p1 through the "id" extra, disputes it with a fixed text, and
     * expects the request named by [sentTo] and the "sent" dialog.
     */
    private fun disputeP1(app: PenaltyTestApp, sentTo: String) {
        val activity = Robolectric.buildActivity(
            PenaltyActivity::class.java, android.content.Intent(app, PenaltyActivity::class.java).putExtra("id", "p1")
        ).setup().get()
        val dispute = activity.requireViewById<TextView>(R.id.frameActionButton)
        // The button shows only once the fine has loaded.
        idleUntil { dispute.isShown }
        assertEquals(app.getString(R.string.fines_dispute), dispute.text.toString())

        // The same one-second wait as in the list test, so the click action does not drop the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dispute.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { activity.supportFragmentManager.fragments.lastOrNull() is PenaltyFeedbackFragment }
        val feedback = activity.supportFragmentManager.fragments.last().requireView()
        feedback.requireViewById<EditText>(R.id.feedbackInput).setText("I was parked")
        val send = feedback.requireViewById<TextView>(R.id.feedbackSend)
        // Waits until the send button is enabled after the text is entered.
        idleUntil { send.isEnabled }
        send.performClick()
        // Waits for both the request and a showing dialog, so that the dialog checked is one shown
        // after sending and not the confirmation.
        idleUntil { sentTo in app.requests && ShadowDialog.getLatestDialog()?.isShowing == true }
        val sent = ShadowDialog.getLatestDialog() as AlertDialog
        // The message must be the app's feedback-sent string.
        assertEquals(app.getString(R.string.penalty_feedback_sent_message), sent.requireViewById<TextView>(android.R.id.message).text.toString())
    }

    /**
     * A fine paid in instalments: its pay button opens the plan (the sum, the schedule with each point's status), a
     * point's pay button its confirmation, whose pay button pays that point (then asks its status), and the plan
     * loads again.
     */
    @Test
    fun anInstalmentFinesPayOpensItsPlanAndPaysThePointChosen() {
        val app = RuntimeEnvironment.getApplication() as PenaltyTestApp
        // p3's JSON marks its payment as an installment, which makes the pay row open the plan.
        val activity = Robolectric.buildActivity(
            PenaltyActivity::class.java, android.content.Intent(app, PenaltyActivity::class.java).putExtra("id", "p3")
        ).setup().get()
        val pay = activity.requireViewById<android.view.View>(R.id.rowLayoutB)
        idleUntil { pay.isShown }
        // The same one-second wait before the first click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pay.performClick()

        // The plan sheet lives in the detail fragment's child fragment manager, not the
        // activity's.
        val detail = activity.supportFragmentManager.fragments.filterIsInstance<PenaltyDetailFragment>().single()
        fun root() = (detail.childFragmentManager.findFragmentByTag("InstallmentPlanBottomSheet") as? DialogFragment)
            ?.dialog?.window?.decorView
        // Empty while the sheet is absent, so the waits below just keep polling.
        fun texts() = root()?.let { laidOutTexts(it) }.orEmpty()
        // Each of the three schedule amounts of 100000 shows as "1000 ₽", so three matches mean
        // the whole schedule is drawn.
        idleUntil { texts().count { it == "1000 ₽" } == 3 }
        val plan = texts()
        assert("GET /api/v3/installment" in app.requests)
        // The plan's total of 300000 shows as "3000 ₽", beside the button that pays everything.
        assert("3000 ₽" in plan && "Pay all" in plan) { plan }
        // the paid point shows its status, the payable one its button
        assert("Paid" in plan && "01.11.2026" in plan) { plan }
        // Only the second point has is_can_be_paid true, so only one point shows a pay button.
        assertEquals(1, taggedNodes(root()!!, "PenaltyTestTags.InstallmentButton").size)
        // the payable point's button keeps its width beside the point's texts
        val button = taggedNodes(root()!!, "PenaltyTestTags.InstallmentButton").single()
        // A zero width would mean the point's texts had squeezed the button out.
        assert(button.size.width > 0) { button.size }

        // Tapping the point opens its confirmation with the due text and amount.
        tap(taggedNodes(root()!!, "PenaltyTestTags.InstallmentButton").single())
        idleUntil { "Payment due 01.11.2026:" in texts() }
        assert("Payment due 01.11.2026:" in texts() && "1000 ₽" in texts()) { texts() }
        // Paying sends the POST, then asks for the status with a GET.
        tap(taggedNodes(root()!!, "PaymentInInstallments.PayButton").single())
        // The plan loads again once the payment reports paid, which makes a second GET of the
        // plan.
        idleUntil { app.requests.count { it == "GET /api/v3/installment" } == 2 }
        assert("POST /api/v3/installment/payment" in app.requests && "GET /api/v3/installment/payment" in app.requests)
        // Exactly two GETs: the plan loads once more after the payment, and only once.
        assert(app.requests.count { it == "GET /api/v3/installment" } == 2) { app.requests }
    }
}
