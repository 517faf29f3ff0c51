/*
 * Resolves the ContainerService from the default container and logs each request. The first
 * ContainerService stored in that container's registry is reused; if there is none, the factory
 * registered under its class builds one, which is stored for later calls. If that lookup throws,
 * it is repeated once on the registry that ScopeResolver returns. Errors from the second attempt
 * reach the caller as exceptions.
 */
package org.koin.generated.DefaultKy

object ServiceProvider : Function0<ContainerService> {
    public override fun invoke(): ContainerService {
        val diContainer = DiContainer.INSTANCE
        val defaultContainer = DefaultHolder.getDefaultInstance()
        Logger.log("DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}")
        // runCatching also catches exceptions thrown by the factory itself, so those failures lead
        // to the fallback lookup as well.
        return runCatching<ContainerService> {
            val registry = DiContainer.registryOf(defaultContainer)
            val instances = InstanceRegistry.instances(registry)
            var instance: Any? = instances.firstOrNull { it is ContainerService }
            if (instance == null) {
                // Not created yet: build it from the registered factory and keep it
                instance = InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
                instances.add(instance)
            }
            instance as? ContainerService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
        }.getOrElse {
            // Fall back to the registry resolved for the default container
            val registry = ScopeResolver.resolve(defaultContainer, defaultContainer)
            val instances = InstanceRegistry.instances(registry)
            var instance: Any? = instances.firstOrNull { it is ContainerService }
            if (instance == null) {
                instance = InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
                instances.add(instance)
            }
            instance as? ContainerService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
        }
    }
}
