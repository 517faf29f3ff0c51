/*
 * Resolves an ActionRunner for the default scope from DefaultHolder and returns it as Any?,
 * matching Function0<Any?>. A stored ActionRunner is reused; otherwise the factory registered
 * under ActionRunner::class creates one, which is appended to the instance list. The container's
 * own registry is tried before ScopeResolver's, and only an exception from the second attempt
 * reaches the caller.
 */
package org.koin.generated.DefaultKy

object ResolveLeftDependency : Function0<Any?> {

    override operator fun invoke(): Any? {
        val scope = DiContainer.rootScope
        val factoryScope = DefaultHolder.getDefaultInstance()
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ActionRunner::class}")
        // Looks in the container's own registry first, then in the resolved registry.
        return runCatching {
            val registry = DiContainer.registryOf(factoryScope)
            // firstOrNull returns the earliest matching entry, so when several ActionRunner
            // objects are stored, the one added first is returned.
            val instance = InstanceRegistry.instances(registry).firstOrNull { it is ActionRunner }
                ?: (InstanceRegistry.factories(registry)[ActionRunner::class]?.invoke()
                    ?: throw DependencyNotFoundException(
                        InstanceRegistry.notFoundMessage(ActionRunner::class.simpleName)))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ActionRunner ?: throw DependencyNotFoundException(
                InstanceRegistry.notFoundMessage(ActionRunner::class.simpleName))
        }.getOrElse {
            val registry = ScopeResolver.resolve(factoryScope, factoryScope)
            val instance = InstanceRegistry.instances(registry).firstOrNull { it is ActionRunner }
                ?: (InstanceRegistry.factories(registry)[ActionRunner::class]?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ActionRunner::class.java)))
                    .also { InstanceRegistry.instances(registry).add(it) }
            instance as? ActionRunner
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(ActionRunner::class.java))
        }
    }
}
