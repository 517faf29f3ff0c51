/*
 * Resolves a ContainerService from the container returned by ContainerAccess.container(). It logs
 * the request, then takes a stored instance, or else builds one from the registered factory and
 * stores it. If any step in that path throws, the same search runs on the registry from
 * ScopeResolver.resolve. The declared result is Any?, but the code returns a ContainerService or
 * throws.
 */
package org.koin.generated.DefaultKy

object DependencyResolver9 : Function0<Any?> {
  override fun invoke(): Any? {
    val scope = DiContainer.rootScope
    val resolutionScope = ContainerAccess.container()
    Logger.log(
      "DI CONTAINER",
      "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}",
      null,
      12,
    )
    // Any Throwable from the first registry, including a missing factory or a wrong-typed
    // instance, switches to the resolved-context registry below.
    return runCatching {
      val registry = DiContainer.registryOf(resolutionScope)
      // A factory result is added to the instances so the next call finds it without invoking the
      // factory again.
      val instance = InstanceRegistry.instances(registry).firstOrNull { it is ContainerService }
        ?: (InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName)))
          .also { InstanceRegistry.instances(registry).add(it) }
      instance as? ContainerService
        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
    }.getOrElse {
      // Не удалось взять из контейнера по умолчанию: ищем в разрешённом контексте
      val registry = ScopeResolver.resolve(resolutionScope, resolutionScope)
      val instance = InstanceRegistry.instances(registry).firstOrNull { it is ContainerService }
        ?: (InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.java)))
          .also { InstanceRegistry.instances(registry).add(it) }
      instance as? ContainerService
        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.java))
    }
  }
}
