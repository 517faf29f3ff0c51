package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

/**
 * The ID SDK's own dependency container, which its resolvers (`*Resolver`, `*Lookup`, `*Provider` ...)
 * read: the instances made so far and, for each class, the factory that makes one. A lookup takes
 * the first instance of the asked type, else runs the factory and keeps what it made.
 * The resolvers are written against several spellings of the same members; they all end here.
 */
class InstanceRegistry {
    @get:JvmName("instanceList")
    val instances: MutableList<Any> = mutableListOf()

    @get:JvmName("factoryMap")
    val factories: MutableMap<KClass<*>, () -> Any?> = mutableMapOf()

    val singletons: MutableList<Any> get() = instances
    val singletonInstances: MutableList<Any> get() = instances
    val instanceFactories: MutableMap<KClass<*>, () -> Any?> get() = factories

    fun instances(): MutableList<Any> = instances
    fun instancesOf(): MutableList<Any> = instances
    fun getInstances(): MutableList<Any> = instances
    fun factories(): MutableMap<KClass<*>, () -> Any?> = factories
    fun factoriesOf(): MutableMap<KClass<*>, () -> Any?> = factories
    fun getDefinitions(): MutableMap<KClass<*>, () -> Any?> = factories

    fun missingMessage(name: Any?): String = Companion.notFoundMessage(name)
    fun notRegisteredMessage(name: Any?): String = Companion.notFoundMessage(name)

    companion object {
        fun instances(registry: InstanceRegistry): MutableList<Any> = registry.instances
        fun factories(registry: InstanceRegistry): MutableMap<KClass<*>, () -> Any?> = registry.factories

        /** The message of a [DependencyNotFoundException] for a class, given by name, Class or KClass. */
        fun notFoundMessage(type: Any?): String = "Зависимость ${nameOf(type)} не найдена в контейнере"

        private fun nameOf(type: Any?): String? = when (type) {
            is KClass<*> -> type.simpleName
            is Class<*> -> type.simpleName
            else -> type?.toString()
        }
    }
}

/**
 * A scope of the container: its own registry, and the scope above it whose registry a failed
 * lookup falls back to ([ScopeResolver]). The SDK's global scope is [root].
 */
class DiContainer(val parent: DiContainer? = null) {
    @get:JvmName("ownRegistry")
    val registry: InstanceRegistry = InstanceRegistry()

    val scopeRegistry: InstanceRegistry get() = registry
    val instances: MutableList<Any> get() = registry.instances
    val factories: MutableMap<KClass<*>, () -> Any?> get() = registry.factories
    @get:JvmName("containerRegistry")
    val container: InstanceRegistry get() = registry

    fun registryOf(): InstanceRegistry = registry
    fun getRegistry(): InstanceRegistry = registry
    fun getContainer(): InstanceRegistry = registry
    fun resolveRegistry(): InstanceRegistry = registry
    fun currentContainer(): DiContainer = this
    @get:JvmName("scopeOwnRegistry")
    val scope: InstanceRegistry get() = registry
    fun registry(): InstanceRegistry = registry
    fun scopeRegistry(): InstanceRegistry = registry
    fun scopeRegistry(scope: DiContainer): InstanceRegistry = scope.registry
    /** The registry a failed lookup in this scope falls back to. */
    val rootRegistry: InstanceRegistry get() = ScopeResolver.resolve(this, this)
    fun resolve(scope: DiContainer): InstanceRegistry = ScopeResolver.resolve(this, scope)
    fun resolveRegistry(scope: DiContainer): InstanceRegistry = ScopeResolver.resolve(this, scope)

    companion object {
        /** The SDK's global scope. */
        val root: DiContainer by lazy { DiContainer() }
        val rootScope: DiContainer get() = root
        val current: DiContainer get() = root
        val instance: DiContainer get() = root
        val global: DiContainer get() = root
        @JvmField val INSTANCE: DiContainer = root

        fun registryOf(scope: DiContainer): InstanceRegistry = scope.registry
        fun instances(scope: DiContainer): MutableList<Any> = scope.registry.instances
        fun factories(scope: DiContainer): MutableMap<KClass<*>, () -> Any?> = scope.registry.factories
    }
}


/** Where a lookup goes when the scope's own registry has no instance or factory of the type. */
object ScopeResolver {
    /** The registry of the scope above [ownScope] (the global one for a scope without a parent). */
    @JvmStatic fun resolve(ownScope: DiContainer, scope: Any?): InstanceRegistry = (ownScope.parent ?: DiContainer.root).registry
}

fun resolveRegistry(ownScope: DiContainer, scope: DiContainer): InstanceRegistry = ScopeResolver.resolve(ownScope, scope)
fun resolveInScope(ownScope: DiContainer, scope: DiContainer): InstanceRegistry = ScopeResolver.resolve(ownScope, scope)
fun rootRegistry(ownScope: DiContainer, scope: DiContainer): InstanceRegistry = ScopeResolver.resolve(ownScope, scope)
fun rootScope(): DiContainer = DiContainer.root
fun fallbackScope(ownScope: DiContainer, scope: DiContainer): InstanceRegistry = ScopeResolver.resolve(ownScope, scope)
fun instances(registry: InstanceRegistry): MutableList<Any> = registry.instances
fun factories(registry: InstanceRegistry): MutableMap<KClass<*>, () -> Any?> = registry.factories
fun missingMessage(type: Any?): String = InstanceRegistry.notFoundMessage(type)
fun dependencyNotFoundMessage(type: Any?): String = InstanceRegistry.notFoundMessage(type)
fun missingDependencyMessage(type: Any?): String = InstanceRegistry.notFoundMessage(type)


/** The scope a failed lookup goes on to, for the resolvers that take a container rather than a registry. */
object DiContainerFactory {
    fun create(ownScope: DiContainer, scope: DiContainer): DiContainer = ownScope.parent ?: DiContainer.root
}
fun koinScope(): DiContainer = DiContainer.root

/** The scope that the SDK's inject functions read: the global one. */
object ContainerAccess {
    @JvmStatic fun container(): DiContainer = DiContainer.root
}


/** The global scope under the name that some resolvers read. */
object DefaultHolder {
    @get:JvmName("defaultScope")
    val defaultInstance: DiContainer get() = DiContainer.root
    fun getDefaultInstance(): DiContainer = DiContainer.root
}

/** Messages of [DependencyNotFoundException] when the fallback registry lacks the type too. */
object ErrorMessages {
    /** `EventSender2`'s client config before the ids arrive. */
    @JvmField val EMPTY = UiEvent("", "")
    @JvmStatic fun notFound(type: Any?): String = InstanceRegistry.notFoundMessage(type)
}


/** A lookup that both registries failed. */
class MissingDependencyException(message: String) : RuntimeException(message)

/** The SDK's log: one line to logcat under the tag given. */
object Logger {
    /** [cause] is the error behind the line, if any; [flags] are kept for the callers' form. */
    @JvmStatic @JvmOverloads
    fun log(tag: String, message: String, cause: Any? = null, flags: Int = 0) {
        android.util.Log.d(tag, message, cause as? Throwable)
    }
}


/** The global scope, as the context and service resolvers name it. */
fun globalScope(): DiContainer = DiContainer.root

/** The first instance of [type] in this registry, else what its factory makes (kept for later lookups). */
@PublishedApi internal fun <T : Any> InstanceRegistry.findOrMake(type: KClass<T>): T? =
    (instances.firstOrNull { type.isInstance(it) } ?: factories[type]?.invoke()?.also { instances.add(it) })
        ?.let { if (type.isInstance(it)) type.java.cast(it) else null }

/**
 * The instance of [type] in this scope, else in the registry that a failed lookup falls back to
 * ([ScopeResolver]); [DependencyNotFoundException] when neither has one.
 */
fun <T : Any> DiContainer.getScoped(type: KClass<T>): T {
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - $type")
    return registry.findOrMake(type) ?: ScopeResolver.resolve(this, this).findOrMake(type)
        ?: throw DependencyNotFoundException(ErrorMessages.notFound(type))
}
val globalScopeContainer: DiContainer get() = DiContainer.root
fun fallbackContainer(ownScope: DiContainer, scope: DiContainer): InstanceRegistry = ScopeResolver.resolve(ownScope, scope)

/** The instance of [T] in this scope's own registry; throws when it has none. */
inline fun <reified T : Any> DiContainer.tryGetScopedOrReset(): T =
    registry.findOrMake(T::class) ?: throw DependencyNotFoundException(ErrorMessages.notFound(T::class))

/** The instance of [T] in the registry that a failed lookup in [page] falls back to. */
inline fun <reified T : Any> getScopedDependency(page: DiContainer): T =
    ScopeResolver.resolve(page, page).findOrMake(T::class) ?: throw DependencyNotFoundException(ErrorMessages.notFound(T::class))

/** [getScoped] under the names that some resolvers call it by. */
inline fun <reified T : Any> DiContainer.resolveDepInstance(): T = getScoped(T::class)
fun <T : Any> DiContainer.resolveOrFail(type: KClass<T>): T = getScoped(type)

/** The registry and the log under the names that `PairResolverLambda` calls. */
typealias DependencyScope = InstanceRegistry
fun dependencyMissingMessage(type: Any?): String = InstanceRegistry.notFoundMessage(type)
fun logDebug(tag: String, message: String) = Logger.log(tag, message)
