/*
 * Resolves an AppStateHolder and a ContainerDependency from a DiContainer and returns them
 * together as a ResolvedPair. Each lookup logs the requested class, then takes a cached instance
 * of that type from the scope's instances, or else calls the factory registered for the class and
 * caches what it returns. Both lookups write into the same scopes, so instances created here are
 * reused by later calls.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0

class PairResolverLambda(
    val container: DiContainer
) : Function0<ResolvedPair> {
    override fun invoke(): ResolvedPair {
        // Each dependency is looked up in the container's own scope first; on any failure the shared scope is tried.
        logDebug(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - "
                    + AppStateHolder::class
        )
        // runCatching turns any exception in the primary lookup into a retry against the fallback
        // scope. This covers a missing factory, a throwing factory and a result of the wrong type,
        // and the first exception is dropped.
        val d1 = runCatching {
            val scope = container.scope
            // If several matching instances are cached, the earliest one wins. A new instance is
            // added to the cache before its type is checked, so a wrong-typed factory result stays
            // cached even though the lookup then throws.
            val found = scope.instances.firstOrNull { it is AppStateHolder }
                ?: (scope.factories[AppStateHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyScope.notFoundMessage(AppStateHolder::class.simpleName)))
                    .also { scope.instances.add(it) }
            found as? AppStateHolder
                ?: throw DependencyNotFoundException(DependencyScope.notFoundMessage(AppStateHolder::class.simpleName))
        }.getOrElse {
            // fallbackScope gets the container as both arguments. If this lookup also fails, its
            // DependencyNotFoundException leaves invoke and no pair is built.
            val scope = fallbackScope(container, container)
            val found = scope.instances.firstOrNull { it is AppStateHolder }
                ?: (scope.factories[AppStateHolder::class]?.invoke()
                    ?: throw DependencyNotFoundException(dependencyMissingMessage(AppStateHolder::class.java)))
                    .also { scope.instances.add(it) }
            found as? AppStateHolder
                ?: throw DependencyNotFoundException(dependencyMissingMessage(AppStateHolder::class.java))
        }
        logDebug(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - "
                    + ContainerDependency::class
        )
        // ContainerDependency is resolved the same way and only after d1 succeeded, because a
        // failure for d1 has already thrown.
        val d2 = runCatching {
            val scope = container.scope
            val found = scope.instances.firstOrNull { it is ContainerDependency }
                ?: (scope.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(DependencyScope.notFoundMessage(ContainerDependency::class.simpleName)))
                    .also { scope.instances.add(it) }
            found as? ContainerDependency
                ?: throw DependencyNotFoundException(DependencyScope.notFoundMessage(ContainerDependency::class.simpleName))
        }.getOrElse {
            val scope = fallbackScope(container, container)
            val found = scope.instances.firstOrNull { it is ContainerDependency }
                ?: (scope.factories[ContainerDependency::class]?.invoke()
                    ?: throw DependencyNotFoundException(dependencyMissingMessage(ContainerDependency::class.java)))
                    .also { scope.instances.add(it) }
            found as? ContainerDependency
                ?: throw DependencyNotFoundException(dependencyMissingMessage(ContainerDependency::class.java))
        }
        return ResolvedPair(d1, d2)
    }
}
