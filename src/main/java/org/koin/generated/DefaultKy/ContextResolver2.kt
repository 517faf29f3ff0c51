/*
 * Resolves the Context from the global scope on every call, without caching it.
 */
package org.koin.generated.DefaultKy

import android.content.Context

object ContextResolver2 : () -> Context {
    override fun invoke(): Context {
        return globalScope().getScoped(Context::class)
    }
}
