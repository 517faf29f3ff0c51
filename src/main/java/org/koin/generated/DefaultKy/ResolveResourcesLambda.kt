/*
 * Supplies Android Resources from the DI container as a no-argument function: it logs the request,
 * looks up a Context, falls back to a second resolver on any failure, and returns that context's
 * resources.
 */
package org.koin.generated.DefaultKy

import android.content.Context
import android.content.res.Resources

class ResolveResourcesLambda(
    private val container: DiContainer
) : () -> Resources {
    override fun invoke(): Resources {
        Logger.log(
            "DI CONTAINER",
            "\u0417\u0430\u043f\u0440\u043e\u0448\u0435\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u043c\u043e\u0441\u0442\u044c \u0441 \u0434\u043e\u0431\u0430\u0432\u043b\u0435\u043d\u0438\u0435\u043c \u0432 \u043a\u043e\u043d\u0442\u0435\u0439\u043d\u0435\u0440 - ${Context::class}"
        )
        // Falls back to a helper registry when the container cannot provide the context.
        return runCatching {
            val resolved = DiContainer.registryOf(container).findOrMake(Context::class)
            // A missing Context becomes an exception so that the recover block below runs.
            resolved ?: throw DependencyNotFoundException(InstanceRegistry.notFoundMessage(Context::class.simpleName))
        }.recover {
            // If this lookup also fails, getOrThrow rethrows its exception to the caller.
            with(ScopeResolver.resolve(container, container)) {
                findOrMake(Context::class) ?: throw DependencyNotFoundException(ErrorMessages.notFound(Context::class.java))
            }
        }.getOrThrow().resources
    }
}
