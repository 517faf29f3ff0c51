/*
 * Resolves a ContainerDependency from the default DI scope, reusing an existing instance when one
 * is present. The first attempt reads the scope's registry via DiContainer.registryOf. Any
 * throwable there, including a not-found exception, is swallowed, and the same lookup is repeated
 * on the registry returned by ScopeResolver.resolve. In both attempts a stored instance wins.
 * Otherwise the registered factory creates one, which is added to the registry's instance list so
 * that later calls find it.
 */
package org.koin.generated.DefaultKy

class ResolveDependency2 : () -> ContainerDependency {
    override fun invoke(): ContainerDependency {  val scope = DefaultHolder.getDefaultInstance()

        Logger.log(
            tag = "DI CONTAINER",
            message = "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}",
        )

        val firstResult = runCatching {
            val registry = DiContainer.registryOf(scope)
            // firstOrNull returns the earliest stored instance that passes the is check, so a
            // stored subtype of ContainerDependency is also accepted.
            val fromSingletons = InstanceRegistry.instances(
                registry
            ).firstOrNull { it is ContainerDependency } as? ContainerDependency

            when {
                fromSingletons != null -> fromSingletons
                else -> {
                    val factory = InstanceRegistry.factories(registry)[ContainerDependency::class]
                    val createdValue = factory?.invoke()
                        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
                    InstanceRegistry.instances(registry).add(createdValue)
                    createdValue as? ContainerDependency
                        ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName))
                }
            }
        }

        if (firstResult.isSuccess) {
            return firstResult.getOrThrow()
        }

        // Retry the lookup through the resolved scope registry
        val registry = ScopeResolver.resolve(scope, scope)
        val fromSingletons = InstanceRegistry.instances(
            registry
        ).firstOrNull { it is ContainerDependency } as? ContainerDependency

        return when {
            fromSingletons != null -> fromSingletons
            else -> {
                val factory = InstanceRegistry.factories(registry)[ContainerDependency::class]
                // Unlike the first attempt, a failure here is not caught and reaches the caller,
                // with its message built by ErrorMessages instead of InstanceRegistry.
                val createdValue = factory?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
                InstanceRegistry.instances(registry).add(createdValue)
                createdValue as? ContainerDependency
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(ContainerDependency::class.java))
            }
        }
    }
}
