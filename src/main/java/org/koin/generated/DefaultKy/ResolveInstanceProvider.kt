/*
 * Resolves WebAuthTag and returns it inside WebAuthWrapper, logging each request. The container's
 * registry is searched first. Any throwable from that search retries against the registry that
 * ScopeResolver returns, whose failure reaches the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

class ResolveInstanceProvider(
    private val koinScope: DiContainer,
) : () -> WebAuthWrapper {

    override fun invoke(): WebAuthWrapper {
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + WebAuthTag::class
        )
        // runCatching catches any exception, including one thrown by a factory, and not just the
        // not-found case.
        return runCatching {
            findInstance(
                registry = DiContainer.registryOf(koinScope),
                type = WebAuthTag::class,
                notFound = { InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName) }
            )
        }.getOrElse {
            findInstance(
                registry = ScopeResolver.resolve( koinScope,  koinScope),
                type = WebAuthTag::class,
                notFound = { ErrorMessages.notFound(WebAuthTag::class.java) }
            )
        }.let(::WebAuthWrapper)
    }

    private fun <T : Any> findInstance(
        registry: InstanceRegistry,
        type: KClass<T>,
        notFound: () -> String,
    ): T {
        val instances = InstanceRegistry.instances(registry)

        // An existing instance of the type is returned first. Otherwise the factory for that exact
        // class runs, and its result is stored in the registry's list for reuse.
        return (instances.firstOrNull { type.isInstance(it) }
            ?: run {
                val provider = InstanceRegistry.factories(registry)[type]

                provider?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(notFound())
            }).let { instance ->
                type.safeCast(instance) ?: throw DependencyNotFoundException(notFound())
            }
    }
}
