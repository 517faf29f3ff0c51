/*
 * Looks up a ContainerService, creating it from a registered factory if needed, and returns it
 * wrapped in a StateHolder. The first attempt uses the registry from container.registryOf(). It
 * returns an existing ContainerService from that registry's instances, or else calls the factory
 * keyed by ContainerService::class and caches the result in the same instances list. Any throwable
 * from that attempt, including DependencyNotFoundException, is caught by runCatching. The same
 * lookup then runs on the registry from ScopeResolver.resolve(container, container). A failure
 * there is not caught and leaves invoke.
 */
package org.koin.generated.DefaultKy

class DiContainerResolver(val container: DiContainer) : () -> StateHolder {
    override fun invoke(): StateHolder {
        val message = "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}"
        Logger.log("DI CONTAINER", message)
        return StateHolder(
            runCatching {
                // Every throw inside this block lands in getOrElse, so a missing factory here
                // never reaches the caller.
                container.registryOf().let { foundRegister ->
                    (InstanceRegistry.instances(foundRegister)
                        .find { it is ContainerService } ?: run {
                        val factory =
                            InstanceRegistry.factories(foundRegister)[ContainerService::class]
                        // The new instance is added to the instances list, so the next call finds
                        // it there and does not call the factory again.
                        factory?.invoke()?.also { instance ->
                            InstanceRegistry.instances(foundRegister)
                                .add(instance)
                        }
                            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
                    }) as? ContainerService
                        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
                }
            }.getOrElse {
                // The direct lookup failed, so try again through the resolved scope registry
                ScopeResolver.resolve(container, container).let { parentRegistry ->
                    (InstanceRegistry.instances(parentRegistry)
                        .find { it is ContainerService } ?: run {
                        // This second attempt differs only in its registry and its error message
                        // text; exceptions from here propagate out of invoke.
                        val factory =
                            InstanceRegistry.factories(parentRegistry)[ContainerService::class]
                        factory?.invoke()?.also { instance ->
                            InstanceRegistry.instances(parentRegistry)
                                .add(instance)
                        }
                            ?: throw DependencyNotFoundException(ErrorMessages.notFound(
                                ContainerService::class.java
                            ))
                    }) as? ContainerService
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(
                            ContainerService::class.java
                        ))
                }
            }
        )
    }
}
