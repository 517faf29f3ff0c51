/*
 * Resolves a SecondaryService on demand from the container given by ContainerAccess.container(),
 * logging each request first. It reuses the first stored instance of that type, or invokes the
 * registered definition and keeps the result. If that attempt throws for any reason, the same
 * steps run against the registry from resolveInScope. An error there reaches the caller.
 */
package org.koin.generated.DefaultKy

object LazyServiceResolver : () -> SecondaryService {
    override fun invoke(): SecondaryService {
        val scope = ContainerAccess.container()
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + SecondaryService::class
        )
        return runCatching {
            val instanceRegistry = scope.getContainer()
            for (instance in instanceRegistry.getInstances()) {
                // The first matching entry in list order is returned, even if several exist.
                if (instance is SecondaryService) {
                    return@runCatching instance
                }
            }
            val provider = instanceRegistry.getDefinitions()[SecondaryService::class]
            val newInstance = provider?.invoke()
            if (newInstance != null) {
                // Added before the cast, so a result of another type is still stored before the
                // exception sends control to the fallback.
                instanceRegistry.getInstances().add(newInstance)
                newInstance as? SecondaryService ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName)
                )
            } else {
                throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(SecondaryService::class.simpleName)
                )
            }
        }.getOrElse {
            // The lookup in the scope's own container failed, so retry in the registry resolved for the scope
            val instanceRegistry = resolveInScope(scope, scope)
            for (instance in instanceRegistry.getInstances()) {
                if (instance is SecondaryService) {
                    return@getOrElse instance
                }
            }
            val provider = instanceRegistry.getDefinitions()[SecondaryService::class]
            val newInstance = provider?.invoke()
            if (newInstance != null) {
                instanceRegistry.getInstances().add(newInstance)
                newInstance as? SecondaryService ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(SecondaryService::class.java)
                )
            } else {
                throw DependencyNotFoundException(
                    ErrorMessages.notFound(SecondaryService::class.java)
                )
            }
        }
    }
}
