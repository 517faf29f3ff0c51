/*
 * Builds a DependencyE from five services, resolved one after another for the owning DiContainer.
 * Each service is looked up first in DiContainer.registryOf(owner), and if that throws, again in
 * the registry from ScopeResolver.resolve(owner, owner). findOrCreate returns the first cached
 * instance of the type, or builds one from the factory registered for that class and caches it.
 * Instances created during one invoke stay cached, so later calls reuse them.
 */
package org.koin.generated.DefaultKy

import kotlin.jvm.internal.Lambda

/**
 * Every call of invoke runs all five resolutions again, but cached instances mean repeat calls
 * return the objects made before.
 */
class DependencyResolver(val owner: DiContainer) : Lambda<DependencyE>(0), Function0<DependencyE> {
    override fun invoke(): DependencyE {
        // Logs the requested class under the DI CONTAINER tag and then resolves it; the four
        // lambdas below follow the same pattern for the other types.
        val resolveTypeWithModules: () -> ContextService = {
            val messageModules = "Запрошена зависимость с добавлением в контейнер - ${ContextService::class}"
            Logger.log("DI CONTAINER", messageModules)
            runCatching {
                DiContainer.registryOf(owner).findOrCreate<ContextService> {
                    InstanceRegistry.notFoundMessage(ContextService::class.simpleName)
                }
            }.getOrElse {
                // runCatching catches any Throwable from the first registry, including a
                // DependencyNotFoundException or an error thrown by the factory itself; only then
                // is the scoped registry tried, and a failure there leaves invoke.
                return@getOrElse ScopeResolver.resolve(owner, owner).findOrCreate<ContextService> {
                    ErrorMessages.notFound(ContextService::class.java)
                }
            }
        }

        val resolveTypeWithModules2: () -> ResolvedService = {
            val messageModules =
                "Запрошена зависимость с добавлением в контейнер - ${ResolvedService::class}"
            Logger.log("DI CONTAINER", messageModules)
            runCatching {
                DiContainer.registryOf(owner).findOrCreate<ResolvedService> {
                    InstanceRegistry.notFoundMessage(ResolvedService::class.simpleName)
                }
            }.getOrElse {
                return@getOrElse ScopeResolver.resolve(owner, owner).findOrCreate<ResolvedService> {
                    ErrorMessages.notFound(ResolvedService::class.java)
                }
            }
        }

        val resolveTypeWithModules3: () -> ThirdDependency = {
            val messageModules =
                "Запрошена зависимость с добавлением в контейнер - ${ThirdDependency::class}"
            Logger.log("DI CONTAINER", messageModules)
            runCatching {
                DiContainer.registryOf(owner).findOrCreate<ThirdDependency> {
                    InstanceRegistry.notFoundMessage(ThirdDependency::class.simpleName)
                }
            }.getOrElse {
                return@getOrElse ScopeResolver.resolve(owner, owner).findOrCreate<ThirdDependency> {
                    ErrorMessages.notFound(ThirdDependency::class.java)
                }
            }
        }

        val resolveTypeWithModules4: () -> ResolvedDependencies = {
            val messageModules =
                "Запрошена зависимость с добавлением в контейнер - ${ResolvedDependencies::class}"
            Logger.log("DI CONTAINER", messageModules)
            runCatching {
                DiContainer.registryOf(owner).findOrCreate<ResolvedDependencies> {
                    InstanceRegistry.notFoundMessage(ResolvedDependencies::class.simpleName)
                }
            }.getOrElse {
                return@getOrElse ScopeResolver.resolve(owner, owner).findOrCreate<ResolvedDependencies> {
                    ErrorMessages.notFound(ResolvedDependencies::class.java)
                }
            }
        }

        val resolveTypeWithModules5: () -> ComposedDependencies = {
            val messageModules =
                "Запрошена зависимость с добавлением в контейнер - ${ComposedDependencies::class}"
            Logger.log("DI CONTAINER", messageModules)
            runCatching {
                DiContainer.registryOf(owner).findOrCreate<ComposedDependencies> {
                    InstanceRegistry.notFoundMessage(ComposedDependencies::class.simpleName)
                }
            }.getOrElse {
                return@getOrElse ScopeResolver.resolve(owner, owner).findOrCreate<ComposedDependencies> {
                    ErrorMessages.notFound(ComposedDependencies::class.java)
                }
            }
        }

        // The lambdas run in argument order, so if the fourth type fails in both registries, the
        // first three are already cached and invoke throws instead of returning a DependencyE.
        val resolve = DependencyE(
            resolveTypeWithModules(),
            resolveTypeWithModules2(),
            resolveTypeWithModules3(),
            resolveTypeWithModules4(),
            resolveTypeWithModules5(),
        )
        return resolve
    }

    // Returns the cached instance of T, creating it from the registered factory on first request.
    private inline fun <reified T : Any> InstanceRegistry.findOrCreate(missingMessage: () -> String): T {
        // The is T test also matches subclasses, so when several cached instances fit, the one
        // added first wins.
        val instances = InstanceRegistry.instances(this)
        var instance: Any? = instances.firstOrNull { it is T }
        if (instance == null) {
            // The factory is looked up by the exact class T::class; a missing factory and a
            // factory that returns null both end in the missingMessage exception.
            @Suppress("UNCHECKED_CAST")
            val factory = InstanceRegistry.factories(this)[T::class] as (() -> Any?)?
            instance = factory?.invoke() ?: throw DependencyNotFoundException(missingMessage())
            // Keeps the new instance so the next request for T is served from the list without
            // calling the factory again.
            instances.add(instance)
        }
        // Throws the same not-found exception if the factory produced a value that is not a T.
        return instance as? T ?: throw DependencyNotFoundException(missingMessage())
    }
}
