/*
 * Logs the request, then resolves a WebAuthTag for a WebAuthTagHolder. It first checks the
 * container's registry, then the registry from ScopeResolver.resolve. In each, a stored instance
 * of the type wins; otherwise the class-keyed factory builds one and it is appended to instances.
 * Failures in the first registry are caught and lead to the second.
 */
package org.koin.generated.DefaultKy

public class ResolveSecondService(val container: DiContainer) : kotlin.jvm.functions.Function0<WebAuthTagHolder> {
  public override operator fun invoke(): WebAuthTagHolder {
    Logger.log("DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}", null, 12)
    val resultUsingAnnotation: WebAuthTag? = try {
      val registry: InstanceRegistry = container.registry
      var instance: Any? = registry.instances.firstNotNullOfOrNull { candidate -> candidate as? WebAuthTag }
      if (instance == null){
        val byPropertyFactory = registry.factories[WebAuthTag::class] as kotlin.jvm.functions.Function0<*>?
        instance = byPropertyFactory?.invoke() ?: throw
              DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        registry.instances.add(instance)
      }
      instance as? WebAuthTag ?: throw
            DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
    } catch(e: kotlin.Throwable) {
      null
    }
    // Direct lookup failed: resolve through the fallback registry instead.
    val resultUsingParent = resultUsingAnnotation ?: run {
      val scope: InstanceRegistry = ScopeResolver.resolve(container, container)
      var instance: Any? = scope.instances.firstNotNullOfOrNull { candidate -> candidate as? WebAuthTag }
      if (instance == null){
        // Only this fallback's DependencyNotFoundException, built with ErrorMessages.notFound, can
        // reach the caller. The message built in the first block is always discarded by its catch.
        val byPropertyFactory = scope.factories[WebAuthTag::class] as kotlin.jvm.functions.Function0<*>?
        instance = byPropertyFactory?.invoke() ?: throw
              DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
        scope.instances.add(instance)
      }
      instance as? WebAuthTag ?: throw
            DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
    }
    return WebAuthTagHolder(resultUsingParent)
  }
}
