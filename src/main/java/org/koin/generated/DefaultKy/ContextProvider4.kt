package org.koin.generated.DefaultKy

import android.content.Context

/**
 * Resolves the Context from the default container, creating and caching it on the first request.
 */
object ContextProvider4 : Function0<Context> {
    public override fun invoke(): Context {
        val diContainer = DiContainer.INSTANCE
        val defaultContainer = DefaultHolder.getDefaultInstance()
        Logger.log("DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        // runCatching catches any failure here, including a throwing factory, and retries against
        // the ScopeResolver registry.
        return runCatching<Context> {
            val registry = DiContainer.getRegistry(defaultContainer)
            val instances = InstanceRegistry.getInstances(registry)
            // The first cached Context wins, so repeated calls return the same object.
            var instance: Any? = instances.firstOrNull { it is Context }
            if (instance == null) {
                // Not created yet: build it from the registered factory and keep it
                instance = InstanceRegistry.getFactories(registry)[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notRegisteredMessage(Context::class.simpleName))
                // Stored so later requests reuse it instead of calling the factory again.
                instances.add(instance)
            }
            instance as? Context
                ?: throw DependencyNotFoundException(InstanceRegistry.notRegisteredMessage(Context::class.simpleName))
        }.getOrElse {
            // Fall back to the registry resolved for the default container
            val registry = ScopeResolver.lookup(defaultContainer, defaultContainer)
            val instances = InstanceRegistry.getInstances(registry)
            var instance: Any? = instances.firstOrNull { it is Context }
            if (instance == null) {
                instance = InstanceRegistry.getFactories(registry)[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.forClass(Context::class.java))
                instances.add(instance)
            }
            instance as? Context
                ?: throw DependencyNotFoundException(ErrorMessages.forClass(Context::class.java))
        }
    }
}
