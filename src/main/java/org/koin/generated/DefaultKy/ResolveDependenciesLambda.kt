/*
 * Builds a ScreenController by resolving five dependencies from a DI scope, each looked up the
 * same way and in a fixed order. For each one it logs the request, then tries the registry from
 * DiContainer.registryOf, and on any failure there it retries on the registry from
 * ScopeResolver.resolve. Within a registry, a stored instance of the type wins. Otherwise the
 * factory keyed by the type's class is called and its result is stored in the registry's
 * instances, so later calls reuse it. The first dependency that neither registry can supply ends
 * the call with DependencyNotFoundException, and no controller is made.
 */
package org.koin.generated.DefaultKy

/**
 * Holds only the scope. Every call to invoke resolves again, but it can return objects that
 * earlier calls stored in the registries.
 */
class ResolveDependenciesLambda(
    val scope: DiContainer,
) : (() -> ScreenController) {

    override fun invoke(): ScreenController {
        val localScope = scope
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${DependencyOne::class}",
        )
        // runCatching catches every Throwable from the first attempt. That includes the
        // DependencyNotFoundException this block throws itself and any failure of registryOf or of
        // the factory, so a miss in the first registry always leads to the fallback.
        val dependencyOne: DependencyOne = runCatching {
            // Lookup goes in this order: an instance already in the list that is a DependencyOne,
            // then the factory. For example, with an empty list and a factory present, the factory
            // runs once and its result is appended, so the next invoke finds it without calling
            // the factory. The as? check throws when a factory returns a value of another type.
            val registry = DiContainer.registryOf(localScope)
            (registry.instances().firstOrNull { it is DependencyOne }
                ?: registry.factories()[DependencyOne::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyOne::class.simpleName))) as? DependencyOne
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyOne::class.simpleName))
        }.getOrElse {
            // The fallback registry comes from ScopeResolver.resolve, with the scope passed as
            // both arguments. Its errors use ErrorMessages.notFound with the Java class rather
            // than the simple name, and anything thrown here is not caught inside invoke.
            val registry = ScopeResolver.resolve(localScope, localScope)
            (registry.instances().firstOrNull { it is DependencyOne }
                ?: registry.factories()[DependencyOne::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyOne::class.java))) as? DependencyOne
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyOne::class.java))
        }
        // The remaining four dependencies follow the same pattern. A failure in any of them stops
        // invoke before the later ones are logged or looked up.
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}",
        )
        val containerService: ContainerService = runCatching {
            val registry = DiContainer.registryOf(localScope)
            (registry.instances().firstOrNull { it is ContainerService }
                ?: registry.factories()[ContainerService::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))) as? ContainerService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
        }.getOrElse {
            val registry = ScopeResolver.resolve(localScope, localScope)
            (registry.instances().firstOrNull { it is ContainerService }
                ?: registry.factories()[ContainerService::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))) as? ContainerService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
        }
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}",
        )
        val containerDependency: ContainerDependency = runCatching {
            val registry = DiContainer.registryOf(localScope)
            (registry.instances().firstOrNull { it is ContainerDependency }
                ?: registry.factories()[ContainerDependency::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))) as? ContainerDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
        }.getOrElse {
            val registry = ScopeResolver.resolve(localScope, localScope)
            (registry.instances().firstOrNull { it is ContainerDependency }
                ?: registry.factories()[ContainerDependency::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))) as? ContainerDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        }
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}",
        )
        val appStateHolder: AppStateHolder = runCatching {
            val registry = DiContainer.registryOf(localScope)
            (registry.instances().firstOrNull { it is AppStateHolder }
                ?: registry.factories()[AppStateHolder::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))) as? AppStateHolder
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
        }.getOrElse {
            val registry = ScopeResolver.resolve(localScope, localScope)
            (registry.instances().firstOrNull { it is AppStateHolder }
                ?: registry.factories()[AppStateHolder::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))) as? AppStateHolder
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
        }
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${ColorDependency::class}",
        )
        val colorDependency: ColorDependency = runCatching {
            val registry = DiContainer.registryOf(localScope)
            (registry.instances().firstOrNull { it is ColorDependency }
                ?: registry.factories()[ColorDependency::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ColorDependency::class.simpleName))) as? ColorDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ColorDependency::class.simpleName))
        }.getOrElse {
            val registry = ScopeResolver.resolve(localScope, localScope)
            (registry.instances().firstOrNull { it is ColorDependency }
                ?: registry.factories()[ColorDependency::class]?.invoke()?.also { registry.instances().add(it) }
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ColorDependency::class.java))) as? ColorDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ColorDependency::class.java))
        }
        // The argument order matches the resolution order above. All five values are non-null
        // here, because every miss throws before this point.
        return (ScreenController(dependencyOne, containerService, containerDependency, appStateHolder, colorDependency))
    }
}
