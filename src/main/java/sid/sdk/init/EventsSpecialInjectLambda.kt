/*
 * Returns the InstanceHolder stored in the DI container, creating it with its registered factory
 * and storing it if none is there yet. The first pass works on the registry from
 * DiContainer.registryOf. If anything in that pass throws, the same lookup-or-create runs on the
 * registry from ScopeResolver.resolve, and a failure there reaches the caller.
 */
package sid.sdk.init

import org.koin.generated.DefaultKy.ContainerAccess
import org.koin.generated.DefaultKy.DependencyNotFoundException
import org.koin.generated.DefaultKy.Logger
import org.koin.generated.DefaultKy.ErrorMessages
import org.koin.generated.DefaultKy.InstanceHolder
import org.koin.generated.DefaultKy.InstanceRegistry
import org.koin.generated.DefaultKy.DiContainer
import org.koin.generated.DefaultKy.ScopeResolver

/**
 * Получение зависимости из DI-контейнера с добавлением её в контейнер
 */
internal fun eventsSpecialInject(): InstanceHolder {
    val scope = ContainerAccess.container()
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${InstanceHolder::class}", null, 12)
    val result = runCatching {
        val registry = DiContainer.registryOf(scope)
        // A stored InstanceHolder is reused. The factory is called only when none is found, and
        // its result is added so later calls reuse it.
        var instance: Any? = registry.instances.firstOrNull { it is InstanceHolder }
        if (instance == null) {
            val factory = registry.factories[InstanceHolder::class]
            instance = factory?.invoke()
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(InstanceHolder::class.simpleName))
            registry.instances.add(instance)
        }
        instance as? InstanceHolder
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(InstanceHolder::class.simpleName))
    }
    // Any exception from the first pass, including a missing factory, leads to the second pass.
    // Nothing in the second pass is caught.
    if (result.exceptionOrNull() != null) {
        // повторный поиск через разрешённый реестр области
        val registry = ScopeResolver.resolve(scope, scope)
        var instance: Any? = registry.instances.firstOrNull { it is InstanceHolder }
        if (instance == null) {
            val factory = registry.factories[InstanceHolder::class]
            instance = factory?.invoke()
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(InstanceHolder::class.java))
            registry.instances.add(instance)
        }
        return instance as? InstanceHolder
            ?: throw DependencyNotFoundException(ErrorMessages.notFound(InstanceHolder::class.java))
    }
    return result.getOrThrow()
}
