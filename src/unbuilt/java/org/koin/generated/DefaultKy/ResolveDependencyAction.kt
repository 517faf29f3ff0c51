/*
 * Looks up a ContainerDependency in the scope's own container, falls back to a container resolved
 * from the scope, and wraps the found instance in ResolvedDependency.
 */
package org.koin.generated.DefaultKy

/**
 * Resolves [ContainerDependency] from the scope's DI container and, if that fails,
 * from the container resolved for the scope.
 */
internal class ResolveDependencyAction(private val scope: DiContainer) {

    /**
     * Logs a warning on every call, before any lookup.
     */
    operator fun invoke(): ResolvedDependency<ContainerDependency> {
        Logger.warning(
            tag = "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}",
        )

        // Reuses the first stored ContainerDependency, else builds one with the registered factory
        // and stores it; a missing factory or null result throws.
        fun tryInjection(
            source: InstanceRequester,
            notFoundMessage: () -> String,
        ): ContainerDependency = source.let {
            val instances = it.storedInstances
            val instance = instances.firstOrNull { i -> i is ContainerDependency } ?: run {
                val factory = it.registeredFactories[ContainerDependency::class]
                val result = factory?.invoke() ?: throw DependencyNotFoundException(notFoundMessage())

                instances += result
                result
            }

            instance as? ContainerDependency ?: throw DependencyNotFoundException(notFoundMessage())
        }

        // runCatching turns any failure of the first lookup into the fallback; a failure of the
        // second propagates to the caller.
        val diContainer = runCatching {
            tryInjection(scope.di_container) {
                InstanceRequester.notFoundMessage(ContainerDependency::class.simpleName)
            }
        }
            .getOrElse {
                tryInjection(resolveContainer(scope, scope)) {
                    dependencyNotFoundMessage(ContainerDependency::class.java)
                }
            }

        return ResolvedDependency(diContainer)
    }
}
