/*
 * Resolves an ElkService from a DI container, wraps it in an ElkServiceWrapper and logs the
 * request first. It reuses a cached instance if the container has one. Otherwise it builds one
 * with the factory keyed by ElkService's class and caches it. If this throws, including when no
 * factory exists or the result is not an ElkService, the same lookup runs again on a container
 * from DiContainerFactory.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Reflection

class DependencyResolver12(val module: DiContainer) : () -> ElkServiceWrapper {

    override fun invoke(): ElkServiceWrapper {
        val module = this.module
        Logger.log(
            "DI CONTAINER",
            "Запрошена зависимость с добавлением в контейнер - ${Reflection.getOrCreateKotlinClass(ElkService::class.java)}"
        )
        val service = runCatching {
            val container = module
            var instance: Any? = DiContainer.instances(container).firstOrNull { it is ElkService }
            if (instance == null) {
                instance = DiContainer.factories(container)[ElkService::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkService::class.simpleName))
                // Adding the new instance to the list means the next resolve finds it at the first
                // lookup and does not call the factory again.
                DiContainer.instances(container).add(instance)
            }
            instance as? ElkService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkService::class.simpleName))
        }.getOrElse {
            // Fall back to a freshly built container
            val container = DiContainerFactory.create(module, module)
            // Nothing catches an exception from this second attempt, so a missing or mistyped
            // service here reaches the caller.
            var instance: Any? = DiContainer.instances(container).firstOrNull { it is ElkService }
            if (instance == null) {
                instance = DiContainer.factories(container)[ElkService::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkService::class.java))
                DiContainer.instances(container).add(instance)
            }
            instance as? ElkService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkService::class.java))
        }
        return ElkServiceWrapper(service)
    }
}
