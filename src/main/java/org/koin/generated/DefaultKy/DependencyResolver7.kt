/*
 * Supplies a MaxIntProvider from DiContainer.root. It reuses a cached instance, or builds one from
 * the registered factory and caches it. The root registry is searched first, and any exception
 * there is caught by runCatching, including a missing factory or one that throws. The same lookup
 * then runs again in the scope returned by ScopeResolver. A failure in that second lookup reaches
 * the caller as MissingDependencyException.
 */
package org.koin.generated.DefaultKy

object DependencyResolver7 : () -> MaxIntProvider {
    override fun invoke(): MaxIntProvider {
        val container = DiContainer.root

        Logger.log(
            tag = "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${MaxIntProvider::class}"
        )
        return runCatching {
            val scope = container.registry
            // The first stored instance that is a MaxIntProvider is reused, so a factory runs only
            // while no such instance sits in the scope's instances.
            val instance = scope.instances.firstOrNull { it is MaxIntProvider } ?: run {
                val created = scope.factories[MaxIntProvider::class]?.invoke()
                    ?: throw MissingDependencyException(
                        InstanceRegistry.notFoundMessage(MaxIntProvider::class.simpleName)
                    )
                scope.instances.add(created)
                created
            }
            // The safe cast turns a factory result of another type into
            // MissingDependencyException, which sends control to the fallback scope.
            instance as? MaxIntProvider
                ?: throw MissingDependencyException(
                    InstanceRegistry.notFoundMessage(MaxIntProvider::class.simpleName)
                )
        }.getOrElse {
            val fallbackScope = ScopeResolver.resolve(container, container)
            val instance = fallbackScope.instances.firstOrNull { it is MaxIntProvider } ?: run {
                val created = fallbackScope.factories[MaxIntProvider::class]?.invoke()
                    ?: throw MissingDependencyException(ErrorMessages.notFound(MaxIntProvider::class.java))
                fallbackScope.instances.add(created)
                created
            }
            instance as? MaxIntProvider
                ?: throw MissingDependencyException(ErrorMessages.notFound(MaxIntProvider::class.java))
        }
    }
}
