/*
 * Resolves an EventSender and an AppStateHolder for the given DI scope and returns them together
 * as a DependencyPair. Each lookup reuses an instance the registry already holds, or else runs the
 * factory registered for that class and stores the result so later lookups reuse it. If anything
 * in the lookup against DiContainer.registryOf fails, the same lookup is retried against the
 * registry from ScopeResolver.resolve, and only a failure there reaches the caller. EventSender is
 * resolved first, so if it fails, AppStateHolder is never looked up.
 */
package org.koin.generated.DefaultKy

internal class DualDependencyResolver(val scope: DiContainer) :
    Function0<DependencyPair> {

    override operator fun invoke(): DependencyPair {
        // The request is logged before any lookup, so each invoke writes one entry per dependency
        // even when the instance is already cached.
        val eventSender = let {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${EventSender::class}"
            )
            // runCatching catches any Throwable from this block, including one thrown by a
            // factory, so all of these lead to the fallback below.
            runCatching {
                val registry = DiContainer.registryOf(scope)
                (registry.instances.find { it is EventSender }
                    ?: run {
                        val factory = registry.factories[EventSender::class]
                        val result = factory?.invoke()
                        // A missing factory and a factory returning null both throw here;
                        // otherwise the result is added to instances, so the find above returns it
                        // on the next call.
                        if (factory == null || result == null) throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(EventSender::class.simpleName))
                        else registry.instances.add(result).let { result }
                    }) as? EventSender
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(EventSender::class.simpleName))
            }.getOrElse {
                // Fall back to the registry resolved for the scope itself
                val registry = ScopeResolver.resolve(scope, scope)
                (registry.instances.find { it is EventSender }
                    ?: run {
                        val factory = registry.factories[EventSender::class]
                        val result = factory?.invoke()
                        // No further fallback follows, so this exception leaves invoke.
                        if (factory == null || result == null) {
                            throw DependencyNotFoundException(
                                ErrorMessages.notFound(EventSender::class.java)
                            )
                        } else registry.instances.add(result).let { result }
                    }) as? EventSender ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(EventSender::class.java)
                )
            }
        }
        val appState = let {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}"
            )
            runCatching {
                val registry = DiContainer.registryOf(scope)
                (registry.instances.find { it is AppStateHolder }
                    ?: run {
                        val factory = registry.factories[AppStateHolder::class]
                        val result = factory?.invoke()
                        if (factory == null || result == null) throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
                        else registry.instances.add(result).let { result }
                    }) as? AppStateHolder
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
            }.getOrElse {
                // Fall back to the registry resolved for the scope itself
                val registry = ScopeResolver.resolve(scope, scope)
                (registry.instances.find { it is AppStateHolder }
                    ?: run {
                        val factory = registry.factories[AppStateHolder::class]
                        val result = factory?.invoke()
                        if (factory == null || result == null) {
                            throw DependencyNotFoundException(
                                ErrorMessages.notFound(AppStateHolder::class.java)
                            )
                        } else registry.instances.add(result).let { result }
                    }) as? AppStateHolder
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(
                            AppStateHolder::class.java
                        )
                    )
            }
        }
        // Both values are non-null here, because every failing path above throws instead of
        // returning.
        return DependencyPair(eventSender, appState)
    }
}
