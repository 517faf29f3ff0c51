/*
 * Each invoke builds a ScopeLoader by resolving three dependencies in turn from the DiContainer.
 * For each type it logs the request, reuses an instance of that type already stored in the
 * container's registry, or otherwise runs the registered factory and stores the result. If any
 * step throws, the same lookup is repeated against the registry returned by ScopeResolver.resolve.
 * A type that fails in both registries throws from getOrThrow, so later types are never requested
 * and no ScopeLoader is built.
 */
package org.koin.generated.DefaultKy

/**
 * Dependency Resolver 3 - Resolves ContainerDependency, DependencyTwo, and WebAuthTag.
 * Each dependency is looked up in the container registry first; on failure the fallback registry is used.
 */
class DependencyResolver3(private val container: DiContainer) : Function0<ScopeLoader> {
    /**
     * Lookups run in the order ContainerDependency, DependencyTwo, WebAuthTag, but the ScopeLoader
     * constructor receives DependencyTwo first, so resolution order and argument order must be
     * kept apart when editing.
     */
    override fun invoke(): ScopeLoader {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}")
        val resolvedInstance1 = runCatching {
            val savedRegistry1 = container.registry
            val instances = savedRegistry1.instances
            // Takes the first stored instance of the type, so if two matching instances exist the
            // earlier-added one wins.
            val cachedInstance = instances.firstOrNull { it is ContainerDependency }
            val instance = cachedInstance ?: run {
                val creator = savedRegistry1.factories[ContainerDependency::class]
                // A missing factory or a factory returning null throws here; runCatching turns
                // that into a failure handled by the fallback block.
                val newInstance = creator?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
                // Storing the new instance lets the firstOrNull lookup above find it on later
                // calls instead of running the factory again.
                savedRegistry1.instances.add(newInstance)
                newInstance
            }
            // The cast can only fail for factory output of another type; an instance found by the
            // is-check always passes.
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
        }.recoverCatching {
            // Runs only when the primary block failed, including when the factory itself threw;
            // the fallback registry is searched and filled the same way.
            val fallbackRegistry1 = ScopeResolver.resolve(container, container)
            val cachedInstance = fallbackRegistry1.instances.firstOrNull { it is ContainerDependency }
            val instance = cachedInstance ?: run {
                val creator = fallbackRegistry1.factories[ContainerDependency::class]
                val newInstance = creator?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                fallbackRegistry1.instances.add(newInstance)
                newInstance
            }
            instance as? ContainerDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        }
        // Rethrows the fallback's exception when both registries failed, which aborts before
        // DependencyTwo is requested.
        val result1 = resolvedInstance1.getOrThrow()

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyTwo::class}")
        val resolvedInstance2 = runCatching {
            val savedRegistry2 = container.registry
            val instances = savedRegistry2.instances
            val cachedInstance = instances.firstOrNull { it is DependencyTwo }
            val instance = cachedInstance ?: run {
                val creator = savedRegistry2.factories[DependencyTwo::class]
                val newInstance = creator?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.simpleName))
                savedRegistry2.instances.add(newInstance)
                newInstance
            }
            instance as? DependencyTwo
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyTwo::class.simpleName))
        }.recoverCatching {
            val fallbackRegistry2 = ScopeResolver.resolve(container, container)
            val cachedInstance = fallbackRegistry2.instances.firstOrNull { it is DependencyTwo }
            val instance = cachedInstance ?: run {
                val creator = fallbackRegistry2.factories[DependencyTwo::class]
                val newInstance = creator?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyTwo::class.java))
                fallbackRegistry2.instances.add(newInstance)
                newInstance
            }
            instance as? DependencyTwo
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyTwo::class.java))
        }
        // Failure in both registries stops here, before WebAuthTag is looked up; the
        // ContainerDependency stored earlier stays in its registry.
        val result2 = resolvedInstance2.getOrThrow()

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}")
        val resolvedInstance3 = runCatching {
            val savedRegistry3 = container.registry
            val instances = savedRegistry3.instances
            val cachedInstance = instances.firstOrNull { it is WebAuthTag }
            val instance = cachedInstance ?: run {
                val creator = savedRegistry3.factories[WebAuthTag::class]
                val newInstance = creator?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
                savedRegistry3.instances.add(newInstance)
                newInstance
            }
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        }.recoverCatching {
            val fallbackRegistry3 = ScopeResolver.resolve(container, container)
            val cachedInstance = fallbackRegistry3.instances.firstOrNull { it is WebAuthTag }
            val instance = cachedInstance ?: run {
                val creator = fallbackRegistry3.factories[WebAuthTag::class]
                val newInstance = creator?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
                fallbackRegistry3.instances.add(newInstance)
                newInstance
            }
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
        }
        // The third result is unwrapped inline, so its failure propagates from this return.
        return ScopeLoader(result2, result1, resolvedInstance3.getOrThrow())
    }
}
