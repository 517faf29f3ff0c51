/*
 * Resolves an ElkService and returns it inside a new ElkServiceComponent on each invoke. It looks
 * for an existing ElkService in the container's registry, then calls the registry's factory keyed
 * by ElkService::class and appends the result so later calls reuse it. If anything in that attempt
 * throws, the same order runs against the registry that ScopeResolver returns for the container.
 */
package org.koin.generated.DefaultKy

class DependencyResolverAlt(
    private val container: DiContainer
) : () -> ElkServiceComponent {
    override fun invoke(): ElkServiceComponent {
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ElkService::class}"
        )

        val dependency = try {
            val registry = DiContainer.registryOf(container)
            val instance = InstanceRegistry.instances(registry).firstOrNull { it is ElkService }
                ?: (InstanceRegistry.factories(registry)[ElkService::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ElkService::class.simpleName)
                    ))
                    .also { created ->
                        InstanceRegistry.instances(registry).add(created)
                    }
            // The safe cast checks the factory output, which is not type-tested before it is
            // stored; a mismatch throws and sends control to the fallback.
            instance as? ElkService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkService::class.simpleName))
        } catch (e: Throwable) {
            // Fall back to the container's scope when the direct lookup fails
            val fallbackRegistry = ScopeResolver.resolve(container, container)
            val instance = InstanceRegistry.instances(fallbackRegistry).firstOrNull { it is ElkService }
                ?: (InstanceRegistry.factories(fallbackRegistry)[ElkService::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkService::class.java)))
                    .also { created ->
                        InstanceRegistry.instances(fallbackRegistry).add(created)
                    }
            // In the fallback the message comes from ErrorMessages built with the Java class, and
            // this exception is not caught here.
            instance as? ElkService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkService::class.java))
        }
        return ElkServiceComponent(dependency)
    }
}
