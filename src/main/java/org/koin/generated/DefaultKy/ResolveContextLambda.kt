/*
 * Resolves a Context from the DI registries. It first looks in the registry built from koinScope()
 * for a cached Context; if none is found, it calls the registered factory and caches the result.
 * If any of that fails, it repeats the same lookup against ScopeResolver's registry.
 */
package org.koin.generated.DefaultKy

import android.content.Context

internal object ResolveContextLambda : () -> Any? {
    override fun invoke(): Any? {
	            with(DiContainer) {
	                val factory = koinScope()
	                Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
	
	                // runCatching also catches the DependencyNotFoundException thrown below, so a
	                // miss here goes to the fallback instead of reaching the caller.
	                val result = runCatching {
	                    val contextResolver = DiContainer.registryOf(factory)
	                    InstanceRegistry.instances(contextResolver).firstOrNull { it is Context } as? Context
	                        ?: InstanceRegistry.factories(contextResolver)[Context::class]?.invoke()?.also {
	                                // Storing the factory's result lets the next call find the
	                                // Context through firstOrNull without calling the factory
	                                // again.
	                                InstanceRegistry.instances(contextResolver).add(it)
	                            } as? Context
	                        ?: throw DependencyNotFoundException(
	                            InstanceRegistry.notFoundMessage(Context::class.simpleName)
	                        )
	                }
	                // Fall back to the open registry when the container lookup failed
	                if (result.exceptionOrNull() != null) {
	                    val registry = ScopeResolver.resolve(factory, factory)
	                    return InstanceRegistry.instances(registry).firstOrNull { it is Context } as? Context
	                        ?: InstanceRegistry.factories(registry)[Context::class]?.invoke()?.also {
	                                InstanceRegistry.instances(registry).add(it)
	                            } as? Context
	                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(Context::class.java))
	                }
	                // This line is reached only when the first lookup succeeded, so getOrThrow
	                // returns that Context.
	                return result.getOrThrow()
	            }
	        }
}
