/*
 * Resolves a ProvidedService and then a ResolvedDependency from a DI container and returns them
 * together as a ProvidedServicePair. Each lookup first searches the container's registry for a
 * cached instance of the type. If none is cached, it calls the factory registered for that class
 * and caches the result. If anything in that attempt throws, the same lookup runs again against
 * the registry from ScopeResolver.resolve, and a failure there propagates to the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ContainerDependencyLookup(val container: DiContainer) : Lambda<ProvidedServicePair>(0), Function0<ProvidedServicePair> {
	override fun invoke(): ProvidedServicePair {
		Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ProvidedService::class, null, 12)
		// runCatching captures any exception, such as a missing factory or an instance of the
		// wrong type, so the fallback below can run.
		val providedResult = runCatching {
			val registry = DiContainer.registryOf(container)
			// Takes the first cached instance of the type, so when there are duplicates the
			// earliest one added wins.
			var found = InstanceRegistry.instances(registry).firstOrNull { it is ProvidedService }
			if (found == null) {
				// A class with no factory gives null here, which leads to the not-found exception.
				val factory = InstanceRegistry.factories(registry)[ProvidedService::class] as Function0<*>?
				found = factory?.invoke()
						?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName))
				// Caching the new instance lets later lookups find it instead of calling the
				// factory again.
				InstanceRegistry.instances(registry).add(found)
			}
			// A factory result of another type has already been cached above, but the lookup still
			// fails here with not-found.
			found as? ProvidedService
					?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ProvidedService::class.simpleName))
		}
		val provided: ProvidedService = if (providedResult.exceptionOrNull() != null) {
			// The container's own registry failed, so the lookup is repeated in the resolved scope
			val registry = ScopeResolver.resolve(container, container)
			var found = InstanceRegistry.instances(registry).firstOrNull { it is ProvidedService }
			if (found == null) {
				val factory = InstanceRegistry.factories(registry)[ProvidedService::class] as Function0<*>?
				found = factory?.invoke()
						?: throw DependencyNotFoundException(ErrorMessages.notFound(ProvidedService::class.java))
				InstanceRegistry.instances(registry).add(found)
			}
			found as? ProvidedService
					?: throw DependencyNotFoundException(ErrorMessages.notFound(ProvidedService::class.java))
		} else {
			// No exception was captured, so getOrThrow just returns the resolved value.
			providedResult.getOrThrow()
		}

		Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - " + ResolvedDependency::class, null, 12)
		val resolvedResult = runCatching {
			val registry = DiContainer.registryOf(container)
			var found = InstanceRegistry.instances(registry).firstOrNull { it is ResolvedDependency }
			if (found == null) {
				val factory = InstanceRegistry.factories(registry)[ResolvedDependency::class] as Function0<*>?
				found = factory?.invoke()
						?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))
				InstanceRegistry.instances(registry).add(found)
			}
			found as? ResolvedDependency
					?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))
		}
		val resolved: ResolvedDependency = if (resolvedResult.exceptionOrNull() != null) {
			// The container's own registry failed, so the lookup is repeated in the resolved scope
			val registry = ScopeResolver.resolve(container, container)
			var found = InstanceRegistry.instances(registry).firstOrNull { it is ResolvedDependency }
			if (found == null) {
				val factory = InstanceRegistry.factories(registry)[ResolvedDependency::class] as Function0<*>?
				found = factory?.invoke()
						?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedDependency::class.java))
				InstanceRegistry.instances(registry).add(found)
			}
			found as? ResolvedDependency
					?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedDependency::class.java))
		} else {
			resolvedResult.getOrThrow()
		}
		// A pair is returned only if both dependencies resolved, through either path.
		return ProvidedServicePair(provided, resolved)
	}
}
