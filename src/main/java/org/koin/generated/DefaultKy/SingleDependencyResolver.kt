/*
 * Resolves one RequestMarker from the DiContainer and wraps it in a DependencyHolder. It logs the
 * requested class, takes a stored instance or else runs and stores the registered factory, and on
 * any exception repeats that search on the registry from resolveRegistry(scope, scope).
 */
package org.koin.generated.DefaultKy

class SingleDependencyResolver(private val scope: DiContainer) : () -> DependencyHolder {
    override fun invoke(): DependencyHolder {
        val requestMarker: RequestMarker = run {
            val message = "Запрошена зависимость с добавлением в контейнер - ${RequestMarker::class}"
            Logger.log("DI CONTAINER", message)

            // Exceptions caught here include a factory failure, so a throwing factory leads to the
            // retry path rather than being reported directly.
            val marker: Result<RequestMarker> = runCatching {
                val registry: InstanceRegistry = scope.registryOf()
                (registry.instancesOf().firstOrNull { it is RequestMarker }
                    ?: registry.factoriesOf()[RequestMarker::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(RequestMarker::class.simpleName)))
                    as? RequestMarker
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(RequestMarker::class.simpleName))
            }

            if (marker.isSuccess) {
                marker.getOrThrow()
            } else {
                // Retry against the registry resolved for the container
                val registry: InstanceRegistry = resolveRegistry(scope, scope)
                (registry.instancesOf().firstOrNull { it is RequestMarker }
                    ?: registry.factoriesOf()[RequestMarker::class]?.invoke()
                        ?.also { registry.instancesOf().add(it) }
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(RequestMarker::class.java)))
                    // Only the retry's exception escapes invoke(); the first attempt's exception
                    // is dropped.
                    as? RequestMarker
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(RequestMarker::class.java))
            }
        }

        return DependencyHolder(requestMarker)
    }
}
