/*
 * Supplies an ElkServiceWrapper as a zero-argument function bound to one DiContainer. Each call
 * looks up an ElkService in that container's registry. If none is stored, it creates one through
 * the registered factory and stores it. If that attempt throws for any reason, it repeats the
 * lookup in the registry that ScopeResolver returns.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DependencyResolveLambda(
    @JvmField val scopeForInstance: DiContainer
) : Lambda<ElkServiceWrapper>(0), Function0<ElkServiceWrapper> {
    /**
     * Resolves ElkService and wraps it in a new ElkServiceWrapper; each invoke builds a new repository
     * even when the service instance is reused.
     */
    override fun invoke(): ElkServiceWrapper {
        val scope = scopeForInstance
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ElkService::class}"
        )
        val service = runCatching {
            val registry = scope.registry
            // This reuses the first stored instance of the type, and the factory-built instance
            // added below is what later calls find here. For example, with an empty list the first
            // call runs the factory and every later call skips it.
            var instance = registry.instances.firstOrNull { it is ElkService }
            if (instance == null) {
                instance = registry.factories[ElkService::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ElkService::class.simpleName)
                    )
                registry.instances.add(instance)
            }
            // This cast can fail only when the factory returned another type, because a found
            // instance has already passed the is-check.
            instance as? ElkService
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ElkService::class.simpleName)
                )
        }.getOrElse {
            // Not resolvable from the scope's own registry: retry through the resolver's registry
            val registry = ScopeResolver.resolve(scope, scope)
            var instance = registry.instances.firstOrNull { it is ElkService }
            if (instance == null) {
                instance = registry.factories[ElkService::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(ElkService::class.java))
                registry.instances.add(instance)
            }
            instance as? ElkService
                ?: throw DependencyNotFoundException(missingDependencyMessage(ElkService::class.java))
        }
        return ElkServiceWrapper(service)
    }
}
