/*
 * Builds an ItemState around one WebAuthTag taken from the container held in scope. The tag is
 * found with a two-stage lookup. First an existing instance of the type is reused; otherwise one
 * is created by the factory keyed by its class and cached. This is tried in DiContainer.registryOf
 * and, if anything there throws, in the registry from ScopeResolver.resolve.
 */
package org.koin.generated.DefaultKy

class SingleDependencyResolver2(
    val scope: DiContainer
) : () -> ItemState {
  public override operator fun invoke(): ItemState {
    Logger.log(
        "DI CONTAINER",
        "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + WebAuthTag::class,
        null,
        12
    )
    // The primary registry is tried first; on any failure the fallback registry is used.
    val webAuthTag = runCatching {
      // Any throwable in this block, including a missing factory or a result of the wrong type,
      // routes to the fallback lookup.
      val registry = DiContainer.registryOf(scope)
      var instance = InstanceRegistry.instances(registry).firstOrNull { it is WebAuthTag }
      if (instance == null) {
        val factory = InstanceRegistry.factories(registry)[WebAuthTag::class]
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        InstanceRegistry.instances(registry).add(instance)
      }
      instance as? WebAuthTag
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
    }.getOrElse {
      // Exceptions raised in this fallback are not caught and propagate out of invoke.
      val registry = ScopeResolver.resolve(scope, scope)
      var instance = InstanceRegistry.instances(registry).firstOrNull { it is WebAuthTag }
      if (instance == null) {
        val factory = InstanceRegistry.factories(registry)[WebAuthTag::class]
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
        InstanceRegistry.instances(registry).add(instance)
      }
      instance as? WebAuthTag
          ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
    }
    // A new ItemState is built on every call, even when the tag itself is a cached instance.
    return ItemState(
        webAuthTag
    )
  }
}
