/*
 * Factory that logs a WebAuthTag request, then wraps the instance the container resolves in a
 * ContainerResolution.
 */
package org.koin.generated.DefaultKy

/**
 * Лямбда: порождение ContainerResolution
 */
internal class ResolveContainerLambda2(val container: DiContainer) : () -> ContainerResolution {
  override fun invoke(): ContainerResolution {
    Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}")
    return ContainerResolution(container.resolveDepInstance())
  }
}
