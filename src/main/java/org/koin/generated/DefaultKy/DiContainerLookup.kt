/*
 * Resolves a ContainerDependency on each call, first from the default app's registry and then, if
 * that throws, from the registry returned by ScopeResolver. Both paths follow the same steps. They
 * reuse a cached singleton when there is one. Otherwise they build the value through the
 * registered factory and cache it. If neither path yields a ContainerDependency, the second path's
 * DependencyNotFoundException is thrown.
 */
package org.koin.generated.DefaultKy

object `DiContainerLookup` : () -> ContainerDependency {
    override fun invoke(): ContainerDependency {
            DiContainer.current
            val app = DefaultHolder.defaultInstance
            // Logs the dependency's class under the DI CONTAINER tag each time a lookup is made.
            Logger.log("DI CONTAINER", "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + ContainerDependency::class)
            // runCatching catches any Throwable thrown here, including
            // DependencyNotFoundException, so every failure of this path sends the lookup to the
            // scope registry.
            val block = {
                val regInst = DiContainer.registryOf(app)
                (regInst.singletons.find {it is ContainerDependency } ?: run {
                    // A factory result is added to singletons, so later calls find it and the
                    // factory runs once per registry.
                    val factory = regInst.factories[ContainerDependency::class]
                    (factory?.invoke())?.also { regInst.singletons.add(it) } ?: throw  DependencyNotFoundException(regInst.notRegisteredMessage(ContainerDependency::class.simpleName))
                }) as? ContainerDependency ?: throw  DependencyNotFoundException(regInst.notRegisteredMessage(ContainerDependency::class.simpleName))
            }
            // On failure, resolve through the scope registry instead
            return runCatching(block).getOrElse { cause ->
                            val registry = ScopeResolver.resolve(app, app)
                            (registry.singletons.find { it is ContainerDependency } ?: run {
                                // Same cache-then-factory rule as the first path, applied to the
                                // scope registry.
                                val factory = registry.factories[ContainerDependency::class]
                                (factory?.invoke())?.also { registry.singletons.add(it) }
                                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                            }) as? ContainerDependency
                                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                        }
                    }
}
