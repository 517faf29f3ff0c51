package org.koin.generated.DefaultKy

import android.content.Context

internal object ContextResolver : () -> Context {

    /**
     * The container is fetched anew on each call, not held by this object.
     */
    override fun invoke(): Context {
        val container = ContainerAccess.getInstance()
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - ${Context::class}"
        )

        // A missing or mistyped Context in the container's own registry makes the lookup fall
        // through to the fallback registry.
        val result = runCatching {
            val registry = DiContainer.registryOf(container)
            var instance = InstanceRegistry.instances(registry).firstOrNull { it is Context }
            if (instance == null) {
                instance = InstanceRegistry.factories(registry)[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? Context
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
        }

        // Errors from the fallback registry propagate and are not caught here.
        return if (result.isFailure) {
            // Not available in the container's own registry: look it up in the fallback registry.
            val registry = ScopeResolver.resolve(container, container)
            var instance = InstanceRegistry.instances(registry).firstOrNull { it is Context }
            if (instance == null) {
                // The created Context is stored in the fallback registry's instance list, so later
                // lookups find it without calling the factory again.
                instance = InstanceRegistry.factories(registry)[Context::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.missingDependencyMessage(Context::class.java))
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? Context
                ?: throw DependencyNotFoundException(ErrorMessages.missingDependencyMessage(Context::class.java))
        } else {
            result.getOrThrow()
        }
    }
}
