/*
 * Resolves a ContainerDependency for the given DiContainer and wraps it in an ElementStore. Each
 * lookup reuses an instance a registry already holds, or builds one from that registry's factory
 * and stores it there. The scope's own registry is tried first. Any exception there, including a
 * not-found error, switches to the registry from ScopeResolver.resolve, and a failure in that
 * registry propagates to the caller.
 */
package org.koin.generated.DefaultKy

internal class ContainerResolveLambda2(
    private val scope: DiContainer
) : Function0<ElementStore> {

    override fun invoke(): ElementStore {

        val message = "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}"
        Logger.log("DI CONTAINER", message)

        val dependency = runCatching {
            findOrCreate(scope.registryOf()) { InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName) }
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
                )
        }.getOrElse {
            val resolver = ScopeResolver.resolve(ownScope = scope, scope = scope)
            findOrCreate(resolver) { ErrorMessages.notFound(ContainerDependency::class.java) }
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ContainerDependency::class.java)
                )
        }

        return ElementStore(dependency)
    }

    private fun findOrCreate(registry: InstanceRegistry, notFoundMessage: () -> String): ContainerDependency? {
        // The first cached match wins, so repeated calls share one instance.
        val existing = registry.instances().firstOrNull { it is ContainerDependency }
        if (existing is ContainerDependency) return existing

        @Suppress("UNCHECKED_CAST")
        val factory = registry.factories()[ContainerDependency::class]
        val created = factory?.invoke()
            ?: throw DependencyNotFoundException(notFoundMessage())

        // Storing the new instance lets the next call find it at the lookup above instead of
        // invoking the factory again.
        registry.instances().add(created)
        return created as? ContainerDependency
    }
}
