/*
 * Resolves one AppStateHolder from the shared container. It returns an instance already held in
 * the registry, or builds one through the registered factory and keeps it. Each call logs the
 * request first. It then tries the container's own registry inside runCatching. Any exception
 * there, including a miss, makes it repeat the same lookup against the registry that ScopeResolver
 * returns.
 */
package org.koin.generated.DefaultKy

object DependencyResolverLambda4 : () -> Any? {
    override fun invoke(): Any? {
        val container = ContainerAccess.container()
        Logger.log(
            tag = "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}"
        )
        return runCatching {
            val registry = container.registry
            // The is-check also matches subclasses, and a miss falls through to the factory.
            val instance = registry.instances.firstOrNull { it is AppStateHolder }
                ?: run {
                    val created = registry.factories[AppStateHolder::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName)
                        )
                    // Keeping the result lets the next call find it here and skip the factory.
                    registry.instances.add(created)
                    created
                }
            instance as? AppStateHolder
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName)
                )
        }.getOrElse {
            // The first lookup failed: repeat it against the fallback registry
            val registry = ScopeResolver.resolve(container, container)
            // Nothing catches failures on this path, so a miss in this registry reaches the
            // caller.
            val instance = registry.instances.firstOrNull { it is AppStateHolder }
                ?: run {
                    val created = registry.factories[AppStateHolder::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            ErrorMessages.notFound(AppStateHolder::class.java)
                        )
                    registry.instances.add(created)
                    created
                }
            instance as? AppStateHolder
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(AppStateHolder::class.java)
                )
        }
    }
}
