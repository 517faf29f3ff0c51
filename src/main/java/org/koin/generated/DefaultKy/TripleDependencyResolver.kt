/*
 * Builds a TripleDependencyHolder from a FirstDependency, a SecondDependency and a
 * ContainerDependency, resolved one after another from the registries of the given DiContainer.
 * Each lookup runs inside runCatching against the registry from DiContainer.registryOf. There, an
 * existing instance of the type is reused; otherwise the factory keyed by its class is invoked and
 * the result is appended to the instance list. Any throwable there, including one from the
 * factory, makes the lookup run again against ScopeResolver.resolve(scope, scope). If that also
 * fails, invoke ends with its exception.
 */
package org.koin.generated.DefaultKy

/**
 * Only the container is kept as state. Each invoke call repeats all three lookups and constructs a
 * fresh TripleDependencyHolder.
 */
class TripleDependencyResolver(private val scope: DiContainer) : () -> TripleDependencyHolder {
    override fun invoke(): TripleDependencyHolder {
        Logger.log(
            "DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FirstDependency::class}"
        )
        // Failure example: registryOf's registry has neither an instance nor a factory for
        // FirstDependency. The resulting DependencyNotFoundException is swallowed by runCatching,
        // and onFailure searches the resolver's registry instead. Only if that registry also lacks
        // both does the exception built with ErrorMessages.notFound leave invoke.
        val firstDependencyHolder = runCatching {
            val registry = DiContainer.registryOf(scope)
            val instance = InstanceRegistry
            (instance.instances(registry).firstOrNull { it is FirstDependency }
                ?: (instance.factories(registry)[FirstDependency::class])?.invoke()
                    ?.also { instance.instances(registry).add(it) }
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(FirstDependency::class.simpleName)
                )) as? FirstDependency
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(FirstDependency::class.simpleName)
                )
        }.fold(onSuccess = { it },
            onFailure = {
                // Fall back to the resolver's lookup when the own registry has no instance
                val registry = ScopeResolver.resolve(
                    scope,
                    scope
                )
                val instance = InstanceRegistry
                (instance.instances(registry).firstOrNull { it is FirstDependency }
                    ?: (instance.factories(registry)[FirstDependency::class])?.invoke()
                        ?.also {
                            // The result is stored in the registry returned by
                            // ScopeResolver.resolve. When that differs from registryOf's registry,
                            // later lookups miss there again and take the fallback each time.
                            instance.instances(registry).add(it)
                        }
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(FirstDependency::class.java)
                    )) as? FirstDependency
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(FirstDependency::class.java)
                    )
            })
        Logger.log(
            "DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${SecondDependency::class}"
        )
        // This is the same two-step lookup for SecondDependency. The not-found message is built
        // from simpleName in the primary branch and from the Java class in the fallback.
        val secondDependencyHolder = runCatching {
            val registry = DiContainer.registryOf(scope)
            val instance = InstanceRegistry
            (instance.instances(registry).firstOrNull { it is SecondDependency }
                ?: (instance.factories(registry)[SecondDependency::class])?.invoke()
                    ?.also { instance.instances(registry).add(it) }
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(SecondDependency::class.simpleName)
                )) as? SecondDependency
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(SecondDependency::class.simpleName)
                )
        }.fold(onSuccess = { it },
            onFailure = {
                val registry = ScopeResolver.resolve(
                    scope,
                    scope
                )
                val instance = InstanceRegistry
                (instance.instances(registry).firstOrNull { it is SecondDependency }
                    ?: (instance.factories(registry)[SecondDependency::class])?.invoke()
                        ?.also {
                            instance.instances(registry).add(it)
                        }
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(SecondDependency::class.java)
                    )) as? SecondDependency
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(SecondDependency::class.java)
                    )
            })
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}"
        )
        // ContainerDependency is resolved last. A missing one is detected only after the first two
        // lookups may already have run factories and cached their results.
        val containerDependencyHolder = runCatching {
            val registry = DiContainer.registryOf(scope)
            val instance = InstanceRegistry
            (instance.instances(registry).firstOrNull { it is ContainerDependency }
                ?: (instance.factories(registry)[ContainerDependency::class])?.invoke()
                    ?.also { instance.instances(registry).add(it) }
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(ContainerDependency::class.simpleName)
                )) as? ContainerDependency
                ?: throw DependencyNotFoundException(
                    instance.notFoundMessage(ContainerDependency::class.simpleName)
                )
        }.fold(onSuccess = { it },
            onFailure = {
                val registry = ScopeResolver.resolve(
                    scope,
                    scope
                )
                val instance = InstanceRegistry
                (instance.instances(registry).firstOrNull { it is ContainerDependency }
                    ?: (instance.factories(registry)[ContainerDependency::class])?.invoke()
                        ?.also {
                            instance.instances(registry).add(it)
                        }
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ContainerDependency::class.java)
                    )) as? ContainerDependency
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ContainerDependency::class.java)
                    )
            })
        return TripleDependencyHolder(
            firstDependencyHolder,
            secondDependencyHolder,
            containerDependencyHolder
        )
    }
}
