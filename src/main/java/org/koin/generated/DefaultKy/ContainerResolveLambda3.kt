/*
 * Resolves a ContainerDependency for the current container scope as a lazy per-registry singleton.
 * A cached instance is reused; otherwise the class's factory is invoked and its result is cached
 * in the registry. If this fails against the scope's own registry, the same lookup is repeated
 * against the registry from ScopeResolver. Failures in that second attempt propagate to the
 * caller.
 */
package org.koin.generated.DefaultKy

public object ContainerResolveLambda3 : Function0<Any?> {
  override fun invoke(): Any? {
    val container = DiContainer.instance
    val scope = ContainerAccess.container()
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер" + " - " + ContainerDependency::class, null, 12)
    // runCatching also catches exceptions thrown by the factory itself. A throwing factory
    // therefore triggers the fallback rather than failing at once.
    val resolved: Result<ContainerDependency> = runCatching {
      val registry = DiContainer.registryOf(scope)
      var instance: Any? = InstanceRegistry.instances(registry).firstOrNull {
        it is ContainerDependency
      }
      if (instance == null) {
        @Suppress("UNCHECKED_CAST")
        val factory = InstanceRegistry.factories(registry).get(ContainerDependency::class)
        instance = factory?.invoke()
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
        InstanceRegistry.instances(registry).add(instance)
      }
      instance as? ContainerDependency
        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
    }
    // In the fallback the factory may run a second time, this time in the other registry.
    if (resolved.isFailure) {
      // Fall back to the registry resolved for the current scope
      val registry: InstanceRegistry = ScopeResolver.resolve(scope, scope)
      var instance: Any? = InstanceRegistry.instances(registry).firstOrNull {
        it is ContainerDependency
      }
      if (instance == null) {
        @Suppress("UNCHECKED_CAST")
        val factory = InstanceRegistry.factories(registry).get(ContainerDependency::class)
        instance = factory?.invoke()
          ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        InstanceRegistry.instances(registry).add(instance)
      }
      return instance as? ContainerDependency
        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
    }
    return resolved.getOrThrow()
  }
}
