/*
 * Resolves a ContainerService for the container that ContainerAccess returns at call time, and
 * hands it back as Any?. It first tries the registry from DiContainer.registryOf, where a cached
 * instance wins over the factory and a factory result is cached. On any Throwable it repeats those
 * steps in the ScopeResolver registry, so it either returns a value or propagates that second
 * lookup's exception.
 */
package org.koin.generated.DefaultKy

internal object SecondSingletonResolver : () -> Any? {
    override fun invoke(): Any? {
        val rootScope = DiContainer.root
        // The container is read on each invoke, so the object holds no scope of its own and
        // follows whatever container is current.
        val actualScope = ContainerAccess.container()

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}", null, 12)

        // Looks the dependency up in the container first, then falls back to the resolver's registry
        return try {
            val registry = DiContainer.registryOf(actualScope)
            (InstanceRegistry.instances(registry).filterIsInstance<ContainerService>().firstOrNull()
                ?: InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()?.also {
                    InstanceRegistry.instances(registry).add(it)
                } ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))) as? ContainerService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
        } catch (e: Throwable) {
            val registry = ScopeResolver.resolve(actualScope, actualScope)
            (InstanceRegistry.instances(registry).filterIsInstance<ContainerService>().firstOrNull()
                ?: InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()?.also {
                    InstanceRegistry.instances(registry).add(it)
                } ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))) as? ContainerService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
        }
    }
}
