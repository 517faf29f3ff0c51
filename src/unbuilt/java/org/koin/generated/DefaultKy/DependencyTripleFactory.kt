package org.koin.generated.DefaultKy

/**
 * Builds a TypedDependency from three dependencies, resolving each one in turn from the container
 * held in scope.
 */
class DependencyTripleFactory(val scope: DiContainer) : Function0<TypedDependency> {

    override operator fun invoke(): TypedDependency {
        val scope = this.scope
        // Each dependency is looked up in the container's own registry first and,
        // if that fails, in the registry resolved for the container.
        val eventSender: EventSender = run {
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${EventSender::class}")
            // Any exception thrown here, including a failing factory or a missing registration, is
            // caught by runCatching and sends the lookup to the fallback registry.
            runCatching {
                val registry = DiContainer.getRegistry(scope)
                // A registered singleton wins over the factory. A factory result is added to the
                // singletons, so later lookups in this registry reuse that same instance.
                val instance = InstanceRegistry.getSingletons(registry).firstOrNull { it is EventSender }
                    ?: (InstanceRegistry.getFactories(registry)[EventSender::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            InstanceRegistry.notRegisteredMessage(EventSender::class.simpleName)))
                        .also { InstanceRegistry.getSingletons(registry).add(it) }
                // Without this cast check, a factory that returns the wrong type would be handed
                // back as an EventSender.
                instance as? EventSender ?: throw DependencyNotFoundException(
                    InstanceRegistry.notRegisteredMessage(EventSender::class.simpleName))
            }.getOrElse {
                // The fallback throws instead of catching, so a dependency missing from both
                // registries makes invoke fail with DependencyNotFoundException.
                val registry = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.getSingletons(registry).firstOrNull { it is EventSender }
                    ?: (InstanceRegistry.getFactories(registry)[EventSender::class]?.invoke()
                        ?: throw DependencyNotFoundException(ErrorMessages.missingMessage(EventSender::class.java)))
                        .also { InstanceRegistry.getSingletons(registry).add(it) }
                instance as? EventSender
                    ?: throw DependencyNotFoundException(ErrorMessages.missingMessage(EventSender::class.java))
            }
        }
        // Same lookup as for EventSender. Because the steps run in order, a failure here comes
        // after EventSender may already have been cached in a registry.
        val appState: AppStateHolder = run {
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")
            runCatching {
                val registry = DiContainer.getRegistry(scope)
                val instance = InstanceRegistry.getSingletons(registry).firstOrNull { it is AppStateHolder }
                    ?: (InstanceRegistry.getFactories(registry)[AppStateHolder::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            InstanceRegistry.notRegisteredMessage(AppStateHolder::class.simpleName)))
                        .also { InstanceRegistry.getSingletons(registry).add(it) }
                instance as? AppStateHolder ?: throw DependencyNotFoundException(
                    InstanceRegistry.notRegisteredMessage(AppStateHolder::class.simpleName))
            }.getOrElse {
                val registry = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.getSingletons(registry).firstOrNull { it is AppStateHolder }
                    ?: (InstanceRegistry.getFactories(registry)[AppStateHolder::class]?.invoke()
                        ?: throw DependencyNotFoundException(ErrorMessages.missingMessage(AppStateHolder::class.java)))
                        .also { InstanceRegistry.getSingletons(registry).add(it) }
                instance as? AppStateHolder
                    ?: throw DependencyNotFoundException(ErrorMessages.missingMessage(AppStateHolder::class.java))
            }
        }
        // Same two-registry lookup. Only ContainerService::class is used as the factory key, while
        // any singleton that is a ContainerService instance matches.
        val containerService: ContainerService = run {
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}")
            runCatching {
                val registry = DiContainer.getRegistry(scope)
                val instance = InstanceRegistry.getSingletons(registry).firstOrNull { it is ContainerService }
                    ?: (InstanceRegistry.getFactories(registry)[ContainerService::class]?.invoke()
                        ?: throw DependencyNotFoundException(
                            InstanceRegistry.notRegisteredMessage(ContainerService::class.simpleName)))
                        .also { InstanceRegistry.getSingletons(registry).add(it) }
                instance as? ContainerService ?: throw DependencyNotFoundException(
                    InstanceRegistry.notRegisteredMessage(ContainerService::class.simpleName))
            }.getOrElse {
                val registry = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.getSingletons(registry).firstOrNull { it is ContainerService }
                    ?: (InstanceRegistry.getFactories(registry)[ContainerService::class]?.invoke()
                        ?: throw DependencyNotFoundException(ErrorMessages.missingMessage(ContainerService::class.java)))
                        .also { InstanceRegistry.getSingletons(registry).add(it) }
                instance as? ContainerService
                    ?: throw DependencyNotFoundException(ErrorMessages.missingMessage(ContainerService::class.java))
            }
        }
        // This is reached only when all three lookups succeed.
        return TypedDependency(eventSender, appState, containerService)
    }
}
