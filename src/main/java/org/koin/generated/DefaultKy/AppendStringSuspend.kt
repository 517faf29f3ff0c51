package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

/**
 * Clears the flag of prefix followed by suffix (the key `ScopeLoader` joins app and page into) in the
 * loader's storage.
 */
class AppendStringSuspend(
    private val loader: ScopeLoader,
    private val prefix: String,
    private val suffix: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val store = loader.registry
        val text = prefix + suffix
        (store as ColorModeHolder).setFlag(text, false)
    }
}
