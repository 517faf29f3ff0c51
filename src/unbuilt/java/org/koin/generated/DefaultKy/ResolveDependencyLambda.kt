/*
 * Supplies an ElkDependency wrapped in ElkDependencyWrapper as a no-argument function, first
 * asking the container directly and then a helper scope if that throws.
 */
package org.koin.generated.DefaultKy

class ResolveDependencyLambda(
    private val container: DiContainer
) : () -> ElkDependencyWrapper {
    override fun invoke(): ElkDependencyWrapper {
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - ${ElkDependency::class}"
        )
        // Falls back to a helper registry when the container cannot provide the dependency.
        return ElkDependencyWrapper(runCatching {
            val resolved = container.resolve<ElkDependency?>(ElkDependency::class)
            // The safe cast turns both null and an object of another type into the not-found
            // exception.
            resolved as? ElkDependency ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(ElkDependency::class.simpleName))
        }.recover {
            // Any exception from this fallback escapes through getOrThrow, and the wrapper is then
            // never built.
            with(resolverHelperScope(container, container)) {
                resolve(ElkDependency::class) ?: throw DependencyNotFoundException(ElkDependency::class.java.toErrorMessage())
            }
        }.getOrThrow())
    }
}
