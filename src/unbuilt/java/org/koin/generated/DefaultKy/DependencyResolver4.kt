/*
 * Builds a SidLoginUriHandler by resolving its five dependencies from a DI container, logging each
 * request before it is made. Every lookup goes through resolve, which first checks the scope
 * registry's cached instances, then its factory keyed by class, and caches what a factory returns
 * for later calls. If the scope lookup fails, the same steps are run against the root registry.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass

/**
 * Being a () -> SidLoginUriHandler, an instance can be stored and called wherever a plain factory
 * function is expected.
 */
class DependencyResolver4(private val container: DiContainer) : () -> SidLoginUriHandler {
    override fun invoke(): SidLoginUriHandler {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}")
        // Resolution order matches the handler's constructor parameters, since dep0 to dep4 are
        // passed positionally.
        val dep0 = this.resolve(ContainerService::class)
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")
        val dep1 = this.resolve(AppStateHolder::class)
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ServiceThree::class}")
        val dep2 = this.resolve(ServiceThree::class)
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FlowRunner::class}")
        val dep3 = this.resolve(FlowRunner::class)
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${SecondaryService::class}")
        val dep4 = this.resolve(SecondaryService::class)
        return SidLoginUriHandler(dep0, dep1, dep2, dep3, dep4)
    }

    // Looks the dependency up in the scope registry first; on any failure falls back to the root registry.
    private inline fun <reified T : Any> resolve(klass: KClass<T>): T =
        runCatching {
            val registry = container.scopeRegistry
            // Matching uses the runtime type, so the first cached instance of T or any subtype
            // wins, even one cached under a different class key.
            val found = registry.instances.firstOrNull { it is T }
                ?: (registry.factories[klass]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(klass.simpleName)))
                    .also { registry.instances.add(it) }
            // runCatching catches this throw and any exception from a factory, so either one sends
            // the lookup to the root registry.
            found as? T ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(klass.simpleName))
        }.getOrElse {
            // A failure here is not caught and reaches whoever invoked this resolver.
            val registry = rootRegistry(container, container)
            val found = registry.instances.firstOrNull { it is T }
                ?: (registry.factories[klass]?.invoke()
                    ?: throw DependencyNotFoundException(dependencyNotFoundMessage(klass.java)))
                    .also { registry.instances.add(it) }
            found as? T ?: throw DependencyNotFoundException(dependencyNotFoundMessage(klass.java))
        }
}
