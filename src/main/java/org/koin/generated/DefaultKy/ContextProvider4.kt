/*
 * Resolves the Android Context from the default container and logs each request. The first Context
 * stored in that container's registry is reused; if there is none, the registered factory builds
 * one, which is kept. If the lookup throws, including when no factory or instance exists, it is
 * retried once on the registry that ScopeResolver returns. A failure there propagates to the
 * caller.
 */
package org.koin.generated.DefaultKy

import android.content.Context

object ContextProvider4 : Function0<Context> {
    public override fun invoke(): Context {
        val diContainer = DiContainer.INSTANCE
        val defaultContainer = DefaultHolder.getDefaultInstance()
        Logger.log("DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        return runCatching<Context> {
            val registry = DiContainer.registryOf(defaultContainer)
            val instances = InstanceRegistry.instances(registry)
            var instance: Any? = instances.firstOrNull { it is Context }
            if (instance == null) {
                // Not created yet: build it from the registered factory and keep it
                instance = InstanceRegistry.factories(registry)[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
                // Once this instance is added, later calls find it and skip the factory.
                instances.add(instance)
            }
            instance as? Context
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
        }.getOrElse {
            // Fall back to the registry resolved for the default container
            val registry = ScopeResolver.resolve(defaultContainer, defaultContainer)
            val instances = InstanceRegistry.instances(registry)
            var instance: Any? = instances.firstOrNull { it is Context }
            if (instance == null) {
                instance = InstanceRegistry.factories(registry)[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(Context::class.java))
                instances.add(instance)
            }
            instance as? Context
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(Context::class.java))
        }
    }
}
