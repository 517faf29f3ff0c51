/*
 * Resolves a ContainerDependency and wraps it in an AppContext. It first searches the container's
 * own registry, reusing the first stored instance of that type, or else calling the registered
 * factory and storing the result. Any throwable from that attempt, including a missing factory or
 * a failed cast, is caught by runCatching, and the same lookup is repeated against the registry
 * from ScopeResolver. A failure there is not caught and leaves invoke as
 * DependencyNotFoundException or whatever the factory threw.
 */
package org.koin.generated.DefaultKy

private class ResolveDependency(private val scope: DiContainer) : kotlin.jvm.functions.Function0<AppContext> {
    override fun invoke(): AppContext {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}")

        val instance2 = runCatching {
            val registry = DiContainer.registryOf(scope)
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = InstanceRegistry.factories(registry)[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
                // Storing the created instance lets the next call find it in the instance search
                // above instead of calling the factory again.
                InstanceRegistry.instances(registry).add(instance)
            }
            // A factory result of another type is still stored, but this cast then throws, sending
            // control to the fallback.
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
        }.getOrElse {
            // Fall back to the registry resolved through the scope resolver
            val registry = ScopeResolver.resolve(scope, scope)
            // The fallback has no further recovery, so every exception from here on propagates to
            // the caller.
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is ContainerDependency }
            if (instance == null) {
                instance = InstanceRegistry.factories(registry)[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        }
        return AppContext(instance2)
    }
}
