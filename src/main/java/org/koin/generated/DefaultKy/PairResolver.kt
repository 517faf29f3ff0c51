/*
 * Builds a ContainerDependencyPair by resolving a ContainerDependency and then a DependencyTwo
 * from the given DiContainer, in that order. Each lookup first takes the first matching object in
 * the container registry's instances. If there is none, it calls the registered factory and caches
 * the result in instances. If anything in that first attempt throws, the same lookup is repeated
 * against the scope returned by ScopeResolver.resolve, and a failure there propagates to the
 * caller.
 */
package org.koin.generated.DefaultKy

/**
 * Resolver for ContainerDependencyPair, built from ContainerDependency and DependencyTwo.
 */
class PairResolver(val container: DiContainer) : () -> ContainerDependencyPair {
    override fun invoke(): ContainerDependencyPair {
        // Logs the requested class under the DI CONTAINER tag before each lookup.
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${
                ContainerDependency::class
            }"
        )

        // runCatching catches every exception from the registry attempt, including one thrown by
        // the factory itself, so a factory failure also leads to the scope fallback rather than
        // surfacing directly.
        val dep0 = runCatching {
            val registry = container.registry
            // The is check also matches subclasses, so an already cached subtype instance is
            // returned instead of the factory being invoked.
            var instance = registry.instances.firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = registry.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
                // When the stored result is a ContainerDependency, the next lookup of this type
                // finds it here without calling the factory again.
                registry.instances.add(instance)
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
        }.getOrElse {
            // Fall back to the resolved scope when the container itself cannot provide it
            val scope = ScopeResolver.resolve(container, container)
            var instance = scope.instances.firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = scope.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                scope.instances.add(instance)
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        }

        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${
                DependencyTwo::class
            }"
        )

        // Runs only after dep0 succeeds; if dep0 throws, DependencyTwo is never requested.
        val dep1 = runCatching {
            val registry = container.registry
            var instance = registry.instances.firstOrNull { it is DependencyTwo }
            if (instance == null) {
                instance = registry.factories[DependencyTwo::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.simpleName))
                registry.instances.add(instance)
            }
            instance as? DependencyTwo
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.simpleName))
        }.getOrElse {
            val scope = ScopeResolver.resolve(container, container)
            var instance = scope.instances.firstOrNull { it is DependencyTwo }
            if (instance == null) {
                instance = scope.factories[DependencyTwo::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyTwo::class.java))
                scope.instances.add(instance)
            }
            instance as? DependencyTwo
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyTwo::class.java))
        }

        return ContainerDependencyPair(dep0, dep1)
    }
}
