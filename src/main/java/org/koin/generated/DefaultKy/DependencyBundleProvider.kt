/*
 * Builds a DependencyBundle from three dependencies, looked up again in the DI container on each
 * invoke. Each lookup first logs the request. It then searches the registry from
 * DiContainer.registryOf(scope) for a stored instance of the wanted type. If none is stored, it
 * calls the factory registered under that class and adds the result to the instance list, so later
 * lookups reuse it. If anything in that attempt throws, the same search runs on the registry from
 * ScopeResolver.resolve(scope, scope), and only a failure there escapes. Lookups run in the order
 * WebAuthTag, ContainerDependency, DependencyTwo, which is the reverse of the constructor's
 * argument order.
 */
package org.koin.generated.DefaultKy

/**
 * The held scope feeds both the first registry lookup and the fallback resolution for every
 * dependency.
 */
internal class DependencyBundleProvider(
  private val scope: DiContainer,
) : Function0<DependencyBundle> {
  override fun invoke(): DependencyBundle {
    // Logging happens before resolution, so a request is recorded even when the lookup then fails.
    Logger.log(
      "DI CONTAINER",
      "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}",
      null,
      12,
    )
    // runCatching catches any Throwable, including the DependencyNotFoundException thrown inside,
    // so a missing stored instance and missing factory in this registry fall through to the
    // fallback instead of failing.
    val webAuthTag = runCatching {
      val registry = DiContainer.registryOf(scope)
      // A stored instance wins; the factory runs only when no stored instance matches, and its
      // result is appended via also. When no factory is registered, ?.invoke() yields null and the
      // elvis throws.
      val instance = InstanceRegistry.instances(registry).firstOrNull { it is WebAuthTag }
        ?: (InstanceRegistry.factories(registry)[WebAuthTag::class]?.invoke()
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName)))
          .also { InstanceRegistry.instances(registry).add(it) }
      // The safe cast turns an object of another type into an exception rather than a null field
      // in the bundle.
      instance as? WebAuthTag
        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
    }.getOrElse {
      // Fallback path: the same search on a second registry, with the error message built from the
      // Java class instead of simpleName.
      val registry = ScopeResolver.resolve(scope, scope)
      val instance = InstanceRegistry.instances(registry).firstOrNull { it is WebAuthTag }
        ?: (InstanceRegistry.factories(registry)[WebAuthTag::class]?.invoke()
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.java)))
          .also { InstanceRegistry.instances(registry).add(it) }
      instance as? WebAuthTag
        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.java))
    }
    Logger.log(
      "DI CONTAINER",
      "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}",
      null,
      12,
    )
    // Same two-stage lookup as above, for ContainerDependency.
    val containerDependency = runCatching {
      val registry = DiContainer.registryOf(scope)
      val instance = InstanceRegistry.instances(registry).firstOrNull { it is ContainerDependency }
        ?: (InstanceRegistry.factories(registry)[ContainerDependency::class]?.invoke()
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)))
          .also { InstanceRegistry.instances(registry).add(it) }
      instance as? ContainerDependency
        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
    }.getOrElse {
      val registry = ScopeResolver.resolve(scope, scope)
      val instance = InstanceRegistry.instances(registry).firstOrNull { it is ContainerDependency }
        ?: (InstanceRegistry.factories(registry)[ContainerDependency::class]?.invoke()
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.java)))
          .also { InstanceRegistry.instances(registry).add(it) }
      instance as? ContainerDependency
        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.java))
    }
    Logger.log(
      "DI CONTAINER",
      "Запрошена зависимость с добавлением в контейнер - ${DependencyTwo::class}",
      null,
      12,
    )
    // DependencyTwo is resolved inline as the first argument, after the other two locals; any
    // throw here means no bundle is built.
    return DependencyBundle(
      runCatching {
        val registry = DiContainer.registryOf(scope)
        val instance = InstanceRegistry.instances(registry).firstOrNull { it is DependencyTwo }
          ?: (InstanceRegistry.factories(registry)[DependencyTwo::class]?.invoke()
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.simpleName)))
            .also { InstanceRegistry.instances(registry).add(it) }
        instance as? DependencyTwo
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.simpleName))
      }.getOrElse {
        val registry = ScopeResolver.resolve(scope, scope)
        val instance = InstanceRegistry.instances(registry).firstOrNull { it is DependencyTwo }
          ?: (InstanceRegistry.factories(registry)[DependencyTwo::class]?.invoke()
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.java)))
            .also { InstanceRegistry.instances(registry).add(it) }
        instance as? DependencyTwo
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.java))
      },
      containerDependency,
      webAuthTag,
    )
  }
}
