package org.koin.generated.DefaultKy

/*
 * Types that the ID SDK's loose holders and factories name and that no file holds: written in their plainest
 * form (the first commit has only their names and the members used here).
 */

/** What `ContentHolder` and `PayloadWrapper` hold. */
interface ContentSource

/** What `AuthContractImpl` implements. */
interface AuthContract

/** The response cache that a `RequestConfig` starts with. */
class ResponseCache

/** The header that `ScreenStateHolder` holds beside its services. */
interface ScreenHeader

/** What `NavigationHolder` is, and the navigator it holds. */
interface NavigationSource
interface Navigator

/** A page's source that `CapturedSourceLambda` resolves on each call. */
fun interface PageSource {
    fun resolve(): Any?
}

/** What `EmptyFactory` makes. */
class ComposeNodeHolder

/** What `NewInstanceProvider` makes. */
class ProvidedComponent

/** The shared flag that `ResetFlagAction` clears. */
object ResetFlags {
    @JvmField var flag: Boolean = false
}

/** What `LoadProgressClient` tells when its page has loaded (false: loading is over). */
class LoadProgressHolder(@JvmField val onProgressComplete: (Boolean) -> Unit)

/** The ELK events' flow that `collectEvents` writes. */
class FlowSource {
    val writer = kotlinx.coroutines.flow.MutableSharedFlow<sid.sdk.elk.utils.events.ELKEvents>()
}

/** Where `SmsCodeExtractor` hands the code read from an SMS consent's message: to [listener], if one is set. */
object SmsCodeCallback {
    var listener: ((String) -> Unit)? = null

    fun callback(code: String) {
        listener?.invoke(code)
    }
}

/** A holder whose value the resolvers read on each call, not when they are made (`ComponentValueGetter`, `SessionOwnerProvider`, `SourceValueLambda`). */
class ActivityHost(val sourceValue: Any?) {
    fun provide(): Any? = sourceValue

    companion object {
        fun readValue(host: ActivityHost): Any? = host.sourceValue
    }
}

/** What `SingleDependencyResolverLambda` wraps the resolved dependency in. */
class ViewModelOwner(val dependency: ResolvedDependency)

/** The two dependencies that `LazyDependencyResolver` resolves together. */
class ConfigAndScope(val appStateHolder: AppStateHolder, val containerDependency: ContainerDependency)

/** The instance of [type] in this scope's own registry, else what its factory makes; throws when it has neither. */
fun <T : Any> DiContainer.getOrCreate(type: kotlin.reflect.KClass<T>): T = registryOf().getOrCreate(type)

fun <T : Any> InstanceRegistry.getOrCreate(type: kotlin.reflect.KClass<T>): T =
    findOrMake(type) ?: throw DependencyNotFoundException(ErrorMessages.notFound(type))
