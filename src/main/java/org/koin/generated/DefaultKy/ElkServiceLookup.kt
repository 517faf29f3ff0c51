/*
 * Resolves an ElkService and wraps it in an ElkRequester. It logs the request, tries the
 * container's own registry first, and if that throws, tries the registry that ScopeResolver
 * returns for the container. Both lookups follow one rule: reuse the first singleton that is an
 * ElkService, or else call the factory stored under ElkService::class and add its result to
 * singletons so later calls reuse it.
 */
package org.koin.generated.DefaultKy

class ElkServiceLookup(
    val container: DiContainer
) : () -> ElkRequester {
    override fun invoke(): ElkRequester {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkService::class}")
        val containerResult = runCatching { resolveInContainer(container.registry()) }
        // Falls back to the scoped registry when the container lookup fails.
        val resolved = if (containerResult.isSuccess) {
            containerResult
        } else {
            runCatching { resolveInScope(ScopeResolver.resolve(container, container)) }
        }
        // When both lookups fail, getOrThrow rethrows the scope lookup's exception and the
        // container's error is dropped.
        return ElkRequester(resolved.getOrThrow())
    }

    private fun resolveInContainer(registry: InstanceRegistry): ElkService {
        // The first matching entry wins when several ElkService instances are registered.
        val singleton = registry.singletons.firstOrNull { it is ElkService }
        val instance = if (singleton != null) {
            singleton
        } else {
            val descriptor = registry.factories[ElkService::class]
            val created = descriptor?.invoke()
            if (created == null) {
                throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkService::class.simpleName))
            }
            // The created instance is cached before the type check below.
            registry.singletons.add(created)
            created
        }
        return instance as? ElkService
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkService::class.simpleName))
    }

    private fun resolveInScope(registry: InstanceRegistry): ElkService {
        val singleton = registry.singletons.firstOrNull { it is ElkService }
        val instance = if (singleton != null) {
            singleton
        } else {
            val descriptor = registry.factories[ElkService::class]
            val created = descriptor?.invoke()
            if (created == null) {
                // Unlike the container path, the message here comes from ErrorMessages and uses
                // the Java class.
                throw DependencyNotFoundException(ErrorMessages.notFound(ElkService::class.java))
            }
            registry.singletons.add(created)
            created
        }
        return instance as? ElkService
            ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkService::class.java))
    }
}
