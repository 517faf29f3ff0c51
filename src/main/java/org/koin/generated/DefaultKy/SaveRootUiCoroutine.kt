/*
 * Stores one element under its link in the holder's root UI map by emitting a new map that holds
 * the change, then logs it.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock
import sid.sdk.ui.models.root.ELKData

internal suspend fun SaveRootUiCoroutine(
	storage: ColorModeHolder,
	link: String,
	elementData: ELKData
) {
	with(storage) {
	            // The lock keeps the read, change and emit steps together, so concurrent saves
	            // cannot drop each other's entries, and a repeated link replaces its old data.
	            mutex.withLock {
	                val currentMap = HashMapCopier.copy(rootUIComponentMap.value)
	                currentMap[link] = elementData
	                rootUIComponentMap.emit(currentMap)
	            }
	            Logger.log("UIRamStorageImpl", "setRootUIComponents emit link - $link, data - $elementData")
	    }
}
