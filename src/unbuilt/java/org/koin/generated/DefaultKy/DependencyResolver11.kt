/*
 * Resolves a ContainerDependency and wraps it in an AuthStateHolder. It first looks in the
 * container's own scope, reusing a cached instance or creating one from the registered factory and
 * caching it. If any step there throws, the same lookup is repeated in the scope returned by
 * ScopeResolver, and only a failure in that second lookup propagates.
 */
package org.koin.generated.DefaultKy

class DependencyResolver11(private val scope: DiContainer) : Function0<AuthStateHolder> {
    override operator fun invoke(): AuthStateHolder {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}")
        val session = runCatching {
            val registry = scope.getScope()
            // The first matching instance wins. A factory result is added to the instances, so
            // later calls reuse it instead of creating another.
            var instance = registry.instances.firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = registry.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
                    )
                registry.instances.add(instance)
            }
            // A cached or created object that is not a ContainerDependency also throws here, which
            // sends control to the fallback lookup.
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
                )
        }.getOrElse {
            // not found in the container itself, fall back to the resolved scope
            val registry = ScopeResolver.resolve(scope, scope)
            var instance = registry.instances.firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = registry.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                registry.instances.add(instance)
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        }
        return AuthStateHolder(session)
    }
}
