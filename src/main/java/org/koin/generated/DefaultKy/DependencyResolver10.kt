/*
 * Builds an ElkEventReporter by resolving EventSender, AppStateHolder, ContainerService and
 * WebAuthTag in that order through the private resolve helper, then passes all four to its
 * constructor. The nested let calls keep each resolved value in scope for the final constructor
 * call. Each log line is written just before the lookup it names: the first before EventSender,
 * and the rest in also blocks after the preceding lookup returns.
 */
package org.koin.generated.DefaultKy

import kotlin.reflect.KClass
import kotlin.reflect.safeCast

class DependencyResolver10(val container: DiContainer) : () -> ElkEventReporter {
    override fun invoke(): ElkEventReporter {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${EventSender::class}")
        return resolve(container, EventSender::class).also { Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}") }.let { sender ->
            resolve(container, AppStateHolder::class).also { Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ContainerService::class}") }.let { state ->
                resolve(container, ContainerService::class).also { Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}") }.let { service ->
                    resolve(container, WebAuthTag::class).let { tag -> ElkEventReporter(sender, state, service, tag) }
                }
            }
        }
    }

    // Looks in the container's own registry first and falls back to the shared registry on any failure
    private fun <T : Any> resolve(container: DiContainer, clazz: KClass<T>): T =
        runCatching {
            // A cached instance of the class is returned first; otherwise the class's factory runs
            // and its result is added to instances, so later lookups reuse it. No factory, or a
            // result that fails the cast, throws.
            container.registry.let { registry ->
                registry.instances.find(clazz::isInstance)?.let(clazz::safeCast) ?: registry.factories[clazz]?.invoke()?.apply { registry.instances.add(this) }?.let(clazz::safeCast) ?: throw DependencyNotFoundException(ErrorMessages.notFound(clazz.simpleName))
            }
        }.getOrElse {
            // Reached when the first attempt throws anything, including a factory's own exception.
            // The same lookup is then repeated against the registry from fallbackContainer, and a
            // miss there throws with the missingDependencyMessage text.
            fallbackContainer(container, container).let { registry ->
                registry.instances.find(clazz::isInstance)?.let(clazz::safeCast) ?: registry.factories[clazz]?.invoke()?.apply { registry.instances.add(this) }?.let(clazz::safeCast) ?: throw DependencyNotFoundException(missingDependencyMessage(clazz.java))
            }
        }
}
