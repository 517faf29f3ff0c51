/*
 * Resolves an android Context on demand and caches it. It logs the request, then looks for a
 * stored Context in the container's registry before calling the factory registered for
 * Context::class. A newly built instance is appended to the instance list, so later calls reuse
 * it. Any exception from that first attempt, a missing factory included, repeats the same lookup
 * against the registry from ScopeResolver.resolve.
 */
package org.koin.generated.DefaultKy

import android.content.Context

object ContextResolverLambda : Function0<Any?> {
    override fun invoke(): Any? {
        val container = ContainerAccess.container()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        val result = runCatching {
            val registry = DiContainer.registryOf(container)
            // Only the first Context in the list is used, and the factory runs only when the list
            // holds none.
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is Context }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[Context::class]
                // A missing factory and a factory that returns null both end in
                // MissingDependencyException with the same message.
                instance = factory?.invoke() ?: throw MissingDependencyException(
                    InstanceRegistry.notFoundMessage(Context::class.simpleName)
                )
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? Context ?: throw MissingDependencyException(
                InstanceRegistry.notFoundMessage(Context::class.simpleName)
            )
        }
        // When the container lookup fails, resolve through the scope registry instead.
        if (result.exceptionOrNull() != null) {
            // Exceptions here are not caught, so a second failure leaves invoke directly.
            val registry = ScopeResolver.resolve(container, container)
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is Context }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[Context::class]
                instance = factory?.invoke() ?: throw MissingDependencyException(
                    ErrorMessages.notFound(Context::class.java)
                )
                InstanceRegistry.instances(registry).add(instance)
            }
            return instance as? Context ?: throw MissingDependencyException(
                ErrorMessages.notFound(Context::class.java)
            )
        }
        return result.getOrThrow()
    }
}
