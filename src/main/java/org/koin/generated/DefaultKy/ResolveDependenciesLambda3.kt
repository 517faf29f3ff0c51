/*
 * Factory that builds a SecondaryService from three container-resolved dependencies, logging each
 * type just before resolving it, so the log order matches the resolution order.
 */
package org.koin.generated.DefaultKy

/**
 * Лямбда: порождение SecondaryService
 */
internal class ResolveDependenciesLambda3(val container: DiContainer) : () -> SecondaryService {
  override fun invoke(): SecondaryService {
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${EventSender::class}")
    val eventSender: EventSender = container.resolveDepInstance()
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}")
    val appStateHolder: AppStateHolder = container.resolveDepInstance()
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}")
    val containerService: ContainerService = container.resolveDepInstance()
    // Arguments go in resolution order: event sender, app state holder, container service.
    return SecondaryService(eventSender, appStateHolder
    , containerService
    )
  }
}
