/*
 * Holds the store's mutex while emitting, so concurrent callers emit one at a time.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock
import sid.sdk.global.models.LinkInformation

suspend fun writeInformation(
    store: ColorModeHolder,
    information: LinkInformation,
) = store.mutex.withLock {
    store.writer.emit(information)
}
