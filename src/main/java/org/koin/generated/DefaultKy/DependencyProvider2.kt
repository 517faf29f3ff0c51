/*
 * Resolves one WebAuthTag from the container and creates and caches it on first request. It first
 * searches the scope's own store for an existing instance. If there is none, it calls the
 * registered factory and adds the result to instances so later calls reuse it. Any exception in
 * that attempt, including a missing factory, switches to the store from ScopeResolver, which
 * repeats the same lookup.
 */
package org.koin.generated.DefaultKy

internal object DependencyProvider2 : () -> WebAuthTag {
    override fun invoke(): WebAuthTag {
        val scope = ContainerAccess.container()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}")

        return runCatching {
            val store = scope.container
            var instance = store.instances.firstOrNull { it is WebAuthTag }
            if (instance == null) {
                instance = store.factories[WebAuthTag::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
                store.instances.add(instance)
            }
            // This guards against a factory that returns another type, and the throw here is also
            // caught, which triggers the fallback.
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        }.getOrElse {
            // The scope's own store failed; resolve through the fallback store instead
            val store = ScopeResolver.resolve(scope, scope)
            var instance = store.instances.firstOrNull { it is WebAuthTag }
            if (instance == null) {
                instance = store.factories[WebAuthTag::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
                store.instances.add(instance)
            }
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
        }
    }
}
