/*
 * Resolves a WebAuthTag through the DI container, logs the request, and returns it wrapped in a
 * WebAuthTagHolder. It first tries the container's own registry. There it reuses a stored
 * instance, or builds one from a registered factory and stores it. If that attempt throws for any
 * reason, the same steps run on the registry that ScopeResolver returns. A failure there leaves
 * invoke as DependencyNotFoundException.
 */
package org.koin.generated.DefaultKy

class DependencyLookup2(private val container: DiContainer) : Function0<WebAuthTagHolder> {

    override fun invoke(): WebAuthTagHolder {
        val container = container
        val clazz = WebAuthTag::class
        val logTag = "Запрошена зависимость с добавлением в контейнер - " + clazz

        Logger.log(
            "DI CONTAINER",
            logTag, null,
            12
        )
        // runCatching turns a missing factory, a wrong-typed instance or any other exception into
        // a failed result, so control moves to the fallback instead of leaving invoke.
        val result = runCatching {
            val registry = DiContainer.registryOf(container)
            var instance: Any? = InstanceRegistry.instances(registry).firstOrNull { it is WebAuthTag }
            if (instance == null) {
                val factory = InstanceRegistry.factories(registry)[clazz]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(clazz.simpleName))
                // Storing the new instance lets later calls find it through the type check above
                // and skip the factory.
                InstanceRegistry.instances(registry).add(instance)
            }
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(clazz.simpleName))
        }
        // Fall back to the scope container when the direct lookup failed
        val dependency = if (result.exceptionOrNull() != null) {
            val scopeRegistry = ScopeResolver.resolve(container, container)
            var instance: Any? = InstanceRegistry.instances(scopeRegistry).firstOrNull { it is WebAuthTag }
            if (instance == null) {
                val factory = InstanceRegistry.factories(scopeRegistry)[clazz]
                instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
                InstanceRegistry.instances(scopeRegistry).add(instance)
            }
            instance as? WebAuthTag
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
        } else {
            result.getOrThrow()
        }

        return WebAuthTagHolder(dependency)
    }
}
