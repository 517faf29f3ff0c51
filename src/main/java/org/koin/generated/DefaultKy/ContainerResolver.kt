package org.koin.generated.DefaultKy

internal object ContainerResolver : Function0<ComponentBundle> {
    /**
     * Any failure in the scoped lookup is caught and resolution is retried through
     * getScopedDependency on the same container.
     */
    override fun invoke(): ComponentBundle {
        val container = ContainerAccess.container()
        // Logs which type is requested before resolving it from the container.
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ComponentBundle::class}")
        // Falls back to a freshly created scope when the lookup in the current one fails
        return runCatching { container.tryGetScopedOrReset<ComponentBundle>() }
            .getOrElse { getScopedDependency(page = container) }
    }
}
