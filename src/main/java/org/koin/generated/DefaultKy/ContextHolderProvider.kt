/*
 * Resolves an Android Context through the held container on each call and returns it wrapped in a
 * new ContextProvider. The first attempt searches the container's own registry for a stored
 * Context, else runs the factory keyed by Context::class and appends its product to the instances
 * list; if that attempt throws for any reason, the same search runs against the registry from
 * resolveRegistry, and only an error there reaches the caller.
 */
package org.koin.generated.DefaultKy

import android.content.Context

class ContextHolderProvider(
    private val container__scope : DiContainer,
) : () -> ContextProvider {
    override operator fun invoke(): ContextProvider {
        val __scope = container__scope
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        val result = runCatching {
            val registry = __scope.registry
            val instance = registry.instances.firstOrNull { it is Context }
                ?: registry.factories[Context::class]?.invoke()?.also { registry.instances.add(it) }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
            instance as? Context
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
        }
        // Factory exceptions are caught by runCatching too, so they also lead to this fallback
        // branch.
        val __definition_Context = if (result.exceptionOrNull() != null) {
            // Lookup in the scope's own registry failed, resolve through the fallback registry instead
            val registry = resolveRegistry(__scope, __scope)
            val instance = registry.instances.firstOrNull { it is Context }
                ?: registry.factories[Context::class]?.invoke()?.also { registry.instances.add(it) }
                ?: throw DependencyNotFoundException(dependencyNotFoundMessage(Context::class.java))
            instance as? Context
                ?: throw DependencyNotFoundException(dependencyNotFoundMessage(Context::class.java))
        } else {
            result.getOrThrow()
        }
        return ContextProvider(context = __definition_Context)
    }
}
