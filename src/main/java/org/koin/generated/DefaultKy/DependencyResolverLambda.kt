/*
 * Each invocation logs the request, resolves WebAuthTag through the container's resolveOrFail and
 * wraps the result in a ResolvedWebAuth.
 */
package org.koin.generated.DefaultKy

class DependencyResolverLambda(private val container: DiContainer) : () -> ResolvedWebAuth {
    override fun invoke(): ResolvedWebAuth {
        Logger.log("DI CONTAINER", "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}")
        return ResolvedWebAuth(
                container.resolveOrFail(WebAuthTag::class)
        )
    }
}
