package org.koin.generated.DefaultKy

/*
 * The components that the ID SDK's DI resolvers hand out and check by type. The first commit has
 * only their names: each is a plain type here (a marker the resolvers test with `is`), and each
 * bundle or holder keeps the dependencies its resolver hands it.
 */
interface ContainerDependency
interface AppStateHolder
interface ResolvedDependency
interface ContainerService
interface ElkService
interface SecondaryService
interface ColorDependency
interface DependencyOne
interface ProvidedService
interface SettingsStore
interface ServiceB
interface NetworkClient
interface AuthRepository
interface HttpClientProvider
interface DependencyFive
interface ResolvedService
interface SecondDependency
interface ThirdDependency
interface AuthStore
interface ValueHolder
interface TokenProvider
interface ThemeProvider
interface ResolvedElk
interface ProfileRepository
interface PreferenceStore
interface NavigationRouter
interface LocaleProvider
interface LinkOpener
interface DeviceInfo
interface MobileAuthService
interface LazyDependencies
interface InstanceHolder
interface DependencyC
interface TokenStorage
interface ScreenParams
interface DependencyService
interface CacheStateHolder
interface FirstDependency
interface DiService
interface AuthRedirectContract
interface ConfigProvider
interface ActivityOffersCallbackVM
interface ContextService
interface ServiceThree
interface LocalDependency

class ScreenController(vararg val dependencies: Any)
class ComponentBundle(vararg val dependencies: Any)
class TypedDependency(vararg val dependencies: Any)
class DependencyE(vararg val dependencies: Any)
class ConfigHolder(val dependency: Any)
class TripleDependencyHolder(vararg val dependencies: Any)
class SecondDependencyHolder(val dependency: Any)
class ResourcesResult(val resource: Any)
class ComposedDependencies(vararg val dependencies: Any)
class WebAuthTagHolder(val dependency: Any)
class ElkServiceWrapper(val dependency: Any)
class ResolvedWrapper(val dependency: Any)
class CombinedDependency(vararg val dependencies: Any)
class WebAuthTagComponent(val dependency: Any)
class StateHolder(val dependency: Any)
class SidLoginUriHandler(vararg val dependencies: Any)
class SessionContext(val dependency: Any)
class ScopeComponent(val dependencyOne: Any)
class ResolvedDependencies2(val authRepository: Any, val networkClient: Any, val containerDependencyImpl: Any, val flowRunner: Any, val appStateHolder: Any)
class ResolvedContainer(val dependency: Any)
class ResolutionResult(val dependency: Any)
class EventChannel(val dependency: Any)
class ElkServiceComponent(val dependency: Any)
class ElkRequester(val dependency: Any)
class ElkLoader(vararg val dependencies: Any)
class ElementStore(val dependency: Any)
class DependencyPairAlt(vararg val dependencies: Any)
class DependencyBundle(vararg val dependencies: Any)
class ColorDependencyProvider(val instance: Any)
class ClientHolder(val dependency: Any)
class ActivityOffersCallbackHolder(val dependency: Any)
class ActionInteractor(vararg val dependencies: Any)
class WebAuthWrapper(val dependency: Any)
class DelegatingWrapper(val dependency: Any)
class ResolveDiServiceResult(val instance: Any)
