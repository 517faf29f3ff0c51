package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

internal suspend fun ElementStore.storeRootError(key: String, isError: Boolean) {
    mutex.withLock {
        // The copy is built and emitted under the mutex so concurrent callers cannot drop each
        // other's keys.
        val currentState = flow.value as HashMap<String, Boolean>
        val newState = copyHashMap(currentState).apply {
            put(key, isError)
        }
        flow.emit(newState)
    }
    val message = "setRootUIError emit link: String - $key, isError: Boolean - $isError"
    Logger.log("UIRamStorageImpl", message)
}
