/*
 * Resolves ElkService and wraps it in ElkServiceWrapper on every invoke, logging each request
 * first. The container's own registry is searched first. Any failure there switches to the
 * registry returned by ScopeResolver, and a failure in that registry propagates to the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

class ResolveFallbackProvider(
    private val koinScope: DiContainer,
) : () -> ElkServiceWrapper {

    override fun invoke(): ElkServiceWrapper {
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + ElkService::class
        )
        // runCatching catches every throwable, so an exception thrown by a factory also triggers
        // the fallback, not only a missing entry.
        return runCatching {
            findInstance(
                registry = DiContainer.registryOf(koinScope),
                type = ElkService::class,
                notFound = { InstanceRegistry.notFoundMessage(ElkService::class.simpleName) }
            )
        }.getOrElse {
            findInstance(
                registry = ScopeResolver.resolve( koinScope,  koinScope),
                type = ElkService::class,
                notFound = { ErrorMessages.notFound(ElkService::class.java) }
            )
        }.let(::ElkServiceWrapper)
    }

    private fun <T : Any> findInstance(
        registry: InstanceRegistry,
        type: KClass<T>,
        notFound: () -> String,
    ): T {
        val instances = InstanceRegistry.instances(registry)

        // An already stored instance of the type wins. Otherwise the factory keyed by that exact
        // class runs, and its result is added to the shared list so later calls reuse it.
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
