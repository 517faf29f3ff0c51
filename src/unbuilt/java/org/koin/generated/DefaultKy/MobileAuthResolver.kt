/*
 * Resolves a MobileAuthService for a DiContainer and wraps it in a MobileAuthRequester. After
 * logging, it looks in the container's registry, and when that throws, recoverCatching retries in
 * the registry that ScopeResolver returns. Both lookups reuse the first MobileAuthService
 * singleton or build one through the factory stored under MobileAuthService::class, then add the
 * result to singletons for later calls.
 */
package org.koin.generated.DefaultKy

class MobileAuthResolver(
    val container: DiContainer
) : () -> MobileAuthRequester {
    override fun invoke(): MobileAuthRequester {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${MobileAuthService::class}")
        // Falls back to the scoped registry when the container lookup fails.
        val resolved = runCatching { resolveService(container.registry()) }
            .recoverCatching { resolveInScope(ScopeResolver.resolve(container, container)) }
            .getOrThrow()
        // If the scope lookup also fails, getOrThrow rethrows its exception instead of the
        // container's.
        return MobileAuthRequester(resolved)
    }

    private fun resolveService(registry: InstanceRegistry): MobileAuthService {
        val singleton = registry.singletons.firstOrNull { it is MobileAuthService }
        val instance = if (singleton != null) {
            singleton
        } else {
            val descriptor = registry.factories[MobileAuthService::class]
            // The cast lets the factory entry be called as a function with no arguments. A missing
            // entry gives null, which leads to DependencyNotFoundException.
            val created = (descriptor as (() -> Any?)?)?.invoke()
            if (created == null) {
                throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(MobileAuthService::class.simpleName))
            }
            // Caching happens before the type check, so a later call finds this instance first.
            registry.singletons.add(created)
            created
        }
        return instance as? MobileAuthService
            ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(MobileAuthService::class.simpleName))
    }

    private fun resolveInScope(registry: InstanceRegistry): MobileAuthService {
        val singleton = registry.singletons.firstOrNull { it is MobileAuthService }
        val instance = if (singleton != null) {
            singleton
        } else {
            val descriptor = registry.factories[MobileAuthService::class]
            val created = (descriptor as (() -> Any?)?)?.invoke()
            if (created == null) {
                // This path builds its message through ErrorMessages from the Java class, while
                // the container path uses InstanceRegistry with the simple name.
                throw DependencyNotFoundException(ErrorMessages.notFound(MobileAuthService::class.java))
            }
            registry.singletons.add(created)
            created
        }
        return instance as? MobileAuthService
            ?: throw DependencyNotFoundException(ErrorMessages.notFound(MobileAuthService::class.java))
    }
}
