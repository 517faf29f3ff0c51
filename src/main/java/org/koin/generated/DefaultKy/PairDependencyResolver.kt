/*
 * Builds an ActionInteractor from a TripleDependencyHolder and a SecondDependencyHolder, resolved
 * in that order from the registries tied to the given DiContainer. Each lookup first tries the
 * registry from DiContainer.registryOf, reusing a cached instance or running the registered
 * factory and caching its result. Any throwable there makes the same lookup run again against the
 * registry from ScopeResolver.resolve. If that fallback also fails, its exception escapes invoke.
 */
package org.koin.generated.DefaultKy

/**
 * Only the container is kept as state. Every invoke call resolves both holders again and
 * constructs a new ActionInteractor around whatever instances the registries hold.
 */
class PairDependencyResolver(private val scope: DiContainer) : () -> ActionInteractor {
    override fun invoke(): ActionInteractor {
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${TripleDependencyHolder::class}"
        )
        // Cache hit example: if the instance list already contains a TripleDependencyHolder,
        // firstOrNull returns it, no factory runs and the as? cast succeeds. The second throw is
        // reached only when a factory's result is not of that type. runCatching also catches
        // exceptions thrown by the factory itself, so those lead to the fallback too.
        val tripleDependencyHolder = runCatching {
            val registry = DiContainer.registryOf(scope)
            val instance = InstanceRegistry
            (instance.instances(registry).firstOrNull { it is TripleDependencyHolder }
                ?: (instance.factories(registry)[TripleDependencyHolder::class])?.invoke()
                    ?.also { instance.instances(registry).add(it) }
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(TripleDependencyHolder::class.simpleName)
                )) as? TripleDependencyHolder
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(TripleDependencyHolder::class.simpleName)
                )
        }.fold(onSuccess = { it },
            onFailure = {
                // Fall back to the resolver's lookup when the own registry has no instance
                val registry = ScopeResolver.resolve(
                    scope,
                    scope
                )
                val instance = InstanceRegistry
                (instance.instances(registry)
                    .firstOrNull { it is TripleDependencyHolder }
                    ?: (instance.factories(registry)[TripleDependencyHolder::class])?.invoke()
                        ?.also {
                            // Appending the factory result lets later lookups in this registry
                            // find it through firstOrNull instead of calling the factory again.
                            instance.instances(registry).add(it)
                        }
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(TripleDependencyHolder::class.java)
                    )) as? TripleDependencyHolder
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(TripleDependencyHolder::class.java)
                    )
            })
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${SecondDependencyHolder::class}"
        )
        // This runs only after the first holder is resolved. An exception from the first lookup's
        // fallback ends invoke before this point.
        val secondDependencyHolder = runCatching {
            val registry = DiContainer.registryOf(scope)
            val instance = InstanceRegistry
            (instance.instances(registry).firstOrNull { it is SecondDependencyHolder }
                ?: (instance.factories(registry)[SecondDependencyHolder::class])?.invoke()
                    ?.also { instance.instances(registry).add(it) }
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(SecondDependencyHolder::class.simpleName)
                )) as? SecondDependencyHolder
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(SecondDependencyHolder::class.simpleName)
                )
        }.fold(onSuccess = { it },
            onFailure = {
                val registry = ScopeResolver.resolve(
                    scope,
                    scope
                )
                val instance = InstanceRegistry
                (instance.instances(registry)
                    .firstOrNull { it is SecondDependencyHolder }
                    ?: (instance.factories(registry)[SecondDependencyHolder::class])?.invoke()
                        ?.also {
                            instance.instances(registry).add(it)
                        }
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(SecondDependencyHolder::class.java)
                    )) as? SecondDependencyHolder
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(SecondDependencyHolder::class.java)
                    )
            })
        return ActionInteractor(
            tripleDependencyHolder,
            secondDependencyHolder
        )
    }
}
