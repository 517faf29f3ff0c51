/*
 * Builds a ScreenDependencies from four dependencies looked up in the DiContainer one after
 * another, in declaration order. Each lookup logs the requested class under the "DI CONTAINER"
 * tag, then searches the scope's InstanceRegistry. A stored instance of the type wins; otherwise
 * the factory registered for the class is invoked and its result is appended to the registry's
 * instance list, so later lookups reuse it. Any failure of that first attempt is caught, and the
 * same search is repeated against the registry returned by resolveRegistry(scope, scope). A
 * failure there propagates to the caller.
 */
package org.koin.generated.DefaultKy

/**
 * Used as a no-argument function that resolves afresh on each call. State kept between calls lives
 * only in the registries it reads and fills.
 */
class ResolvedDependenciesLambda(private val scope: DiContainer) : () -> ScreenDependencies {
    override fun invoke(): ScreenDependencies {
        // Lookup order inside the registry is: the first instance that passes an is-check, then
        // the factory keyed by the exact class, then an exception. For example, on a first call
        // with no stored DependencyOne but a registered factory, the factory runs and its result
        // is appended; a second call finds that instance and does not run the factory again.
        val dependencyOne: DependencyOne = run {
            val message = "Запрошена зависимость с добавлением в контейнер - ${DependencyOne::class}"
            Logger.log("DI CONTAINER", message)

            // runCatching traps every exception from this block, including one thrown by the
            // factory itself and not only the not-found exceptions, so any of them leads to the
            // retry below.
            val marker: Result<DependencyOne> = runCatching {
                val registry: InstanceRegistry = scope.registryOf()
                (registry.instancesOf().firstOrNull { it is DependencyOne }
                    ?: registry.factoriesOf()[DependencyOne::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyOne::class.simpleName)))
                    // A stored instance always passes this cast because it was selected by the
                    // same is-check; only a factory result of another type reaches the throw on
                    // the next line.
                    as? DependencyOne
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyOne::class.simpleName))
            }

            if (marker.isSuccess) {
                // getOrThrow cannot throw here because isSuccess was checked just above.
                marker.getOrThrow()
            } else {
                // Retry against the registry resolved for the container
                val registry: InstanceRegistry = resolveRegistry(scope, scope)
                (registry.instancesOf().firstOrNull { it is DependencyOne }
                    ?: registry.factoriesOf()[DependencyOne::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyOne::class.java)))
                    // The retry builds its not-found message from ErrorMessages and the Java class
                    // rather than the simple name, and nothing catches it here, so it leaves
                    // invoke().
                    as? DependencyOne
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyOne::class.java))
            }
        }

        // Same two-attempt lookup, for ContainerService; it starts only after DependencyOne has
        // been resolved, so any factory side effects happen in this order.
        val containerService: ContainerService = run {
            val message = "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}"
            Logger.log("DI CONTAINER", message)

            val marker: Result<ContainerService> = runCatching {
                val registry: InstanceRegistry = scope.registryOf()
                (registry.instancesOf().firstOrNull { it is ContainerService }
                    ?: registry.factoriesOf()[ContainerService::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName)))
                    as? ContainerService
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
            }

            if (marker.isSuccess) {
                marker.getOrThrow()
            } else {
                val registry: InstanceRegistry = resolveRegistry(scope, scope)
                (registry.instancesOf().firstOrNull { it is ContainerService }
                    ?: registry.factoriesOf()[ContainerService::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java)))
                    as? ContainerService
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
            }
        }

        // Same pattern for ContainerDependency, run third.
        val containerDependency: ContainerDependency = run {
            val message = "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}"
            Logger.log("DI CONTAINER", message)

            val marker: Result<ContainerDependency> = runCatching {
                val registry: InstanceRegistry = scope.registryOf()
                (registry.instancesOf().firstOrNull { it is ContainerDependency }
                    ?: registry.factoriesOf()[ContainerDependency::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)))
                    as? ContainerDependency
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
            }

            if (marker.isSuccess) {
                marker.getOrThrow()
            } else {
                val registry: InstanceRegistry = resolveRegistry(scope, scope)
                (registry.instancesOf().firstOrNull { it is ContainerDependency }
                    ?: registry.factoriesOf()[ContainerDependency::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java)))
                    as? ContainerDependency
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
            }
        }

        // Resolved last. A failure here discards the three values already obtained, though any
        // instances their factories created stay stored in the registries.
        val secondaryService: SecondaryService = run {
            val message = "Запрошена зависимость с добавлением в контейнер - ${SecondaryService::class}"
            Logger.log("DI CONTAINER", message)

            val marker: Result<SecondaryService> = runCatching {
                val registry: InstanceRegistry = scope.registryOf()
                (registry.instancesOf().firstOrNull { it is SecondaryService }
                    ?: registry.factoriesOf()[SecondaryService::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName)))
                    as? SecondaryService
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName))
            }

            if (marker.isSuccess) {
                marker.getOrThrow()
            } else {
                val registry: InstanceRegistry = resolveRegistry(scope, scope)
                (registry.instancesOf().firstOrNull { it is SecondaryService }
                    ?: registry.factoriesOf()[SecondaryService::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondaryService::class.java)))
                    as? SecondaryService
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondaryService::class.java))
            }
        }

        // Arguments are positional, so their order must match the ScreenDependencies constructor.
        return ScreenDependencies(
            dependencyOne,
            containerService,
            containerDependency,
            secondaryService,
        )
    }
}
