/*
 * Resolves an ElkEventReporter, a DependencyFive, a WebAuthTag and a ContainerService from the
 * DiContainer it holds, then wraps them in a ScreenParams. Each one goes through the same lookup.
 * An instance already cached in the registry is used first. Otherwise the registered factory runs
 * and its result is cached. If that fails, the same two steps run against the registry that
 * ScopeResolver returns for the scope. The captured scope is the only field, and created instances
 * live in the registries, so a second invoke reuses what the first one cached.
 */
package org.koin.generated.DefaultKy

/**
 * Callers use it as a plain function, so each call builds a new ScreenParams, while its four
 * members are shared through the registry caches.
 */
internal class DependencyBundleFactory(
    @JvmField val scope: DiContainer
) : () -> ScreenParams {

    /**
     * Dependencies resolve in constructor order, so a factory that fails for the reporter stops before the
     * other three are looked up.
     */
    override fun invoke(): ScreenParams {
        // Param 0: ElkEventReporter
        val reporter: ElkEventReporter = run {
            // The message is logged before either registry is consulted, so it appears even when
            // the lookup then fails.
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkEventReporter::class}", null, 12)

            // Looks the dependency up in the container first, then falls back to the resolver's registry
            try {
                // filterIsInstance also matches subtypes, so the first cached instance assignable
                // to ElkEventReporter wins over the factory keyed exactly by
                // ElkEventReporter::class.
                val registry = DiContainer.registryOf(scope)
                (InstanceRegistry.instances(registry).filterIsInstance<ElkEventReporter>().firstOrNull()
                    ?: InstanceRegistry.factories(registry)[ElkEventReporter::class]?.invoke()?.also {
                        // The factory result is stored in the instance list, so a later lookup in
                        // this registry finds it there instead of calling the factory again.
                        InstanceRegistry.instances(registry).add(it)
                    } ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkEventReporter::class.simpleName))) as? ElkEventReporter
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkEventReporter::class.simpleName))
            } catch (e: Throwable) {
                // Catching Throwable also catches the not-found exception thrown inside the try. A
                // missing entry, a failing registryOf call, a throwing factory or a wrong-type
                // result therefore all fall through to this second registry. For example, with
                // nothing cached and no factory in either registry, the first throw is caught,
                // this lookup throws with the ErrorMessages text, and that exception leaves
                // invoke.
                val registry = ScopeResolver.resolve(scope, scope)
                (InstanceRegistry.instances(registry).filterIsInstance<ElkEventReporter>().firstOrNull()
                    ?: InstanceRegistry.factories(registry)[ElkEventReporter::class]?.invoke()?.also {
                        InstanceRegistry.instances(registry).add(it)
                    } ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkEventReporter::class.java))) as? ElkEventReporter
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ElkEventReporter::class.java))
            }
        }
        // Param 1: DependencyFive

        val dependencyFive: DependencyFive = run {
            // Same two-step lookup as reporter: cached instance first, then registered factory, then the
            // ScopeResolver registry.
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyFive::class}", null, 12)

            try {
                val registry = DiContainer.registryOf(scope)
                (InstanceRegistry.instances(registry).filterIsInstance<DependencyFive>().firstOrNull()
                    ?: InstanceRegistry.factories(registry)[DependencyFive::class]?.invoke()?.also {
                        InstanceRegistry.instances(registry).add(it)
                    } ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyFive::class.simpleName))) as? DependencyFive
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyFive::class.simpleName))
            } catch (e: Throwable) {
                val registry = ScopeResolver.resolve(scope, scope)
                (InstanceRegistry.instances(registry).filterIsInstance<DependencyFive>().firstOrNull()
                    ?: InstanceRegistry.factories(registry)[DependencyFive::class]?.invoke()?.also {
                        InstanceRegistry.instances(registry).add(it)
                    } ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyFive::class.java))) as? DependencyFive
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyFive::class.java))
            }
        }
        // Param 2: WebAuthTag

        val webAuthTag: WebAuthTag = run {
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}", null, 12)

            try {
                val registry = DiContainer.registryOf(scope)
                (InstanceRegistry.instances(registry).filterIsInstance<WebAuthTag>().firstOrNull()
                    ?: InstanceRegistry.factories(registry)[WebAuthTag::class]?.invoke()?.also {
                        InstanceRegistry.instances(registry).add(it)
                    } ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))) as? WebAuthTag
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
            } catch (e: Throwable) {
                val registry = ScopeResolver.resolve(scope, scope)
                (InstanceRegistry.instances(registry).filterIsInstance<WebAuthTag>().firstOrNull()
                    ?: InstanceRegistry.factories(registry)[WebAuthTag::class]?.invoke()?.also {
                        InstanceRegistry.instances(registry).add(it)
                    } ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))) as? WebAuthTag
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
            }
        }
        // Param 3: ContainerService

        val containerService: ContainerService = run {
            Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}", null, 12)

            try {
                val registry = DiContainer.registryOf(scope)
                (InstanceRegistry.instances(registry).filterIsInstance<ContainerService>().firstOrNull()
                    ?: InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()?.also {
                        InstanceRegistry.instances(registry).add(it)
                    } ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))) as? ContainerService
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerService::class.simpleName))
            } catch (e: Throwable) {
                // The ScopeResolver registry is resolved with scope as both arguments. A
                // ContainerService created here is cached in this registry, not in the one
                // registryOf returned.
                val registry = ScopeResolver.resolve(scope, scope)
                (InstanceRegistry.instances(registry).filterIsInstance<ContainerService>().firstOrNull()
                    ?: InstanceRegistry.factories(registry)[ContainerService::class]?.invoke()?.also {
                        InstanceRegistry.instances(registry).add(it)
                    } ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))) as? ContainerService
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerService::class.java))
            }
        }

        // ScreenParams is built only after all four lookups return a value, because any failure
        // that neither registry recovers has already thrown.
        return ScreenParams(reporter, dependencyFive, webAuthTag, containerService)
    }
}
