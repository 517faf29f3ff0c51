/*
 * Gives Hilt a hand-built graph in place of a generated one: Hilt reaches [component] through
 * generatedComponent(), builds [retained] from it, and gets the one proxy [screens] as each
 * activity's and fragment's component. That proxy sends every injector call to [inject] and builds
 * Hilt's view-model factory from [viewModels]. Both Retrofit instances go through one interceptor
 * that records each call in [requests] and answers it from [server], so no request leaves the
 * process. [savedStateHandle] is shared state: the view-model builder stores the handle before it
 * builds, so a maker in [viewModels] can read it while it runs.
 */
package dalrodex.today

import analytics.AnalyticsV2TrackerImpl
import analytics.events.AnalyticsEventEntity
import analytics7.RegistrationPresenter
import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.analytics2.AnalyticsMetaCreator
import app.analytics6.RecordedAnalytics
import app.api4.NetworkModule
import app.core.repository.LastLocationRepositoryImpl
import app.device.DeviceIdProvider
import app.retrofit.converter.asConverterFactory
import app.source.StringSource
import com.google.gson.Gson
import dagger.hilt.android.ActivityRetainedLifecycle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import event.Event
import java.lang.reflect.Proxy
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf
import network.calladapter.BackendErrorCallAdapter
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import payment.AvailablePaymentsMethods
import payment.BindSPayCardDetails
import payment.LoyaltySettings
import payment.PaymentMethod
import paymentmethod.repository.PaymentMethodsRepository
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import dalrodex.today.data.paymentmethod.model.TariffTypeForPayment
import session.SessionIdStore
import session.SessionIdUseCase
import userid.UserIdRepository

/**
 * The application side of Hilt's graph for a screen test. The screens' own injector interfaces
 * ([injectors]) and Hilt's activity and fragment components are one proxy: each activity or
 * fragment that asks to be injected comes to [inject]; the view models they ask for come from
 * [viewModels]. [server] answers the screens' requests in place of the server; [requests] records them.
 */
abstract class ScreenTestApp(private val injectors: List<Class<*>>) : Application(), GeneratedComponentManager<Any> {
    /**
     * Each call as method and encoded path, e.g. "GET /api/v3/configs", in the order made; 404s
     * are included and nothing here clears the list.
     */
    val requests = mutableListOf<String>()

    /**
     * Gets the activity or fragment, the first argument of any proxied method that [screens] does
     * not handle by name.
     */
    abstract fun inject(target: Any)

    /**
     * Called again each time Hilt asks for the factory or the map, so each maker should return a
     * new view model.
     */
    abstract fun viewModels(): Map<Class<*>, () -> ViewModel>

    /** The JSON body answering a request (method and path), or null for 404. */
    abstract fun server(method: String, path: String): String?

    val retrofit: Retrofit by lazy { retrofit(NetworkModule.json.asConverterFactory("application/json".toMediaType())) }

    /** For the APIs that answer with Gson models. */
    val gsonRetrofit: Retrofit by lazy { retrofit(GsonConverterFactory.create()) }

    /**
     * The base URL only has to parse, because the interceptor answers without calling
     * chain.proceed; the call adapter wraps calls before the converter reads the body.
     */
    private fun retrofit(converter: Converter.Factory): Retrofit =
        Retrofit.Builder().baseUrl("http://localhost/")
            .client(OkHttpClient.Builder().addInterceptor(Interceptor { chain ->
                Thread.sleep(50) // a network's delay: a Result that comes before the caller suspends reaches it boxed
                // The interceptor runs on the caller's thread for a synchronous call, so the sleep
                // above holds that thread for 50 ms first.
                val request = chain.request()
                // Recorded before the answer is looked up, so a path that gets 404 is still
                // listed.
                requests += "${request.method} ${request.url.encodedPath}"
                // encodedPath leaves out the query, so "/a?b=1" reaches [server] as "/a".
                val answer = server(request.method, request.url.encodedPath)
                // A null answer gives code 404 with the body "{}"; the message is "OK" either way.
                Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(if (answer == null) 404 else 200)
                    .message("OK").body((answer ?: "{}").toResponseBody("application/json".toMediaType())).build()
            }).build())
            .addCallAdapterFactory(BackendErrorCallAdapter.BackendErrorCallAdapterFactory(NetworkModule.json))
            .addConverterFactory(converter).build()

    /** The user's cards: one priority bank card ending 4242. */
    val paymentMethods = object : PaymentMethodsRepository {
        // The type is the first enum constant other than S_PAY_TYPE, so it depends on the enum's
        // declaration order.
        private val card = PaymentMethod(
            "card1", PaymentMethod.SourceType.CARD, true, "4242", null, "https://img/visa", true,
            PaymentMethod.PaymentMethodType.values().first { it != PaymentMethod.PaymentMethodType.S_PAY_TYPE },
        )
        // Succeeds without removing anything; the list below keeps the card.
        override suspend fun deleteCard(cardId: String) = Result.success(Unit)
        override suspend fun bindCard() = Result.success("")
        // A new flow with no emitter on each call, so collectors never hear of a change.
        override fun getChanges() = MutableSharedFlow<Unit>()
        // Throws IllegalStateException if a screen reaches it.
        override suspend fun bindCardFromSPay(link: String): Result<BindSPayCardDetails> = error("not used")
        override suspend fun notifyCardsChanged() = Unit
        override suspend fun setPriorityCard(id: String, type: PaymentMethod.SourceType) = Result.success(Unit)
        // Always false and 0.
        override fun getPriorityState() = false to 0
        // Ignores every argument and always answers with the same single card.
        override suspend fun getPaymentMethods(
            source: String, sourceId: String?, tariffMode: TariffTypeForPayment?, tariffPackageId: String?,
        ) = Result.success(AvailablePaymentsMethods(null, null, listOf(card), LoyaltySettings(null, 0, 0, 0), null, null, null))
    }

    /**
     * Builds a new tracker on each call whose events go to a RecordedAnalytics over this app;
     * Dispatchers.Unconfined runs its work on the caller's thread until the first suspension.
     */
    fun tracker(): AnalyticsV2TrackerImpl {
        val recorded = RecordedAnalytics(this)
        // A fixed user id, "user-1"; save() stores nothing.
        val noUser = object : UserIdRepository {
            override suspend fun getUserId() = "user-1"
            override suspend fun save(id: String) = Unit
        }
        return AnalyticsV2TrackerImpl(
            Dispatchers.Unconfined, Gson(),
            SessionIdUseCase(object : SessionIdStore {
                // An empty session id; saving one has no effect.
                override val sessionId = flowOf("")
                override suspend fun saveSessionId(sessionId: String) = Unit
            }),
            AnalyticsMetaCreator(
                this,
                LastLocationRepositoryImpl(
                    PreferenceDataStoreFactory.create { preferencesDataStoreFile("screen_test_location") },
                    CoroutineScope(Dispatchers.Unconfined)
                ),
                DeviceIdProvider(this),
                object : StringSource { override suspend fun load(): String? = null },
                noUser,
            ),
            object : RegistrationPresenter {
                // Drops everything handed to it, so nothing is stored or uploaded.
                override fun scheduleUpload() = Unit
                override suspend fun saveEvent(event: Event) = Unit
                override suspend fun saveEntity(eventEntity: AnalyticsEventEntity) = Unit
            },
            recorded.useCase,
        )
    }

    /** The saved state (the screen's arguments) of the view model being made. */
    var savedStateHandle = SavedStateHandle()
        /**
         * Only the view-model builder below writes it.
         */
        private set

    /**
     * Its setters return the same object, and build() makes a new component, so each view model
     * gets the handle given last.
     */
    private val viewModelComponentBuilder = object : ViewModelComponentBuilder {
        // Hilt's factory passes the handle here before build(), so a maker in [viewModels] reads
        // the handle for the model it is making.
        override fun savedStateHandle(handle: SavedStateHandle) = this.also { this@ScreenTestApp.savedStateHandle = handle }
        override fun viewModelLifecycle(lifecycle: ViewModelLifecycle) = this
        override fun build(): ViewModelComponent = object : ViewModelComponent, GeneratedComponent,
            HiltViewModelFactory.ViewModelFactoriesEntryPoint {
            // The Provider delays the maker until Hilt asks for that class.
            override fun getHiltViewModelMap(): Map<Class<*>, Provider<ViewModel>> =
                viewModels().mapValues { (_, make) -> Provider { make() } }
            // Empty, so no assisted view models are offered.
            override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()
        }
    }

    /**
     * Lazy, so the proxy is made when the first activity asks for its component and is shared
     * after that.
     */
    private val screens: Any by lazy {
        val types = injectors + listOf(
            ActivityComponent::class.java, FragmentComponent::class.java, GeneratedComponent::class.java,
            DefaultViewModelFactories.ActivityEntryPoint::class.java, DefaultViewModelFactories.FragmentEntryPoint::class.java,
            FragmentComponentManager.FragmentComponentBuilderEntryPoint::class.java,
        )
        // Proxy also sends Object's methods here, so hashCode, equals and toString are matched by
        // name below; without them they would fall through to [inject].
        Proxy.newProxyInstance(javaClass.classLoader, types.toTypedArray()) { proxy, method, args ->
            when (method.name) {
                "getHiltInternalFactoryFactory" -> DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
                    viewModels().mapValues { true }, viewModelComponentBuilder
                )
                "fragmentComponentBuilder" -> object : FragmentComponentBuilder {
                    // Ignores the fragment; every fragment gets the same proxy as its component.
                    override fun fragment(fragment: Fragment) = this
                    // The fragment's component is the same proxy as the activity's, so fragment
                    // injection also reaches [inject].
                    override fun build() = proxy as FragmentComponent
                }
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.get(0)
                "toString" -> "screen components"
                else -> inject(args!![0])
            }
        }
    }

    /**
     * A single retained component for the whole app, so every activity gets the same one.
     */
    private val retained = object : ActivityRetainedComponent, GeneratedComponent,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
        // Ignores the activity; build() returns the shared proxy.
        override fun activityComponentBuilder() = object : ActivityComponentBuilder {
            override fun activity(activity: android.app.Activity) = this
            override fun build() = screens as ActivityComponent
        }
        // Hilt's own: an activity's retained view-model clears it when the activity is destroyed.
        override fun getActivityRetainedLifecycle(): ActivityRetainedLifecycle = RetainedLifecycleImpl()
    }

    /**
     * The root that generatedComponent() returns; Hilt reaches the other components from it.
     */
    private val component = object : GeneratedComponent, FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint {
        // Ignores the holder, so every activity gets [retained].
        override fun retainedComponentBuilder() = object : ActivityRetainedComponentBuilder {
            override fun savedStateHandleHolder(holder: SavedStateHandleHolder) = this
            override fun build(): ActivityRetainedComponent = retained
        }
        // An empty set leaves Hilt's default in place for this flag.
        override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    }

    /**
     * The same object on every call.
     */
    override fun generatedComponent(): Any = component
}
