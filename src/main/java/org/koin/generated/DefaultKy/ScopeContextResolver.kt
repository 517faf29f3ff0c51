/*
 * Supplies a SessionContext that wraps an Android Context taken from a dependency container, and
 * is called as a no-argument function. It first checks the scope's own container: an existing
 * Context instance is reused, or else the factory registered for Context builds one, which is
 * added to the instances. Any exception on that path, including a missing factory, starts the same
 * lookup again in the container returned by ScopeResolver.resolve.
 */
package org.koin.generated.DefaultKy

import android.content.Context

class ScopeContextResolver(
    private val scope: DiContainer
) : () -> SessionContext {

    override fun invoke(): SessionContext {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        val context = runCatching {
            val container = scope.container
            // an already created instance wins, otherwise the registered factory creates and caches one
            val instance = container.instances.firstOrNull { it is Context }
                ?: (container.factories[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(Context::class.simpleName)
                    )).also { container.instances.add(it) }
            instance as? Context
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
        }.getOrElse {
            // This fallback runs after any failure on the first path; if it also fails, the
            // DependencyNotFoundException reaches the caller.
            val container = ScopeResolver.resolve(scope, scope)
            val instance = container.instances.firstOrNull { it is Context }
                ?: (container.factories[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(Context::class.java)
                    )).also { container.instances.add(it) }
            instance as? Context
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(Context::class.java))
        }
        return SessionContext(context)
    }
}
