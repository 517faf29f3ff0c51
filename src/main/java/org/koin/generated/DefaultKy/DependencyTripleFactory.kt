/*
 * Builds a TypedDependency from three objects pulled out of a DiContainer: an EventSender, an
 * AppStateHolder and a ContainerService. Calling the factory resolves them one after another with
 * the same two-stage lookup. That lookup reuses an existing instance when the registry holds one,
 * and otherwise creates the object from a registered factory and stores it. Each stage runs inside
 * runCatching, so any failure in the container's own registry sends control to the registry from
 * ScopeResolver, and only a failure there escapes invoke.
 */
package org.koin.generated.DefaultKy

/**
 * Holds the container passed in but keeps no results, so every invoke does a fresh lookup and
 * returns whatever the registries hold at that moment.
 */
class DependencyTripleFactory(val scope: DiContainer) : Function0<TypedDependency> {

    override operator fun invoke(): TypedDependency {
        val scope = this.scope
        // Each dependency is looked up in the container's own registry first and,
        // if that fails, in the registry resolved for the container.
        val eventSender: EventSender = run {
            // The log line is written before the lookup, so it appears once per request even when
            // both stages then fail.
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${EventSender::class}")
            // Any exception here is caught, whether it comes from registryOf, the factory call or
            // the not-found throws, and its message is dropped in favour of the fallback below.
            runCatching {
                val registry = DiContainer.registryOf(scope)
                // An object already in the instance list wins over the factory. The factory map is
                // keyed by KClass, so only a factory registered under exactly EventSender::class
                // is used, and its result is appended to the instance list that this scan reads.
                val instance = InstanceRegistry.instances(registry).firstOrNull { it is EventSender }
                    ?: (InstanceRegistry.factories(registry)[EventSender::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            InstanceRegistry.notFoundMessage(EventSender::class.simpleName)))
                        .also { InstanceRegistry.instances(registry).add(it) }
                instance as? EventSender ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(EventSender::class.simpleName))
            }.getOrElse {
                // The container is passed as both arguments to ScopeResolver.resolve. A failure in
                // this block is not caught and leaves invoke, so the ErrorMessages text is what a
                // caller sees.
                val registry = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(registry).firstOrNull { it is EventSender }
                    ?: (InstanceRegistry.factories(registry)[EventSender::class]?.invoke()
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(EventSender::class.java)))
                        .also { InstanceRegistry.instances(registry).add(it) }
                instance as? EventSender
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(EventSender::class.java))
            }
        }
        // Requested only after eventSender succeeds; if that lookup throws, this and the next
        // dependency are never requested, though an EventSender already created by its factory
        // stays in the registry.
        val appState: AppStateHolder = run {
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")
            runCatching {
                val registry = DiContainer.registryOf(scope)
                val instance = InstanceRegistry.instances(registry).firstOrNull { it is AppStateHolder }
                    ?: (InstanceRegistry.factories(registry)[AppStateHolder::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName)))
                        .also { InstanceRegistry.instances(registry).add(it) }
                instance as? AppStateHolder ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
            }.getOrElse {
                val registry = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(registry).firstOrNull { it is AppStateHolder }
                    ?: (InstanceRegistry.factories(registry)[AppStateHolder::class]?.invoke()
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java)))
                        .also { InstanceRegistry.instances(registry).add(it) }
                instance as? AppStateHolder
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
            }
        }
        val containerService: ContainerService = run {
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}")
            runCatching {
                val registry = DiContainer.registryOf(scope)
                val instance = InstanceRegistry.instances(registry).firstOrNull { it is ContainerService }
                    ?: (InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            InstanceRegistry.notFoundMessage(ContainerService::class.simpleName)))
                        .also { InstanceRegistry.instances(registry).add(it) }
                instance as? ContainerService ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
            }.getOrElse {
                val registry = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(registry).firstOrNull { it is ContainerService }
                    ?: (InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java)))
                        .also { InstanceRegistry.instances(registry).add(it) }
                instance as? ContainerService
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
            }
        }
        return TypedDependency(eventSender, appState, containerService)
    }
}
