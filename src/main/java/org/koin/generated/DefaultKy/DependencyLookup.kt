/*
 * Resolves a ContainerService from the wrapped DiContainer and wraps it in a ResolvedContainer
 * each time it is invoked. It first scans the registry's stored instances for one of that type.
 * Failing that, it calls the factory registered for the class and adds the result to the
 * instances, so a later lookup finds it directly. If anything in that first attempt throws, the
 * same search runs again on the registry that ScopeResolver returns, and a failure there reaches
 * the caller.
 */
package org.koin.generated.DefaultKy

class DependencyLookup(
    private val container: DiContainer
) : Function0<ResolvedContainer> {
    override fun invoke(): ResolvedContainer {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}")
        val instance1 = kotlin.runCatching {
            val registry = DiContainer.registryOf(container)
            var found: Any? = null
            var isFound = false
            for (candidate in InstanceRegistry.instances(registry)) {
                if (candidate is ContainerService) {
                    found = candidate
                    isFound = true
                    break
                }
            }
            if (!isFound) {
                val function = InstanceRegistry.factories(registry)[ContainerService::class]
                // A missing factory and a factory that returns null both throw here; runCatching
                // turns this into the failure checked below instead of ending the call.
                found = function?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
                InstanceRegistry.instances(registry).add(found)
            }
            found as? ContainerService ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
        }
        val failure = instance1.exceptionOrNull()

        val service: ContainerService
        if (failure != null) {
            // Повторный поиск в контейнере, полученном через ScopeResolver
            val registry = ScopeResolver.resolve(container, container)
            var fallbackInstance: Any? = null
            var isFallbackFound = false
            for (candidate in InstanceRegistry.instances(registry)) {
                if (candidate is ContainerService) {
                    fallbackInstance = candidate
                    isFallbackFound = true
                    break
                }
            }
            if (!isFallbackFound) {
                val function = InstanceRegistry.factories(registry)[ContainerService::class]
                fallbackInstance = function?.invoke() ?: throw MissingDependencyException(ErrorMessages.notFound(ContainerService::class.java))
                InstanceRegistry.instances(registry).add(fallbackInstance)
            }
            // Exceptions in this second pass are not caught, so they reach whoever invoked this,
            // and the first pass's exception is dropped.
            service = fallbackInstance as? ContainerService ?: throw MissingDependencyException(ErrorMessages.notFound(ContainerService::class.java))
        } else {
            service = instance1.getOrThrow()
        }

        return ResolvedContainer(service)
    }
}
