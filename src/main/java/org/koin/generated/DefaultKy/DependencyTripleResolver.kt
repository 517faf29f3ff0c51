/*
 * Builds an ElkApiService from three dependencies taken from the DiContainer held in scope. They
 * are resolved in a fixed order: FourthDependency, then AppStateHolder, then WebAuthTag. Each is
 * resolved the same way: log the request, reuse an instance of the type already in the registry's
 * instance list, or else create one with the factory keyed by its class and add it to that list.
 * The primary registry comes from DiContainer.registryOf. If anything in that step throws, the
 * same lookup repeats against the registry from ScopeResolver.resolve, and a failure there reaches
 * the caller of invoke.
 */
package org.koin.generated.DefaultKy

/**
 * As a () -> ElkApiService function object, an instance can be handed to anything expecting a
 * factory. Each call runs the whole resolution again and returns a new ElkApiService.
 */
class DependencyTripleResolver(
    val scope: DiContainer
) : () -> ElkApiService {
  override operator fun invoke(): ElkApiService {
    // The log entry is written before resolution starts, so it appears even when both registries
    // then fail to supply the type.
    Logger.log(
        "DI CONTAINER",
        "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + FourthDependency::class,
        null,
        12
    )
    // The primary registry is tried first; on any failure the fallback registry is used.
    val fourthDependency = runCatching {
      // runCatching catches any Throwable from this block, so a failure in registryOf, in the
      // lookup or in the factory itself sends control to the fallback.
      val registry = DiContainer.registryOf(scope)
      // The is check also matches subtypes, and an already cached object is preferred over calling
      // the factory.
      var instance = InstanceRegistry.instances(registry).firstOrNull { it is FourthDependency }
      if (instance == null) {
        // Factories are looked up by exact class key. A missing factory, or one returning null,
        // makes the elvis below throw.
        val factory = InstanceRegistry.factories(registry)[FourthDependency::class]
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(FourthDependency::class.simpleName))
        // Caching the new object in the instance list means later lookups find it here and do not
        // call the factory again.
        InstanceRegistry.instances(registry).add(instance)
      }
      // Only a factory result can fail this safe cast, because a cached hit already passed the is
      // check. A wrong type throws and leads to the fallback.
      instance as? FourthDependency
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(FourthDependency::class.simpleName))
    }.getOrElse {
      // The fallback registry is obtained by passing scope as both arguments. Its error messages
      // come from ErrorMessages.notFound with the Java class, and nothing here is caught.
      val registry = ScopeResolver.resolve(scope, scope)
      var instance = InstanceRegistry.instances(registry).firstOrNull { it is FourthDependency }
      if (instance == null) {
        val factory = InstanceRegistry.factories(registry)[FourthDependency::class]
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(ErrorMessages.notFound(FourthDependency::class.java))
        InstanceRegistry.instances(registry).add(instance)
      }
      instance as? FourthDependency
          ?: throw DependencyNotFoundException(ErrorMessages.notFound(FourthDependency::class.java))
    }

    Logger.log(
        "DI CONTAINER",
        "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + AppStateHolder::class,
        null,
        12
    )
    // AppStateHolder is resolved only after FourthDependency succeeded in one of the registries.
    // An exception above means this step never runs.
    val appStateHolder = runCatching {
      val registry = DiContainer.registryOf(scope)
      var instance = InstanceRegistry.instances(registry).firstOrNull { it is AppStateHolder }
      if (instance == null) {
        val factory = InstanceRegistry.factories(registry)[AppStateHolder::class]
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
        InstanceRegistry.instances(registry).add(instance)
      }
      instance as? AppStateHolder
          ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
    }.getOrElse {
      val registry = ScopeResolver.resolve(scope, scope)
      var instance = InstanceRegistry.instances(registry).firstOrNull { it is AppStateHolder }
      if (instance == null) {
        val factory = InstanceRegistry.factories(registry)[AppStateHolder::class]
        instance = factory?.invoke()
            ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
        InstanceRegistry.instances(registry).add(instance)
      }
      instance as? AppStateHolder
          ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
    }

    Logger.log(
        "DI CONTAINER",
        "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + WebAuthTag::class,
        null,
        12
    )
    // WebAuthTag uses the same two-stage lookup and is the last dependency resolved before
    // construction.
    val webAuthTag = runCatching {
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

    // The arguments are positional and follow resolution order, so reordering the constructor
    // parameters requires reordering these values.
    return ElkApiService(
        fourthDependency,
        appStateHolder,
        webAuthTag
    )
  }
}
