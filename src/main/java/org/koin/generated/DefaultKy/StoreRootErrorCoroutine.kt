/*
 * Sets one key in the root UI error map by emitting an updated copy, then logs the change.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

internal suspend fun ColorModeHolder.storeRootError(key: String, isError: Boolean) {
    // Holding the mutex keeps concurrent read-copy-emit cycles from overwriting each other's keys.
    mutex.withLock {
        val currentState = rootUIErrors.value
        val newState = HashMapCopier.copy(currentState).apply {
            put(key, isError)
        }
        rootUIErrors.emit(newState)
    }
    val message = "setRootUIError emit link: String - $key, isError: Boolean - $isError"
    Logger.log("UIRamStorageImpl", message)
}
