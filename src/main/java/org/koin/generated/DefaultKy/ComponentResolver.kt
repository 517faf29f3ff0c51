/*
 * Builds an ElementDataHandler by resolving five dependencies from a DiContainer, each through the
 * same two-stage lookup. ComponentResolver is a zero-argument function object, so whatever holds
 * it can call invoke to get a handler. For each type, invoke logs the request and reuses a
 * matching instance already in the registry's singletons. Otherwise it runs the registered factory
 * and appends the result to singletons, so later lookups in that registry return the same object.
 * The dependencies are resolved in a fixed order and passed positionally to the ElementDataHandler
 * constructor.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Both stages of every lookup work against this one scope, which is fixed at construction.
 */
public class ComponentResolver(
  public val scope: DiContainer,
) : Lambda<ElementDataHandler>(0), Function0<ElementDataHandler> {
  /**
   * Each call returns a new ElementDataHandler, though its dependencies may be shared instances
   * taken from singletons.
   */
  public override fun invoke(): ElementDataHandler {
    // Each block logs the class reference of the type it is about to resolve before any lookup
    // happens.
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}")
    // Each dependency is looked up in the scope's own registry first; on any failure it is resolved through ScopeResolver.
    val containerDependency = kotlin.runCatching {
        val scopeId = scope
        val registry = DiContainer.registryOf(scopeId)
        // The is check means firstOrNull returns the earliest singleton of ContainerDependency or
        // any subtype, so the order in singletons decides which one wins when several match.
        val found = registry.singletons.firstOrNull { it is ContainerDependency } ?: run {
          // A missing key yields null, which the elvis below turns into
          // DependencyNotFoundException. A value that is not a Function0 fails the cast with
          // ClassCastException, which runCatching also catches.
          val factory = registry.factories[ContainerDependency::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(registry.notRegisteredMessage(ContainerDependency::class.simpleName))
          // Appending the created instance means the next invoke finds it in singletons instead of
          // calling the factory again.
          created.also { instance -> registry.singletons += instance }
        }
        // Any throwable in this block, including DependencyNotFoundException, sends control to the
        // getOrElse branch rather than out of invoke.
        found as? ContainerDependency ?: throw DependencyNotFoundException(registry.notRegisteredMessage(ContainerDependency::class.simpleName))
    }.getOrElse {
        val scopeId = scope
        // The fallback registry comes from ScopeResolver, with the scope passed both as identifier
        // and as container. Exceptions raised in this branch are not caught and leave invoke.
        val registry = ScopeResolver.resolve(scopeId, scope)
        val found = registry.singletons.firstOrNull { it is ContainerDependency } ?: run {
          val factory = registry.factories[ContainerDependency::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
          created.also { instance -> registry.singletons += instance }
        }
        found as? ContainerDependency ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyTwo::class}")
    // DependencyTwo uses the same two-stage lookup. If ContainerDependency failed in both stages,
    // this point is never reached.
    val dependencyTwo = kotlin.runCatching {
        val scopeId = scope
        val registry = DiContainer.registryOf(scopeId)
        val found = registry.singletons.firstOrNull { it is DependencyTwo } ?: run {
          val factory = registry.factories[DependencyTwo::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(registry.notRegisteredMessage(DependencyTwo::class.simpleName))
          created.also { instance -> registry.singletons += instance }
        }
        found as? DependencyTwo ?: throw DependencyNotFoundException(registry.notRegisteredMessage(DependencyTwo::class.simpleName))
    }.getOrElse {
        val scopeId = scope
        val registry = ScopeResolver.resolve(scopeId, scope)
        val found = registry.singletons.firstOrNull { it is DependencyTwo } ?: run {
          val factory = registry.factories[DependencyTwo::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyTwo::class.java))
          created.also { instance -> registry.singletons += instance }
        }
        found as? DependencyTwo ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyTwo::class.java))
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}")
    // An instance created by a factory in an earlier block stays in singletons even if the
    // WebAuthTag lookup throws.
    val webAuthTag = kotlin.runCatching {
        val scopeId = scope
        val registry = DiContainer.registryOf(scopeId)
        val found = registry.singletons.firstOrNull { it is WebAuthTag } ?: run {
          val factory = registry.factories[WebAuthTag::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(registry.notRegisteredMessage(WebAuthTag::class.simpleName))
          created.also { instance -> registry.singletons += instance }
        }
        found as? WebAuthTag ?: throw DependencyNotFoundException(registry.notRegisteredMessage(WebAuthTag::class.simpleName))
    }.getOrElse {
        val scopeId = scope
        val registry = ScopeResolver.resolve(scopeId, scope)
        val found = registry.singletons.firstOrNull { it is WebAuthTag } ?: run {
          val factory = registry.factories[WebAuthTag::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
          created.also { instance -> registry.singletons += instance }
        }
        found as? WebAuthTag ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")
    // Example: if AppStateHolder has a factory in the scope's registry but no singleton, the first
    // invoke calls the factory and stores the result. A second invoke then returns that same
    // instance without calling the factory.
    val appStateHolder = kotlin.runCatching {
        val scopeId = scope
        val registry = DiContainer.registryOf(scopeId)
        val found = registry.singletons.firstOrNull { it is AppStateHolder } ?: run {
          val factory = registry.factories[AppStateHolder::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(registry.notRegisteredMessage(AppStateHolder::class.simpleName))
          created.also { instance -> registry.singletons += instance }
        }
        found as? AppStateHolder ?: throw DependencyNotFoundException(registry.notRegisteredMessage(AppStateHolder::class.simpleName))
    }.getOrElse {
        val scopeId = scope
        val registry = ScopeResolver.resolve(scopeId, scope)
        val found = registry.singletons.firstOrNull { it is AppStateHolder } ?: run {
          val factory = registry.factories[AppStateHolder::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
          created.also { instance -> registry.singletons += instance }
        }
        found as? AppStateHolder ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
    }
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyFive::class}")
    // DependencyFive is the last lookup, and the handler is built only after all five succeed.
    val dependencyFive = kotlin.runCatching {
        val scopeId = scope
        val registry = DiContainer.registryOf(scopeId)
        val found = registry.singletons.firstOrNull { it is DependencyFive } ?: run {
          val factory = registry.factories[DependencyFive::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(registry.notRegisteredMessage(DependencyFive::class.simpleName))
          created.also { instance -> registry.singletons += instance }
        }
        found as? DependencyFive ?: throw DependencyNotFoundException(registry.notRegisteredMessage(DependencyFive::class.simpleName))
    }.getOrElse {
        val scopeId = scope
        val registry = ScopeResolver.resolve(scopeId, scope)
        val found = registry.singletons.firstOrNull { it is DependencyFive } ?: run {
          val factory = registry.factories[DependencyFive::class] as Function0<*>?
          val created = factory?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyFive::class.java))
          created.also { instance -> registry.singletons += instance }
        }
        found as? DependencyFive ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyFive::class.java))
    }
    // Argument order must match the ElementDataHandler constructor, which receives the five values
    // in the order they were resolved.
    return ElementDataHandler(containerDependency, dependencyTwo, webAuthTag, appStateHolder, dependencyFive)
  }
}
