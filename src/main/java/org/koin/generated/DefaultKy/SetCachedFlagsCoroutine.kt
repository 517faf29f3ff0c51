/*
 * Sets the flag for keyPrefix + key to true, then that key's cached flag to false; the registry
 * cast throws if it is not a ColorModeHolder.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

class SetCachedFlagsCoroutine(
    val preferences: ScopeLoader,
    val keyPrefix: String,
    val key: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (preferences.registry as ColorModeHolder).setFlag(key = keyPrefix + key, value = true)
        preferences.registry.setCachedFlag(key = keyPrefix + key, value = false)
    }
}
