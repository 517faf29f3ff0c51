/*
 * Builds a Repository around a Context taken from the DI container of the given scope. After
 * logging the request, it first searches the scope's own container. There the first stored
 * instance that is a Context wins. If none is stored, the registered Context definition is invoked
 * and its result is kept in the instance list. Any exception in that attempt, including a missing
 * definition, sends control to the same search in the registry returned by resolveInScope.
 * Failures in that second search are not caught and reach the caller.
 */
package org.koin.generated.DefaultKy

import android.content.Context

class ContextResolver(
    val scope: DiContainer
) : () -> Repository {
    override fun invoke(): Repository {
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " + Context::class
        )
        return runCatching {
            val instanceRegistry = scope.getContainer()
            for (instance in instanceRegistry.getInstances()) {
                // The search goes in list order: with two Context instances stored, the earlier
                // one is returned.
                if (instance is Context) {
                    return@runCatching instance
                }
            }
            val provider = instanceRegistry.getDefinitions()[Context::class]
            val newInstance = provider?.invoke()
            if (newInstance != null) {
                // Storing the new instance lets the next call return it from the loop above
                // without invoking the provider again.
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
        }.let { resolvedDependency ->
            Repository(
                context = resolvedDependency
            )
        }
    }
}
