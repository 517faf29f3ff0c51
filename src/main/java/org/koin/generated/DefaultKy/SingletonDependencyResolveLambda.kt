/*
 * Resolves DependencyE from the root DiContainer as a stateless singleton function and returns the
 * instance itself, not a wrapper. The lookup reuses a stored instance, or creates one through the
 * registered factory and stores it. Any exception in that step moves the same lookup to the
 * registry ScopeResolver gives for the root.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

object SingletonDependencyResolveLambda : Lambda<DependencyE>(0), Function0<DependencyE> {
    override fun invoke(): DependencyE {
        // The root is read on every invoke, so the object holds no scope of its own and uses
        // whatever DiContainer.root returns at call time.
        val scope = DiContainer.root
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${DependencyE::class}"
        )
        return runCatching {
            val registry = scope.registry
            var instance = registry.instances.firstOrNull { it is DependencyE }
            if (instance == null) {
                instance = registry.factories[DependencyE::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(DependencyE::class.simpleName)
                    )
                registry.instances.add(instance)
            }
            instance as? DependencyE
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(DependencyE::class.simpleName)
                )
        }.getOrElse {
            // Not resolvable from the scope's own registry: retry through the resolver's registry
            val registry = ScopeResolver.resolve(scope, scope)
            var instance = registry.instances.firstOrNull { it is DependencyE }
            if (instance == null) {
                instance = registry.factories[DependencyE::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyE::class.java))
                registry.instances.add(instance)
            }
            instance as? DependencyE
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyE::class.java))
        }
    }
}
