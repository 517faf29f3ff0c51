package org.koin.generated.DefaultKy

/**
 * Supplies sp.e0_2.a_2 from the current container, caching a factory-made instance in the
 * registry.
 */
object ResolveAuthSessionSupplier : () -> sp.e0_2.a_2 {

    override fun invoke(): sp.e0_2.a_2 {
        val scope = ContainerAccess.container()
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${sp.e0_2.a_2::class}"
        )
        val result = runCatching {
            val registry = DiContainer.registryOf(scope)
            // A registered instance wins; a factory result is stored so repeated calls share one
            // object.
            val instance = registry.instances.find { it is sp.e0_2.a_2 }
                ?: registry.factories[sp.e0_2.a_2::class]?.invoke()?.also {
                    registry.instances.add(it)
                }
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(sp.e0_2.a_2::class.simpleName)
                )
            // A factory may return another type, so the cast is checked before returning.
            instance as? sp.e0_2.a_2
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(sp.e0_2.a_2::class.simpleName)
                )
        }.getOrElse {
            // Fall back to the registry resolved for the scope
            val registry = ScopeResolver.resolve(scope, scope)
            val instance = registry.instances.find {
                it is sp.e0_2.a_2
            } ?: registry.factories[sp.e0_2.a_2::class]?.invoke()?.also {
                registry.instances.add(it)
            } ?: throw DependencyNotFoundException(ErrorMessages.notFound(sp.e0_2.a_2::class.java))
            instance as? sp.e0_2.a_2
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(sp.e0_2.a_2::class.java))
        }
        return result
    }
}
