/*
 * Resolves a ContainerService using the same two-stage lookup as the other suppliers. It tries the
 * current container's registry first and, if that attempt throws anything, the registry
 * ScopeResolver derives for the scope. In each stage a held instance is reused. Otherwise the
 * class-keyed factory runs and its result is appended to instances, so later calls reuse it.
 */
package org.koin.generated.DefaultKy

object ResolveInstanceSupplier : () -> ContainerService {

    override fun invoke(): ContainerService {
        val scope = ContainerAccess.container()
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}"
        )
        val result = runCatching {
            val registry = DiContainer.registryOf(scope)
            val instance = registry.instances.find { it is ContainerService }
                ?: registry.factories[ContainerService::class]?.invoke()?.also {
                    registry.instances.add(it)
                }
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ContainerService::class.simpleName)
                )
            // A cached or factory object that is not a ContainerService fails here, and in the
            // first stage this sends control to the fallback.
            instance as? ContainerService
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ContainerService::class.simpleName)
                )
        }.getOrElse {
            // Fall back to the registry resolved for the scope
            val registry = ScopeResolver.resolve(scope, scope)
            val instance = registry.instances.find {
                it is ContainerService
            } ?: registry.factories[ContainerService::class]?.invoke()?.also {
                registry.instances.add(it)
            } ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
            instance as? ContainerService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
        }
        return result
    }
}
