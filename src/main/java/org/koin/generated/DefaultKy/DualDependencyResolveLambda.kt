/*
 * Builds a CombinedDependency from a ColorDependency and a ResolvedDependency, both taken from the
 * DiContainer passed at construction. Each type goes through the same two-step lookup. The
 * container's own registry is tried first, reusing a stored instance or creating one through the
 * type's factory and storing it. On any exception, the lookup is tried again in the registry
 * ScopeResolver returns for the container. The two lookups run in sequence, so if the first type
 * fails in both registries, the method throws before the second type is looked up.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DualDependencyResolveLambda(
    @JvmField val scopeForInstance: DiContainer
) : Lambda<CombinedDependency>(0), Function0<CombinedDependency> {
    override fun invoke(): CombinedDependency {
        val scope = scopeForInstance
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ColorDependency::class}"
        )
        // runCatching catches everything thrown inside, including a factory's own exception or a
        // failed cast, so any of these sends the lookup to the resolver's registry.
        val dependency = runCatching {
            val registry = scope.registry
            var instance = registry.instances.firstOrNull { it is ColorDependency }
            if (instance == null) {
                instance = registry.factories[ColorDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ColorDependency::class.simpleName)
                    )
                // Storing the new instance means the next call on this registry finds it at the
                // firstOrNull step and skips the factory.
                registry.instances.add(instance)
            }
            instance as? ColorDependency
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ColorDependency::class.simpleName)
                )
        }.getOrElse {
            // Not resolvable from the scope's own registry: retry through the resolver's registry
            val registry = ScopeResolver.resolve(scope, scope)
            var instance = registry.instances.firstOrNull { it is ColorDependency }
            if (instance == null) {
                instance = registry.factories[ColorDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(ColorDependency::class.java))
                registry.instances.add(instance)
            }
            instance as? ColorDependency
                ?: throw DependencyNotFoundException(missingDependencyMessage(ColorDependency::class.java))
        }
        // This reads the same field again, so both lookups start from the same container.
        val scope1 = scopeForInstance
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ResolvedDependency::class}"
        )
        val resolved = runCatching {
            val registry = scope1.registry
            var instance = registry.instances.firstOrNull { it is ResolvedDependency }
            if (instance == null) {
                instance = registry.factories[ResolvedDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName)
                    )
                registry.instances.add(instance)
            }
            instance as? ResolvedDependency
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName)
                )
        }.getOrElse {
            val registry = ScopeResolver.resolve(scope1, scope1)
            var instance = registry.instances.firstOrNull { it is ResolvedDependency }
            if (instance == null) {
                instance = registry.factories[ResolvedDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(ResolvedDependency::class.java))
                registry.instances.add(instance)
            }
            instance as? ResolvedDependency
                ?: throw DependencyNotFoundException(missingDependencyMessage(ResolvedDependency::class.java))
        }
        // The argument order follows the lookup order: the ColorDependency first, then the
        // ResolvedDependency.
        return CombinedDependency(dependency, resolved)
    }
}
