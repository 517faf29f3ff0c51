package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope

/** Builds the coroutine block that emits [key] into the owner's [ResolutionResult.store]. */
fun emitKey(owner: ResolutionResult, key: String): suspend CoroutineScope.() -> Unit = {
    owner.store.emit(key)
}
