/*
 * Resolves five dependencies from a DI container in a fixed order (AuthRepository, NetworkClient,
 * ContainerDependency, FlowRunner, AppStateHolder) and bundles them into ResolvedDependencies2.
 * Each one takes the same path: log the request, look it up in the registry from
 * DiContainer.registryOf, and if that attempt throws anything, repeat the lookup in
 * ScopeLookup.fallbackRegistry. An instance a factory creates is cached in that registry's
 * singletons, so later calls return the same object. A failure in a fallback lookup escapes
 * invoke, and no later dependency is resolved.
 */
package org.koin.generated.DefaultKy

/**
 * The scope is used for both the primary and the fallback registry; each invoke call resolves
 * everything again but reuses cached singletons.
 */
class DependencyBundleResolver(val scope: DiContainer) : () -> ResolvedDependencies2 {
    override fun invoke(): ResolvedDependencies2 {
        // Before each lookup, a message naming the requested class is logged under the DI
        // CONTAINER tag.
        val dependencyDescriptor = AuthRepository::class
        val dependencyTag = "DI CONTAINER"
        val dependencyList = "Запрошена зависимость с добавлением в контейнер - $dependencyDescriptor"
        Logger.log(dependencyTag, dependencyList)

        // runCatching turns any throwable from this block into a failed Result instead of
        // propagating it, whether it comes from registryOf, from a factory or from the not-found
        // cases.
        val authRepositoryLookup = runCatching {
            val containerSnapshot = DiContainer.registryOf(scope)
            // The first singleton that is an AuthRepository wins, so with duplicates the earliest
            // added is returned. Only if none exists is the factory keyed by the class invoked,
            // and a missing factory or a null result throws. The new instance is added to
            // singletons, so the next lookup finds it instead of calling the factory again.
            val instance = containerSnapshot.singletons.asSequence().firstOrNull { it is AuthRepository }
                ?: (containerSnapshot.factories[AuthRepository::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(AuthRepository::class.simpleName)
                    ))
                    .also { containerSnapshot.singletons.add(it) }
            // This cast can fail only for a factory result, because singletons were already
            // filtered by type; such an object has still been added to singletons before the
            // throw.
            instance as? AuthRepository
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AuthRepository::class.simpleName)
                )
        }
        // When the primary lookup fails, the dependency is resolved from the fallback registry
        val authRepository = if (authRepositoryLookup.isFailure) {
            // Example: the primary registry has neither an AuthRepository nor a factory for it, so
            // the block throws and the fallback registry obtained here is searched the same way.
            // If its factory builds one, that instance is cached in the fallback registry only.
            // Nothing here catches a fallback failure, so it ends invoke.
            val registry = ScopeLookup.fallbackRegistry(scope, scope)
            val instance = registry.singletons.asSequence().firstOrNull { it is AuthRepository }
                ?: (registry.factories[AuthRepository::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(AuthRepository::class.java)
                    ))
                    .also { registry.singletons.add(it) }
            // The type check matches the primary path, but the error text comes from
            // ErrorMessages.notFound with the Java class rather than from InstanceRegistry's
            // simple-name message.
            instance as? AuthRepository
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(AuthRepository::class.java)
                )
        } else {
            // getOrThrow cannot throw here, because the failure case was handled above.
            authRepositoryLookup.getOrThrow()
        }

        val dependencyTag2 = "DI CONTAINER"
        val dependencyDescriptor2 = NetworkClient::class
        val dependencyList2 = "Запрошена зависимость с добавлением в контейнер - $dependencyDescriptor2"
        Logger.log(dependencyTag2, dependencyList2)

        // NetworkClient is resolved only after AuthRepository succeeded, and any factory run for
        // AuthRepository has already cached its instance, even if this or a later lookup fails.
        val networkClientLookup = runCatching {
            val containerSnapshot = DiContainer.registryOf(scope)
            val instance = containerSnapshot.singletons.asSequence().firstOrNull { it is NetworkClient }
                ?: (containerSnapshot.factories[NetworkClient::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(NetworkClient::class.simpleName)
                    ))
                    .also { containerSnapshot.singletons.add(it) }
            instance as? NetworkClient
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(NetworkClient::class.simpleName)
                )
        }
        // This falls back exactly as for AuthRepository: a failure in the primary block for any
        // reason, including a throwing factory, triggers a retry in the fallback registry.
        val networkClient = if (networkClientLookup.isFailure) {
            val registry = ScopeLookup.fallbackRegistry(scope, scope)
            val instance = registry.singletons.asSequence().firstOrNull { it is NetworkClient }
                ?: (registry.factories[NetworkClient::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(NetworkClient::class.java)
                    ))
                    .also { registry.singletons.add(it) }
            instance as? NetworkClient
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(NetworkClient::class.java)
                )
        } else {
            networkClientLookup.getOrThrow()
        }

        val dependencyTag3 = "DI CONTAINER"
        val dependencyDescriptor3 = ContainerDependency::class
        val dependencyList3 = "Запрошена зависимость с добавлением в контейнер - $dependencyDescriptor3"
        Logger.log(dependencyTag3, dependencyList3)

        // ContainerDependency follows the same primary-then-fallback path, and its result is
        // passed on as containerDependencyImpl.
        val containerDependencyLookup = runCatching {
            val containerSnapshot = DiContainer.registryOf(scope)
            val instance = containerSnapshot.singletons.asSequence().firstOrNull { it is ContainerDependency }
                ?: (containerSnapshot.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
                    ))
                    .also { containerSnapshot.singletons.add(it) }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
                )
        }
        val containerDependencyImpl = if (containerDependencyLookup.isFailure) {
            val registry = ScopeLookup.fallbackRegistry(scope, scope)
            val instance = registry.singletons.asSequence().firstOrNull { it is ContainerDependency }
                ?: (registry.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ContainerDependency::class.java)
                    ))
                    .also { registry.singletons.add(it) }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ContainerDependency::class.java)
                )
        } else {
            containerDependencyLookup.getOrThrow()
        }

        val dependencyTag4 = "DI CONTAINER"
        val dependencyDescriptor4 = FlowRunner::class
        val dependencyList4 = "Запрошена зависимость с добавлением в контейнер - $dependencyDescriptor4"
        Logger.log(dependencyTag4, dependencyList4)

        // FlowRunner takes the same steps, so its primary factory runs only when no matching
        // singleton was cached by an earlier call.
        val flowRunnerLookup = runCatching {
            val containerSnapshot = DiContainer.registryOf(scope)
            val instance = containerSnapshot.singletons.asSequence().firstOrNull { it is FlowRunner }
                ?: (containerSnapshot.factories[FlowRunner::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(FlowRunner::class.simpleName)
                    ))
                    .also { containerSnapshot.singletons.add(it) }
            instance as? FlowRunner
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(FlowRunner::class.simpleName)
                )
        }
        val flowRunner = if (flowRunnerLookup.isFailure) {
            val registry = ScopeLookup.fallbackRegistry(scope, scope)
            val instance = registry.singletons.asSequence().firstOrNull { it is FlowRunner }
                ?: (registry.factories[FlowRunner::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(FlowRunner::class.java)
                    ))
                    .also { registry.singletons.add(it) }
            instance as? FlowRunner
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(FlowRunner::class.java)
                )
        } else {
            flowRunnerLookup.getOrThrow()
        }

        val dependencyTag5 = "DI CONTAINER"
        val dependencyDescriptor5 = AppStateHolder::class
        val dependencyList5 = "Запрошена зависимость с добавлением в контейнер - $dependencyDescriptor5"
        Logger.log(dependencyTag5, dependencyList5)

        // AppStateHolder is resolved last; a miss in both registries here throws after the four
        // earlier dependencies were resolved and possibly cached.
        val appStateHolderLookup = runCatching {
            val containerSnapshot = DiContainer.registryOf(scope)
            val instance = containerSnapshot.singletons.asSequence().firstOrNull { it is AppStateHolder }
                ?: (containerSnapshot.factories[AppStateHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName)
                    ))
                    .also { containerSnapshot.singletons.add(it) }
            instance as? AppStateHolder
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName)
                )
        }
        val appStateHolder = if (appStateHolderLookup.isFailure) {
            val registry = ScopeLookup.fallbackRegistry(scope, scope)
            val instance = registry.singletons.asSequence().firstOrNull { it is AppStateHolder }
                ?: (registry.factories[AppStateHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(AppStateHolder::class.java)
                    ))
                    .also { registry.singletons.add(it) }
            instance as? AppStateHolder
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(AppStateHolder::class.java)
                )
        } else {
            appStateHolderLookup.getOrThrow()
        }

        // This is reached only when all five lookups produced an instance, so no field of the
        // bundle is null.
        return ResolvedDependencies2(
            authRepository = authRepository,
            networkClient = networkClient,
            containerDependencyImpl = containerDependencyImpl,
            flowRunner = flowRunner,
            appStateHolder = appStateHolder
        )
    }
}
