/*
 * Resolves one AppStateHolder from the root DiContainer each time it is invoked, and logs the
 * request first. It looks in the root's registry, reusing a cached instance or creating and
 * caching one from the registered factory. If that fails for any reason, it repeats the lookup in
 * the scope that ScopeResolver returns.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0

object ResolverSingletonLambda : Function0<Any> {
    override fun invoke(): Any {
        val container = DiContainer.root
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - "
                    + AppStateHolder::class
        )
        // Look up in the container's own scope first; on any failure the shared scope is tried.
        return runCatching {
            val scope = container.registry
            // A newly created instance is added to instances before its type is checked.
            val found = scope.instances.firstOrNull { it is AppStateHolder }
                ?: (scope.factories[AppStateHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName)))
                    .also { scope.instances.add(it) }
            found as? AppStateHolder
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName))
        }.getOrElse {
            // ScopeResolver.resolve gets the root as both arguments. A failure here is not caught
            // and leaves invoke as an exception.
            val scope = ScopeResolver.resolve(container, container)
            val found = scope.instances.firstOrNull { it is AppStateHolder }
                ?: (scope.factories[AppStateHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.java)))
                    .also { scope.instances.add(it) }
            found as? AppStateHolder
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(AppStateHolder::class.java))
        }
    }
}
