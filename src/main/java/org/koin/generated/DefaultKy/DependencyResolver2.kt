/*
 * Returns a SecondaryService, first from the container's main registry and, if anything there
 * throws, from the registry that ScopeResolver gives for the container. In each registry an
 * existing instance is reused. Otherwise the factory registered under SecondaryService::class
 * builds one and adds it to the instance list, so later calls reuse it. The request is logged
 * before either attempt.
 */
package org.koin.generated.DefaultKy

class DependencyResolver2 : () -> Any? {
    override fun invoke(): Any {
        val containerInstance = DiContainer.instance
        val container = ContainerAccess.container()
        val initialMessage = "Запрошена зависимость с добавлением в контейнер - ${SecondaryService::class}"
        Logger.log("DI CONTAINER", initialMessage, null, 12)

        // runCatching catches every throwable from the first attempt, including a failing factory
        // and DependencyNotFoundException, and hands it to the scope fallback; anything the
        // fallback throws is not caught and leaves invoke.
        return runCatching {
            // 1. Попытка разрешить зависимость в основном реестре контейнера
            val registry = DiContainer.registryOf(container)
            val checkInstance = InstanceRegistry.instances(registry).firstOrNull { it is SecondaryService }
                ?: run {
                    val constructor = InstanceRegistry.factories(registry)[SecondaryService::class]
                    // A missing factory and a factory returning null both end in
                    // DependencyNotFoundException.
                    val newInstance = constructor?.invoke() ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName)
                    )
                    InstanceRegistry.instances(registry).add(newInstance)
                    newInstance
                }
            checkInstance as? SecondaryService ?: throw DependencyNotFoundException(
                InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName)
            )
        }.fold(
            onSuccess = { it },
            onFailure = {
                // 2. Если не удалось - повторная попытка через реестр от ScopeResolver
                val scopeRegistry = ScopeResolver.resolve(container, container)
                val scopeInstance = InstanceRegistry.instances(scopeRegistry).firstOrNull { it is SecondaryService }
                    ?: run {
                        val constructor =
                            InstanceRegistry.factories(scopeRegistry)[SecondaryService::class]
                        val newInstance = constructor?.invoke() ?: throw DependencyNotFoundException(
                            ErrorMessages.notFound(SecondaryService::class.java)
                        )
                        InstanceRegistry.instances(scopeRegistry).add(newInstance)
                        newInstance
                    }

                scopeInstance as? SecondaryService
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(SecondaryService::class.java)
                    )
            }
        )

    }
}
