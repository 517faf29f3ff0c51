package org.koin.generated.DefaultKy

import android.content.Context

/**
 * Looks up a Context from the current container. It tries the registry first, then ScopeResolver,
 * and returns the resolved instance.
 */
internal object ContextResolver : () -> Context? {
    override fun invoke(): Context? {
        val startContainer = DiContainer.default
        // The default container is used unless orCurrent swaps it for another one. The same
        // container is used on both paths.
        val container = startContainer.orCurrent()

        Logger.log(
            "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${Context::class}",
        )

        val dependency: Context? = runCatching {
            var data: Context? = null
            fun resolveContext(): Context {
                val newContextName = DiContainer.registryOf(container)
                // Any cached object that is a Context is taken as the answer, whichever
                // registration created it.
                val existing = newContextName.cacheInstance.firstNotNullOfOrNull { it as? Context }
                if (existing != null) return existing
                val factory = newContextName.factories[Context::class]
                // A factory that returns null never reaches add; the elvis operator turns that
                // null into DependencyNotFoundException.
                val created = factory?.invoke()?.also { newContextName.cacheInstance.add(it!!) }
                    ?: throw DependencyNotFoundException(
                        message = InstanceRegistry.notFoundMessage(Context::class.simpleName),
                    )
                return created as? Context
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(Context::class.simpleName),
                    )
            }
            data = resolveContext()
            data
        }.getOrElse {
            // Runs after any exception in the first path. Exceptions thrown here reach the caller.
            val safeParam = (container)
            var data: Context? = null
            fun resolveType(): Context {
                val currentContainer = ScopeResolver.resolve(safeParam, safeParam)
                val cachedType = currentContainer.cacheInstance.firstNotNullOfOrNull { it as? Context }
                // Если найден — вернуть
                if (cachedType != null) return cachedType

                // Иначе создать
                val factory = currentContainer.factories[Context::class]
                val created = factory?.invoke()?.also {
                    currentContainer.cacheInstance.add(it!!)
                } ?: throw DependencyNotFoundException(
                    message = ErrorMessages.notFound(Context::class.java),
                )

                return created as? Context
                    ?: throw DependencyNotFoundException(
                        message = ErrorMessages.notFound(Context::class.java),
                    )
            }

            data = resolveType()
            data
        }

        return dependency
    }
}
