package org.koin.generated.DefaultKy

/*
 * The components that the ID SDK's DI resolvers hand out and check by type. The first commit has
 * only their names: each is a plain type here (a marker the resolvers test with `is`), and each
 * bundle or holder keeps the dependencies its resolver hands it.
 */
/** The SDK's coroutine scopes (`ElkViewModel` launches on both): [primary] on the main thread, [secondary] in the background. */
interface ContainerDependency {
    val primary: kotlinx.coroutines.CoroutineScope
    val secondary: kotlinx.coroutines.CoroutineScope
}
/** The sign-in state, as `ElkViewModel` and `handleScreenEvent` read it for their events: the client id and the auth app (the channel). */
interface AppStateHolder {
    val clientId: String?
    fun authApp(): String?
    /** The stand's name in the ELK urls (`ElkApiService.buildElkUrl`). */
    fun environment(): String
}
interface ResolvedDependency
/** The partner's settings, as `ElkViewModel` and `handleScreenEvent` read them for their events. */
interface ContainerService {
    val partnerName: String?
}
interface ElkService
/** What `ResolveDependenciesLambda3` builds: the event sender with the sign-in state and the partner's settings. */
class SecondaryService(val eventSender: EventSender, val appStateHolder: AppStateHolder, val containerService: ContainerService)
interface ColorDependency
/** What `PairResolver`, `DependencyResolver13` and `ContainerDependencyLookup` build: two dependencies in one (three other pairs than [DependencyPair]). */
class ContainerDependencyPair(val first: ContainerDependency, val second: DependencyTwo)
class ColorDependencyPair(val first: ColorDependency, val second: ContainerDependency)
class ProvidedServicePair(val first: ProvidedService, val second: ResolvedDependency)
interface DependencyOne
/**
 * The ELK controller that `ElkViewModel` takes (its `elkController`), as the view model and
 * `handleScreenEvent` call it: [containerDependency]'s scopes and [dependencyTwo]'s offers feedback
 * (`DataSyncCoroutine`), the data collect when a widget appears, the click flow of an offer, the hide
 * of a widget that is not filled ([hideHandler], which hands the data on to [onHideData]), the reset
 * of a filled one, and an offer's delayed hide ([delayHandler]). Nothing implements it yet.
 */
interface ServiceB {
    val containerDependency: ContainerDependency
    val dependencyTwo: DependencyTwo
    val hideHandler: HideHandler
    val delayHandler: DelayHandler

    suspend fun trackDataCollect(elkData: sid.sdk.ui.models.root.ELKData)
    fun trackClickFlow(offer: ELKOfferMedium)
    suspend fun onHideData(elkData: sid.sdk.ui.models.root.ELKData)
    fun reset()

    fun interface HideHandler {
        suspend fun handleHide(elkData: sid.sdk.ui.models.root.ELKData, onHide: suspend (sid.sdk.ui.models.root.ELKData) -> Unit)
    }

    fun interface DelayHandler {
        suspend fun dispatchWithDelay(offer: ELKOfferMedium, delayMs: Long)
    }
}
/** The view model's screen settings, as `ContainerResolveLambda5` resolves them for `ElkViewModel` and `DependencyBundleFactory` builds them. */
class ScreenParams(val reporter: ElkEventReporter, val eventBus: DependencyFive, val webAuthTag: WebAuthTag, val service: ContainerService)
/** The SDK's HTTP client ([HttpClientFactory]): what the network client sends its requests on. */
interface HttpClientProvider : ItemModel {
    val client: okhttp3.OkHttpClient
}
/** The SDK's ELK event bus (`ResolvedDependency2`): [postEvent] emits an event to its collectors. */
interface DependencyFive {
    fun postEvent(eventData: sid.sdk.elk.utils.events.ELKEvents)
}
interface ResolvedService
interface SecondDependency
interface StateSource
/** The one state that `StateWrapper` holds; the first commit names only the type. */
interface WrappedState
/**
 * The SDK's coroutine scopes: [primary] (`CoroutineScopeProviderLambda`, main thread) and [secondary]
 * (`ScopeFactoryLambda`) run under [tertiaryLazy]'s error handler.
 */
class LazyDependencies : ContainerDependency {
    val tertiaryLazy: Lazy<kotlin.coroutines.CoroutineContext> = lazy { ServiceFactoryLambda() as kotlin.coroutines.CoroutineContext }
    override val primary: kotlinx.coroutines.CoroutineScope by lazy { CoroutineScopeProviderLambda(this)() }
    override val secondary: kotlinx.coroutines.CoroutineScope by lazy { ScopeFactoryLambda(this)() as kotlinx.coroutines.CoroutineScope }
}
interface InstanceHolder
interface DiService
interface ActivityOffersCallbackVM

class ScreenController(vararg val dependencies: Any)
class ComponentBundle(vararg val dependencies: Any)
/** What `SingleBundleFactory` builds: the ELK event reporter alone. */
class SingleBundle(val reporter: ElkEventReporter)
class TypedDependency(vararg val dependencies: Any)
class ConfigHolder(val dependency: Any)
class SecondDependencyHolder(val dependency: Any)
/**
 * The container's `Resources` (`ResourcesProvider`) and the trust manager made from them once
 * ([trustManager], cached by `HttpClientFactory`): the platform's, as the SDK's own certificates are
 * resources that the tree does not hold.
 */
class ResourcesResult(val resource: Any) {
    @JvmField var trustManager: javax.net.ssl.X509TrustManager? = null
    @JvmField val trustSource: Any = resource

    fun createTrustManager(source: Any): javax.net.ssl.X509TrustManager {
        val factory = javax.net.ssl.TrustManagerFactory.getInstance(javax.net.ssl.TrustManagerFactory.getDefaultAlgorithm())
        factory.init(null as java.security.KeyStore?)
        return factory.trustManagers.filterIsInstance<javax.net.ssl.X509TrustManager>().first()
    }
}
class WebAuthTagHolder(val dependency: Any)
class ElkServiceWrapper(val dependency: Any)
class CombinedDependency(vararg val dependencies: Any)
class WebAuthTagComponent(val dependency: Any)
/** The session store's owner around the app context (`ScopeContextResolver`); `SessionStoreProvider` opens its file. */
class SessionContext(val dependency: Any) {
    private val storage by lazy { SecureStorage(dependency as android.content.Context) }

    companion object {
        fun appContext(owner: SessionContext): android.content.Context = owner.storage.context
        fun masterKey(owner: SessionContext): Result<androidx.security.crypto.MasterKey> = owner.storage.masterKey
    }
}
class ScopeComponent(val dependencyOne: Any)
class ResolvedContainer(val dependency: Any)
/** [writer]: the web link (key, colour) that `setLinkLambda` sets and `ClearWebLinkDataEmitter` clears. */
class EventChannel(val dependency: Any) {
    val writer = kotlinx.coroutines.flow.MutableSharedFlow<Pair<String, Int?>?>()

    companion object {
        fun getWriter(channel: EventChannel) = channel.writer
    }
}
class ElkServiceComponent(val dependency: Any)
class ElkRequester(val dependency: Any)
class ElementStore(val dependency: Any) {
    val writer = kotlinx.coroutines.flow.MutableSharedFlow<Int>()
}
class ClientHolder(val dependency: Any)
class ActivityOffersCallbackHolder(val dependency: Any)
class WebAuthWrapper(val dependency: Any)
class DelegatingWrapper(val dependency: Any)
class ResolveDiServiceResult(val instance: Any)
interface DependencyService
interface FirstDependency
class StateHolder(val dependency: Any) {
    /** The held dependency, as `ConfigCollectLambda` reads it. */
    val state: Any get() = dependency
}
class ColorDependencyProvider(val instance: Any)
class TripleDependencyHolder(vararg val dependencies: Any) {
    /** The PDF screen's flows ([EmitOwner]), the second of the three (`BottomSheetEventHandler`). */
    val owner: Any get() = dependencies[1]
}
class ActionInteractor(vararg val dependencies: Any)
/** [writer], [store], [finalWriter], [state]: the flows that the ID SDK's emitters write. */
class ResolutionResult(val dependency: Any) {
    val state = kotlinx.coroutines.flow.MutableSharedFlow<UiEvent>()
    val writer = kotlinx.coroutines.flow.MutableSharedFlow<String>()
    val store = kotlinx.coroutines.flow.MutableSharedFlow<String>()
    val finalWriter = kotlinx.coroutines.flow.MutableSharedFlow<sid.sdk.global.models.StandName>()
}
interface ProvidedService
interface CacheDependency
interface ContextService
class CacheStateHolder(vararg val dependencies: Any)
class DependencyE(vararg val dependencies: Any)
interface DependencyC
/** What `DependencyResolverFactory` builds: the six dependencies it resolves, in its order. */
class ComposedDependencies(
    val containerDependency: ContainerDependency,
    val appState: AppStateHolder,
    val dependencyB: DependencyB,
    val dependencyC: DependencyC,
    val dependencyPair: DependencyPair,
    val context: android.content.Context
)
class DependencyBundle(vararg val dependencies: Any)
interface AuthStore
class AuthResultHandler(vararg val dependencies: Any)
class ScopedContext(val context: android.content.Context)
/** The contract of the OAuth redirect handler (`AuthRedirectHandler`), which the resolvers hand out. */
interface AuthRedirectContract
class ResolvedInstance(val dependency: Any)
class ElkServiceHolder(val service: ElkService)
interface ServiceThree
class ValueHolder<T>(val value: T)

// Holders that further resolvers return (ContextHolderProvider, ResolveDependency, ResolveContainerLambda2,
// DependencyResolverLambda, ContainerResolveFirstLambda).
class ContextProvider(val context: android.content.Context)
class AppContext(val dependency: ContainerDependency)
class ContainerResolution(val dependency: WebAuthTag)
class ResolvedWebAuth(val dependency: WebAuthTag)
class ComponentBundleProvider(val instance: ComponentBundle)

// The holder that ContainerResolveLambda7 returns.
class ResolvedWrapper(val dependency: DependencyFive)
/** What `DependencyPairResolverLambda` resolves as [LocalDependency] and hands `ItemHolder2` as its item: the SDK's HTTP client ([HttpClientProvider], which `ConfigFetcher` casts it to). */
interface ItemModel
typealias LocalDependency = ItemModel
/** `ContainerResolveLambda6` resolves a ThirdDependency and wraps it in `FourthDependency`, which takes an `ItemHolder2`. */
typealias ThirdDependency = ItemHolder2
class ResolvedFourth(val dependencyFour: Any)
