/*
 * Resolves three dependencies, ProvidedService, CacheDependency and ContextService, and builds a
 * CacheStateHolder from them. Each lookup is logged, then tried against the scope's own container.
 * If anything in that attempt throws, the lookup is repeated against the container returned by
 * ScopeResolver.resolve. Inside a container, a stored instance is reused first; otherwise the
 * factory registered under the class is invoked and its result is appended to the container's
 * instances, so later calls find it. The lookups run in a fixed order and share the containers'
 * mutable instance lists.
 */
package org.koin.generated.DefaultKy

/**
 * scope is the only state held. It supplies the first container and is passed twice to
 * ScopeResolver.resolve for the fallback.
 */
class ResolveDependenciesLambda2(@JvmField val scope: DiContainer) : Function0<CacheStateHolder> {

    /**
     * Throws DependencyNotFoundException when a dependency is missing from both containers. No
     * CacheStateHolder is built if any of the three lookups fails, but dependencies resolved
     * before the failure stay cached in their containers.
     */
    override operator fun invoke(): CacheStateHolder {
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - "
                + ProvidedService::class
        )
        // runCatching catches any Throwable, including one thrown by a factory, so a failing
        // factory also sends the lookup to the fallback container.
        val providedServiceDep = runCatching {
            // An already created instance wins; otherwise the registered factory creates and caches one
            val container = scope.container
            // firstOrNull matches by type with is, so an instance of a subtype also counts, and
            // the earliest stored match is the one returned.
            val instance = container.instances.firstOrNull { it is ProvidedService }
                ?: (container.factories[ProvidedService::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName)))
                    .also { container.instances.add(it) }
            instance as? ProvidedService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName))
        }.getOrElse {
            // The scope's own container failed, so the fallback container is asked instead
            val container = ScopeResolver.resolve(scope, scope)
            val instance = container.instances.firstOrNull { it is ProvidedService }
                ?: (container.factories[ProvidedService::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ProvidedService::class.java)))
                    .also { container.instances.add(it) }
            instance as? ProvidedService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ProvidedService::class.java))
        }
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - "
                + CacheDependency::class
        )
        // Same two-container lookup as above, keyed on CacheDependency.
        val cacheDependencyDep = runCatching {
            val container = scope.container
            val instance = container.instances.firstOrNull { it is CacheDependency }
                ?: (container.factories[CacheDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(CacheDependency::class.simpleName)))
                    .also { container.instances.add(it) }
            instance as? CacheDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(CacheDependency::class.simpleName))
        }.getOrElse {
            val container = ScopeResolver.resolve(scope, scope)
            val instance = container.instances.firstOrNull { it is CacheDependency }
                ?: (container.factories[CacheDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(CacheDependency::class.java)))
                    .also { container.instances.add(it) }
            instance as? CacheDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(CacheDependency::class.java))
        }
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - "
                + ContextService::class
        )
        // Same lookup again for ContextService. It runs only after the first two lookups have
        // succeeded.
        val contextServiceDep = runCatching {
            val container = scope.container
            val instance = container.instances.firstOrNull { it is ContextService }
                ?: (container.factories[ContextService::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContextService::class.simpleName)))
                    .also { container.instances.add(it) }
            instance as? ContextService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContextService::class.simpleName))
        }.getOrElse {
            val container = ScopeResolver.resolve(scope, scope)
            val instance = container.instances.firstOrNull { it is ContextService }
                ?: (container.factories[ContextService::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContextService::class.java)))
                    .also { container.instances.add(it) }
            instance as? ContextService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContextService::class.java))
        }
        // The arguments follow the resolution order: provided service, cache dependency, context
        // service.
        return CacheStateHolder(providedServiceDep, cacheDependencyDep, contextServiceDep)
    }
}
