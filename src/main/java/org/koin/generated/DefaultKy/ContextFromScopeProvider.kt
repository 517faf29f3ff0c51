/*
 * Supplies a ScopedContext on demand, resolving the Context from the given container again on each
 * call.
 */
package org.koin.generated.DefaultKy

import android.content.Context

class ContextFromScopeProvider(private val scope: DiContainer) : () -> ScopedContext {

    override fun invoke(): ScopedContext {
        return ScopedContext(scope.getScoped(Context::class))
    }
}
