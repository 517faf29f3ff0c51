/*
 * Resolves a single ResolvedDependency for the default scope returned by DefaultHolder, reusing a
 * stored instance or creating one from a registered factory. It returns the object as Any? so the
 * type can serve as a plain Function0. The container's own registry is tried first and
 * ScopeResolver's registry second. The result is either a non-null ResolvedDependency or an
 * exception that leaves invoke.
 */
package org.koin.generated.DefaultKy

object ResolveRightDependency : Function0<Any?> {

    override operator fun invoke(): Any? {
        val scope = DiContainer.rootScope
        // Both lookup stages below take their registry from this default instance.
        val factoryScope = DefaultHolder.getDefaultInstance()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ResolvedDependency::class}")
        // Looks in the container's own registry first, then in the resolved registry.
        return runCatching {
            val registry = DiContainer.registryOf(factoryScope)
            val instance = InstanceRegistry.instances(registry).firstOrNull { it is ResolvedDependency }
                ?: (InstanceRegistry.factories(registry)[ResolvedDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName)))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ResolvedDependency ?: throw DependencyNotFoundException(
                InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))
        }.getOrElse {
            // Reached on any exception from the first stage; errors here propagate unhandled and
            // carry the ErrorMessages text.
            val registry = ScopeResolver.resolve(factoryScope, factoryScope)
            val instance = InstanceRegistry.instances(registry).firstOrNull { it is ResolvedDependency }
                ?: (InstanceRegistry.factories(registry)[ResolvedDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedDependency::class.java)))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ResolvedDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedDependency::class.java))
        }
    }
}
