/*
 * Resolves one ContainerDependency from the root container's registry. If anything in that first
 * attempt throws, it repeats the same lookup-or-create steps on the registry returned by
 * ScopeResolver.
 */
package org.koin.generated.DefaultKy

/**
 * Лямбда получения [ContainerDependency] из DI-контейнера.
 * Если получить зависимость из реестра контейнера не удалось, создаётся реестр
 * с добавлением в контейнер, и зависимость запрашивается уже из него.
 */
internal object ContainerResolveLambda : () -> ContainerDependency {
    override fun invoke(): ContainerDependency {
        val container = DiContainer.root
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ContainerDependency::class)
        // runCatching captures every failure here, including the not-found exceptions thrown
        // below, so any of them sends control to the fallback branch.
        val result = runCatching {
            val registry = container.registry
            // An existing instance is reused. The factory runs only when none is registered, and
            // its product is stored so later calls find it.
            var instance = registry.instances.firstOrNull { it is ContainerDependency }
            if (instance == null) {
                @Suppress("UNCHECKED_CAST")
                val factory = registry.factories[ContainerDependency::class]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName),
                    )
                registry.instances.add(instance)
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName),
                )
        }
        // The first failure is dropped, and an exception thrown in this branch reaches the caller
        // instead.
        if (result.exceptionOrNull() != null) {
            val registry = ScopeResolver.resolve(container, container)
            var instance = registry.instances.firstOrNull { it is ContainerDependency }
            if (instance == null) {
                @Suppress("UNCHECKED_CAST")
                val factory = registry.factories[ContainerDependency::class]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.java))
                registry.instances.add(instance)
            }
            return instance as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.java))
        }
        return result.getOrThrow()
    }
}
