/*
 * Resolves ServiceThree from a dependency container, wraps it in a ValueHolder, and logs each
 * request. The scope's own container is tried first. A stored instance that is a ServiceThree is
 * reused; otherwise the factory registered under ServiceThree::class is invoked and its result is
 * added to the container's instances. Any exception in that attempt, including a missing factory,
 * sends the lookup to fallbackContainer, which repeats the same steps, and a failure there
 * propagates to the caller.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

class ResolveDependencyFunction(val scope: DiContainer) : Lambda<ValueHolder<ServiceThree>>(0),
    Function0<ValueHolder<ServiceThree>> {
    override fun invoke(): ValueHolder<ServiceThree> {
        val kClass = scope
        val map = ServiceThree::class
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - $map")

        val typeName = kotlin.runCatching {
            // Reuse a stored instance, otherwise create one from the registered factory and store it
            val container = kClass.container
            var instance = container.instances.firstOrNull { it is ServiceThree }
            if (instance == null) {
                instance = container.factories[map]?.invoke()
                    ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(map.simpleName))
                container.instances.add(instance)
            }
            // A factory result that is not a ServiceThree ends here, after it was already stored;
            // runCatching catches this exception and leads to the fallback.
            instance as? ServiceThree
                ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(map.simpleName))
        }.getOrElse {
            // Exceptions thrown inside this block are not caught and leave invoke.
            val container = fallbackContainer(kClass, kClass)
            var instance = container.instances.firstOrNull { it is ServiceThree }
            if (instance == null) {
                instance = container.factories[map]?.invoke()
                    ?: throw MissingDependencyException(ErrorMessages.notFound(ServiceThree::class.java))
                container.instances.add(instance)
            }
            instance as? ServiceThree
                ?: throw MissingDependencyException(ErrorMessages.notFound(ServiceThree::class.java))
        }

        return ValueHolder(typeName)
    }
}
