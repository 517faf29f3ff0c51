/*
 * Supplies a ClientHolder that wraps an HttpClientProvider taken from the container's registry. It
 * reuses an instance the registry already holds if it finds one. If not, it builds one from the
 * factory registered for that class and caches it. If the first lookup throws anything, the same
 * search runs again against the registry that ScopeResolver returns. Failures in that second pass
 * go to the caller.
 */
package org.koin.generated.DefaultKy

class DependencyResolver14 : () -> ClientHolder {

    val scope: DiContainer
    constructor(scope: DiContainer) {
        this.scope = scope
    }

    override fun invoke(): ClientHolder {
        val container = this.scope
        Logger.log("DI CONTAINER", ("Запрошена зависимость с добавлением в контейнер - " + HttpClientProvider::class))
        // runCatching traps every exception here, including the not-found one, so any failure in
        // the first pass leads to the fallback.
        val provider = runCatching {
            val registry = DiContainer.registryOf(container)
            val instance = InstanceRegistry.instances(registry).find {
                it is HttpClientProvider
            } ?: run {
                val factory = InstanceRegistry.factories(registry).get(HttpClientProvider::class)
                val created = factory?.invoke()
                    ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(HttpClientProvider::class.simpleName))
                // Adding the new object to the instance list means later calls find it in the
                // first search and do not run the factory again.
                InstanceRegistry.instances(registry).add(created)
                created
            }
            // A factory that returns some other type fails this cast and counts as not found.
            instance as? HttpClientProvider
                ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(HttpClientProvider::class.simpleName))
        }.getOrElse {
            // The first lookup failed: retry through the registry resolved for the container
            val registry = ScopeResolver.resolve(container, container)
            val instance = InstanceRegistry.instances(registry).find {
                it is HttpClientProvider
            } ?: run {
                val factory = InstanceRegistry.factories(registry).get(HttpClientProvider::class)
                val created = factory?.invoke()
                    ?: throw DependencyNotFoundException(ErrorMessages.notFound(HttpClientProvider::class.java))
                InstanceRegistry.instances(registry).add(created)
                created
            }
            instance as? HttpClientProvider
                ?: throw DependencyNotFoundException(ErrorMessages.notFound(HttpClientProvider::class.java))
        }
        // Every successful path ends here, with one provider wrapped.
        return ClientHolder(provider)
    }
}
