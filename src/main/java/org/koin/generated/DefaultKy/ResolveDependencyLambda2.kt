/*
 * Builds an HttpClientFactory by resolving a ConfigProvider and then a ResourcesResult from the DI
 * container scope, in that order. Each dependency is looked up the same way. The lookup first
 * searches the registry's existing instances, then calls the registry's factory for that class and
 * adds any non-null result to the instances, so later lookups reuse it. A failure in the scope's
 * own registry, whether thrown or not found, is kept as a Result and retried against the registry
 * from ScopeResolver.resolve. A failure there propagates as DependencyNotFoundException or as
 * whatever the factory threw.
 */
package org.koin.generated.DefaultKy

/**
 * Holds no state besides the scope, so every invoke repeats both lookups and constructs a new
 * HttpClientFactory.
 */
class ResolveDependencyLambda2(
  private val scope: DiContainer,
) : Function0<HttpClientFactory> {
  override fun invoke(): HttpClientFactory {
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ConfigProvider::class}", null, 12)
    val resolved: Result<ConfigProvider> = try {
      val registry = scope.registryOf()
      // firstNotNullOfOrNull returns the first instance of the type, so if several are registered
      // the earliest-added one wins.
      val configProvider = (InstanceRegistry.instances(registry).firstNotNullOfOrNull {it as? ConfigProvider}
        ?: run {
        InstanceRegistry.factories(registry)[ConfigProvider::class]?.let {
          val created = it()
          // A factory that returns null leaves the lookup null, which the cast below turns into
          // DependencyNotFoundException.
          if (created != null) {
             InstanceRegistry.instances(registry).add(created)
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
         val fallback = ScopeResolver.resolve(scope, scope)
         (InstanceRegistry.instances(fallback).firstNotNullOfOrNull {it as? ConfigProvider}
        ?: run {
        InstanceRegistry.factories(fallback)[ConfigProvider::class]?.let {
          val created = it()
          if (created != null) {
             InstanceRegistry.instances(fallback).add(created)
            created
          } else {
            null
          }
        }
      }) as? ConfigProvider ?: throw DependencyNotFoundException(ErrorMessages.notFound(ConfigProvider::class.java))
    } else {
      resolved.getOrThrow()
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ResourcesResult::class}", null, 12)
    val resolved1: Result<ResourcesResult> = try {
      val registry = scope.registryOf()
      val resources = (InstanceRegistry.instances(registry).firstNotNullOfOrNull {it as? ResourcesResult}
        ?: run {
        InstanceRegistry.factories(registry)[ResourcesResult::class]?.let {
          val created = it()
          if (created != null) {
             InstanceRegistry.instances(registry).add(created)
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
    val resources = if (resolved1.exceptionOrNull() != null) {
         val fallback = ScopeResolver.resolve(scope, scope)
         (InstanceRegistry.instances(fallback).firstNotNullOfOrNull {it as? ResourcesResult}
        ?: run {
        InstanceRegistry.factories(fallback)[ResourcesResult::class]?.let {
          val created = it()
          if (created != null) {
             InstanceRegistry.instances(fallback).add(created)
            created
          } else {
            null
          }
        }
      }) as? ResourcesResult ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResourcesResult::class.java))
    } else {
      resolved1.getOrThrow()
    }
    return HttpClientFactory(configProvider, resources)
  }
}
