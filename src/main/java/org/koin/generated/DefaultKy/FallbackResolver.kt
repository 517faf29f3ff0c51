/*
 * Resolves a DefaultContainerService from the container that ContainerAccess returns, fetched once
 * per call so both passes use the same one. It first scans the registry's stored instances for a
 * match. Otherwise it builds one from the registered factory and adds it to the instances, so the
 * next call finds it directly. Any exception in that pass is caught by runCatching, and the search
 * then reruns on the registry from ScopeResolver; a failure there throws to the caller.
 */
package org.koin.generated.DefaultKy

object FallbackResolver : Function0<DefaultContainerService> {
    override fun invoke(): DefaultContainerService {
        val currentContainer = ContainerAccess.container()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DefaultContainerService::class}")
        val instance1 = kotlin.runCatching {
            val registry = DiContainer.registryOf(currentContainer)
            var found: Any? = null
            var isFound = false
            for (candidate in InstanceRegistry.instances(registry)) {
                if (candidate is DefaultContainerService) {
                    found = candidate
                    isFound = true
                    break
                }
            }
            if (!isFound) {
                val function = InstanceRegistry.factories(registry)[DefaultContainerService::class]
                // This throws when no factory is registered or the factory yields null; the
                // exception becomes the failure that triggers the ScopeResolver pass.
                found = function?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(DefaultContainerService::class.simpleName))
                InstanceRegistry.instances(registry).add(found)
            }
            found as? DefaultContainerService ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(DefaultContainerService::class.simpleName))
        }
        val failure = instance1.exceptionOrNull()

        if (failure != null) {
            // Повторный поиск в контейнере, полученном через ScopeResolver
            val registry = ScopeResolver.resolve(currentContainer, currentContainer)
            var fallbackInstance: Any? = null
            var isFallbackFound = false
            for (candidate in InstanceRegistry.instances(registry)) {
                if (candidate is DefaultContainerService) {
                    fallbackInstance = candidate
                    isFallbackFound = true
                    break
                }
            }
            if (!isFallbackFound) {
                val function = InstanceRegistry.factories(registry)[DefaultContainerService::class]
                fallbackInstance = function?.invoke() ?: throw MissingDependencyException(ErrorMessages.notFound(DefaultContainerService::class.java))
                InstanceRegistry.instances(registry).add(fallbackInstance)
            }
            // The safe cast only matters for a factory result, because the loop already checked
            // the type; a result of the wrong type throws MissingDependencyException.
            return fallbackInstance as? DefaultContainerService ?: throw MissingDependencyException(ErrorMessages.notFound(DefaultContainerService::class.java))
        }

        return instance1.getOrThrow()
    }
}
