/*
 * Returns the AppStateHolder already stored in the container's registry, or builds one with its
 * registered factory and stores it so later calls reuse it. The first attempt uses the DiContainer
 * registry for the container identifier. Any failure there switches to the registry that
 * ScopeResolver returns for the same identifier, where the same lookup-then-create steps run.
 */
package org.koin.generated.DefaultKy

/**
 * Достаёт [AppStateHolder] из контейнера, а при отсутствии создаёт его фабрикой и добавляет в контейнер.
 * Если это не удалось, повторяет то же самое через [ScopeResolver].
 */
internal object ContainerResolveAction : () -> Any? {

    override fun invoke(): Any? {
        // The identifier is read once and used by both attempts.
        val identifier = ContainerAccess.container()

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")

        // Any exception inside this block, including a missing factory, falls through to the
        // ScopeResolver path below; nothing is rethrown from here.
        return runCatching {
            val registry = DiContainer.registryOf(identifier)
            val instances = registry.instances()
            val existing = instances.filterIsInstance<AppStateHolder>().firstOrNull()
            // Because runCatching is inline, this return leaves invoke directly and skips the
            // factory path.
            if (existing != null) return existing

            val factories = registry.factories()
            val baseFactory = factories[AppStateHolder::class]
            val created = baseFactory?.invoke()
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName),
                )

            // The new object is stored before its type is checked, so the next call returns it
            // instead of calling the factory again.
            registry.instances().add(created)
            created as? AppStateHolder
                ?: throw DependencyNotFoundException(
                    InstanceRegistry.notFoundMessage(AppStateHolder::class.simpleName),
                )
        }.getOrElse {
            // Any failure on this path, including a missing factory, is not caught and propagates
            // out of invoke.
            val defaultRegistry = ScopeResolver.resolve(identifier, identifier)
            val defaultInstances = defaultRegistry.instances()
            val defaultCreated = defaultInstances
                .filterIsInstance<AppStateHolder>().firstOrNull()
                ?: run {
                    val defaultFactories = defaultRegistry.factories()
                    val defaultFactory = defaultFactories[AppStateHolder::class]
                    val factoryInstance = (defaultFactory?.invoke()
                        ?: throw DependencyNotFoundException(
                            ErrorMessages.notFound(AppStateHolder::class.java),
                        ))

                    defaultRegistry.instances()
                        .add(factoryInstance)
                    factoryInstance as? AppStateHolder
                        ?: throw DependencyNotFoundException(
                            ErrorMessages.notFound(AppStateHolder::class.java),
                        )
                }
            defaultCreated
        }
    }
}
