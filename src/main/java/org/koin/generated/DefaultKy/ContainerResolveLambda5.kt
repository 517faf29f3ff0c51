/*
 * Builds an ElkViewModel by resolving five dependencies in a fixed order (WebAuthTag, ServiceB,
 * ScreenParams, ServiceD, ContainerDependency), each through the same two-stage lookup. The first
 * stage looks in the container's own registry for an existing instance of the type. If there is
 * none, it invokes a factory keyed by the class and adds the new object to that registry's
 * instance list. Any exception thrown in that stage, including its own not-found exception, sends
 * the lookup to the registry returned by ScopeResolver.resolve. Only a failure in that second
 * stage reaches the caller, as DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

/**
 * Implements Function0, so it can be handed to code that expects a no-argument provider of
 * ElkViewModel. Its only state is the container, which is read again on every call.
 */
class ContainerResolveLambda5(
    val container: DiContainer
) : Function0<ElkViewModel> {
    /**
     * Each call repeats all five lookups and keeps nothing in this object. Whether instances are
     * reused depends on what earlier calls added to the registry instance lists.
     */
    override fun invoke(): ElkViewModel {
        // Logs under the "DI CONTAINER" tag before each lookup, naming the requested class, so the
        // log shows which dependency was being resolved when a failure follows.
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}"
        )
        // Falls back to the resolved scope when the container's own registry cannot provide the dependency
        val webAuthTag: WebAuthTag = runCatching {
            val registry = container.registry
            // firstOrNull returns the earliest listed object whose runtime type is WebAuthTag or a
            // subtype, so list order decides between several matches. The factory map is keyed by
            // the exact class. A factory that is present but returns null also leads to the throw.
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate -> candidate is WebAuthTag }
                ?: (InstanceRegistry.factories(registry)[WebAuthTag::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName)))
                    .also { InstanceRegistry.instances(registry).add(it) }
            // The cast can only fail when the factory produced something that is not a WebAuthTag,
            // because an instance found by the `is` search already has the type.
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        }.getOrElse {
            // The exception from the first stage is discarded. This stage uses the registry from
            // ScopeResolver.resolve, with the container passed as both arguments, and builds its
            // message from the Java class via ErrorMessages rather than from the simple name. A
            // factory that threw in the first stage is called again here if this registry holds
            // it.
            val registry = ScopeResolver.resolve(this.container, this.container)
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate -> candidate is WebAuthTag }
                ?: (InstanceRegistry.factories(registry)[WebAuthTag::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(
                            WebAuthTag::class.java
                        )
                    ))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(
                        WebAuthTag::class.java
                    )
                )
        }
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ServiceB::class}"
        )
        // Lookups match with `is`, so an object cached by an earlier step that also implements
        // ServiceB would be returned here. Changing the order of these blocks can therefore change
        // which instance is chosen.
        val serviceB: ServiceB = runCatching {
            val registry = container.registry
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate -> candidate is ServiceB }
                ?: (InstanceRegistry.factories(registry)[ServiceB::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ServiceB::class.simpleName)))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ServiceB
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ServiceB::class.simpleName))
        }.getOrElse {
            val registry = ScopeResolver.resolve(this.container, this.container)
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate -> candidate is ServiceB }
                ?: (InstanceRegistry.factories(registry)[ServiceB::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(
                            ServiceB::class.java
                        )
                    ))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ServiceB
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(
                        ServiceB::class.java
                    )
                )
        }
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ScreenParams::class}"
        )
        // The ScreenParams result is held in cameraParams and becomes the third constructor
        // argument.
        val cameraParams: ScreenParams = runCatching {
            val registry = container.registry
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate ->
                candidate is ScreenParams
            } ?: (InstanceRegistry.factories(registry)[ScreenParams::class]?.invoke()
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(
                        ScreenParams::class.simpleName
                    )
                ))
                .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ScreenParams
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(
                        ScreenParams::class.simpleName
                    )
                )
        }.getOrElse {
            val registry = ScopeResolver.resolve(this.container, this.container)
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate ->
                candidate is ScreenParams
            } ?: (InstanceRegistry.factories(registry)[ScreenParams::class]?.invoke()
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(
                        ScreenParams::class.java
                    )
                ))
                .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ScreenParams
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(
                        ScreenParams::class.java
                    )
                )
        }
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ServiceD::class}"
        )
        // The same two-stage lookup runs for ServiceD. Its result is the fourth constructor
        // argument.
        val serviceD: ServiceD = runCatching {
            val registry = container.registry
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate -> candidate is ServiceD }
                ?: (InstanceRegistry.factories(registry)[ServiceD::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ServiceD::class.simpleName)))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ServiceD
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ServiceD::class.simpleName))
        }.getOrElse {
            val registry = ScopeResolver.resolve(this.container, this.container)
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate -> candidate is ServiceD }
                ?: (InstanceRegistry.factories(registry)[ServiceD::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(
                            ServiceD::class.java
                        )
                    ))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ServiceD
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(
                        ServiceD::class.java
                    )
                )
        }
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}"
        )
        // ContainerDependency is resolved last. A failure here comes after earlier steps may
        // already have added instances to the registries.
        val containerDependency: ContainerDependency = runCatching {
            val registry = container.registry
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate ->
                candidate is ContainerDependency
            } ?: (InstanceRegistry.factories(registry)[ContainerDependency::class]?.invoke()
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(
                        ContainerDependency::class.simpleName
                    )
                ))
                .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(
                        ContainerDependency::class.simpleName
                    )
                )
        }.getOrElse {
            val registry = ScopeResolver.resolve(this.container, this.container)
            val instance = InstanceRegistry.instances(registry).firstOrNull { candidate ->
                candidate is ContainerDependency
            } ?: (InstanceRegistry.factories(registry)[ContainerDependency::class]?.invoke()
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(
                        ContainerDependency::class.java
                    )
                ))
                .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(
                        ContainerDependency::class.java
                    )
                )
        }
        // The arguments are positional, in the order the values were resolved. Swapping two of
        // them with compatible types would compile but wire the view model wrongly.
        return ElkViewModel(
            webAuthTag, serviceB, cameraParams, serviceD,
            containerDependency
        )
    }
}
