/*
 * Resolves a WebAuthTag on each call. It first looks for an existing instance in the container's
 * registry; if none is there, it runs the registered factory and stores the result so later calls
 * reuse it. If that attempt throws anything, the same lookup is repeated once against the scope
 * from ScopeResolver, and any exception there reaches the caller.
 */
package org.koin.generated.DefaultKy

internal object DiContainerResolver2 : () -> WebAuthTag {
    override fun invoke(): WebAuthTag {
        val container = DiContainer.instance

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}")

        val result = runCatching {
            val scope = DiContainer.registryOf(container)
            val instances = InstanceRegistry.instances(scope)

            // A stored instance always wins. The factory runs only when no instance matches, and
            // its result is appended to the list.
            val found = instances.firstOrNull { item -> item is WebAuthTag }
                ?: (InstanceRegistry.factories(scope)[WebAuthTag::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName)
                    )).also { created -> instances.add(created) }

            found as? WebAuthTag
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName)
                )
        }
        // Any throwable from the first attempt lands here, including one thrown inside the
        // factory.
        if (result.exceptionOrNull() != null) {
            // Fall back to the scope resolved for the container
            val scope = ScopeResolver.resolve(container, container)
            val instances = InstanceRegistry.instances(scope)

            val found = instances.firstOrNull { item -> item is WebAuthTag }
                ?: (InstanceRegistry.factories(scope)[WebAuthTag::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(WebAuthTag::class.java)
                    )).also { created -> instances.add(created) }

            return found as? WebAuthTag
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(WebAuthTag::class.java)
                )
        }
        return result.getOrThrow()
    }
}
