package org.koin.generated.DefaultKy

object ResolveLeftDependency : Function0<Any?> {

    override operator fun invoke(): Any? {
        val scope = DiContainer.rootScope
        // Lookups go through the default instance; the rootScope read above is not used.
        val factoryScope = DefaultHolder.getDefaultInstance()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ActionRunner::class}")
        // Looks in the container's own registry first, then in the resolved registry.
        return runCatching {
            val registry = DiContainer.getRegistry(factoryScope)
            val instance = InstanceRegistry.getSingletons(registry).firstOrNull { it is ActionRunner }
                ?: (InstanceRegistry.getFactories(registry)[ActionRunner::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notRegisteredMessage(ActionRunner::class.simpleName)))
                    .also { InstanceRegistry.getSingletons(registry).add(it) }
            instance as? ActionRunner ?: throw DependencyNotFoundException(
                InstanceRegistry.notRegisteredMessage(ActionRunner::class.simpleName))
        }.getOrElse {
            // If this lookup also fails, the exception propagates to the caller.
            val registry = ScopeResolver.resolve(factoryScope, factoryScope)
            val instance = InstanceRegistry.getSingletons(registry).firstOrNull { it is ActionRunner }
                ?: (InstanceRegistry.getFactories(registry)[ActionRunner::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.missingMessage(ActionRunner::class.java)))
                    .also { InstanceRegistry.getSingletons(registry).add(it) }
            instance as? ActionRunner
                ?: throw DependencyNotFoundException(ErrorMessages.missingMessage(ActionRunner::class.java))
        }
    }
}
