/*
 * Resolves the ResourcesResult from the container given by ContainerAccess, storing a factory-made
 * instance on first use and retrying through ScopeResolver's registry when the direct lookup
 * fails.
 */
package org.koin.generated.DefaultKy

/**
 * A singleton usable wherever a no-argument ResourcesResult supplier is expected.
 */
object ResolveInstanceSingleton : (() -> ResourcesResult) {
    override fun invoke() : ResourcesResult {
      // Fetched on every invoke rather than kept in the object.
      val container = ContainerAccess.container()
      Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ResourcesResult::class}")
      return run {
        try {
          val registry = container.registry
          val instance = registry.instances.firstOrNull { it is ResourcesResult }
            ?: (registry.factories[ResourcesResult::class]?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResourcesResult::class.simpleName))).also { registry.instances.add(it) }
        if (instance !is ResourcesResult) throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResourcesResult::class.simpleName))
        instance
        }catch (e: Throwable) {
          // Fall back to the registry resolved for this container
          val registry = ScopeResolver.resolve(container, container)
          val instance = registry.instances.firstOrNull { it is ResourcesResult }
            ?: (registry.factories[ResourcesResult::class]?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResourcesResult::class.java))).also { registry.instances.add(it) }
          instance as? ResourcesResult ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResourcesResult::class.java))
        }
      }
    }
}
