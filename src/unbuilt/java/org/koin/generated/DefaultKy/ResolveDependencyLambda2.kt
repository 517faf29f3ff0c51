package org.koin.generated.DefaultKy

class ResolveDependencyLambda2(
  private val `$scope`: DiContainer,
) : Function0<HttpClientFactory> {
  /**
   * Resolves ConfigProvider, then ResourcesResult, each first from this scope's registry and then
   * from the ScopeResolver registry, and builds an HttpClientFactory from both.
   */
  override fun invoke(): HttpClientFactory {
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ConfigProvider::class}", null, 12)
    val resolved: Result<ConfigProvider> = try {
      val registry = `$scope`.registryOf()
      // A cached instance wins; otherwise the registered factory runs once and a non-null result
      // is added to the instances so later lookups reuse it.
      val configProvider = (InstanceRegistry.instancesOf(registry).firstNotNullOfOrNull {it as? ConfigProvider}
        ?: run {
        InstanceRegistry.factoriesOf(registry)[ConfigProvider::class]?.let {
          val created = it()
          if (created != null) {
             InstanceRegistry.instancesOf(registry).add(created)
            created
          } else {
            null
          }
        }
      }) as? ConfigProvider ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ConfigProvider::class.simpleName))
      Result.success(configProvider)
    } catch (error: Throwable) {
      Result.failure(error)
    }
    // When the direct lookup fails, resolve through the scope resolver's registry instead
    val configProvider = if (resolved.exceptionOrNull() != null) {
         // The fallback repeats the same cache-then-factory lookup; if it also finds nothing,
         // DependencyNotFoundException escapes to the caller.
         val fallback = ScopeResolver.resolve(`$scope`, `$scope`)
         (InstanceRegistry.instancesOf(fallback).firstNotNullOfOrNull {it as? ConfigProvider}
        ?: run {
        InstanceRegistry.factoriesOf(fallback)[ConfigProvider::class]?.let {
          val created = it()
          if (created != null) {
             InstanceRegistry.instancesOf(fallback).add(created)
            created
          } else {
            null
          }
        }
      }) as? ConfigProvider ?: throw DependencyNotFoundException(ErrorMessages.missingDependency(ConfigProvider::class.java))
    } else {
      resolved.getOrThrow()
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ResourcesResult::class}", null, 12)
    val resolved1: Result<ResourcesResult> = try {
      val registry = `$scope`.registryOf()
      val resources = (InstanceRegistry.instancesOf(registry).firstNotNullOfOrNull {it as? ResourcesResult}
        ?: run {
        InstanceRegistry.factoriesOf(registry)[ResourcesResult::class]?.let {
          val created = it()
          if (created != null) {
             InstanceRegistry.instancesOf(registry).add(created)
            created
          } else {
            null
          }
        }
      }) as? ResourcesResult ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResourcesResult::class.simpleName))
      Result.success(resources)
    } catch (error: Throwable) {
      Result.failure(error)
    }
    // Same two-step lookup as for ConfigProvider; a failure here throws after ConfigProvider may
    // already have been created and cached.
    val resources = if (resolved1.exceptionOrNull() != null) {
         val fallback = ScopeResolver.resolve(`$scope`, `$scope`)
         (InstanceRegistry.instancesOf(fallback).firstNotNullOfOrNull {it as? ResourcesResult}
        ?: run {
        InstanceRegistry.factoriesOf(fallback)[ResourcesResult::class]?.let {
          val created = it()
          if (created != null) {
             InstanceRegistry.instancesOf(fallback).add(created)
            created
          } else {
            null
          }
        }
      }) as? ResourcesResult ?: throw DependencyNotFoundException(ErrorMessages.missingDependency(ResourcesResult::class.java))
    } else {
      resolved1.getOrThrow()
    }
    return HttpClientFactory(configProvider, resources)
  }
}
