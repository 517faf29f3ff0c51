/*
 * Supplies an ActivityOffersCallbackHolder wrapping an ActivityOffersCallbackVM from the DI
 * container, and logs the request first. resolveFrom returns an instance that is already stored.
 * Otherwise it runs the registered factory and stores the result, so later lookups reuse it. The
 * container's own registry is tried first. Any exception there, including a missing dependency,
 * makes invoke retry against the registry that ScopeResolver returns.
 */
package org.koin.generated.DefaultKy

class DiDependencyResolverLambda(val scope: DiContainer) : Function0<ActivityOffersCallbackHolder> {

  override operator fun invoke(): ActivityOffersCallbackHolder {
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ActivityOffersCallbackVM::class, null, 12)
    // Falls back to the scope resolver when the container's own registry cannot provide the dependency
    val dependency = runCatching {
      resolveFrom(DiContainer.registryOf(this.scope)) {
        InstanceRegistry.notFoundMessage(ActivityOffersCallbackVM::class.simpleName)
      }
    }.getOrElse {
      resolveFrom(ScopeResolver.resolve(this.scope, this.scope)) {
        ErrorMessages.notFound(ActivityOffersCallbackVM::class.java)
      }
    }
    return ActivityOffersCallbackHolder(dependency)
  }

  private fun resolveFrom(registry: InstanceRegistry, missingMessage: () -> String): ActivityOffersCallbackVM {
    val existing = InstanceRegistry.instances(registry).firstOrNull { it is ActivityOffersCallbackVM }
    if (existing != null) return existing as ActivityOffersCallbackVM
    val factory = InstanceRegistry.factories(registry).get(ActivityOffersCallbackVM::class)
    val created = if (factory != null) factory.invoke() else null
    // Throws when no factory is registered or the factory yields null; in invoke, this triggers
    // the fallback registry.
    if (created == null) throw DependencyNotFoundException(missingMessage())
    InstanceRegistry.instances(registry).add(created)
    val cast = created as? ActivityOffersCallbackVM
    if (cast == null) throw DependencyNotFoundException(missingMessage())
    return cast
  }
}
