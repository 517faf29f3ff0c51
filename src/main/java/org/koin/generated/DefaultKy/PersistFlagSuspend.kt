/*
 * Sets one keyed flag in the holder's shared state map.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

internal suspend fun persistFlag(
    store: ColorModeHolder,
    storageKey: String,
    initialEnabled: Boolean,
) {
    // The lock spans read, copy and emit, so concurrent calls keep each other's keys.
    store.mutex.withLock {
        val updatedMap = HashMap(store.flagStates.value)
        updatedMap[storageKey] = initialEnabled
        store.flagStates.emit(updatedMap)
    }
}
