/*
 * Resolves a SecondDependency through the DI container, logs each request, and wraps the result in
 * a SecondDependencyHolder. The direct registry is tried first, and then, if that throws anything,
 * the registry from ScopeResolver. Each attempt returns an already stored instance, or creates one
 * with the factory registered for the class and adds it to that registry's instance list. When
 * neither attempt yields a SecondDependency, invoke throws DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

class FallbackDependencyLookup(private val container: DiContainer) : Function0<SecondDependencyHolder> {

    override fun invoke(): SecondDependencyHolder {
        val container = container
        val clazz = SecondDependency::class
        val logTag = "Запрошена зависимость с добавлением в контейнер - " + clazz

        Logger.log(
            "DI CONTAINER",
            logTag, null,
            12
        )
        val result = runCatching {
            val registry = DiContainer.registryOf(container)
            // The scan matches any subtype through is, while the factory below is fetched by the
            // exact clazz key.
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is SecondDependency }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[clazz]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(clazz.simpleName))
                // Adding the instance caches it, so a second call returns the same object without
                // running the factory again.
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? SecondDependency
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(clazz.simpleName))
        }
        // Fall back to the scope container when the direct lookup failed
        val dependency = if (result.exceptionOrNull() != null) {
            val scopeRegistry = ScopeResolver.resolve(container, container)
            var instance: Any? = InstanceRegistry.instances(scopeRegistry).firstOrNull { it is SecondDependency }
            if (instance == null) {
                val factory = InstanceRegistry.factories(scopeRegistry)[clazz]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondDependency::class.java))
                InstanceRegistry.instances(scopeRegistry).add(instance)
            }
            // A factory result of another type is stored before this cast fails, so it stays in
            // the list even though the lookup throws.
            instance as? SecondDependency
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(SecondDependency::class.java))
        } else {
            result.getOrThrow()
        }

        return SecondDependencyHolder(dependency)
    }
}
