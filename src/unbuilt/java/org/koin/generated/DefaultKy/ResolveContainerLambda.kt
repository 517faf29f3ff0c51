package org.koin.generated.DefaultKy

import kotlin.jvm.functions.Function0

internal class ResolveContainerLambda(
    private val scope: DiContainer,
) : Function0<WebAuthTagHolder> {
    /**
     * Every resolution is logged under the "DI CONTAINER" tag before the lookup.
     */
    override fun invoke(): WebAuthTagHolder {
        val logMessage = "Запрошена зависимость с добавлением в контейнер - ${WebAuthTag::class}"
        Logger.log(logTag = "DI CONTAINER", message = logMessage)
        // The scope is tried first, then the root koin. If both fail, the second failure is
        // rethrown.
        val webAuthTag = runCatching { scope.get<WebAuthTag>() }
            .recoverCatching { scope.koin.get<WebAuthTag>() }
            .getOrThrow()
        return WebAuthTagHolder(webAuthTag)
    }
}
