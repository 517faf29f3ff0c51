package dalrodex.today.debt

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import analytics.AnalyticsV2TrackerImpl
import analytics.events.AnalyticsEventEntity
import analytics7.RegistrationPresenter
import app.analytics2.AnalyticsMetaCreator
import app.analytics6.RecordedAnalytics
import app.api4.NetworkModule
import app.core.repository.LastLocationRepositoryImpl
import app.designsystem.DebtInfo
import app.device.DeviceIdProvider
import app.errormapping.ErrorMapper
import app.retrofit.converter.asConverterFactory
import app.source.StringSource
import com.google.gson.Gson
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.lifecycle.RetainedLifecycle
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import dalrodex.today.R
import dalrodex.today.analyticsV2.domain.event.BackButtonTracker
import dalrodex.today.awaitUntil
import debtrepository.DebtRepository
import event.Event
import java.time.Duration
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.AvailablePaymentsMethods
import payment.BindSPayCardDetails
import payment.LoyaltySettings
import payment.PaymentMethod
import paymentmethod.repository.PaymentMethodsRepository
import retrofit2.Retrofit
import screen.analytics.Analytics
import session.SessionIdStore
import session.SessionIdUseCase
import userid.UserIdRepository
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment

/** The application side of the Hilt graph that the debt screen's base asks for its components. */
class DebtTestApp : Application(), GeneratedComponentManager<Any> {
    val requests = mutableListOf<String>()

    // The last interceptor answers in place of the server.
    private val debtRepository: DebtRepository = Retrofit.Builder().baseUrl("http://localhost/")
        .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
            Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
            val request = chain.request()
            requests += "${request.method} ${request.url.encodedPath}"
            val answer = if (request.method == "GET") {
                """{"amount":150000,"divider":100,"currencySymbol":"₽","currencyCode":"RUB"}"""
            } else "{}"
            Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(answer.toResponseBody("application/json".toMediaType())).build()
        }).build())
        .addConverterFactory(NetworkModule.json.asConverterFactory("application/json".toMediaType())).build()
        .create(DebtRepository::class.java)

    private val card = PaymentMethod(
        "card1", PaymentMethod.SourceType.CARD, true, "4242", null, "https://img/visa", true,
        PaymentMethod.PaymentMethodType.values().first { it != PaymentMethod.PaymentMethodType.S_PAY_TYPE },
    )

    private val paymentMethods = object : PaymentMethodsRepository {
        override suspend fun deleteCard(cardId: String) = Result.success(Unit)
        override suspend fun bindCard() = Result.success("")
        override fun getChanges() = MutableSharedFlow<Unit>()
        override suspend fun bindCardFromSPay(link: String): Result<BindSPayCardDetails> = error("not used")
        override suspend fun notifyCardsChanged() = Unit
        override suspend fun setPriorityCard(id: String, type: PaymentMethod.SourceType) = Result.success(Unit)
        override fun getPriorityState() = false to 0
        override suspend fun getPaymentMethods(
            source: String, sourceId: String?, tariffMode: TariffTypeForPayment?, tariffPackageId: String?,
        ) = Result.success(AvailablePaymentsMethods(null, null, listOf(card), LoyaltySettings(null, 0, 0, 0), null, null, null))
    }

    private val viewModelComponent = object : ViewModelComponent, GeneratedComponent,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint {
        override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> = mapOf(
            DebtViewModel::class.java to Provider { DebtViewModel(paymentMethods, debtRepository, ErrorMapper(Gson())) }
        )
        override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
    }

    private val viewModelComponentBuilder = object : ViewModelComponentBuilder {
        override fun savedStateHandle(handle: SavedStateHandle) = this
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = viewModelComponent
    }

    private fun analytics(): Analytics {
        val recorded = RecordedAnalytics(this)
        val noUser = object : UserIdRepository {
            override suspend fun getUserId() = "user-1"
            override suspend fun save(id: String) = Unit
        }
        val tracker = AnalyticsV2TrackerImpl(
            Dispatchers.Unconfined, Gson(),
            SessionIdUseCase(object : SessionIdStore {
                override val sessionId = flowOf("")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }),
            AnalyticsMetaCreator(
                this,
                LastLocationRepositoryImpl(
                    PreferenceDataStoreFactory.create { preferencesDataStoreFile("debt_test_location") },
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
        return Analytics(tracker, BackButtonTracker(recorded.useCase))
    }

    private inner class Activities : ActivityComponent, GeneratedComponent, DebtActivityInjector,
        DefaultViewModelFactories.ActivityEntryPoint {
        override fun inject(activity: DebtActivity) {
            DebtActivityFieldInjector.injectAnalytics(activity, analytics())
            DebtActivityFieldInjector.injectDebtInfo(activity, DebtInfo(activity))
        }

        override fun getHiltInternalFactoryFactory(): DefaultViewModelFactories.InternalFactoryFactory =
            DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                mapOf<Class<*>, Boolean>(DebtViewModel::class.java to true), viewModelComponentBuilder
            )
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

/** The debt screen: the debt comes from the server, the priority card is offered, and a tap pays. */
@RunWith(RobolectricTestRunner::class)
@Config(application = DebtTestApp::class)
class DebtActivityTest {

    private fun idleUntil(done: () -> Boolean) = awaitUntil({ shadowOf(Looper.getMainLooper()).idle() }, done)

    @Test
    fun showsTheDebtFromTheServerAndPaysItWithThePriorityCard() {
        val app = RuntimeEnvironment.getApplication() as DebtTestApp
        val activity = Robolectric.buildActivity(DebtActivity::class.java, DebtActivity.createIntent(app)).setup().get()
        val debt = activity.requireViewById<TextView>(R.id.debtStatusText)
        val pay = activity.requireViewById<Button>(R.id.debtPayButton)

        idleUntil { debt.text.isNotEmpty() && pay.isEnabled }
        assertEquals("1500 ₽", debt.text.toString())
        assertEquals(app.getString(R.string.pay_debt_button_format, "1500 ₽"), pay.text.toString())
        assertEquals(app.getString(R.string.card_number_format, "4242"), activity.requireViewById<TextView>(R.id.row_title_text).text.toString())

        // A tap comes a moment after the screen shows (its click listener ignores taps within a second of
        // the clock's start).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pay.performClick()
        idleUntil { "POST /debt/pay" in app.requests }
        assertEquals(listOf("GET /debt", "POST /debt/pay"), app.requests)
    }
}
