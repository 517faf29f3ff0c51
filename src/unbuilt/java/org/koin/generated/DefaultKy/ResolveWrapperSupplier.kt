/*
 * Resolves an AuthRedirectContract from the injected container rather than the global accessor and
 * returns it wrapped in a new OAuthCallbackChecker. The lookup runs first on DiContainer's
 * registry for that container and, if it throws anything, again on the registry ScopeResolver
 * returns. Held instances are reused, and factory results are appended to instances. Only failures
 * in the fallback reach the caller as exceptions.
 */
package org.koin.generated.DefaultKy

class ResolveWrapperSupplier(
    val container: DiContainer
) : () -> OAuthCallbackChecker {

    override fun invoke(): OAuthCallbackChecker {
        val scope = container
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AuthRedirectContract::class}"
        )
        val result = runCatching {
            val registry = DiContainer.registryOf(scope)
            val instance = registry.instances.find { it is AuthRedirectContract }
                ?: registry.factories[AuthRedirectContract::class]?.invoke()?.also {
                    registry.instances.add(it)
                }
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AuthRedirectContract::class.simpleName)
                )
            instance as? AuthRedirectContract
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AuthRedirectContract::class.simpleName)
                )
        }.getOrElse {
            // Fall back to the registry resolved for the scope
            val registry = ScopeResolver.resolve(scope, scope)
            val instance = registry.instances.find {
                it is AuthRedirectContract
            } ?: registry.factories[AuthRedirectContract::class]?.invoke()?.also {
                registry.instances.add(it)
            } ?: throw DependencyNotFoundException(ErrorMessages.notFound(AuthRedirectContract::class.java))
            instance as? AuthRedirectContract
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(AuthRedirectContract::class.java))
        }
        // Each call builds a new OAuthCallbackChecker, even though the contract inside is reused
        // once cached.
        return OAuthCallbackChecker(result)
    }
}
