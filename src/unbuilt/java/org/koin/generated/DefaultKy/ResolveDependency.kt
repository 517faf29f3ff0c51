package org.koin.generated.DefaultKy

private class ResolveDependency(private val scope: DiContainer) : kotlin.jvm.functions.Function0<AppContext> {
    override fun invoke(): AppContext {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}")

        // Looks first for an existing singleton, else builds one from the factory and keeps it, so
        // later calls reuse that instance.
        val instance2 = runCatching {
            val registry = DiContainer.getRegistry(scope)
            var instance: Any? = InstanceRegistry.getSingletons(registry).firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = InstanceRegistry.getFactories(registry)[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notRegisteredMessage(ContainerDependency::class.simpleName))
                InstanceRegistry.getSingletons(registry).add(instance)
            }
            // A cached or built object of another type fails here even after being added to the
            // singletons.
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notRegisteredMessage(ContainerDependency::class.simpleName))
        }.getOrElse {
            // Fall back to the registry resolved through the scope resolver
            val registry = ScopeResolver.resolveRegistry(scope, scope)
            var instance: Any? = InstanceRegistry.getSingletons(registry).firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = InstanceRegistry.getFactories(registry)[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFoundMessage(ContainerDependency::class.java))
                InstanceRegistry.getSingletons(registry).add(instance)
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFoundMessage(ContainerDependency::class.java))
        }
        // Throws if both registries lack a usable instance; the exception escapes from the
        // fallback.
        return AppContext(instance2)
    }
}
