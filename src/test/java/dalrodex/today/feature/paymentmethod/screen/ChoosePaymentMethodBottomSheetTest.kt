package dalrodex.today.feature.paymentmethod.screen

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics6.RecordedAnalytics
import app.api4.NetworkModule
import app.benefits.BenefitsApi
import app.payment.api.PaymentMethodsApi
import app.paymentmethod.analytics.PaymentMethodAnalytics
import app.paymentmethods.PaymentMethodsViewModel
import app.promocode.repository.PromoCodeRepository
import cardbinding.BindSPayCardUseCase
import dalrodex.today.R
import dalrodex.today.awaitUntil
import dalrodex.today.feature.paymentmethod.analytic.FlowScreenTypeForPayment
import dalrodex.today.feature.paymentmethod.model.PaymentScreenRouteType
import dalrodex.today.sheets.SheetHost
import dalrodex.today.sheets.SheetsTestApp
import dalrodex.today.sheets.shownTexts
import dalrodex.today.sheets.tap
import dalrodex.today.sheets.taggedNodes
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import loyalty.repository.LoyaltyRepository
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
import org.robolectric.annotation.Config
import payment.methods.model.PaymentMethodsMapper
import payment2.SPayGateway
import paymentmethod.repository.PaymentMethodsRepositoryImpl
import repository.ConfigRepository
import network.calladapter.BackendErrorCallAdapter
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.SessionIdStore
import session.SessionIdUseCase
import spayment.SPayRepository

/** The payment-method sheet as the debt screen opens it: the user's methods from the server, and a pick is saved. */
@RunWith(RobolectricTestRunner::class)
@Config(application = SheetsTestApp::class)
class ChoosePaymentMethodBottomSheetTest {

    private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()
    private var priorityId = "card1"

    /** The payment-methods server: the list (the priority one marked) and the priority change. */
    private val api = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            val body = Buffer().also { request.body?.writeTo(it) }.readUtf8()
            requests += "${request.method} ${request.url.encodedPath}?${request.url.query.orEmpty()} $body".trim()
            val answer = when (request.url.encodedPath) {
                "/api/v2/user/payment-methods" -> """{"account_id":"a1","amount_to_charge":null,"payment_methods":[
                    {"payment_method_id":"card1","type":"card","is_available":true,"title":"Visa 4242","icon":"https://img/visa","is_priority":${priorityId == "card1"}},
                    {"payment_method_id":"card2","type":"card","is_available":true,"title":"Mir 1111","icon":"https://img/mir","is_priority":${priorityId == "card2"}}],
                    "loyalty_settings":{},"promocode":null,"syrovel_loyalty":null,"loyalty_program":"none"}"""
                "/api/v2/user/payment-methods/priority" -> {
                    priorityId = Regex("\"payment_method_id\":\"(\\w+)\"").find(body)!!.groupValues[1]
                    ""
                }
                else -> error("unexpected ${request.url}")
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
        .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()
        .create(PaymentMethodsApi::class.java)

    /** What the sheet does not reach here (bonuses, promo codes, benefits): each member answers [answers] by name. */
    private inline fun <reified T : Any> unused(vararg answers: Pair<String, Any?>): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answers.toMap()[method.name]
        } as T

    @Test
    fun theSheetListsTheServersPaymentMethodsAndSavesThePick() {
        val session = SessionIdUseCase(object : SessionIdStore {
            override val sessionId = flowOf("s1")
            override suspend fun saveSessionId(sessionId: String) = Unit
        })
        val config = unused<ConfigRepository>("getAllConfigFeatures" to null, "isFeatureEnabled" to false)
        val repository = PaymentMethodsRepositoryImpl(api)
        SheetHost.component = object : SheetHost.Component(
            mapOf<Class<*>, (SavedStateHandle) -> ViewModel>(
                PaymentMethodsViewModel::class.java to { handle ->
                    PaymentMethodsViewModel(
                        repository, config, unused<LoyaltyRepository>(), unused<BenefitsApi>(),
                        unused<SPayRepository>(), unused<PromoCodeRepository>("getPromoCodeUpdates" to MutableSharedFlow<Unit>()),
                        BindSPayCardUseCase(repository, config, session), session, PaymentMethodsMapper(),
                        SPayGateway(false, "app", RuntimeEnvironment.getApplication()),
                        PaymentMethodAnalytics(RecordedAnalytics(RuntimeEnvironment.getApplication()).useCase), handle,
                    )
                },
            ),
        ), ChoosePaymentMethodBottomSheetComponent {
            override fun injectChoosePaymentMethodBottomSheet(choosePaymentMethodBottomSheet: ChoosePaymentMethodBottomSheet) =
                ChoosePaymentMethodBottomSheetMembers.injectAndroidInjector(
                    choosePaymentMethodBottomSheet, SPayGateway(false, "app", RuntimeEnvironment.getApplication()),
                )
        }
        val activity = Robolectric.buildActivity(SheetHost::class.java).setup().get()

        // as the debt screen's change-method row opens it
        ChoosePaymentMethodBottomSheet.newInstance(PaymentScreenRouteType.DEBT, FlowScreenTypeForPayment.PAY_OFF_DEBT)
            .show(activity.supportFragmentManager, "PAYMENT_METHODS")
        val shown = listOf(activity.getString(R.string.paymentMethodsTitle), "Visa 4242", "Mir 1111")
        awaitUntil {
            activity.supportFragmentManager.fragments.filterIsInstance<ChoosePaymentMethodBottomSheet>().singleOrNull()
                ?.dialog?.window?.decorView?.let { shownTexts(it).containsAll(shown) } == true
        }
        val sheet = activity.supportFragmentManager.fragments.filterIsInstance<ChoosePaymentMethodBottomSheet>().single()
        val window = sheet.requireDialog().window!!.decorView
        val texts = shownTexts(window)
        assertTrue(texts.toString(), texts.containsAll(shown))
        assertEquals(listOf("GET /api/v2/user/payment-methods?source=DEBT"), requests)

        // the second card's radio button makes it the priority one, and the list is asked again (the
        // repository's change signal and the view-model both reload)
        tap(taggedNodes(window, "PaymentMethodTestTags.CardAction")[1])
        awaitUntil { priorityId == "card2" && requests.size > 2 }
        assertEquals("""PATCH /api/v2/user/payment-methods/priority? {"payment_method_id":"card2","type":"card"}""", requests[1])
        assertTrue(requests.toString(), requests.size > 2 && requests.drop(2).all { it == requests[0] })
        assertEquals("card2", priorityId)
    }
}
