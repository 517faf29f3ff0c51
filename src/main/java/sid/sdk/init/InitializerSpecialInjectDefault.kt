/*
 * Resolves a DependencyService from the current container, creating and caching it when only a
 * factory is registered. The first attempt reads the container's own registry inside runCatching.
 * On any failure, the same lookup repeats once against the registry that ScopeResolver returns for
 * the container. Errors from that second attempt propagate to the caller.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ContainerAccess
import org.koin.generated.DefaultKy.DependencyNotFoundException
import org.koin.generated.DefaultKy.DependencyService
import org.koin.generated.DefaultKy.ErrorMessages
import org.koin.generated.DefaultKy.InstanceRegistry
import org.koin.generated.DefaultKy.Logger
import org.koin.generated.DefaultKy.ScopeResolver

object InitializerSpecialInjectDefault : () -> Any {
    override fun invoke(): Any {
        val current = ContainerAccess.container()
        Logger.log(
            tag = "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${DependencyService::class}",
        )
        val result = runCatching {
            val registry = current.registry
            // A cached instance wins; otherwise the registered factory runs and its product is
            // added to instances, so later calls find it without running the factory again.
            val instance = registry.instances.firstOrNull { it is DependencyService }
                ?: (registry.factories[DependencyService::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(DependencyService::class.simpleName)
                    )).also { registry.instances.add(it) }
            instance as? DependencyService
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(DependencyService::class.simpleName)
                )
        }
        if (result.exceptionOrNull() != null) {
            // Fall back to the registry resolved for the container
            val registry = ScopeResolver.resolve(current, current)
            val instance = registry.instances.firstOrNull { it is DependencyService }
                ?: (registry.factories[DependencyService::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyService::class.java)))
                    .also { registry.instances.add(it) }
            return instance as? DependencyService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyService::class.java))
        }
        // Reached only when the first attempt succeeded, so getOrThrow returns the instance rather
        // than throwing.
        return result.getOrThrow()
    }
}
