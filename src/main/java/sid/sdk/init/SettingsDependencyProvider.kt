/*
 * Returns the AppStateHolder through invoke, reusing a cached instance or creating one with the
 * registry's factory and caching it. Any throwable from the root lookup is captured by runCatching
 * and leads to a second lookup in the registry from ScopeResolver.resolve. That second lookup is
 * unwrapped, so its errors go to the caller.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.AppStateHolder
import org.koin.generated.DefaultKy.ContainerAccess
import org.koin.generated.DefaultKy.DependencyNotFoundException
import org.koin.generated.DefaultKy.ErrorMessages
import org.koin.generated.DefaultKy.InstanceRegistry
import org.koin.generated.DefaultKy.Logger
import org.koin.generated.DefaultKy.ScopeResolver

/**
 * Resolves [AppStateHolder] from the DI container: first from the root registry,
 * and if that fails, from the registry given by [ScopeResolver].
 * A missing instance is created by its registered factory and kept in the registry.
 */
internal object SettingsDependencyProvider : () -> Any {
    override operator fun invoke(): Any {
        val container = ContainerAccess.container()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")
        val result = runCatching {
            val registry = container.rootRegistry
            // The first entry that is an AppStateHolder wins, and the cast below cannot fail for
            // it.
            var instance: Any? = registry.instances.firstOrNull { it is AppStateHolder }
            if (instance == null) {
                val factory = registry.factories[AppStateHolder::class]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
                // Caching here lets later calls skip the factory.
                registry.instances.add(instance)
            }
            instance as? AppStateHolder
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
        }
        // Any failure above, including one thrown by the factory itself, leads here; the exception
        // itself is dropped.
        if (result.exceptionOrNull() != null) {
            val registry = ScopeResolver.resolve(container, container)
            var instance: Any? = registry.instances.firstOrNull { it is AppStateHolder }
            if (instance == null) {
                val factory = registry.factories[AppStateHolder::class]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
                registry.instances.add(instance)
            }
            return instance as? AppStateHolder
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(AppStateHolder::class.java))
        }
        // The failure branch always returns or throws, so only a successful result gets here.
        return result.getOrThrow()
    }
}
