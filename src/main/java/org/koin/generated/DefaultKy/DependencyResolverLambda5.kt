/*
 * Supplies a SecondaryService and logs each request. It first tries the default container's
 * registry, where the local resolve returns a stored instance or builds one from the registered
 * factory and stores it. If that attempt throws for any reason, it retries against the registry
 * from ScopeResolver.resolve, and any failure there reaches the caller.
 */
package org.koin.generated.DefaultKy

object DependencyResolverLambda5 : Function0<Any?> {
    override fun invoke(): Any {
        // Takes the first stored SecondaryService, or creates one from its registered factory and stores it.
        fun resolve(registry: InstanceRegistry, notFoundMessage: () -> String): SecondaryService {
            val instance = registry.singletons.firstOrNull { it is SecondaryService }
                ?: run {
                    val factory = registry.factories[SecondaryService::class]
                    val unit = factory?.invoke()
                        ?: throw DependencyNotFoundException(notFoundMessage())
                    // Stored so that later requests get this instance instead of calling the
                    // factory again.
                    registry.singletons.add(unit)
                    unit
                }
            return instance as? SecondaryService
                ?: throw DependencyNotFoundException(notFoundMessage())
        }
        val container = DefaultHolder.getDefaultInstance()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${SecondaryService::class}")
        return runCatching {
            resolve(DiContainer.registryOf(container)) {
                InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName)
            }
        }.getOrNull() ?: run {
            val runtimeDI = ScopeResolver.resolve(container, container)
            return resolve(runtimeDI) { ErrorMessages.notFound(SecondaryService::class.java) }
        }
    }
}
