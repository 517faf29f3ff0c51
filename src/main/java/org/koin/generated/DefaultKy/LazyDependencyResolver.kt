package org.koin.generated.DefaultKy

/**
 * Builds a ConfigAndScope by fetching AppStateHolder and then ContainerDependency from the
 * container, logging each request under the DI CONTAINER tag first.
 */
class LazyDependencyResolver(val scope: DiContainer) : Function0<ConfigAndScope> {
  override fun invoke() = ConfigAndScope(
    appStateHolder = run {
      Logger.log(
        tag = "DI CONTAINER",
        message = "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}"
      )
      // Any throwable from the direct lookup is dropped and the lookup is retried on the scope
      // from ScopeResolver.resolve, where a failure propagates.
      runCatching { scope.getOrCreate(AppStateHolder::class) }.getOrElse {
        ScopeResolver.resolve(scope, scope).getOrCreate(AppStateHolder::class)
      }
    },
    containerDependency = run {
      Logger.log(
        tag = "DI CONTAINER",
        message = "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}"
      )
      runCatching { scope.getOrCreate(ContainerDependency::class) }.getOrElse {
        ScopeResolver.resolve(scope, scope).getOrCreate(ContainerDependency::class)
      }
    }
  )
}
