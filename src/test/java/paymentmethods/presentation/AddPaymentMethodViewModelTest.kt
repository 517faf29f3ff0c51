/*
 * Drives the add payment method view model with real repositories over a Retrofit client whose
 * interceptor plays the server. A bank card click must end in one navigation event carrying the
 * form address from the card answer, with loading off. A finished SPay binding must send its
 * invoice id with the session id and set sPayComplete. Every request is recorded as method, path,
 * query and body, and any unexpected path makes the interceptor throw.
 */
package paymentmethods.presentation

import app.api4.NetworkModule
import app.payment.api.PaymentMethodsApi
import cardbinding.BindSPayCardUseCase
import dalrodex.today.awaitUntil
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.flowOf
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import paymentmethod.repository.PaymentMethodsRepositoryImpl
import repository.ConfigRepository
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import session.SessionIdStore
import session.SessionIdUseCase
import spayment.SPayApi
import spayment.SPayRepositoryImpl
import support.GetSupportWebViewParamsUseCase

/** The registration's card step: a bank card opens the server's acquiring form; a finished SberPay binding is sent back. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class AddPaymentMethodViewModelTest {

    /**
     * Requests from both APIs, kept in call order.
     */
    private val requests = mutableListOf<String>()

    /**
     * One client is shared by the payment and SPay APIs, so their calls land in the same requests
     * list.
     */
    private val retrofit = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            // The body is read into a buffer. A request without a body adds an empty string.
            requests += "${request.method} ${request.url.encodedPath}?${request.url.query} " +
                Buffer().also { request.body?.writeTo(it) }.readUtf8()
            // Only the card path and the SPay binding path are answered. Any other path throws,
            // which fails the call.
            val answer = when (request.url.encodedPath) {
                "/card" -> """{"formUrl":"https://acquiring.example/form/42"}"""
                "/api/v2/user/payment-methods/sberpay" -> ""
                else -> error("unexpected ${request.url}")
            }
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
        .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()

    @Test
    fun aBankCardOpensTheServersFormAndAFinishedSberPayBindingCompletesTheStep() {
        // Stub session store that always gives s1, which shows up as session_id in the recorded
        // request.
        val sessions = object : SessionIdStore {
            override val sessionId = flowOf("s1")
            override suspend fun saveSessionId(sessionId: String) = Unit
        }
        // the remote config is not reached on these paths
        val config = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ConfigRepository::class.java)) { _, _, _ -> null } as ConfigRepository
        // One payments repository serves both the binding use case and the view model.
        val payments = PaymentMethodsRepositoryImpl(retrofit.create(PaymentMethodsApi::class.java))
        val viewModel = AddPaymentMethodViewModel(
            BindSPayCardUseCase(payments, config, SessionIdUseCase(sessions)), config, SessionIdUseCase(sessions),
            SPayRepositoryImpl(retrofit.create(SPayApi::class.java)), payments, GetSupportWebViewParamsUseCase(config, sessions),
        )
        val events = mutableListOf<PaymentEvent>()
        // observeForever keeps the LiveData active without a lifecycle owner. events collects
        // every navigation event.
        viewModel.navigationEvents.observeForever { events += it }
        // An empty observer keeps state active, so its value stays current even if it is derived
        // from other LiveData.
        viewModel.state.observeForever { }

        viewModel.onAddCardClick()
        // Waits for both the event and the end of loading before asserting.
        awaitUntil { events.isNotEmpty() && viewModel.state.value?.isLoading == false }
        assertEquals("https://acquiring.example/form/42", (events.single() as FormUrlNavigation).formUrl)
        assertEquals(false, viewModel.state.value!!.isLoading)

        // The invoice id is sent as payload in the request body.
        viewModel.onSPaySuccess(bankInvoiceId = "order-7")
        awaitUntil { viewModel.state.value?.sPayComplete == true }
        // The binding is the last request, with the session id in the query.
        assertEquals("""POST /api/v2/user/payment-methods/sberpay?session_id=s1 {"payload":"order-7"}""", requests.last())
        assertTrue(viewModel.state.value!!.sPayComplete)
    }
}
