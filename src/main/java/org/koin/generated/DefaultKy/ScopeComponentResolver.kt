/*
 * Builds a ScopeComponent from a DependencyOne resolved out of the given DiContainer. The lookup
 * reuses the first DependencyOne in the registry's instances, or else runs the registered factory
 * and stores the result. Any exception there switches to the same two steps on the scope from
 * ScopeResolver.resolve, whose own failures reach the caller.
 */
package org.koin.generated.DefaultKy

/**
 * Resolver for ScopeComponent, built from the DependencyOne held by the container.
 */
class ScopeComponentResolver(val container: DiContainer) : () -> ScopeComponent {
    override fun invoke(): ScopeComponent {
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${
                DependencyOne::class
            }"
        )

        val dep0 = runCatching {
            val registry = container.registry
            var instance = registry.instances.firstOrNull { it is DependencyOne }
            // An absent factory entry ends in DependencyNotFoundException here, which runCatching
            // catches and turns into the scope fallback.
            if (instance == null) {
                instance = registry.factories[DependencyOne::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyOne::class.simpleName))
                registry.instances.add(instance)
            }
            instance as? DependencyOne
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyOne::class.simpleName))
        }.getOrElse {
            // Fall back to the resolved scope when the container itself cannot provide it
            val scope = ScopeResolver.resolve(container, container)
            var instance = scope.instances.firstOrNull { it is DependencyOne }
            if (instance == null) {
                // Unlike the registry path, the fallback builds its message with
                // ErrorMessages.notFound from the Java class rather than the simple name.
                instance = scope.factories[DependencyOne::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyOne::class.java))
                scope.instances.add(instance)
            }
            instance as? DependencyOne
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyOne::class.java))
        }

        return ScopeComponent(
            dependencyOne = dep0
        )
    }
}
