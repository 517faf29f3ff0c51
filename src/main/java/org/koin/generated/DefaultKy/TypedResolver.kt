/*
 * Resolves a TypedDependency from the root scope on each call: a stored instance is reused,
 * otherwise the factory registered for TypedDependency::class runs and its result is appended to
 * the registry's instances, so a later call can reuse it.
 */
package org.koin.generated.DefaultKy

object TypedResolver : () -> TypedDependency {
    override operator fun invoke(): TypedDependency {
        val __scope = rootScope()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${TypedDependency::class}")
        val result = runCatching {
            val registry = __scope.registry
            val instance = registry.instances.firstOrNull { it is TypedDependency }
                ?: registry.factories[TypedDependency::class]?.invoke()?.also { registry.instances.add(it) }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(TypedDependency::class.simpleName))
            instance as? TypedDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(TypedDependency::class.simpleName))
        }
        // A failure in the root scope's registry, whether no match, a wrong-typed result or a
        // factory exception, leads to one retry in the registry from resolveRegistry.
        if (result.exceptionOrNull() != null) {
            // Lookup in the scope's own registry failed, resolve through the fallback registry instead
            val registry = resolveRegistry(__scope, __scope)
            val instance = registry.instances.firstOrNull { it is TypedDependency }
                ?: registry.factories[TypedDependency::class]?.invoke()?.also { registry.instances.add(it) }
                ?: throw DependencyNotFoundException(dependencyNotFoundMessage(TypedDependency::class.java))
            return instance as? TypedDependency
                ?: throw DependencyNotFoundException(dependencyNotFoundMessage(TypedDependency::class.java))
        }
        // Reached only when the first attempt succeeded, so this never throws.
        return result.getOrThrow()
    }
}
