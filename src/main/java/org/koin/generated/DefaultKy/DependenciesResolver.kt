/*
 * Builds an EventSender2 by resolving four dependencies, in this fixed order: Context,
 * AppStateHolder, ConfigHolder and ContainerDependency. Each one is first looked up in the
 * registry that the DiContainer itself returns. If anything in that lookup throws, the same lookup
 * is repeated against the registry that ScopeResolver.resolve produces. In either registry an
 * existing instance comes first, and a factory is used only when none exists. The factory's result
 * is appended to the registry's shared instances list, so later lookups, including later invoke
 * calls, reuse it instead of creating another.
 */
package org.koin.generated.DefaultKy

import android.content.Context

/**
 * The class is a function object holding the container. Every invoke call builds a new
 * EventSender2, but the dependencies inside it may be cached instances shared with other callers
 * of the same registry.
 */
class DependenciesResolver(private val scope: DiContainer) : () -> EventSender2 {
    override fun invoke(): EventSender2 {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${Context::class}")
        
        // The catch takes any Throwable, not only DependencyNotFoundException. So an exception
        // thrown by getRegistry or by a factory also sends resolution to the fallback registry.
        val context: Context = try {
            val registry = scope.getRegistry()
            // Instances are matched by type, in list order. If two stored objects are both
            // Contexts, the earlier one is returned and no factory runs.
            registry.instances.firstOrNull { it is Context } 
                ?: run {
                    // Factories are keyed by the exact KClass. A factory registered under a
                    // subtype or supertype key is not found here.
                    val f = registry.factories[Context::class]
                    val newInstance = f?.invoke()
                    
                    // newInstance is null in two cases: when no factory is registered, or when the
                    // factory itself returns null. Both throw and trigger the fallback.
                    if (newInstance == null) {
                        throw DependencyNotFoundException(registry.missingMessage(Context::class.simpleName))
                    }
                    // The new instance is stored before it is cast. Storing it means the next
                    // lookup for this type is answered at the firstOrNull step without calling the
                    // factory again.
                    registry.instances.add(newInstance)
                    newInstance
                } as? Context ?: throw DependencyNotFoundException(registry.missingMessage(Context::class.simpleName))
        } catch (e: Throwable) {
            // The fallback registry comes from ScopeResolver.resolve, with the same scope passed
            // as both arguments. Exceptions thrown in this block are not caught and reach the
            // caller of invoke.
            val registry = ScopeResolver.resolve(scope, scope)
            registry.instances.firstOrNull { it is Context } 
                ?: run {
                    val f = registry.factories[Context::class]
                    val newInstance = f?.invoke()
                    
                    if (newInstance == null) {
                        // Fallback failures build their message with ErrorMessages.notFound from
                        // the Java class, whereas the primary path uses registry.missingMessage
                        // with the simple name.
                        throw DependencyNotFoundException(ErrorMessages.notFound(Context::class.java))
                    }
                    registry.instances.add(newInstance)
                    newInstance
                } as? Context ?: throw DependencyNotFoundException(ErrorMessages.notFound(Context::class.java))
        } as Context

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")
        
        // The other dependencies follow the same two-registry pattern. If a later one fails, the
        // instances already created for the earlier ones stay cached in their registries.
        val appStateHolder: AppStateHolder = try {
            val registry = scope.getRegistry()
            registry.instances.firstOrNull { it is AppStateHolder } 
                ?: run {
                    val f = registry.factories[AppStateHolder::class]
                    val newInstance = f?.invoke()
                    
                    if (newInstance == null) {
                        throw DependencyNotFoundException(registry.missingMessage(AppStateHolder::class.simpleName))
                    }
                    registry.instances.add(newInstance)
                    newInstance
                } as? AppStateHolder ?: throw DependencyNotFoundException(registry.missingMessage(AppStateHolder::class.simpleName))
        } catch (e: Throwable) {
            val registry = ScopeResolver.resolve(scope, scope)
            registry.instances.firstOrNull { it is AppStateHolder } 
                ?: run {
                    val f = registry.factories[AppStateHolder::class]
                    val newInstance = f?.invoke()
                    
                    if (newInstance == null) {
                        throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
                    }
                    registry.instances.add(newInstance)
                    newInstance
                } as? AppStateHolder ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
        } as AppStateHolder

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ConfigHolder::class}")
        
        val configHolder: ConfigHolder = try {
            val registry = scope.getRegistry()
            registry.instances.firstOrNull { it is ConfigHolder } 
                ?: run {
                    val f = registry.factories[ConfigHolder::class]
                    val newInstance = f?.invoke()
                    
                    if (newInstance == null) {
                        throw DependencyNotFoundException(registry.missingMessage(ConfigHolder::class.simpleName))
                    }
                    registry.instances.add(newInstance)
                    newInstance
                } as? ConfigHolder ?: throw DependencyNotFoundException(registry.missingMessage(ConfigHolder::class.simpleName))
        } catch (e: Throwable) {
            val registry = ScopeResolver.resolve(scope, scope)
            registry.instances.firstOrNull { it is ConfigHolder } 
                ?: run {
                    val f = registry.factories[ConfigHolder::class]
                    val newInstance = f?.invoke()
                    
                    if (newInstance == null) {
                        throw DependencyNotFoundException(ErrorMessages.notFound(ConfigHolder::class.java))
                    }
                    registry.instances.add(newInstance)
                    newInstance
                } as? ConfigHolder ?: throw DependencyNotFoundException(ErrorMessages.notFound(ConfigHolder::class.java))
        } as ConfigHolder

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}")
        
        val containerDependency: ContainerDependency = try {
            val registry = scope.getRegistry()
            registry.instances.firstOrNull { it is ContainerDependency } 
                ?: run {
                    val f = registry.factories[ContainerDependency::class]
                    val newInstance = f?.invoke()
                    
                    if (newInstance == null) {
                        throw DependencyNotFoundException(registry.missingMessage(ContainerDependency::class.simpleName))
                    }
                    registry.instances.add(newInstance)
                    newInstance
                } as? ContainerDependency ?: throw DependencyNotFoundException(registry.missingMessage(ContainerDependency::class.simpleName))
        } catch (e: Throwable) {
            val registry = ScopeResolver.resolve(scope, scope)
            registry.instances.firstOrNull { it is ContainerDependency } 
                ?: run {
                    val f = registry.factories[ContainerDependency::class]
                    val newInstance = f?.invoke()
                    
                    if (newInstance == null) {
                        throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                    }
                    registry.instances.add(newInstance)
                    newInstance
                } as? ContainerDependency ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
        } as ContainerDependency


        // The resolved objects are passed by name. ContainerDependency is supplied as the params
        // argument.
        return EventSender2(
            context = context,
            appState = appStateHolder,
            config = configHolder,
            params = containerDependency
        )
    }
}
