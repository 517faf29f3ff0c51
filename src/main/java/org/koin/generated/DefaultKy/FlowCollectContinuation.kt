/*
 * Emits null through the holder's writer while holding the holder's mutex.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock

suspend fun FlowCollectContinuation(sam: ColorModeHolder) {
  sam.mutex.withLock(null) {
    val store = sam.writer
    store.emit(null)
  }
}
