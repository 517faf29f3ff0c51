/*
 * Builds a StateHolder around an ElkService resolved from the DI container, logging every request.
 * The container's own scope is tried first: a cached ElkService is returned, otherwise the
 * registered factory creates one, which is stored. Any failure in that attempt, whether the class
 * is missing or the type is wrong, repeats the lookup in fallbackScope. Errors there are not
 * caught.
 */
package org.koin.generated.DefaultKy

class DiResolveLambda4(
    val container: DiContainer
) : () -> StateHolder {
    override fun invoke(): StateHolder {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ElkService::class)

        val result = runCatching {
            val scope = container.scope
            var found = scope.instances.firstOrNull { it is ElkService }
            if (found == null) {
                found = scope.factories[ElkService::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkService::class.simpleName))
                scope.instances.add(found)
            }
            // A cached or produced object that is not an ElkService fails here, which also sends
            // resolution to the fallback scope.
            found as? ElkService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkService::class.simpleName))
        }

        // Not resolvable in the container's own scope: fall back to the other scope
        val elkService = if (result.exceptionOrNull() != null) {
            val scope = fallbackScope(container, container)
            var found = scope.instances.firstOrNull { it is ElkService }
            if (found == null) {
                found = scope.factories[ElkService::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(ElkService::class.java))
                scope.instances.add(found)
            }
            found as? ElkService
                ?: throw DependencyNotFoundException(missingDependencyMessage(ElkService::class.java))
        } else {
            // This branch is reached only on success, so getOrThrow just unwraps the value.
            result.getOrThrow()
        }

        return StateHolder(elkService)
    }
}
