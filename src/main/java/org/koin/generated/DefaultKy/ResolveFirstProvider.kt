/*
 * Resolves ResolvedDependency and wraps it in DelegatingWrapper each time it is invoked, logging
 * the request first. The lookup tries the container's registry and then, after any throwable, the
 * registry from ScopeResolver. An error in the second lookup is not caught here.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

class ResolveFirstProvider(
    private val koinScope: DiContainer,
) : () -> DelegatingWrapper {

    override fun invoke(): DelegatingWrapper {
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - " + ResolvedDependency::class
        )
        // Because runCatching catches everything, a factory that throws in the first registry also
        // sends resolution to the fallback registry.
        return runCatching {
            findInstance(
                registry = DiContainer.registryOf(koinScope),
                type = ResolvedDependency::class,
                notFound = { InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName) }
            )
        }.getOrElse {
            findInstance(
                registry = ScopeResolver.resolve( koinScope,  koinScope),
                type = ResolvedDependency::class,
                notFound = { ErrorMessages.notFound(ResolvedDependency::class.java) }
            )
        }.let(::DelegatingWrapper)
    }

    private fun <T : Any> findInstance(
        registry: InstanceRegistry,
        type: KClass<T>,
        notFound: () -> String,
    ): T {
        val instances = InstanceRegistry.instances(registry)

        // Lookup order is stored instances first, then the factory registered under the class
        // itself. A produced instance is appended to the same list, so it behaves as a cached
        // singleton for that registry.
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
