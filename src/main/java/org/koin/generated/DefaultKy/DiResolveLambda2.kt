/*
 * Resolves the ComponentBundle dependency from the root DI container and logs each request first.
 * An instance already in the registry is reused. Otherwise the registered factory builds one and
 * adds it to the instances list, so later calls find it. The same lookup is then repeated on the
 * scope that ScopeResolver.resolve returns for the container.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

object DiResolveLambda2 : Lambda<Any?>(0), Function0<Any?> {
  public override
      operator fun invoke(): Any {
    val diContainer = DiContainer.root
    Logger.log("DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - ${ComponentBundle::class}", null, 12)

    // Resolve from the root scope first; on any failure retry in a scope created for the container.
    val result = runCatching {
      val scope = diContainer.registry
      val instance = scope.instances.firstOrNull { it is ComponentBundle }
          ?: (scope.factories[ComponentBundle::class]?.invoke()
              ?: throw DependencyNotFoundException(
                  InstanceRegistry.notFoundMessage(ComponentBundle::class.simpleName)))
              .also { scope.instances.add(it) }
      instance as? ComponentBundle
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ComponentBundle::class.simpleName))
    }
    // Any exception from the first attempt leads here and is dropped, including a missing factory
    // or a factory that throws. Errors from this second attempt reach the caller.
    if (result.exceptionOrNull() != null) {
      val scope = ScopeResolver.resolve(diContainer, diContainer)
      val instance = scope.instances.firstOrNull { it is ComponentBundle }
          ?: (scope.factories[ComponentBundle::class]?.invoke()
              ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ComponentBundle::class.java)))
              .also { scope.instances.add(it) }
      return instance as? ComponentBundle
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ComponentBundle::class.java))
    }
    return result.getOrThrow()
  }
}
