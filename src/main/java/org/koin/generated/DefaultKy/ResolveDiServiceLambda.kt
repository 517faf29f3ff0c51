/*
 * Resolves a DiService from a container's registry, creating it through a registered factory and
 * caching it when no instance exists yet. It logs the request, then tries the container's own
 * registry. If that attempt throws for any reason, it falls back to the registry that
 * ScopeResolver resolves for the container. The resulting instance is wrapped in a
 * ResolveDiServiceResult.
 */
package org.koin.generated.DefaultKy

internal class ResolveDiServiceLambda(val container: DiContainer) : Function0<ResolveDiServiceResult> {
    override fun invoke(): ResolveDiServiceResult {
        Logger.log(
            tag = "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${DiService::class}"
        )

        return ResolveDiServiceResult(
            instance = runCatching {
                // An existing instance wins. Otherwise the DiService factory runs and its product
                // is appended to instances, so later lookups reuse it. A missing factory or a
                // product that is not a DiService throws, which getOrNull turns into null to
                // trigger the fallback.
                val registry = container.registry
                val registryInstances = registry.instances

                (registryInstances
                    .firstOrNull { it is DiService }
                    ?: registry
                        .factories
                        .get(DiService::class)
                        ?.invoke()
                        ?.also(registryInstances::add)
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(DiService::class.simpleName)
                    )) as? DiService
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(DiService::class.simpleName)
                    )
            }.getOrNull()
                ?: run {
                    // Fall back to the registry resolved for this container.
                    val registry = ScopeResolver.resolve(container, container)
                    // This path is not wrapped in runCatching, so a DependencyNotFoundException
                    // here propagates out of invoke.
                    val registryInstances = registry.instances

                    (registryInstances
                        .firstOrNull { it is DiService }
                        ?: registry
                            .factories
                            .get(DiService::class)
                            ?.invoke()
                            ?.also(registryInstances::add)
                        ?: throw DependencyNotFoundException(
                            ErrorMessages.notFound(DiService::class.java)
                        )) as? DiService
                        ?: throw DependencyNotFoundException(
                            ErrorMessages.notFound(DiService::class.java)
                        )
                }
        )
    }
}
