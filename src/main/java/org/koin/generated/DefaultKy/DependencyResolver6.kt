/*
 * Builds an AuthResultHandler from four dependencies taken from a DI container, in this order: an
 * AuthStore, a ProvidedService, a ResolvedDependency and a ContainerDependency. Each lookup first
 * logs the request under the "DI CONTAINER" tag. It then searches the container's registry for an
 * existing instance of the type. If there is none, it calls the factory registered for that class
 * and caches the result in the instance list. If anything in that first pass throws, the same
 * search and factory call run again on the registry returned by container.resolve(container). A
 * failure there propagates out of invoke, and no handler is built.
 */
package org.koin.generated.DefaultKy

/**
 * As a () -> AuthResultHandler, an instance can be passed wherever a provider lambda is expected.
 * It keeps only the container and repeats all four lookups on every call, so any shared state
 * lives in the registries.
 */
class DependencyResolver6(val container: DiContainer) : () -> AuthResultHandler {
    override fun invoke(): AuthResultHandler {
        // The message names the requested class and is logged before the lookup, so the entry
        // appears even when resolution later fails.
        val resolve = "Запрошена зависимость с добавлением в контейнер - ${AuthStore::class}"
        Logger.log(
            tag = "DI CONTAINER",
            resolve
        )
        // Kotlin evaluates these four arguments left to right, so an exception escaping the
        // AuthStore lookup stops the other three from being logged or resolved. runCatching
        // catches any Throwable from this first pass, not only the not-found case. That includes
        // an exception thrown inside a factory.
        return AuthResultHandler(runCatching {
            val registry = container.registry
            // Only the first matching instance is used, so if several cached objects are AuthStore
            // instances, list order decides which one is returned.
            InstanceRegistry.instances(registry).firstOrNull { it is AuthStore }?.let {
                if (it is AuthStore) {
                    it
                } else {
                    throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(AuthStore::class.simpleName)
                    )
                }
            } ?: run {
                // This is reached only when no AuthStore is cached. A missing factory entry throws
                // DependencyNotFoundException, which the surrounding runCatching turns into a move
                // to the fallback registry.
                val factory = InstanceRegistry.factories(registry)
                (factory[AuthStore::class]?.invoke() ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AuthStore::class.simpleName)
                )).also {
                    // The new object is stored before the as? check, so the next invoke finds it
                    // in the instance list. The factory therefore runs once per registry: the
                    // first call creates the AuthStore, and the second returns that same object.
                    InstanceRegistry.instances(registry).add(it)
                } as? AuthStore ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AuthStore::class.simpleName)
                )
            }
        }.getOrElse {
            // The fallback registry comes from the container resolving itself. Nothing here is
            // caught, so any exception ends invoke.
            val fallbackRegistry = container.resolve(container)
            InstanceRegistry.instances(fallbackRegistry).firstOrNull { it is AuthStore }?.let {
                if (it is AuthStore) {
                    it
                } else {
                    // Unlike the first pass, fallback errors build their message with
                    // ErrorMessages.notFound from the Java class rather than from the simple name.
                    throw DependencyNotFoundException(
                        ErrorMessages.notFound(
                            AuthStore::class.java
                        )
                    )
                }
            } ?: run {
                val factory = InstanceRegistry.factories(fallbackRegistry)
                (factory[AuthStore::class]?.invoke() ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(AuthStore::class.java)
                )).also {
                    // This stores the object in the fallback registry's list, not in
                    // container.registry.
                    InstanceRegistry.instances(fallbackRegistry).add(it)
                } as? AuthStore ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(AuthStore::class.java)
                )
            }
        }, run {
            // The same two-pass lookup runs for ProvidedService, and only after the AuthStore
            // argument has been produced.
            val resolve = "Запрошена зависимость с добавлением в контейнер - ${ProvidedService::class}"
            Logger.log(
                tag = "DI CONTAINER",
                resolve
            )
            runCatching {
                val registry = container.registry
                InstanceRegistry.instances(registry).firstOrNull { it is ProvidedService }?.let {
                    if (it is ProvidedService) {
                        it
                    } else {
                        throw DependencyNotFoundException(
                            InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName)
                        )
                    }
                } ?: run {
                    // The factory map is looked up by KClass, so the entry must be registered
                    // under ProvidedService::class itself; a supertype or subtype key will not
                    // match.
                    val factory = InstanceRegistry.factories(registry)
                    (factory[ProvidedService::class]?.invoke() ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName)
                    )).also {
                        InstanceRegistry.instances(registry).add(it)
                    } as? ProvidedService ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName)
                    )
                }
            }.getOrElse {
                val fallbackRegistry = container.resolve(container)
                InstanceRegistry.instances(fallbackRegistry).firstOrNull { it is ProvidedService }?.let {
                    if (it is ProvidedService) {
                        it
                    } else {
                        throw DependencyNotFoundException(
                            ErrorMessages.notFound(
                                ProvidedService::class.java
                            )
                        )
                    }
                } ?: run {
                    val factory = InstanceRegistry.factories(fallbackRegistry)
                    (factory[ProvidedService::class]?.invoke() ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ProvidedService::class.java)
                    )).also {
                        InstanceRegistry.instances(fallbackRegistry).add(it)
                    } as? ProvidedService ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ProvidedService::class.java)
                    )
                }
            }
        }, run {
            // The third argument resolves ResolvedDependency in the same main-then-fallback order.
            val resolve = "Запрошена зависимость с добавлением в контейнер - ${ResolvedDependency::class}"
            Logger.log(
                tag = "DI CONTAINER",
                resolve
            )
            runCatching {
                val registry = container.registry
                InstanceRegistry.instances(registry).firstOrNull { it is ResolvedDependency }?.let {
                    if (it is ResolvedDependency) {
                        it
                    } else {
                        throw DependencyNotFoundException(
                            InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName)
                        )
                    }
                } ?: run {
                    val factory = InstanceRegistry.factories(registry)
                    (factory[ResolvedDependency::class]?.invoke() ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName)
                    )).also {
                        InstanceRegistry.instances(registry).add(it)
                    } as? ResolvedDependency ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName)
                    )
                }
            }.getOrElse {
                // Any exception from the main pass for ResolvedDependency leads here, whether the
                // factory is missing or the factory itself fails.
                val fallbackRegistry = container.resolve(container)
                InstanceRegistry.instances(fallbackRegistry).firstOrNull { it is ResolvedDependency }?.let {
                    if (it is ResolvedDependency) {
                        it
                    } else {
                        throw DependencyNotFoundException(
                            ErrorMessages.notFound(
                                ResolvedDependency::class.java
                            )
                        )
                    }
                } ?: run {
                    val factory = InstanceRegistry.factories(fallbackRegistry)
                    (factory[ResolvedDependency::class]?.invoke() ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ResolvedDependency::class.java)
                    )).also {
                        InstanceRegistry.instances(fallbackRegistry).add(it)
                    } as? ResolvedDependency ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ResolvedDependency::class.java)
                    )
                }
            }
        }, run {
            // The last argument, ContainerDependency, is resolved only after the other three have
            // succeeded.
            val resolve = "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}"
            Logger.log(
                tag = "DI CONTAINER",
                resolve
            )
            runCatching {
                val registry = container.registry
                InstanceRegistry.instances(registry).firstOrNull { it is ContainerDependency }?.let {
                    if (it is ContainerDependency) {
                        it
                    } else {
                        throw DependencyNotFoundException(
                            InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
                        )
                    }
                } ?: run {
                    val factory = InstanceRegistry.factories(registry)
                    (factory[ContainerDependency::class]?.invoke() ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
                    )).also {
                        InstanceRegistry.instances(registry).add(it)
                    } as? ContainerDependency ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
                    )
                }
            }.getOrElse {
                // Errors from this fallback escape invoke, so an AuthResultHandler is constructed
                // only when all four dependencies were found or created.
                val fallbackRegistry = container.resolve(container)
                InstanceRegistry.instances(fallbackRegistry).firstOrNull { it is ContainerDependency }?.let {
                    if (it is ContainerDependency) {
                        it
                    } else {
                        throw DependencyNotFoundException(
                            ErrorMessages.notFound(
                                ContainerDependency::class.java
                            )
                        )
                    }
                } ?: run {
                    val factory = InstanceRegistry.factories(fallbackRegistry)
                    (factory[ContainerDependency::class]?.invoke() ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(
                            ContainerDependency::class.java
                        )
                    )).also {
                        InstanceRegistry.instances(fallbackRegistry).add(it)
                    } as? ContainerDependency ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(
                            ContainerDependency::class.java
                        )
                    )
                }
            }
        })
    }
}
