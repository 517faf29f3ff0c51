/*
 * Produces an ItemHolder2 from two dependencies taken from the given DiContainer, logging each
 * request under the "DI CONTAINER" tag just before its lookup.
 */
package org.koin.generated.DefaultKy

/** Resolves a [LocalDependency] and a [ContainerDependency] from the container and pairs them in an [ItemHolder2]. */
class DependencyPairResolverLambda(val container: DiContainer) : () -> ItemHolder2 {
    override fun invoke(): ItemHolder2 {
        Logger.log(
            tag = "DI CONTAINER",
            message = """
Запрошена зависимость с добавлением в контейнер - ${LocalDependency::class}
            """.trimIndent(),
        )
        val local = container.resolveDepInstance<LocalDependency>()
        Logger.log(
            tag = "DI CONTAINER",
            message = """
Запрошена зависимость с добавлением в контейнер - ${ContainerDependency::class}
            """.trimIndent(),
        )
        // The ContainerDependency lookup runs here, after the LocalDependency lookup and both log
        // entries.
        return ItemHolder2(local, container.resolveDepInstance<ContainerDependency>())
    }
}
