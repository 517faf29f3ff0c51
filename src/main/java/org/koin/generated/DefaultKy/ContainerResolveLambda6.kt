/*
 * Builds a FourthDependency around a ThirdDependency resolved from the DI container, logging each
 * request. It looks in the container's own scope first: an instance already there is reused, and
 * otherwise the registered factory is invoked and its result cached. If that lookup fails, the
 * same steps run against fallbackScope. A failure there escapes as DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

class ContainerResolveLambda6(
    val container: DiContainer
) : () -> FourthDependency {
    override fun invoke(): FourthDependency {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ThirdDependency::class)

        // runCatching captures any throwable, including one thrown by the factory itself, so every
        // failure in this block leads to the fallback.
        val result = runCatching {
            val scope = container.scope
            // firstOrNull picks the earliest added match, so if several ThirdDependency instances
            // are cached, only the first is used.
            var found = scope.instances.firstOrNull { it is ThirdDependency }
            if (found == null) {
                found = scope.factories[ThirdDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ThirdDependency::class.simpleName))
                // Adding the new instance means later calls reuse it instead of invoking the
                // factory again.
                scope.instances.add(found)
            }
            found as? ThirdDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ThirdDependency::class.simpleName))
        }

        // Not resolvable in the container's own scope: fall back to the other scope
        val third = if (result.exceptionOrNull() != null) {
            val scope = fallbackScope(container, container)
            var found = scope.instances.firstOrNull { it is ThirdDependency }
            if (found == null) {
                found = scope.factories[ThirdDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(ThirdDependency::class.java))
                scope.instances.add(found)
            }
            found as? ThirdDependency
                ?: throw DependencyNotFoundException(missingDependencyMessage(ThirdDependency::class.java))
        } else {
            result.getOrThrow()
        }

        return FourthDependency(third)
    }
}
