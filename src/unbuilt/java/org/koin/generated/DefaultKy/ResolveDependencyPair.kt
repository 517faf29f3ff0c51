/*
 * Resolves a ContentSource and then a FlowRunner from the given container, and returns them
 * together as a ResolvedDependencyPair. Each is looked up the same way. The first attempt uses the
 * registry from DiContainer.registryOf, reusing the earliest stored instance of the type or else
 * creating one with the registered factory and storing it. If that attempt throws anything, the
 * lookup is repeated against the registry from ScopeResolver.resolve, where failure is no longer
 * caught. The lookups run in order, so a ContentSource created by the first stays in its registry
 * even if the FlowRunner lookup then throws.
 */
package org.koin.generated.DefaultKy

/**
 * Unlike ResolveDependency2, which reads DefaultHolder, the scope here is supplied by the caller
 * and is passed as both arguments to ScopeResolver.resolve in the fallback.
 */
class ResolveDependencyPair(
    val scope: DiContainer
) : () -> ResolvedDependencyPair {
    override fun invoke(): ResolvedDependencyPair {  
        Logger.log(
            tag = "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${ContentSource::class}",
        )

        val contentSourceResult = runCatching {
            val registry = DiContainer.registryOf(scope)
            val fromSingletons = InstanceRegistry.instances(
                registry
            ).firstOrNull { it is ContentSource } as? ContentSource

            when {
                fromSingletons != null -> fromSingletons
                else -> {
                    val factory = InstanceRegistry.factories(registry)[ContentSource::class]
                    // A missing factory and a factory whose value is not a ContentSource both
                    // raise DependencyNotFoundException, which the surrounding runCatching turns
                    // into the fallback path.
                    val createdValue = factory?.invoke()
                        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContentSource::class.simpleName))
                    InstanceRegistry.instances(registry).add(createdValue)
                    createdValue as? ContentSource
                        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContentSource::class.simpleName))
                }
            }
        }

        // Assigned exactly once in either branch; the fallback branch throws rather than leaving
        // it unset.
        var contentSource: ContentSource
        if (contentSourceResult.isSuccess) {
            contentSource = contentSourceResult.getOrThrow()
        } else {
            // Retry the lookup through the resolved scope registry
            val registry = ScopeResolver.resolve(scope, scope)
            val fromSingletons = InstanceRegistry.instances(
                registry
            ).firstOrNull { it is ContentSource } as? ContentSource

            contentSource = when {
                fromSingletons != null -> fromSingletons
                else -> {
                    val factory = InstanceRegistry.factories(registry)[ContentSource::class]
                    // Errors here escape the method, so the FlowRunner lookup is never attempted
                    // when ContentSource is found in neither registry.
                    val createdValue = factory?.invoke()
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContentSource::class.java))
                    InstanceRegistry.instances(registry).add(createdValue)
                    createdValue as? ContentSource
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContentSource::class.java))
                }
            }
        }

        Logger.log(
            tag = "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${FlowRunner::class}",
        )

        val flowRunnerResult = runCatching {
            val registry = DiContainer.registryOf(scope)
            val fromSingletons = InstanceRegistry.instances(
                registry
            ).firstOrNull { it is FlowRunner } as? FlowRunner

            when {
                fromSingletons != null -> fromSingletons
                else -> {
                    val factory = InstanceRegistry.factories(registry)[FlowRunner::class]
                    val createdValue = factory?.invoke()
                        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(FlowRunner::class.simpleName))
                    InstanceRegistry.instances(registry).add(createdValue)
                    createdValue as? FlowRunner
                        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(FlowRunner::class.simpleName))
                }
            }
        }

        // Filled by the same first-then-fallback scheme as contentSource above.
        var flowRunner: FlowRunner
        if (flowRunnerResult.isSuccess) {
            flowRunner = flowRunnerResult.getOrThrow()
        } else {
            // Retry the lookup through the resolved scope registry
            val registry = ScopeResolver.resolve(scope, scope)
            val fromSingletons = InstanceRegistry.instances(
                registry
            ).firstOrNull { it is FlowRunner } as? FlowRunner

            flowRunner = when {
                fromSingletons != null -> fromSingletons
                else -> {
                    val factory = InstanceRegistry.factories(registry)[FlowRunner::class]
                    val createdValue = factory?.invoke()
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(FlowRunner::class.java))
                    InstanceRegistry.instances(registry).add(createdValue)
                    createdValue as? FlowRunner
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(FlowRunner::class.java))
                }
            }
        }

        // Both values come from the same scope, but they may come from different registries if
        // only one of the lookups fell back.
        return ResolvedDependencyPair(
            contentSource = contentSource,
            flowRunner = flowRunner,
        )
    }
}
