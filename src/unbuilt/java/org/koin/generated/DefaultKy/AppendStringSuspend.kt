package org.koin.generated.DefaultKy

import eo.o0_2

/**
 * Writes prefix followed by suffix into the loader's text store.
 */
class AppendStringSuspend(
    private val loader: ScopeLoader,
    private val prefix: String,
    private val suffix: String
) : suspend (o0_2) -> Unit {
    override suspend fun invoke(scope: o0_2) {
        val store = ScopeLoader.storeOf(loader)
        val text = prefix + suffix
        (store as TextStoreImpl).write(text, false)
    }
}
