/*
 * Resolves a ProvidedService and returns it unwrapped. Lookup in the container's registry comes
 * first; any exception there, whether no instance and no factory, a factory throwing, or a factory
 * result of another type, sends the search to the registry from ScopeResolver, where a missing
 * entry throws DependencyNotFoundException to the caller.
 */
package org.koin.generated.DefaultKy

public class ResolveTypedDependencyLambda(
    private val holder: DiContainer,
) : () -> ProvidedService {
    public override operator fun invoke(): ProvidedService {
        // Each call logs a fixed message with the requested class before any lookup.
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
                ProvidedService::class
        )
        return runCatching {
            val registry = holder.registry
            // Instances are checked before factories, and a factory's result is cached in
            // instances, so later calls against the same registry reuse it.
            val instance = registry.instances.firstOrNull {
                it is ProvidedService
            } ?: registry.factories[ProvidedService::class]?.invoke()?.also { created ->
                registry.instances.add(created)
            } ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName))
            instance as? ProvidedService
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName))
        }.getOrElse {
            // Fall back to the registry resolved by the scope lookup
            val parentRegistry = ScopeResolver.resolve(holder, holder)
            val instance = parentRegistry.instances.firstOrNull {
                it is ProvidedService
            } ?: parentRegistry.factories[ProvidedService::class]?.invoke()?.also { created ->
                parentRegistry.instances.add(created)
            } ?: throw DependencyNotFoundException(ErrorMessages.notFound(ProvidedService::class.java))
            instance as? ProvidedService
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ProvidedService::class.java))
        }
    }
}
