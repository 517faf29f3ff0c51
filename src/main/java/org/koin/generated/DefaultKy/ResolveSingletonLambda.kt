/*
 * Returns the root container's ContainerDependency without a wrapper. It looks first in the root
 * registry and, if that throws, in the registry ScopeResolver gives for the root. Each lookup
 * returns a stored instance before running the class's factory, whose result is stored so later
 * lookups on that registry reuse it.
 */
package org.koin.generated.DefaultKy

internal object ResolveSingletonLambda : () -> Any {
    override fun invoke(): ContainerDependency {
        val global = DiContainer.global
        val container = DiContainer.root
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер" + " - " + ContainerDependency::class, null, 12)
        // Any throwable here, including one from the factory, sends control to the fallback below
        // instead of out of invoke.
        runCatching {
            val registry = container.registry
            val instance = registry.singletons.firstOrNull { it is ContainerDependency }
                ?: registry.factories[ContainerDependency::class]?.invoke()?.also { registry.singletons += it }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
            // An instance found by the is-check always passes; only a factory result can fail this
            // cast.
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
        }.onSuccess { resolved -> return resolved }
        // the direct lookup failed: resolve through the scope's registry instead
        with(container) {
            // Both arguments are the root container here; exceptions from this second lookup reach
            // the caller.
            val registry = ScopeResolver.resolve(container, this)
            val instance = registry.singletons.firstOrNull { it is ContainerDependency }
                ?: registry.factories[ContainerDependency::class]?.invoke()?.also { registry.singletons += it }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.java))
            return instance as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.java))
        }
    }
}
