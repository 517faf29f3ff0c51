/*
 * Resolves a ResolvedService from the shared container. It reuses an instance already held in a
 * registry, or else builds one through the factory registered for the type and stores it. It tries
 * the container's own registry first. On any failure there, it repeats the same lookup against the
 * registry that ScopeResolver returns.
 */
package org.koin.generated.DefaultKy

object DependencyResolver5 : () -> ResolvedService {
    override fun invoke(): ResolvedService {
        val container: DiContainer = ContainerAccess.container()
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ResolvedService::class}"
        )
        // Any exception in this block, including the not-found errors thrown here, sends control
        // to the fallback. An exception raised inside the fallback reaches the caller.
        return runCatching {
            val registry: InstanceRegistry = DiContainer.registryOf(container)
            var instance = registry.instancesOf().firstOrNull { it is ResolvedService }
            if (instance == null) {
                val fn = registry.factories()[ResolvedService::class]
                instance = fn?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResolvedService::class.simpleName))
                // Adds the new instance to the registry's instance list, the list the search above
                // reads, so a later call can find it there.
                registry.instancesOf().add(instance)
            }
            instance as? ResolvedService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResolvedService::class.simpleName))
        }.getOrElse {
            // Fall back to the registry resolved for the container itself
            val registry: InstanceRegistry = ScopeResolver.resolve(container, container)
            var instance = registry.instancesOf().firstOrNull { it is ResolvedService }
            if (instance == null) {
                val fn = registry.factories()[ResolvedService::class]
                instance = fn?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedService::class.java))
                registry.instancesOf().add(instance)
            }
            instance as? ResolvedService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedService::class.java))
        }
    }
}
