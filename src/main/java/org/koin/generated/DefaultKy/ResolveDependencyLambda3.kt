/*
 * Resolves a WebAuthTag and wraps it in a WebAuthTagHolder. The container's own registry is
 * searched first; if any step of that search throws, including a missing entry or a factory
 * failure, the same search runs on the registry that ScopeResolver returns, whose failure
 * propagates to the caller.
 */
package org.koin.generated.DefaultKy

public class ResolveDependencyLambda3(
    private val holder: DiContainer,
) : () -> WebAuthTagHolder {
    public override operator fun invoke(): WebAuthTagHolder {
        // Logs under the DI CONTAINER tag a fixed message followed by the requested class.
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - " +
                WebAuthTag::class
        )
        val webAuthTag = runCatching {
            val registry = holder.registry
            // An existing instance is preferred; otherwise the factory's result is added to
            // instances so later lookups find it instead of calling the factory again.
            val instance = registry.instances.firstOrNull {
                it is WebAuthTag
            } ?: registry.factories[WebAuthTag::class]?.invoke()?.also { created ->
                registry.instances.add(created)
            } ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        }.getOrElse {
            // Fall back to the registry resolved by the scope lookup
            val parentRegistry = ScopeResolver.resolve(holder, holder)
            val instance = parentRegistry.instances.firstOrNull {
                it is WebAuthTag
            } ?: parentRegistry.factories[WebAuthTag::class]?.invoke()?.also { created ->
                parentRegistry.instances.add(created)
            } ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
        }
        return WebAuthTagHolder(webAuthTag)
    }
}
