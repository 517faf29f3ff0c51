/*
 * Resolves a ServiceB as a cached singleton: first in the registry DiContainer gives for the
 * default instance, then, if that attempt throws, in the registry ScopeResolver returns for the
 * same instance. In each registry a ServiceB already in singletonInstances wins; otherwise the
 * factory keyed by ServiceB::class runs and its result is cached for later calls.
 */
package org.koin.generated.DefaultKy

internal object ContainerResolver2 : Function0<ServiceB> {
    override fun invoke(): ServiceB {
        val injector = DiContainer
        val d = DefaultHolder.getDefaultInstance()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ServiceB::class}")

        // runCatching turns any exception in this block, including the not-found ones thrown
        // below, into the trigger for the scoped fallback.
        return runCatching {
            val registry = DiContainer.registryOf(d)
            // Reuse a cached instance or create one from its factory and cache it
            val instance = registry.singletonInstances.firstOrNull { it is ServiceB }
                ?: (registry.instanceFactories[ServiceB::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ServiceB::class.simpleName)))
                    .also { registry.singletonInstances.add(it) }
            instance as? ServiceB
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ServiceB::class.simpleName))
        }.getOrElse {
            // Fall back to the scoped registry
            val registry = ScopeResolver.resolve(d, d)
            val instance = registry.singletonInstances.firstOrNull { it is ServiceB }
                ?: (registry.instanceFactories[ServiceB::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ServiceB::class.java)))
                    .also { registry.singletonInstances.add(it) }
            // Failures here are final: exceptions from this block reach the caller.
            instance as? ServiceB
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ServiceB::class.java))
        }
    }
}
