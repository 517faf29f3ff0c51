/*
 * Resolves a WebAuthTag from whichever DiContainer DiContainer.global reports as current at call
 * time. The lookup reuses a cached registry instance or creates and caches one through the
 * registered factory. On any exception, it repeats those steps against the scope given by
 * ScopeResolver.resolve.
 */
package org.koin.generated.DefaultKy

/**
 * Singleton resolver for WebAuthTag from the current container.
 */
object SingletonInstanceResolver : () -> WebAuthTag {
    override fun invoke(): WebAuthTag {
        // Read on every invoke rather than stored in the object, so the one shared resolver
        // follows whichever container is current.
        val container = DiContainer.global.currentContainer()

        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${
                WebAuthTag::class
            }"
        )

        val dep0 = runCatching {
            val registry = container.registry
            var instance = registry.instances.firstOrNull { it is WebAuthTag }
            if (instance == null) {
                // A factory that throws is caught as well and sends resolution to the scope
                // fallback.
                instance = registry.factories[WebAuthTag::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
                registry.instances.add(instance)
            }
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        }.getOrElse {
            // Fall back to the resolved scope when the container itself cannot provide it
            val scope = ScopeResolver.resolve(container, container)
            var instance = scope.instances.firstOrNull { it is WebAuthTag }
            if (instance == null) {
                instance = scope.factories[WebAuthTag::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
                scope.instances.add(instance)
            }
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
        }

        return dep0
    }
}
