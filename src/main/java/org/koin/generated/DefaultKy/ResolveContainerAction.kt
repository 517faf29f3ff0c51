package org.koin.generated.DefaultKy

internal class ResolveContainerAction(
    private val container: DiContainer,
) : Function0<ElkServiceHolder> {
    override fun invoke(): ElkServiceHolder {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ElkService::class}")
        // Falls back to a freshly created scope when the lookup in the current one fails
        val service: ElkService = runCatching { container.tryGetScopedOrReset<ElkService>() }
            .getOrElse { getScopedDependency(page = container) }
        // The resolved service is wrapped so callers receive a holder, not the bare service.
        return ElkServiceHolder(service)
    }
}
