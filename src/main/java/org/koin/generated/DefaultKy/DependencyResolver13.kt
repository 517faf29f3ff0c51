/*
 * Builds a ColorDependencyPair by resolving a ColorDependency and then a ContainerDependency from
 * the given DiContainer. Each lookup reuses a cached instance from the store's instances list, or
 * else invokes the registered factory and caches its result. The two lookups fall back
 * independently: if the scope's store throws for one, only that one is retried through
 * ScopeResolver's store. Color is resolved first, so a failure there stops the call before the
 * container is looked up.
 */
package org.koin.generated.DefaultKy

internal class DependencyResolver13(private val scope: DiContainer) : () -> ColorDependencyPair {
    override fun invoke(): ColorDependencyPair {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ColorDependency::class}")

        // runCatching also catches exceptions thrown by the factory itself, so a failing factory
        // sends resolution to the fallback store.
        val color = runCatching {
            val store = scope.container
            var instance = store.instances.firstOrNull { it is ColorDependency }
            if (instance == null) {
                instance = store.factories[ColorDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ColorDependency::class.simpleName))
                // The instance is cached here, so the next request against this store returns this
                // same object instead of calling the factory again.
                store.instances.add(instance)
            }
            instance as? ColorDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ColorDependency::class.simpleName))
        }.getOrElse {
            // The scope's own store failed; resolve through the fallback store instead
            val store = ScopeResolver.resolve(scope, scope)
            // If the fallback store also lacks both an instance and a factory, the exception
            // escapes and invoke fails.
            var instance = store.instances.firstOrNull { it is ColorDependency }
            if (instance == null) {
                instance = store.factories[ColorDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ColorDependency::class.java))
                store.instances.add(instance)
            }
            instance as? ColorDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ColorDependency::class.java))
        }

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}")

        val container = runCatching {
            val store = scope.container
            // firstOrNull returns the earliest match, so when several ContainerDependency objects
            // are stored, the first one added wins.
            var instance = store.instances.firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = store.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
                store.instances.add(instance)
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
        }.getOrElse {
            // The scope's own store failed; resolve through the fallback store instead
            val store = ScopeResolver.resolve(scope, scope)
            var instance = store.instances.firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = store.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                store.instances.add(instance)
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        }

        return ColorDependencyPair(color, container)
    }
}
