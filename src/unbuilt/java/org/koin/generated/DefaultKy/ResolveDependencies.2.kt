package org.koin.generated.DefaultKy

/**
 * Resolves an AppStateHolder and a ContainerDependency from the given container and returns them
 * together as one ResolvedPair.
 */
class ResolveDependencies(
    private val container: DiContainer,
) : () -> ResolvedPair {
    override fun invoke(): ResolvedPair {
        val scope = container
        Logger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}",
        )
        // First try: a cached AppStateHolder in the container's registry, or one made by its
        // factory and then cached. Any exception here, including a missing factory, falls through
        // to the ScopeResolver path below.
        val state = runCatching {
            var appState: AppStateHolder? = null
            fun resolve(): AppStateHolder {
                val newAppState = DiContainer.registryOf(scope)

                // The first cached instance that is an AppStateHolder wins, so once one is cached,
                // later calls return that same instance and the factory never runs again.
                val existing = newAppState.cacheInstance.firstNotNullOfOrNull { (it as? AppStateHolder)?.let { info -> info } }

                if (existing != null) return existing

                val stateFactory = newAppState.factories[AppStateHolder::class]
                val created =
                    stateFactory?.invoke()?.also {
                        // The new instance is cached before the type check below, so a factory
                        // result of the wrong type still goes into the cache.
                        newAppState.cacheInstance.add(it)
                    } ?: throw DependencyNotFoundException(
                        message = InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName),
                    )

                return created as? AppStateHolder ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName),
                )
            }
            appState = resolve()
            appState
        }.getOrElse {
            // Fallback path. It does the same lookup-then-create against the registry from
            // ScopeResolver.resolve. If this path also throws, the exception leaves invoke.
            val resolver = ScopeResolver.resolve(scope, scope)
            var appState: AppStateHolder? = null
            fun resolve(): AppStateHolder {
                val accessRegistry = resolver
                val appStateInstance = accessRegistry.cacheInstance.firstNotNullOfOrNull { (it as? AppStateHolder)?.let { info -> info } }
                if (appStateInstance != null) return appStateInstance

                val creator = accessRegistry.factories[AppStateHolder::class]
                val created = creator?.invoke()?.also {
                    accessRegistry.cacheInstance.add(it)
                } ?: throw DependencyNotFoundException(message = ErrorMessages.notFound(AppStateHolder::class.java))

                return created as? AppStateHolder ?: throw DependencyNotFoundException(message = ErrorMessages.notFound(AppStateHolder::class.java))
            }
            appState = resolve()
            appState
        }
        Logger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}",
        )

        // Same two-step resolution as above, this time for ContainerDependency. AppStateHolder is
        // always resolved first, so a failure there stops the call before this step runs.
        val dependence = runCatching {
            var appState: ContainerDependency? = null
            fun resolve(): ContainerDependency {
                val newAppState = DiContainer.registryOf(scope)

                val existing = newAppState.cacheInstance.firstNotNullOfOrNull { (it as? ContainerDependency)?.let { info -> info } }

                if (existing != null) return existing

                val stateFactory = newAppState.factories[ContainerDependency::class]
                val created =
                    stateFactory?.invoke()?.also {
                        newAppState.cacheInstance.add(it)
                    } ?: throw DependencyNotFoundException(
                        message = InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName),
                    )

                return created as? ContainerDependency ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName),
                )
            }
            appState = resolve()
            appState
        }.getOrElse {
            val resolver = ScopeResolver.resolve(scope, scope)
            var appState: ContainerDependency? = null
            fun resolve(): ContainerDependency {
                val accessRegistry = resolver
                val appStateInstance = accessRegistry.cacheInstance.firstNotNullOfOrNull { (it as? ContainerDependency)?.let { info -> info } }
                if (appStateInstance != null) return appStateInstance

                val creator = accessRegistry.factories[ContainerDependency::class]
                val created = creator?.invoke()?.also {
                    accessRegistry.cacheInstance.add(it)
                } ?: throw DependencyNotFoundException(message = ErrorMessages.notFound(ContainerDependency::class.java))

                return created as? ContainerDependency ?: throw DependencyNotFoundException(message = ErrorMessages.notFound(ContainerDependency::class.java))
            }
            appState = resolve()
            appState
        }
        // Each value is either resolved or has already thrown, so neither field can be null.
        val resolvedPair = ResolvedPair(
            state,
            dependence,
        )
        return resolvedPair
    }
}
