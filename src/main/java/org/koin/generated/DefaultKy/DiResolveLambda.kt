/*
 * Returns a ComponentBundle by searching the container's registry for a cached instance, or else
 * building one from a registered factory and caching it; if that attempt throws, the same steps
 * run against a registry from ScopeResolver.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

/**
 * Resolves the [ComponentBundle] from the current DI container. When the lookup in the
 * container's own registry fails, the lookup is repeated in a second registry.
 */
class DiResolveLambda : Lambda<ComponentBundle>(0), Function0<ComponentBundle> {

    override fun invoke(): ComponentBundle {
        val container = ContainerAccess.container()
        val message = "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
            ComponentBundle::class
        Logger.log("DI CONTAINER", message, null, 12)
        // Any exception here, including the not-found one, is captured so the fallback below can
        // run instead of failing.
        val result = runCatching {
            val registry = DiContainer.registryOf(container)
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is ComponentBundle }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[ComponentBundle::class]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ComponentBundle::class.simpleName)
                    )
                // Storing the new instance means later calls find it in the search above and skip
                // the factory.
                InstanceRegistry.instances(registry).add(instance)
            }
            // A cached match already passed the is-check, so this cast only fails if the factory
            // returned another type.
            instance as? ComponentBundle
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ComponentBundle::class.simpleName)
                )
        }
        if (result.exceptionOrNull() != null) {
            // First lookup failed: retry in the fallback registry.
            val registry = ScopeResolver.resolve(container, container)
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is ComponentBundle }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[ComponentBundle::class]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ComponentBundle::class.java))
                InstanceRegistry.instances(registry).add(instance)
            }
            return instance as? ComponentBundle
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ComponentBundle::class.java))
        }
        // Reached only when the first attempt succeeded, so this returns its value without
        // throwing.
        return result.getOrThrow()
    }

    companion object {
        /**
         * Shared stateless instance; each call still resolves through the registries.
         */
        @JvmField
        val INSTANCE = DiResolveLambda()
    }
}
