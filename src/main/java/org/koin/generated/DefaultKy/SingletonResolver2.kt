/*
 * Resolves a DependencyPair from the container returned by ContainerAccess.container() and returns
 * it as Any. It first looks for a cached DependencyPair in that container's registry, otherwise
 * invokes the registered factory and caches the result. If that pass throws anything, it repeats
 * the lookup on the registry produced by container.resolve(container). An exception in that second
 * pass escapes invoke.
 */
package org.koin.generated.DefaultKy

object SingletonResolver2 : () -> Any {
    override fun invoke(): Any {
        // The container is fetched again on each call rather than held by the object, so the
        // lookup follows whatever ContainerAccess returns at that moment.
        val container = ContainerAccess.container()
        val resolve = "Запрошена зависимость с добавлением в контейнер - ${DependencyPair::class}"
        Logger.log(
            tag = "DI CONTAINER",
            resolve
        )
        return runCatching {
            val registry = container.registry
            InstanceRegistry.instances(registry).firstOrNull { it is DependencyPair }?.let {
                if (it is DependencyPair) {
                    it
                } else {
                    throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(DependencyPair::class.simpleName)
                    )
                }
            } ?: run {
                val factory = InstanceRegistry.factories(registry)
                (factory[DependencyPair::class]?.invoke() ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(DependencyPair::class.simpleName)
                )).also {
                    // Caching the new object means the factory is called only on the first request
                    // per registry; later calls return the same DependencyPair.
                    InstanceRegistry.instances(registry).add(it)
                } as? DependencyPair ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(DependencyPair::class.simpleName)
                )
            }
        }.getOrElse {
            // This is reached on any Throwable from the main pass, including a missing factory
            // entry or a factory that throws.
            val fallbackRegistry = container.resolve(container)
            InstanceRegistry.instances(fallbackRegistry).firstOrNull { it is DependencyPair }?.let {
                if (it is DependencyPair) {
                    it
                } else {
                    throw DependencyNotFoundException(ErrorMessages.notFound(DependencyPair::class.java))
                }
            } ?: run {
                val factory = InstanceRegistry.factories(fallbackRegistry)
                (factory[DependencyPair::class]?.invoke() ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(DependencyPair::class.java)
                )).also {
                    InstanceRegistry.instances(fallbackRegistry).add(it)
                } as? DependencyPair ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(DependencyPair::class.java)
                )
            }
        }
    }
}
