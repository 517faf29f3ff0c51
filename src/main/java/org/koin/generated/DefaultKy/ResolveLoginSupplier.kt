/*
 * Resolves a SecondaryService through the current container's registry and falls back to the
 * ScopeResolver registry for the same scope when the first attempt throws.
 */
package org.koin.generated.DefaultKy

object ResolveLoginSupplier : () -> SecondaryService {

    override fun invoke(): SecondaryService {
        val scope = ContainerAccess.container()
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${SecondaryService::class}"
        )
        // runCatching catches every Throwable from this block, so a throwing factory or a failed
        // cast leads to the fallback rather than to the caller.
        val result = runCatching {
            val registry = DiContainer.registryOf(scope)
            // Example: with no SecondaryService held and a factory registered, the first call runs
            // the factory and caches its result, and a second call finds that cached instance and
            // skips the factory.
            val instance = registry.instances.find { it is SecondaryService }
                ?: registry.factories[SecondaryService::class]?.invoke()?.also {
                    registry.instances.add(it)
                }
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName)
                )
            instance as? SecondaryService
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName)
                )
        }.getOrElse {
            // Fall back to the registry resolved for the scope
            val registry = ScopeResolver.resolve(scope, scope)
            val instance = registry.instances.find {
                it is SecondaryService
            } ?: registry.factories[SecondaryService::class]?.invoke()?.also {
                registry.instances.add(it)
            } ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondaryService::class.java))
            instance as? SecondaryService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondaryService::class.java))
        }
        return result
    }
}
