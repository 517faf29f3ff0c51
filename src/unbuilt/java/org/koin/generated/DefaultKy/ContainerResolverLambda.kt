/*
 * Builds a MerchantViewHolder by resolving ResolvedDependency, WebAuthTag and ActionRunner, in
 * that order, from a DiContainer scope. Each lookup first scans the container's cached instances
 * for an object of the type, otherwise invokes the registered definition and adds the result to
 * instances, so later lookups reuse it. If any step fails, the same lookup is repeated against the
 * container from ScopeResolver.resolve(scope, scope), and a failure there leaves invoke with
 * DependencyNotFoundException or whatever the definition threw.
 */
package org.koin.generated.DefaultKy

class ContainerResolverLambda(private val scope: DiContainer): Function0<MerchantViewHolder> {

    /**
     * Each call logs once per dependency under the "DI CONTAINER" tag before resolving it; the
     * three blocks differ only in the type looked up.
     */
    override fun invoke(): MerchantViewHolder {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ResolvedDependency::class}", null, 12)
        // runCatching also catches exceptions thrown by the definition itself, not only a missing
        // definition, and any of them sends this lookup to the fallback container.
        val dependencyId0 = runCatching {
            val container = scope.container
            var instance0: Any? = null
            for (instance in container.instances) {
                // The first cached instance of the type wins; later ones are never considered.
                if (instance is ResolvedDependency) {
                    instance0 = instance
                    break
                }
            }

            if (instance0 == null) {
                // Reached only when nothing is cached; a definition that returns null counts as
                // missing and throws.
                instance0 = container
                    .definitions[ResolvedDependency::class]
                    ?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))
                container.instances.add(instance0!!)
            }

            // The cast rejects a created object of another type, which has already been added to
            // instances by then.
            instance0 as? ResolvedDependency ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))
        }.let {
            // On success the resolved value is returned as is; only a failure reaches the
            // fallback.
            if (it.exceptionOrNull() == null) it.getOrThrow()
            else {
                // Fall back to the other container when the scope's own lookup failed
                val container = ScopeResolver.resolve(scope, scope)
                var instance0: Any? = null
                for (instance in container.instances) {
                    if (instance is ResolvedDependency) {
                        instance0 = instance
                        break
                    }
                }

                // Same cache-then-definition rule as above, but errors here are not caught and
                // propagate to the caller of invoke.
                if (instance0 == null) {
                    // The message here comes from ErrorMessages.notFound with the Java class,
                    // unlike InstanceRegistry.notFoundMessage in the first attempt.
                    instance0 = container.definitions[ResolvedDependency::class]?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedDependency::class.java))
                    container.instances.add(instance0!!)
                }

                instance0 as? ResolvedDependency ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedDependency::class.java))
            }
        }
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}", null, 12)
        val dependencyId1 = runCatching {
            val container = scope.container
            var instance0: Any? = null
            for (instance in container.instances) {
                if (instance is WebAuthTag) {
                    instance0 = instance
                    break
                }
            }

            if (instance0 == null) {
                instance0 = container
                    .definitions[WebAuthTag::class]
                    ?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
                container.instances.add(instance0!!)
            }

            instance0 as? WebAuthTag ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(WebAuthTag::class.simpleName))
        }.let {
            if (it.exceptionOrNull() == null) it.getOrThrow()
            else {
                val container = ScopeResolver.resolve(scope, scope)
                var instance0: Any? = null
                for (instance in container.instances) {
                    if (instance is WebAuthTag) {
                        instance0 = instance
                        break
                    }
                }

                if (instance0 == null) {
                    instance0 = container.definitions[WebAuthTag::class]?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
                    container.instances.add(instance0!!)
                }

                instance0 as? WebAuthTag ?: throw DependencyNotFoundException(ErrorMessages.notFound(WebAuthTag::class.java))
            }
        }
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${ActionRunner::class}", null, 12)
        val dependencyId2 = runCatching {
            val container = scope.container
            var instance0: Any? = null
            for (instance in container.instances) {
                if (instance is ActionRunner) {
                    instance0 = instance
                    break
                }
            }

            if (instance0 == null) {
                instance0 = container
                    .definitions[ActionRunner::class]
                    ?.invoke() ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ActionRunner::class.simpleName))
                container.instances.add(instance0!!)
            }

            instance0 as? ActionRunner ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ActionRunner::class.simpleName))
        }.let {
            if (it.exceptionOrNull() == null) it.getOrThrow()
            else {
                val container = ScopeResolver.resolve(scope, scope)
                var instance0: Any? = null
                for (instance in container.instances) {
                    if (instance is ActionRunner) {
                        instance0 = instance
                        break
                    }
                }

                if (instance0 == null) {
                    instance0 = container.definitions[ActionRunner::class]?.invoke() ?: throw DependencyNotFoundException(ErrorMessages.notFound(ActionRunner::class.java))
                    container.instances.add(instance0!!)
                }

                instance0 as? ActionRunner ?: throw DependencyNotFoundException(ErrorMessages.notFound(ActionRunner::class.java))
            }
        }
        // The three results are passed positionally in resolution order; each is already of its
        // cast type.
        return MerchantViewHolder(dependencyId0 as ResolvedDependency, dependencyId1 as WebAuthTag, dependencyId2 as ActionRunner)
    }
}
