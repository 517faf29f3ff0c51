/*
 * Builds a ComposedDependencies from six dependencies, resolved one after another in the order the
 * constructor takes them. Each dependency goes through the same steps. First, reuse a cached
 * instance of that type from a registry. Otherwise, run the factory keyed by its class, cache the
 * result and check its type. The scope's own registry is tried first inside runCatching, and any
 * failure there moves the lookup to the registry returned by scope.resolveRegistry(scope).
 */
package org.koin.generated.DefaultKy

import android.content.Context
import kotlin.jvm.internal.Lambda

/**
 * Resolves each dependency from the scope's own registry and, if that fails,
 * from the registry resolved for the scope.
 */
class DependencyResolverFactory(val scope: DiContainer) : Lambda<ComposedDependencies>(0), Function0<ComposedDependencies> {
    /**
     * Extending Lambda with arity 0 and Function0 lets this object be passed wherever a () ->
     * ComposedDependencies is expected. As an example, take a first call where the instance lists
     * are empty and the scope's registry has a factory for each class: six factories run and six
     * instances are cached. A second call finds all six and runs no factory. If the fallback also
     * fails for one type, its exception leaves invoke, and the types resolved before it stay
     * cached.
     */
    override fun invoke(): ComposedDependencies {
        val containerDependency = run {
            // The log call comes before any lookup, so every request is logged, even one served
            // from the cache.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}"
            )

            // runCatching catches any Throwable from this attempt and hands control to getOrElse.
            // That covers a missing factory, a factory that throws and a failed type check. The
            // exception is discarded, so the missingMessage text never reaches the caller.
            runCatching {
                val localRegistry = scope.registry

                // The is check accepts ContainerDependency and its subtypes, and the first match
                // in list order wins: with instances [a, b] where only b matches, b is returned.
                val local = localRegistry.instances.firstOrNull {
                    it is ContainerDependency
                }

                // The cast cannot fail, since the predicate already checked the type.
                // return@runCatching ends the attempt with the cached value and skips the factory.
                if (local != null) return@runCatching local as ContainerDependency

                // The lookup uses the exact KClass as the key, so a factory registered only under
                // a subtype's class yields null here.
                val factory = localRegistry.factories[ContainerDependency::class]

                // A missing factory and a factory that returns null both end in this exception,
                // which leads to the fallback.
                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(ContainerDependency::class.simpleName)
                    )

                // The instance is stored before its type is checked, so later lookups in this
                // registry reuse it without running the factory again.
                localRegistry.instances.add(instance)

                // as? gives null when the product is not a ContainerDependency, and the throw then
                // moves resolution to the fallback registry.
                instance as? ContainerDependency
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(ContainerDependency::class.simpleName)
                    )

            }.getOrElse {
                // The fallback repeats the same steps on the registry obtained for the scope.
                // getOrElse does not catch exceptions thrown here, so they propagate out of
                // invoke.
                val localRegistry = scope.resolveRegistry(scope)

                val local = localRegistry.instances.firstOrNull {
                    it is ContainerDependency
                }

                // return@getOrElse makes the cached instance the value of the whole run block.
                if (local != null) return@getOrElse local as ContainerDependency

                val factory = localRegistry.factories[ContainerDependency::class]

                // This message, built by ErrorMessages.notFound from the Java class, is the one a
                // caller sees when both registries fail.
                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ContainerDependency::class.java)
                    )

                // The instance goes into the registry the fallback obtained. A later call finds it
                // there only if scope.resolveRegistry returns that same registry again.
                localRegistry.instances.add(instance)

                instance as? ContainerDependency
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(ContainerDependency::class.java)
                    )

            }
        }
        // AppStateHolder is resolved only after containerDependency has succeeded, using the same
        // two-registry steps.
        val appState = run {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${AppStateHolder::class}"
            )

            runCatching {
                val localRegistry = scope.registry

                val local = localRegistry.instances.firstOrNull {
                    it is AppStateHolder
                }

                if (local != null) return@runCatching local as AppStateHolder

                val factory = localRegistry.factories[AppStateHolder::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(AppStateHolder::class.simpleName)
                    )

                localRegistry.instances.add(instance)

                instance as? AppStateHolder
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(AppStateHolder::class.simpleName)
                    )

            }.getOrElse {
                val localRegistry = scope.resolveRegistry(scope)

                val local = localRegistry.instances.firstOrNull {
                    it is AppStateHolder
                }

                if (local != null) return@getOrElse local as AppStateHolder

                val factory = localRegistry.factories[AppStateHolder::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(AppStateHolder::class.java)
                    )

                localRegistry.instances.add(instance)

                instance as? AppStateHolder
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(AppStateHolder::class.java)
                    )

            }
        }
        // DependencyB starts again from scope.registry, not from whichever registry served the
        // previous dependency.
        val dependencyB = run {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${DependencyB::class}"
            )

            runCatching {
                val localRegistry = scope.registry

                val local = localRegistry.instances.firstOrNull {
                    it is DependencyB
                }

                if (local != null) return@runCatching local as DependencyB

                val factory = localRegistry.factories[DependencyB::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(DependencyB::class.simpleName)
                    )

                localRegistry.instances.add(instance)

                instance as? DependencyB
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(DependencyB::class.simpleName)
                    )

            }.getOrElse {
                val localRegistry = scope.resolveRegistry(scope)

                val local = localRegistry.instances.firstOrNull {
                    it is DependencyB
                }

                if (local != null) return@getOrElse local as DependencyB

                val factory = localRegistry.factories[DependencyB::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(DependencyB::class.java)
                    )

                localRegistry.instances.add(instance)

                instance as? DependencyB
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(DependencyB::class.java)
                    )

            }
        }
        // Because the is check accepts subtypes, an object cached earlier in this call that is
        // also a DependencyC satisfies this block, and its factory is skipped.
        val dependencyC = run {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${DependencyC::class}"
            )

            runCatching {
                val localRegistry = scope.registry

                val local = localRegistry.instances.firstOrNull {
                    it is DependencyC
                }

                if (local != null) return@runCatching local as DependencyC

                val factory = localRegistry.factories[DependencyC::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(DependencyC::class.simpleName)
                    )

                localRegistry.instances.add(instance)

                instance as? DependencyC
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(DependencyC::class.simpleName)
                    )

            }.getOrElse {
                val localRegistry = scope.resolveRegistry(scope)

                val local = localRegistry.instances.firstOrNull {
                    it is DependencyC
                }

                if (local != null) return@getOrElse local as DependencyC

                val factory = localRegistry.factories[DependencyC::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(DependencyC::class.java)
                    )

                localRegistry.instances.add(instance)

                instance as? DependencyC
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(DependencyC::class.java)
                    )

            }
        }
        // DependencyPair is resolved fifth. Its factory runs only when neither registry already
        // holds a matching instance.
        val dependencyPair = run {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${DependencyPair::class}"
            )

            runCatching {
                val localRegistry = scope.registry

                val local = localRegistry.instances.firstOrNull {
                    it is DependencyPair
                }

                if (local != null) return@runCatching local as DependencyPair

                val factory = localRegistry.factories[DependencyPair::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(DependencyPair::class.simpleName)
                    )

                localRegistry.instances.add(instance)

                instance as? DependencyPair
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(DependencyPair::class.simpleName)
                    )

            }.getOrElse {
                val localRegistry = scope.resolveRegistry(scope)

                val local = localRegistry.instances.firstOrNull {
                    it is DependencyPair
                }

                if (local != null) return@getOrElse local as DependencyPair

                val factory = localRegistry.factories[DependencyPair::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(DependencyPair::class.java)
                    )

                localRegistry.instances.add(instance)

                instance as? DependencyPair
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(DependencyPair::class.java)
                    )

            }
        }
        // Context is android.content.Context, so any subclass instance already in the list
        // matches, and the first one in list order is returned.
        val context = run {
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${Context::class}"
            )

            runCatching {
                val localRegistry = scope.registry

                val local = localRegistry.instances.firstOrNull {
                    it is Context
                }

                if (local != null) return@runCatching local as Context

                // A factory must be registered under Context::class itself. One registered under a
                // subclass key is not found.
                val factory = localRegistry.factories[Context::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(Context::class.simpleName)
                    )

                localRegistry.instances.add(instance)

                instance as? Context
                    ?: throw DependencyNotFoundException(
                        localRegistry.missingMessage(Context::class.simpleName)
                    )

            }.getOrElse {
                val localRegistry = scope.resolveRegistry(scope)

                val local = localRegistry.instances.firstOrNull {
                    it is Context
                }

                if (local != null) return@getOrElse local as Context

                val factory = localRegistry.factories[Context::class]

                val instance = factory?.invoke()
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(Context::class.java)
                    )

                localRegistry.instances.add(instance)

                instance as? Context
                    ?: throw DependencyNotFoundException(
                        ErrorMessages.notFound(Context::class.java)
                    )

            }
        }
        // The values are passed positionally, so each run block must produce the type expected at
        // its position in the constructor.
        return ComposedDependencies(containerDependency, appState, dependencyB, dependencyC, dependencyPair, context)
    }
}
