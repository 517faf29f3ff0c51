/*
 * Builds an ActionRunner by resolving its seven constructor arguments from a DiContainer scope,
 * one after another in argument order. For each type it first searches the scope's default
 * registry. If anything in that attempt throws, it repeats the same search in the registry
 * returned by ScopeResolver.resolve. Within a registry a stored instance is preferred; otherwise
 * the factory registered for the class is invoked and its result is appended to the instance list,
 * so later requests, including the next invoke, can find it there. A type missing from both
 * registries ends resolution with a MissingDependencyException, and no ActionRunner is built.
 */
package org.koin.generated.DefaultKy

/**
 * Implements the zero-argument function type, so an instance can be handed anywhere a () ->
 * ActionRunner provider is expected; the scope is its only state and is read again on every call.
 */
class ScopeDependencyResolver(val scope: DiContainer) : () -> ActionRunner {
    /**
     * Each step logs first and then resolves, so the log shows a request line even for a type
     * whose lookup then fails. Steps run strictly in sequence: if one throws, the later ones never
     * run, but instances created by earlier steps stay in their registries.
     */
    override fun invoke(): ActionRunner {
        try {
            // The message joins a fixed prefix with the KClass's string form; it only feeds the
            // log and has no effect on lookup.
            val it = "Запрошена зависимость с добавлением в контейнер - ".plus(CacheStateHolder::class)
            // All seven requests use the same "DI CONTAINER" tag, so filtering on it shows the
            // full resolution order.
            Logger.log(
                    "DI CONTAINER",
                    it
                )
            // runCatching turns every Throwable from this block into a failed Result, not only the
            // MissingDependencyException thrown here, so an exception raised inside a factory also
            // sends resolution to the fallback registry.
            val __ky_tmp = kotlin.runCatching {
                // The default registry is fetched again for each dependency rather than held once,
                // so each step sees the instances stored by the steps before it.
                val __ky_defInstatnce = DiContainer.defaultRegistry(scope)
                // find returns the first element in list order that passes the is check, so an
                // instance of a subtype stored earlier wins over one stored later. Only when no
                // stored element matches is the factory looked up with the class object as key;
                // its product is added to the instance list before the type check below, and a
                // missing factory throws with the default registry's message.
                val instance = InstanceRegistry.instances(__ky_defInstatnce).find { it is CacheStateHolder }
                    ?: ((InstanceRegistry.factories(__ky_defInstatnce).get(CacheStateHolder::class))?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(CacheStateHolder::class.simpleName))).also { InstanceRegistry.instances(__ky_defInstatnce).add(it) }
                (instance as? CacheStateHolder) ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(CacheStateHolder::class.simpleName))
            }
            // A failed first attempt is neither rethrown nor logged; its exception is dropped, and
            // the caller sees only the fallback's result or the fallback's own exception.
            @Suppress("UNCHECKED_CAST")
            val cacheState = (if (__ky_tmp.isFailure) {
                // The same scope is passed as both arguments to ScopeResolver.resolve. The
                // registry it returns gets the identical find-then-factory lookup, with messages
                // built by ErrorMessages.notFound from the Java class instead of from the simple
                // name.
                val fallbackInstatnce = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(fallbackInstatnce)
                    .find { it is CacheStateHolder }
                    ?: ((InstanceRegistry.factories(fallbackInstatnce).get(CacheStateHolder::class))?.invoke()
                        ?: throw MissingDependencyException(
                            ErrorMessages.notFound(CacheStateHolder::class.java)
                        ))
                        .also { InstanceRegistry.instances(fallbackInstatnce).add(it) }
                (instance as? CacheStateHolder) ?: throw MissingDependencyException(
                    ErrorMessages.notFound(CacheStateHolder::class.java)
                )
            } else {
                // On success getOrThrow just unwraps the value, which the block has already
                // checked to be a CacheStateHolder, so the outer cast cannot fail on this branch.
                __ky_tmp.getOrThrow()
            }) as CacheStateHolder
            // Second argument: AuthResultHandler, resolved by the same default-then-fallback
            // sequence as CacheStateHolder above.
            val it2 = "Запрошена зависимость с добавлением в контейнер - ".plus(AuthResultHandler::class)
            Logger.log(
                    "DI CONTAINER",
                    it2
                )
            val __ky_tmp2 = kotlin.runCatching {
                val __ky_defInstatnce = DiContainer.defaultRegistry(scope)
                val instance = InstanceRegistry.instances(__ky_defInstatnce).find { it is AuthResultHandler }
                    ?: ((InstanceRegistry.factories(__ky_defInstatnce).get(AuthResultHandler::class))?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(AuthResultHandler::class.simpleName))).also { InstanceRegistry.instances(__ky_defInstatnce).add(it) }
                (instance as? AuthResultHandler) ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(AuthResultHandler::class.simpleName))
            }
            @Suppress("UNCHECKED_CAST")
            val authResultHandler = (if (__ky_tmp2.isFailure) {
                val fallbackInstatnce = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(fallbackInstatnce)
                    .find { it is AuthResultHandler }
                    ?: ((InstanceRegistry.factories(fallbackInstatnce).get(AuthResultHandler::class))?.invoke()
                        ?: throw MissingDependencyException(
                            ErrorMessages.notFound(AuthResultHandler::class.java)
                        ))
                        .also { InstanceRegistry.instances(fallbackInstatnce).add(it) }
                (instance as? AuthResultHandler) ?: throw MissingDependencyException(
                    ErrorMessages.notFound(AuthResultHandler::class.java)
                )
            } else {
                __ky_tmp2.getOrThrow()
            }) as AuthResultHandler
            // Third argument: TokenStorage, same lookup sequence.
            val it3 = "Запрошена зависимость с добавлением в контейнер - ".plus(TokenStorage::class)
            Logger.log(
                    "DI CONTAINER",
                    it3
                )
            val __ky_tmp3 = kotlin.runCatching {
                val __ky_defInstatnce = DiContainer.defaultRegistry(scope)
                val instance = InstanceRegistry.instances(__ky_defInstatnce).find { it is TokenStorage }
                    ?: ((InstanceRegistry.factories(__ky_defInstatnce).get(TokenStorage::class))?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(TokenStorage::class.simpleName))).also { InstanceRegistry.instances(__ky_defInstatnce).add(it) }
                (instance as? TokenStorage) ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(TokenStorage::class.simpleName))
            }
            @Suppress("UNCHECKED_CAST")
            val tokenStorage = (if (__ky_tmp3.isFailure) {
                val fallbackInstatnce = ScopeResolver.resolve(scope, scope)
                // A factory result here is stored in the fallback registry, not the default one,
                // so a later step or call still searches the default registry first and reaches
                // this cached instance only after that attempt fails.
                val instance = InstanceRegistry.instances(fallbackInstatnce).find { it is TokenStorage }
                    ?: ((InstanceRegistry.factories(fallbackInstatnce).get(TokenStorage::class))?.invoke() ?: throw MissingDependencyException(ErrorMessages.notFound(TokenStorage::class.java)))
                        .also { InstanceRegistry.instances(fallbackInstatnce).add(it) }
                (instance as? TokenStorage) ?: throw MissingDependencyException(ErrorMessages.notFound(TokenStorage::class.java))
            } else {
                __ky_tmp3.getOrThrow()
            }) as TokenStorage
            // Fourth argument: SettingsStore, same lookup sequence.
            val it4 = "Запрошена зависимость с добавлением в контейнер - ".plus(SettingsStore::class)
            Logger.log(
                    "DI CONTAINER",
                    it4
                )
            val __ky_tmp4 = kotlin.runCatching {
                val __ky_defInstatnce = DiContainer.defaultRegistry(scope)
                val instance = InstanceRegistry.instances(__ky_defInstatnce).find { it is SettingsStore }
                    ?: ((InstanceRegistry.factories(__ky_defInstatnce).get(SettingsStore::class))?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(SettingsStore::class.simpleName))).also { InstanceRegistry.instances(__ky_defInstatnce).add(it) }
                (instance as? SettingsStore) ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(SettingsStore::class.simpleName))
            }
            @Suppress("UNCHECKED_CAST")
            val settingsStore = (if (__ky_tmp4.isFailure) {
                val fallbackInstatnce = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(fallbackInstatnce)
                    .find { it is SettingsStore }
                    ?: ((InstanceRegistry.factories(fallbackInstatnce).get(SettingsStore::class))?.invoke()
                        ?: throw MissingDependencyException(
                            ErrorMessages.notFound(SettingsStore::class.java)
                        ))
                        .also { InstanceRegistry.instances(fallbackInstatnce).add(it) }
                (instance as? SettingsStore) ?: throw MissingDependencyException(
                    ErrorMessages.notFound(SettingsStore::class.java)
                )
            } else {
                __ky_tmp4.getOrThrow()
            }) as SettingsStore
            // Fifth argument: DependencyE, same lookup sequence.
            val it5 = "Запрошена зависимость с добавлением в контейнер - ".plus(DependencyE::class)
            Logger.log(
                    "DI CONTAINER",
                    it5
                )
            val __ky_tmp5 = kotlin.runCatching {
                val __ky_defInstatnce = DiContainer.defaultRegistry(scope)
                val instance = InstanceRegistry.instances(__ky_defInstatnce).find { it is DependencyE }
                    ?: ((InstanceRegistry.factories(__ky_defInstatnce).get(DependencyE::class))?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(DependencyE::class.simpleName))).also { InstanceRegistry.instances(__ky_defInstatnce).add(it) }
                (instance as? DependencyE) ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(DependencyE::class.simpleName))
            }
            @Suppress("UNCHECKED_CAST")
            val dependencyE = (if (__ky_tmp5.isFailure) {
                val fallbackInstatnce = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(fallbackInstatnce).find { it is DependencyE }
                    ?: ((InstanceRegistry.factories(fallbackInstatnce).get(DependencyE::class))?.invoke() ?: throw MissingDependencyException(ErrorMessages.notFound(DependencyE::class.java)))
                        .also { InstanceRegistry.instances(fallbackInstatnce).add(it) }
                (instance as? DependencyE) ?: throw MissingDependencyException(ErrorMessages.notFound(DependencyE::class.java))
            } else {
                __ky_tmp5.getOrThrow()
            }) as DependencyE
            // Sixth argument, the first of two ResolvedDependency lookups.
            val it6 = "Запрошена зависимость с добавлением в контейнер - ".plus(ResolvedDependency::class)
            Logger.log(
                    "DI CONTAINER",
                    it6
                )
            val __ky_tmp6 = kotlin.runCatching {
                val __ky_defInstatnce = DiContainer.defaultRegistry(scope)
                val instance = InstanceRegistry.instances(__ky_defInstatnce).find { it is ResolvedDependency }
                    ?: ((InstanceRegistry.factories(__ky_defInstatnce).get(ResolvedDependency::class))?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))).also { InstanceRegistry.instances(__ky_defInstatnce).add(it) }
                (instance as? ResolvedDependency) ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))
            }
            @Suppress("UNCHECKED_CAST")
            val resolvedDependency = (if (__ky_tmp6.isFailure) {
                val fallbackInstatnce = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(fallbackInstatnce)
                    .find { it is ResolvedDependency }
                    ?: ((InstanceRegistry.factories(fallbackInstatnce).get(ResolvedDependency::class))?.invoke() ?: throw MissingDependencyException(ErrorMessages.notFound(ResolvedDependency::class.java)))
                        .also { InstanceRegistry.instances(fallbackInstatnce).add(it) }
                (instance as? ResolvedDependency) ?: throw MissingDependencyException(ErrorMessages.notFound(ResolvedDependency::class.java))
            } else {
                __ky_tmp6.getOrThrow()
            }) as ResolvedDependency
            // The seventh lookup asks for ResolvedDependency again. Suppose the default registry
            // holds no stored instance but has a factory: step six invokes the factory once and
            // stores the result, and step seven's find returns that stored object, so
            // resolvedDependency and resolvedDependency2 are then the same object.
            val it7 = "Запрошена зависимость с добавлением в контейнер - ".plus(ResolvedDependency::class)
            Logger.log(
                    "DI CONTAINER",
                    it7
                )
            val __ky_tmp7 = kotlin.runCatching {
                val __ky_defInstatnce = DiContainer.defaultRegistry(scope)
                val instance = InstanceRegistry.instances(__ky_defInstatnce).find { it is ResolvedDependency }
                    ?: ((InstanceRegistry.factories(__ky_defInstatnce).get(ResolvedDependency::class))?.invoke() ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))).also { InstanceRegistry.instances(__ky_defInstatnce).add(it) }
                (instance as? ResolvedDependency) ?: throw MissingDependencyException(InstanceRegistry.notFoundMessage(ResolvedDependency::class.simpleName))
            }
            @Suppress("UNCHECKED_CAST")
            val resolvedDependency2 = (if (__ky_tmp7.isFailure) {
                val fallbackInstatnce = ScopeResolver.resolve(scope, scope)
                val instance = InstanceRegistry.instances(fallbackInstatnce)
                    .find { it is ResolvedDependency }
                    ?: ((InstanceRegistry.factories(fallbackInstatnce).get(ResolvedDependency::class))?.invoke() ?: throw MissingDependencyException(ErrorMessages.notFound(ResolvedDependency::class.java)))
                        .also { InstanceRegistry.instances(fallbackInstatnce).add(it) }
                (instance as? ResolvedDependency) ?: throw MissingDependencyException(ErrorMessages.notFound(ResolvedDependency::class.java))
            } else {
                __ky_tmp7.getOrThrow()
            }) as ResolvedDependency
            // Arguments are passed in the order they were resolved, and ActionRunner is
            // constructed only after all seven lookups succeed.
            return ActionRunner(
              cacheState,
              authResultHandler,
              tokenStorage,
              settingsStore,
              dependencyE,
              resolvedDependency,
              resolvedDependency2
			)
        } catch (e: Throwable) {
            // The catch rethrows the original exception unchanged, so callers receive the
            // MissingDependencyException or factory error exactly as the failing lookup raised it.
            throw e
        }
    }
}
