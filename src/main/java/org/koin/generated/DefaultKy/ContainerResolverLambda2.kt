/*
 * Resolves a ResourcesResult from the dependency container, reusing an instance the registry
 * already holds or else building one with the registered factory and caching it. The first attempt
 * runs inside runCatching against the container's own registry. Any failure there repeats the same
 * lookup against the registry returned by ScopeResolver, and errors from that second attempt
 * propagate to the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

object ContainerResolverLambda2 : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val container: DiContainer = ContainerAccess.container()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ResourcesResult::class, null, 12)
        val result: Result<ResourcesResult> = runCatching {
            val registry: InstanceRegistry = DiContainer.registryOf(container)
            // The first element that is a ResourcesResult wins, so any later duplicates in the
            // list are never returned.
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is ResourcesResult }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[ResourcesResult::class]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResourcesResult::class.simpleName))
                // Caching the built instance makes later calls take the firstOrNull path instead
                // of invoking the factory again.
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? ResourcesResult
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResourcesResult::class.simpleName))
        }
        if (result.exceptionOrNull() != null) {
            // The container lookup failed, so resolve through the scope's registry instead
            val registry: InstanceRegistry = ScopeResolver.resolve(container, container)
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is ResourcesResult }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[ResourcesResult::class]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResourcesResult::class.java))
                InstanceRegistry.instances(registry).add(instance)
            }
            return instance as? ResourcesResult
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResourcesResult::class.java))
        }
        // This line is reached only on success, so getOrThrow returns the instance here and never
        // rethrows.
        return result.getOrThrow()
    }
}
