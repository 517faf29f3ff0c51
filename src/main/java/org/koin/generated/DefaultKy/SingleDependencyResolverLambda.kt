package org.koin.generated.DefaultKy

/** Resolves a [ResolvedDependency] from the container and wraps it in a [ViewModelOwner]. */
class SingleDependencyResolverLambda(val container: DiContainer) : () -> ViewModelOwner {
    override fun invoke(): ViewModelOwner {
        Logger.log(
            tag = "DI CONTAINER",
            message = """
Запрошена зависимость с добавлением в контейнер - ${ResolvedDependency::class}
            """.trimIndent(),
        )
        // The log is written before expect runs, so it appears even if the lookup throws.
        return ViewModelOwner(container.resolveDepInstance<ResolvedDependency>())
    }
}
