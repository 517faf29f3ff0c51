/*
 * Resolves an EventSender2 from a DI container and wraps it in an EventSender. It first looks in
 * the container's own registry for a cached instance; if none is cached, it builds one with the
 * registered factory and caches it. If any step of that throws, the same lookup is repeated on the
 * registry that ScopeResolver returns. Only a failure in this second lookup escapes to the caller.
 */
package org.koin.generated.DefaultKy

internal class ResolveEventSenderLambda(
    private val container: DiContainer
) : () -> EventSender {

    override fun invoke(): EventSender {
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - ${EventSender2::class}"
        )

        val result = runCatching {
            val registry = DiContainer.registryOf(container)
            // Reuses the first cached EventSender2, so repeated calls don't run the factory again.
            var instance = InstanceRegistry.instances(registry).firstOrNull { it is EventSender2 }
            if (instance == null) {
                instance = InstanceRegistry.factories(registry)[EventSender2::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(EventSender2::class.simpleName))
                // Caching the new instance lets the next call take the firstOrNull path.
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? EventSender2
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(EventSender2::class.simpleName))
        }

        // Any throwable from the first block sends control to the fallback registry, including one
        // thrown by the factory.
        val sender = if (result.isSuccess) {
            result.getOrThrow()
        } else {
            // Not available in the container's own registry: look it up in the fallback registry.
            val registry = ScopeResolver.resolve(container, container)
            var instance = InstanceRegistry.instances(registry).firstOrNull { it is EventSender2 }
            if (instance == null) {
                instance = InstanceRegistry.factories(registry)[EventSender2::class]?.invoke()
                    ?: throw DependencyNotFoundException(missingDependencyMessage(EventSender2::class.java))
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? EventSender2
                ?: throw DependencyNotFoundException(missingDependencyMessage(EventSender2::class.java))
        }

        // The caller receives a fresh wrapper on each call, even when the sender inside it is
        // cached.
        return EventSender(sender)
    }
}
