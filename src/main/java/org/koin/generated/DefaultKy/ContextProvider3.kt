/*
 * Resolves a Context from the root scope each time it is invoked, using the same two-stage lookup
 * as ContextHolderProvider but returning the Context itself. The scope's registry is tried first,
 * reusing a stored instance or creating and storing one from the Context::class factory.
 */
package org.koin.generated.DefaultKy

import android.content.Context

object ContextProvider3 : () -> Context {
    override operator fun invoke(): Context {
        val __scope = rootScope()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        val result = runCatching {
            val registry = __scope.registry
            val instance = registry.instances.firstOrNull { it is Context }
                ?: registry.factories[Context::class]?.invoke()?.also { registry.instances.add(it) }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
            instance as? Context
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
        }
        // Any exception from the first attempt, including one thrown by the factory, switches to
        // the registry that resolveRegistry returns; errors there are not caught.
        if (result.exceptionOrNull() != null) {
            // Lookup in the scope's own registry failed, resolve through the fallback registry instead
            val registry = resolveRegistry(__scope, __scope)
            val instance = registry.instances.firstOrNull { it is Context }
                ?: registry.factories[Context::class]?.invoke()?.also { registry.instances.add(it) }
                ?: throw DependencyNotFoundException(dependencyNotFoundMessage(Context::class.java))
            return instance as? Context
                ?: throw DependencyNotFoundException(dependencyNotFoundMessage(Context::class.java))
        }
        return result.getOrThrow()
    }
}
