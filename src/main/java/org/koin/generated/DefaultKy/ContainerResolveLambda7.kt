/*
 * Resolves DependencyFive and wraps it in ResolvedWrapper. It tries the container's own registry
 * first. If that attempt throws anything, it tries a registry obtained from ScopeResolver instead.
 * Both attempts prefer an already stored singleton, then run the class's factory and store its
 * result, and otherwise throw DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

class ContainerResolveLambda7(
    val container: DiContainer,
) : () -> ResolvedWrapper {
    override fun invoke(): ResolvedWrapper {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер" + " - " + DependencyFive::class, null, 12)
        // runCatching catches any throwable, so an exception from the factory also leads to the
        // fallback below rather than leaving invoke.
        runCatching {
            val registry = container.registry
            val instance = registry.singletons.firstOrNull { it is DependencyFive }
                ?: registry.factories[DependencyFive::class]?.invoke()?.also { registry.singletons += it }
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyFive::class.simpleName))
            // A singleton found above always passes this cast; only a factory result can fail it.
            instance as? DependencyFive
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyFive::class.simpleName))
        }.onSuccess { resolved -> return ResolvedWrapper(resolved) }
        // the direct lookup failed: resolve through the scope's registry instead
        with(container) {
            val registry = ScopeResolver.resolve(this@ContainerResolveLambda7.container, this)
            val instance = registry.singletons.firstOrNull { it is DependencyFive }
                ?: registry.factories[DependencyFive::class]?.invoke()?.also { registry.singletons += it }
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyFive::class.java))
            return ResolvedWrapper(
                instance as? DependencyFive
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyFive::class.java))
            )
        }
    }
}
