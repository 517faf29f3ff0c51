/*
 * Logs the request, resolves FourthDependency through the container's resolveOrFail and returns it
 * as the dependencyFour of a new ResolvedFourth.
 */
package org.koin.generated.DefaultKy

class LazyDependencyLambda(private val container: DiContainer) : () -> ResolvedFourth {
    override fun invoke(): ResolvedFourth {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${FourthDependency::class}")
        return ResolvedFourth(
            dependencyFour = container.resolveOrFail(
                FourthDependency::class
            ),
        )
    }
}
