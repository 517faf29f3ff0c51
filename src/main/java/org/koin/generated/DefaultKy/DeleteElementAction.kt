/*
 * Removes one entry, by id, from the map held in the holder's elements flow. The coroutine scope
 * argument is never used.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.withLock

class DeleteElementAction(
    val storageOwner: ColorModeHolder,
    val elementId: String
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        ColorModeHolder.mutex(storageOwner).withLock {
            // Copying, removing and emitting all happen under the holder's mutex, so two deletes
            // cannot both read the same old map and lose one change. An absent id still emits an
            // unchanged copy.
            val mutableOf = HashMapCopier.copy(ColorModeHolder.elementsFlow(storageOwner).value)
            mutableOf.remove(elementId)
            ColorModeHolder.elementsFlow(storageOwner).emit(mutableOf)
        }
        Logger.log("UIRamStorageImpl", "deleteElementErrorELK emit link: String - $elementId")
    }
}
