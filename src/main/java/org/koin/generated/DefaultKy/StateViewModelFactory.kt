/*
 * Builds a StateViewModel from three dependencies looked up in a DiContainer, logging each request
 * before its lookup. Each lookup tries the container's registry first and, on any failure, tries
 * the registry that ScopeResolver returns. Within a registry, an existing instance wins. Otherwise
 * a registered factory creates one, which is added to that registry's instance list.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

internal class StateViewModelFactory(
    private val container: DiContainer,
) : () -> StateViewModel {

    override fun invoke(): StateViewModel {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}")
        // Lookups run in constructor order; if both registries fail for one type,
        // DependencyNotFoundException leaves invoke and no view model is built.
        val webAuthTag = resolveWithFallback(container, WebAuthTag::class)

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ActionInteractor::class}")
        val actionInteractor = resolveWithFallback(container, ActionInteractor::class)

        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${SecondDependency::class}")
        val secondDependency = resolveWithFallback(container, SecondDependency::class)

        return StateViewModel(webAuthTag, actionInteractor, secondDependency)
    }

    // Tries the container's own registry first, then the scope-resolved one.
    private fun <T : Any> resolveWithFallback(
        container: DiContainer,
        type: KClass<T>,
    ): T {
        val registry = container.registry()
        // runCatching catches every Throwable, so a factory that throws also triggers the
        // fallback, not only a missing entry.
        return runCatching {
            resolve(registry, type, InstanceRegistry.notFoundMessage(type.simpleName))
        }.getOrElse {
            val resolvedRegistry = ScopeResolver.resolve(container, container)
            resolve(resolvedRegistry, type, ErrorMessages.notFound(type.java))
        }
    }

    private fun <T : Any> resolve(
        registry: InstanceRegistry,
        type: KClass<T>,
        errorMessage: String?,
    ): T {
        val instances = registry.instances()
        // isInstance also accepts subtypes, so the first listed object assignable to the type is
        // returned, even if it is a subclass.
        var instance = instances.firstOrNull { type.isInstance(it) }
        if (instance == null) {
            @Suppress("UNCHECKED_CAST")
            instance = registry.factories()[type]?.invoke()
            if (instance == null) {
                throw DependencyNotFoundException(errorMessage)
            }
            // Caching the new object means later lookups of this type in the same registry reuse
            // it instead of calling the factory again.
            instances.add(instance)
        }
        // If a factory returns an object of another type, safeCast yields null and this throws
        // DependencyNotFoundException rather than ClassCastException.
        return type.safeCast(instance) ?: throw DependencyNotFoundException(errorMessage)
    }
}
