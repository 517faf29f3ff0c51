/*
 * Builds a ComponentBundle by resolving 21 dependencies one after another from a DiContainer and
 * passing them, in a fixed order, to its constructor. Each dependency goes through the same steps:
 * log the requested class, look in the scope's own registry for an existing instance, otherwise
 * run a registered factory and store its result, and, if any of that throws, repeat the lookup on
 * the registry returned by ScopeResolver.resolve. The registries' instance collections are shared
 * state that invoke changes, so objects created on one call are found again on later calls. A
 * dependency missing from both registries ends the call with DependencyNotFoundException, and no
 * bundle is built.
 */
package org.koin.generated.DefaultKy

/**
 * Implements the Kotlin function type () -> ComponentBundle, so an instance can be stored or
 * passed wherever a no-argument producer of ComponentBundle is expected and is called as
 * resolver(). The scope given here is the only input: every block reads its scopeRegistry, and the
 * fallback path hands it to ScopeResolver.resolve.
 */
class DependencyResolverLambda2(
    val scope: DiContainer
) : () -> ComponentBundle {

    /**
     * Each call repeats all 21 lookups from scratch and returns a new ComponentBundle.
     * Dependencies are resolved strictly top to bottom. If one fails in both registries, the
     * exception leaves this method at that point, and later dependencies are never looked up.
     */
    override fun invoke(): ComponentBundle {
        // Declared without an initializer; the try expression below assigns it exactly once. The
        // compiler accepts the return at the end only because every path through that try either
        // assigns a value or throws.
        var resolved: StateWrapper

            // Written before the lookup starts, so it also appears when the lookup then fails.
            // When invoke throws, the last class logged under this tag is the one that could not
            // be resolved.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${StateWrapper::class}"
            )

            // The try is used as an expression. Its value is the last expression of the with
            // block, the narrowed instance, or the value of the catch block when anything inside
            // throws. Catching Throwable means a plain miss in the primary registry, an error
            // raised inside a factory, and a failed type check all lead to the same fallback
            // lookup.
            resolved = try {
            val registry = scope.scopeRegistry
            with(registry) {
                // A three-step chain joined by the Elvis operator. First, an already stored
                // instance is reused. Second, the factory registered under the exact key
                // StateWrapper::class is invoked, and its result is appended to instances, so the
                // next call stops at the first step. Third, if there is no factory, or it returned
                // null, DependencyNotFoundException is thrown and caught below.
                val instance = instances.firstOrNull {
                    // The is check also matches subtypes, and firstOrNull keeps the collection's
                    // iteration order. For example, with instances holding [a CacheStore, x
                    // StateWrapper, y StateWrapper], x is returned, and y is never reached by this
                    // lookup.
                    it is StateWrapper
                } as? StateWrapper
                    ?: factories[StateWrapper::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(StateWrapper::class.simpleName))

                // Narrows the result of the chain to StateWrapper. If a factory returned an object
                // of another type, this throws inside the try, and control moves to the fallback
                // registry. By then the factory's object has already been appended to instances.
                instance as? StateWrapper ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(StateWrapper::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            // Primary registry failed: resolve through the fallback container
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            // ScopeResolver.resolve receives the same scope as both of its arguments. The caught
            // exception e is not used, so the error from the primary attempt is not passed on. The
            // lookup below repeats the three steps against fallbackRegistry, so a factory there
            // stores its object in fallbackRegistry's instances, not in scope.scopeRegistry.
            with(fallbackRegistry) {
                // No handler surrounds this block inside invoke. A miss here propagates to the
                // caller of invoke. Objects that factories created earlier in the same call stay
                // stored in their registries, even though no bundle is returned.
                val instance = instances.firstOrNull {
                        it is StateWrapper
                    } as? StateWrapper
                        ?: factories[StateWrapper::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(StateWrapper::class.java))

                        // Failures on this path build their message with ErrorMessages.notFound
                        // from the Java class object. The primary path uses
                        // InstanceRegistry.describeMissing with the simple name, so the two
                        // failures can be told apart by their message source.
                        instance as? StateWrapper ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(StateWrapper::class.java)
                )
            }
        }

            // ScreenDependencies is reached only after StateWrapper resolved through one of its
            // two paths, because a failure above has already thrown out of invoke.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ScreenDependencies::class}"
            )
var resolved1: ScreenDependencies

            // Trace for a dependency the primary registry lacks: no stored instance and no factory
            // make the chain throw, the catch runs, and if fallbackRegistry already stores a
            // ScreenDependencies, that object is returned without storing anything anywhere.
            resolved1 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is ScreenDependencies
                } as? ScreenDependencies
                    ?: factories[ScreenDependencies::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(ScreenDependencies::class.simpleName))

                instance as? ScreenDependencies ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(ScreenDependencies::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is ScreenDependencies
                    } as? ScreenDependencies
                        ?: factories[ScreenDependencies::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ScreenDependencies::class.java))

                        instance as? ScreenDependencies ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ScreenDependencies::class.java)
                )
            }
        }

            // ScreenController becomes the third constructor argument. Each block falls back on
            // its own, so one bundle can mix objects from the primary registry with objects from
            // the fallback registry.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ScreenController::class}"
            )
var resolved2: ScreenController

            // Because the factory's result is stored before the narrowing cast, a second invoke
            // call returns the same ScreenController object from instances and does not run the
            // factory again.
            resolved2 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is ScreenController
                } as? ScreenController
                    ?: factories[ScreenController::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(ScreenController::class.simpleName))

                instance as? ScreenController ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(ScreenController::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is ScreenController
                    } as? ScreenController
                        ?: factories[ScreenController::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ScreenController::class.java))

                        instance as? ScreenController ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ScreenController::class.java)
                )
            }
        }

            // TokenProvider is the fourth argument. If its primary factory throws, the fallback
            // registry's factory, when one is registered for TokenProvider::class, runs in its
            // place within the same call.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${TokenProvider::class}"
            )
var resolved3: TokenProvider

            // The lookup key is the exact class object, so a factory registered under a subtype of
            // TokenProvider is not found by the map access. Only the stored-instance search
            // matches subtypes.
            resolved3 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is TokenProvider
                } as? TokenProvider
                    ?: factories[TokenProvider::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(TokenProvider::class.simpleName))

                instance as? TokenProvider ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(TokenProvider::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is TokenProvider
                    } as? TokenProvider
                        ?: factories[TokenProvider::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(TokenProvider::class.java))

                        instance as? TokenProvider ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(TokenProvider::class.java)
                )
            }
        }

            // ValueHolder fills the fifth position. Like every block, it starts again from
            // scope.scopeRegistry, even if the block above needed the fallback registry.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ValueHolder::class}"
            )
var resolved4: ValueHolder

            // When the primary registry stores a ValueHolder, ScopeResolver.resolve is not called
            // for this dependency at all. The fallback is reached only through an exception.
            resolved4 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is ValueHolder
                } as? ValueHolder
                    ?: factories[ValueHolder::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(ValueHolder::class.simpleName))

                instance as? ValueHolder ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(ValueHolder::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is ValueHolder
                    } as? ValueHolder
                        ?: factories[ValueHolder::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ValueHolder::class.java))

                        instance as? ValueHolder ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ValueHolder::class.java)
                )
            }
        }

            // OAuthCallbackChecker is the sixth argument. Its message string uses the same tag and
            // text as every other block, with only the class differing.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${OAuthCallbackChecker::class}"
            )
var resolved5: OAuthCallbackChecker

            // Factories here take no arguments, so whatever an OAuthCallbackChecker factory needs,
            // it must obtain by itself. This block only invokes the factory and stores its result.
            resolved5 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is OAuthCallbackChecker
                } as? OAuthCallbackChecker
                    ?: factories[OAuthCallbackChecker::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(OAuthCallbackChecker::class.simpleName))

                instance as? OAuthCallbackChecker ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(OAuthCallbackChecker::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is OAuthCallbackChecker
                    } as? OAuthCallbackChecker
                        ?: factories[OAuthCallbackChecker::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(OAuthCallbackChecker::class.java))

                        instance as? OAuthCallbackChecker ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(OAuthCallbackChecker::class.java)
                )
            }
        }

            // AnalyticsTracker is the seventh argument. A failure here leaves the six objects
            // resolved above unused for this call, because no bundle is returned.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${AnalyticsTracker::class}"
            )
var resolved6: AnalyticsTracker

            // If a factory returns null, the safe call skips the add step and the Elvis chain
            // falls through to the throw, so a null result is never stored in instances.
            resolved6 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is AnalyticsTracker
                } as? AnalyticsTracker
                    ?: factories[AnalyticsTracker::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(AnalyticsTracker::class.simpleName))

                instance as? AnalyticsTracker ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(AnalyticsTracker::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is AnalyticsTracker
                    } as? AnalyticsTracker
                        ?: factories[AnalyticsTracker::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(AnalyticsTracker::class.java))

                        instance as? AnalyticsTracker ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(AnalyticsTracker::class.java)
                )
            }
        }

            // NetworkClient is the eighth argument, and it is resolved after AnalyticsTracker in
            // every call.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${NetworkClient::class}"
            )
var resolved7: NetworkClient

            // Two calls that each find no stored NetworkClient will each run the factory and each
            // append a result. After that, the first appended object is the one returned, because
            // firstOrNull stops at the earliest match.
            resolved7 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is NetworkClient
                } as? NetworkClient
                    ?: factories[NetworkClient::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(NetworkClient::class.simpleName))

                instance as? NetworkClient ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(NetworkClient::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is NetworkClient
                    } as? NetworkClient
                        ?: factories[NetworkClient::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(NetworkClient::class.java))

                        instance as? NetworkClient ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(NetworkClient::class.java)
                )
            }
        }

            // CacheStore is the ninth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${CacheStore::class}"
            )
var resolved8: CacheStore

            // The catch wraps the whole primary lookup, so an error thrown while reading
            // scope.scopeRegistry also leads to the fallback registry rather than out of invoke.
            resolved8 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is CacheStore
                } as? CacheStore
                    ?: factories[CacheStore::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(CacheStore::class.simpleName))

                instance as? CacheStore ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(CacheStore::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is CacheStore
                    } as? CacheStore
                        ?: factories[CacheStore::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(CacheStore::class.java))

                        instance as? CacheStore ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(CacheStore::class.java)
                )
            }
        }

            // PreferenceStore is the tenth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${PreferenceStore::class}"
            )
var resolved9: PreferenceStore

            // Trace on a first call with an empty instances collection and a PreferenceStore
            // factory registered: the search finds nothing, the factory runs, its object is
            // appended and then narrowed. On a later call, the search returns that same object at
            // the first step.
            resolved9 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is PreferenceStore
                } as? PreferenceStore
                    ?: factories[PreferenceStore::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(PreferenceStore::class.simpleName))

                instance as? PreferenceStore ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(PreferenceStore::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is PreferenceStore
                    } as? PreferenceStore
                        ?: factories[PreferenceStore::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(PreferenceStore::class.java))

                        instance as? PreferenceStore ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(PreferenceStore::class.java)
                )
            }
        }

            // AuthRepository is the eleventh argument, the first one passed on the third row of
            // the constructor call.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${AuthRepository::class}"
            )
var resolved10: AuthRepository

            // If the primary registry stores an object that is both a StateWrapper and an
            // AuthRepository, the same object can be returned by both lookups, because each search
            // matches by type alone.
            resolved10 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is AuthRepository
                } as? AuthRepository
                    ?: factories[AuthRepository::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(AuthRepository::class.simpleName))

                instance as? AuthRepository ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(AuthRepository::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is AuthRepository
                    } as? AuthRepository
                        ?: factories[AuthRepository::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(AuthRepository::class.java))

                        instance as? AuthRepository ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(AuthRepository::class.java)
                )
            }
        }

            // StateHolder2 is the twelfth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${StateHolder2::class}"
            )
var resolved11: StateHolder2

            // The message built on a primary miss depends on StateHolder2::class.simpleName, which
            // is null for anonymous or local classes. describeMissing therefore receives a
            // nullable String.
            resolved11 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is StateHolder2
                } as? StateHolder2
                    ?: factories[StateHolder2::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(StateHolder2::class.simpleName))

                instance as? StateHolder2 ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(StateHolder2::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is StateHolder2
                    } as? StateHolder2
                        ?: factories[StateHolder2::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(StateHolder2::class.java))

                        instance as? StateHolder2 ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(StateHolder2::class.java)
                )
            }
        }

            // ProfileRepository is the thirteenth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ProfileRepository::class}"
            )
var resolved12: ProfileRepository

            // The fallback for ProfileRepository calls ScopeResolver.resolve again, separately
            // from the blocks above. Each failing dependency makes its own call with the same
            // scope.
            resolved12 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is ProfileRepository
                } as? ProfileRepository
                    ?: factories[ProfileRepository::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(ProfileRepository::class.simpleName))

                instance as? ProfileRepository ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(ProfileRepository::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is ProfileRepository
                    } as? ProfileRepository
                        ?: factories[ProfileRepository::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ProfileRepository::class.java))

                        instance as? ProfileRepository ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ProfileRepository::class.java)
                )
            }
        }

            // SettingsStore is the fourteenth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${SettingsStore::class}"
            )
var resolved13: SettingsStore

            // A factory registered for SettingsStore in both registries runs only in the primary
            // one, unless the primary attempt throws.
            resolved13 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is SettingsStore
                } as? SettingsStore
                    ?: factories[SettingsStore::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(SettingsStore::class.simpleName))

                instance as? SettingsStore ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(SettingsStore::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is SettingsStore
                    } as? SettingsStore
                        ?: factories[SettingsStore::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(SettingsStore::class.java))

                        instance as? SettingsStore ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(SettingsStore::class.java)
                )
            }
        }

            // LocaleProvider is the fifteenth argument, the last one on the third row of the
            // constructor call.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${LocaleProvider::class}"
            )
var resolved14: LocaleProvider

            // Because the lookup stops at the first stored match, later additions of another
            // LocaleProvider to instances do not change what this block returns.
            resolved14 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is LocaleProvider
                } as? LocaleProvider
                    ?: factories[LocaleProvider::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(LocaleProvider::class.simpleName))

                instance as? LocaleProvider ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(LocaleProvider::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is LocaleProvider
                    } as? LocaleProvider
                        ?: factories[LocaleProvider::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(LocaleProvider::class.java))

                        instance as? LocaleProvider ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(LocaleProvider::class.java)
                )
            }
        }

            // NavigationRouter is the sixteenth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${NavigationRouter::class}"
            )
var resolved15: NavigationRouter

            // The with scope makes instances and factories refer to the primary registry's members
            // here, and to fallbackRegistry's members in the catch block below.
            resolved15 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is NavigationRouter
                } as? NavigationRouter
                    ?: factories[NavigationRouter::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(NavigationRouter::class.simpleName))

                instance as? NavigationRouter ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(NavigationRouter::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is NavigationRouter
                    } as? NavigationRouter
                        ?: factories[NavigationRouter::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(NavigationRouter::class.java))

                        instance as? NavigationRouter ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(NavigationRouter::class.java)
                )
            }
        }

            // ResolvedElk is the seventeenth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ResolvedElk::class}"
            )
var resolved16: ResolvedElk

            // As with every block, the value assigned here must already have the declared type
            // ResolvedElk, which the final safe cast guarantees on both paths.
            resolved16 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is ResolvedElk
                } as? ResolvedElk
                    ?: factories[ResolvedElk::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(ResolvedElk::class.simpleName))

                instance as? ResolvedElk ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(ResolvedElk::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is ResolvedElk
                    } as? ResolvedElk
                        ?: factories[ResolvedElk::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ResolvedElk::class.java))

                        instance as? ResolvedElk ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ResolvedElk::class.java)
                )
            }
        }

            // ImageLoader is the eighteenth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ImageLoader::class}"
            )
var resolved17: ImageLoader

            // A factory that throws after partly building its object stores nothing, because the
            // add in also runs only after invoke returns normally.
            resolved17 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is ImageLoader
                } as? ImageLoader
                    ?: factories[ImageLoader::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(ImageLoader::class.simpleName))

                instance as? ImageLoader ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(ImageLoader::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is ImageLoader
                    } as? ImageLoader
                        ?: factories[ImageLoader::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ImageLoader::class.java))

                        instance as? ImageLoader ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ImageLoader::class.java)
                )
            }
        }

            // ThemeProvider is the nineteenth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${ThemeProvider::class}"
            )
var resolved18: ThemeProvider

            // With several ThemeProvider objects stored in the primary registry, only the earliest
            // one is ever used. The fallback is consulted only if the primary lookup throws.
            resolved18 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is ThemeProvider
                } as? ThemeProvider
                    ?: factories[ThemeProvider::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(ThemeProvider::class.simpleName))

                instance as? ThemeProvider ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(ThemeProvider::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is ThemeProvider
                    } as? ThemeProvider
                        ?: factories[ThemeProvider::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(ThemeProvider::class.java))

                        instance as? ThemeProvider ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(ThemeProvider::class.java)
                )
            }
        }

            // DeviceInfo is the twentieth argument.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${DeviceInfo::class}"
            )
var resolved19: DeviceInfo

            // If DeviceInfo is missing from both registries, every object resolved above is
            // discarded for this call, apart from those already stored by factories.
            resolved19 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is DeviceInfo
                } as? DeviceInfo
                    ?: factories[DeviceInfo::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(DeviceInfo::class.simpleName))

                instance as? DeviceInfo ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(DeviceInfo::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is DeviceInfo
                    } as? DeviceInfo
                        ?: factories[DeviceInfo::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(DeviceInfo::class.java))

                        instance as? DeviceInfo ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(DeviceInfo::class.java)
                )
            }
        }

            // LinkOpener is the twenty-first and final dependency, and the last message logged on
            // a fully successful call.
            Logger.log(
                "DI CONTAINER",
                "Запрошена зависимость с добавлением в контейнер - ${LinkOpener::class}"
            )
var resolved20: LinkOpener

            // Once this block assigns resolved20, all 21 variables hold values, and control
            // reaches the constructor call below.
            resolved20 = try {
            val registry = scope.scopeRegistry
            with(registry) {
                val instance = instances.firstOrNull {
                    it is LinkOpener
                } as? LinkOpener
                    ?: factories[LinkOpener::class]?.invoke()?.also { instances.add(it) }
                    ?: throw DependencyNotFoundException(InstanceRegistry.describeMissing(LinkOpener::class.simpleName))

                instance as? LinkOpener ?: throw DependencyNotFoundException(
                    InstanceRegistry.describeMissing(LinkOpener::class.simpleName)
                )
            }
        } catch (e: Throwable) {
            val fallbackRegistry = ScopeResolver.resolve(scope, scope)
            with(fallbackRegistry) {
                val instance = instances.firstOrNull {
                        it is LinkOpener
                    } as? LinkOpener
                        ?: factories[LinkOpener::class]?.invoke()?.also { instances.add(it) }
                        ?: throw DependencyNotFoundException(ErrorMessages.notFound(LinkOpener::class.java))

                        instance as? LinkOpener ?: throw DependencyNotFoundException(
                    ErrorMessages.notFound(LinkOpener::class.java)
                )
            }
        }

        // The arguments are positional. Their order, resolved through resolved20, must match
        // ComponentBundle's parameter order, or values would land in the wrong parameters. Where
        // two adjacent parameters have the same type, a swap would still compile.
        return ComponentBundle(
            resolved, resolved1, resolved2, resolved3, resolved4,
            resolved5, resolved6, resolved7, resolved8, resolved9,
            resolved10, resolved11, resolved12, resolved13, resolved14,
            resolved15, resolved16, resolved17, resolved18, resolved19,
            resolved20
        )
    }
}
