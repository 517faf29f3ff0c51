/*
 * Resolves a DependencyE for the container that ContainerAccess returns at each call, and hands it
 * back as Any?. The lookup matches SecondSingletonResolver. In the DiContainer registry it takes a
 * cached instance first, then a factory whose result is cached. On any Throwable it runs the same
 * steps in the ScopeResolver registry.
 */
package org.koin.generated.DefaultKy

internal object SingletonResolver3 : () -> Any? {
    override fun invoke(): Any? {
        val rootScope = DiContainer.root
        val actualScope = ContainerAccess.container()

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${DependencyE::class}", null, 12)

        // Looks the dependency up in the container first, then falls back to the resolver's registry
        return try {
            val registry = DiContainer.registryOf(actualScope)
            (InstanceRegistry.instances(registry).filterIsInstance<DependencyE>().firstOrNull()
                ?: InstanceRegistry.factories(registry)[DependencyE::class]?.invoke()?.also {
                    InstanceRegistry.instances(registry).add(it)
                } ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyE::class.simpleName))) as? DependencyE
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(DependencyE::class.simpleName))
        } catch (e: Throwable) {
            // The not-found exception thrown inside the try lands here too, so absence from the
            // first registry is recovered; only a failure in this second lookup escapes invoke.
            val registry = ScopeResolver.resolve(actualScope, actualScope)
            (InstanceRegistry.instances(registry).filterIsInstance<DependencyE>().firstOrNull()
                ?: InstanceRegistry.factories(registry)[DependencyE::class]?.invoke()?.also {
                    InstanceRegistry.instances(registry).add(it)
                } ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyE::class.java))) as? DependencyE
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(DependencyE::class.java))
        }
    }
}
