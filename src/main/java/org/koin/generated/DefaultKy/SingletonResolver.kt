/*
 * Returns the AppStateHolder from the global scope container, reusing an instance already there or
 * building one with its registered factory and storing it; any failure retries the same lookup in
 * the fallbackContainer result.
 */
package org.koin.generated.DefaultKy

/**
 * Resolves [AppStateHolder] from the global scope's container and falls back to
 * [fallbackContainer] when that lookup fails.
 */
internal object SingletonResolver : () -> AppStateHolder {
    override fun invoke(): AppStateHolder {
        // The global container is read again on each call rather than cached by this object.
        val scope = globalScopeContainer
        Logger.log("DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")
        return runCatching {
            val container = scope.container
            val found = container.instances.firstOrNull { it is AppStateHolder }
                ?: (container.factories[AppStateHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName)
                    )).also { container.instances.add(it) }
            // A factory result of another type stays in instances even though this cast then
            // throws.
            found as? AppStateHolder
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName)
                )
        }.getOrElse {
            // Exceptions from this second attempt propagate to the caller uncaught.
            val container = fallbackContainer(scope, scope)
            val found = container.instances.firstOrNull { it is AppStateHolder }
                ?: (container.factories[AppStateHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        missingDependencyMessage(AppStateHolder::class.java)
                    )).also { container.instances.add(it) }
            found as? AppStateHolder
                ?: throw DependencyNotFoundException(missingDependencyMessage(AppStateHolder::class.java))
        }
    }
}
