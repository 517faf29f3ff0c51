/*
 * Resolves an OkHttpClient.Builder from the registry of the current container and logs each
 * request. The first attempt reads the registry DiContainer holds for the scope. runCatching
 * swallows any exception from that attempt, including the not-found one, and the same lookup is
 * then repeated on the registry ScopeResolver returns for the same scope. Only exceptions from
 * that second attempt reach the caller.
 */
package org.koin.generated.DefaultKy

import okhttp3.OkHttpClient

/**
 * Supplies OkHttpClient.Builder from the current container, caching a factory-made instance in the
 * registry.
 */
object ResolveAuthSessionSupplier : () -> OkHttpClient.Builder {

    override fun invoke(): OkHttpClient.Builder {
        val scope = ContainerAccess.container()
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${OkHttpClient.Builder::class}"
        )
        val result = runCatching {
            val registry = DiContainer.registryOf(scope)
            // find uses an is check, so the first held instance of the type or of a subtype wins,
            // and the factory runs only when no such instance is held.
            val instance = registry.instances.find { it is OkHttpClient.Builder }
                ?: registry.factories[OkHttpClient.Builder::class]?.invoke()?.also {
                    registry.instances.add(it)
                }
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(OkHttpClient.Builder::class.simpleName)
                )
            instance as? OkHttpClient.Builder
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(OkHttpClient.Builder::class.simpleName)
                )
        }.getOrElse {
            // Fall back to the registry resolved for the scope
            val registry = ScopeResolver.resolve(scope, scope)
            val instance = registry.instances.find {
                it is OkHttpClient.Builder
            } ?: registry.factories[OkHttpClient.Builder::class]?.invoke()?.also {
                registry.instances.add(it)
            } ?: throw DependencyNotFoundException(ErrorMessages.notFound(OkHttpClient.Builder::class.java))
            instance as? OkHttpClient.Builder
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(OkHttpClient.Builder::class.java))
        }
        return result
    }
}
