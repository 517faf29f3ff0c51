/*
 * Resolves ContainerDependency and wraps it in an EventChannel: it logs the request, looks in the
 * container's registry, and on any failure retries against the scope registry built from the same
 * container.
 */
package org.koin.generated.DefaultKy

class ResolveDependencyLambda4(private val container: DiContainer) : () -> EventChannel {

	override operator fun invoke(): EventChannel {

			Logger.log(
				"DI CONTAINER",
				"Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}"
			)

			// runCatching catches any throwable from the first lookup, including one thrown by the
			// factory, and each one leads to the scope-registry path.
			val dependency = runCatching {
				val registry = container.registry
				// Reuse a cached instance, otherwise create it from the registered factory and cache it
				val instance = registry.instances.firstOrNull { it is ContainerDependency }
					?: (registry.factories[ContainerDependency::class]?.invoke()
						?: throw DependencyNotFoundException(
							InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
						)).also { registry.instances.add(it) }
				// The filter already ensures cached instances match; this cast only rejects a
				// factory result of another type.
				instance as? ContainerDependency
					?: throw DependencyNotFoundException(
						InstanceRegistry.notFoundMessage(ContainerDependency::class.simpleName)
					)
			}.getOrElse {
				// Fall back to the scope registry when the container cannot provide the dependency
				val registry = container.scopeRegistry(container)
				val instance = registry.instances.firstOrNull { it is ContainerDependency }
					?: (registry.factories[ContainerDependency::class]?.invoke()
						?: throw DependencyNotFoundException(
							ErrorMessages.notFound(ContainerDependency::class.java)
						)).also { registry.instances.add(it) }
				// Nothing catches this, so a dependency missing from both registries propagates
				// out of invoke.
				instance as? ContainerDependency
					?: throw DependencyNotFoundException(
						ErrorMessages.notFound(ContainerDependency::class.java)
					)
			}

			return EventChannel(dependency)
	}
}
