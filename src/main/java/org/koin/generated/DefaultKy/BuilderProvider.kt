/*
 * Supplies a new OkHttpClient.Builder after the HttpClientProvider held in the DI container has
 * configured it. The provider comes from the registry of the stored scope. The first stored
 * instance of that type is reused; if there is none, the registered factory creates one. If that
 * lookup throws, it is retried once on the registry that ScopeResolver returns, and any error
 * there reaches the caller.
 */
package org.koin.generated.DefaultKy

import okhttp3.OkHttpClient

class BuilderProvider(
  val scope: DiContainer
) : Function0<OkHttpClient.Builder> {
  public override fun invoke(): OkHttpClient.Builder {
    val builder = OkHttpClient.Builder()
    Logger.log("DI CONTAINER",
        "Запрошена зависимость с добавлением в контейнер - ${HttpClientProvider::class}")
    runCatching<HttpClientProvider> {
      val registry = DiContainer.registryOf(scope)
      val instances = InstanceRegistry.instances(registry)
      var instance: Any? = instances.firstOrNull { it is HttpClientProvider }
      if (instance == null) {
        // Not created yet: build it from the registered factory and keep it
        instance = InstanceRegistry.factories(registry)[HttpClientProvider::class]?.invoke()
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(HttpClientProvider::class.simpleName))
        // Storing the new instance lets later calls find it in the list instead of calling the
        // factory again.
        instances.add(instance)
      }
      instance as? HttpClientProvider
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(HttpClientProvider::class.simpleName))
    }.getOrElse {
      // Fall back to the registry resolved for the scope
      val registry = ScopeResolver.resolve(scope, scope)
      val instances = InstanceRegistry.instances(registry)
      var instance: Any? = instances.firstOrNull { it is HttpClientProvider }
      if (instance == null) {
        instance = InstanceRegistry.factories(registry)[HttpClientProvider::class]?.invoke()
            ?: throw DependencyNotFoundException(ErrorMessages.notFound(HttpClientProvider::class.java))
        instances.add(instance)
      }
      instance as? HttpClientProvider
          ?: throw DependencyNotFoundException(ErrorMessages.notFound(HttpClientProvider::class.java))
    }.let { it as HttpClientFactory }.trustManagerHolder(builder)
    return builder
  }
}
