/*
 * Builds a DependencyBundle by resolving three services from a DI container in a fixed order:
 * DependencyOne, ContainerService, then SecondaryService. Each lookup first takes an instance of
 * the type already held in the container's registry, or else runs the factory registered for that
 * class and stores its result. Any failure in that attempt switches to the registry ScopeResolver
 * returns for the container and repeats the lookup there. Errors from that second try reach the
 * caller.
 */
package org.koin.generated.DefaultKy

class ResolveDependencies(val container: DiContainer) : (() -> DependencyBundle) {
    override fun invoke() : DependencyBundle {
      // Logs the requested class before each lookup, so a failure can be matched to the type being
      // resolved.
      Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyOne::class}")
      val dependencyOne = run {
        try {
          val registry = container.registry
          // Reuses the first instance of the type already held; only when none exists is the
          // factory called, and its result is stored so later calls share it.
          val instance = registry.instances.firstOrNull { it is DependencyOne }
            ?: (registry.factories[DependencyOne::class]?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyOne::class.simpleName))).also { registry.instances.add(it) }
        // A factory keyed by this class may still return another type, so the result is checked
        // before use.
        if (instance !is DependencyOne) throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyOne::class.simpleName))
        instance
        }catch (e: Throwable) {
          // Fall back to the registry resolved for this container
          val registry = ScopeResolver.resolve(container, container)
          val instance = registry.instances.firstOrNull { it is DependencyOne }
            ?: (registry.factories[DependencyOne::class]?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyOne::class.java))).also { registry.instances.add(it) }
          instance as? DependencyOne ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyOne::class.java))
        }
      }

      Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}")
      val containerService = run {
        try {
          val registry = container.registry
          val instance = registry.instances.firstOrNull { it is ContainerService }
            ?: (registry.factories[ContainerService::class]?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))).also { registry.instances.add(it) }
        if (instance !is ContainerService) throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
        instance
        }catch (e: Throwable) {
          // Fall back to the registry resolved for this container
          val registry = ScopeResolver.resolve(container, container)
          val instance = registry.instances.firstOrNull { it is ContainerService }
            ?: (registry.factories[ContainerService::class]?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))).also { registry.instances.add(it) }
          instance as? ContainerService ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
        }
      }

      Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${SecondaryService::class}")
      val secondaryService = run {
        try {
          val registry = container.registry
          val instance = registry.instances.firstOrNull { it is SecondaryService }
            ?: (registry.factories[SecondaryService::class]?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName))).also { registry.instances.add(it) }
        if (instance !is SecondaryService) throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName))
        instance
        }catch (e: Throwable) {
          // Fall back to the registry resolved for this container
          val registry = ScopeResolver.resolve(container, container)
          val instance = registry.instances.firstOrNull { it is SecondaryService }
            ?: (registry.factories[SecondaryService::class]?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondaryService::class.java))).also { registry.instances.add(it) }
          instance as? SecondaryService ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondaryService::class.java))
        }
      }

      // If any of the three lookups throws, no bundle is built, though instances stored by earlier
      // lookups stay in their registries.
      return DependencyBundle(dependencyOne, containerService, secondaryService)
    }
}
