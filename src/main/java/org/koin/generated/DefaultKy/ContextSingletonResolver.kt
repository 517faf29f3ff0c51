/*
 * Resolves a Context on demand and returns it directly, with no wrapping. Each invoke takes the
 * container from ContainerAccess.container() and logs the request. It then looks in that
 * container's instance list, where the first Context wins. Otherwise it invokes the Context
 * definition and stores the result. If anything in that first attempt throws, the same lookup is
 * repeated on the registry from resolveInScope. An exception raised in that retry propagates to
 * the caller.
 */
package org.koin.generated.DefaultKy

import android.content.Context

object ContextSingletonResolver : () -> Context {
    override fun invoke(): Context {
        // The container is fetched on each invoke rather than held by the object.
        val scope = ContainerAccess.container()
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + Context::class
        )
        return runCatching {
            val instanceRegistry = scope.getContainer()
            for (instance in instanceRegistry.getInstances()) {
                if (instance is Context) {
                    return@runCatching instance
                }
            }
            val provider = instanceRegistry.getDefinitions()[Context::class]
            val newInstance = provider?.invoke()
            if (newInstance != null) {
                // The result is stored before the type check, so later calls see it in the
                // instance list.
                instanceRegistry.getInstances().add(newInstance)
                newInstance as? Context ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(Context::class.simpleName)
                )
            } else {
                throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(Context::class.simpleName)
                )
            }
        }.getOrElse {
            // The lookup in the scope's own container failed, so retry in the registry resolved for the scope
            val instanceRegistry = resolveInScope(scope, scope)
            for (instance in instanceRegistry.getInstances()) {
                if (instance is Context) {
                    return@getOrElse instance
                }
            }
            val provider = instanceRegistry.getDefinitions()[Context::class]
            val newInstance = provider?.invoke()
            if (newInstance != null) {
                instanceRegistry.getInstances().add(newInstance)
                newInstance as? Context ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(Context::class.java)
                )
            } else {
                throw DependencyNotFoundException(
                    ErrorMessages.notFound(Context::class.java)
                )
            }
        }
    }
}
