/*
 * Supplies an AuthRedirectContract, wrapped in ResolvedInstance, from the scope's container or
 * else from the container that fallbackContainer returns. In each container an existing matching
 * instance wins; otherwise the registered factory builds one, which is added to the instance list
 * for later calls.
 */
package org.koin.generated.DefaultKy

/**
 * Provides [AuthRedirectContract] from the scope's container and falls back to
 * [fallbackContainer] when that lookup fails. A missing instance is created by the
 * registered factory and stored in the container.
 */
internal class DependencyProvider(
    @JvmField val scope: DiContainer
) : () -> ResolvedInstance {

    override fun invoke(): ResolvedInstance {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AuthRedirectContract::class}")
        // runCatching also traps exceptions thrown by the factory, so any failure in the first
        // container moves the lookup to the fallback.
        val instance = runCatching {
            val container = scope.container
            val found = container.instances.firstOrNull { it is AuthRedirectContract }
                ?: (container.factories[AuthRedirectContract::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(AuthRedirectContract::class.simpleName)
                    )).also { container.instances.add(it) }
            // The factory result is added before this check, so an object of the wrong type stays
            // in the container while this throws.
            found as? AuthRedirectContract
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AuthRedirectContract::class.simpleName)
                )
        }.getOrElse {
            // Errors in the fallback lookup are not caught and reach the caller.
            val container = fallbackContainer(scope, scope)
            val found = container.instances.firstOrNull { it is AuthRedirectContract }
                ?: (container.factories[AuthRedirectContract::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        missingDependencyMessage(AuthRedirectContract::class.java)
                    )).also { container.instances.add(it) }
            found as? AuthRedirectContract
                ?: throw DependencyNotFoundException(missingDependencyMessage(AuthRedirectContract::class.java))
        }
        return ResolvedInstance(instance)
    }
}
