/*
 * These functions remove or set one link's element data in the map held by ColorModeHolder's
 * element writer. Each builds a map with HashMapCopier.copy, changes it and emits it, all under
 * the holder's mutex. The change is logged after the lock is released.
 */
package org.koin.generated.DefaultKy

import kotlinx.coroutines.sync.withLock
import sid.sdk.ui.models.root.ELKData

internal suspend fun ColorModeHolder.deleteElementData(link: String) {
    // The read, copy and emit run under one lock, so two concurrent edits cannot both start from
    // the same old map and drop each other's change.
    mutex().withLock {
        val preference = ColorModeHolder.elementWriter(this)
        @Suppress("UNCHECKED_CAST")
        val stored = preference.value
        val updated = HashMapCopier.copy(stored)
        // Removing a link that is absent still emits a map with the same entries.
        updated.remove(link)
        ColorModeHolder.elementWriter(this).emit(updated)
    }
    Logger.log("UIRamStorageImpl", "deleteElementDataELK emit link - $link")
}

/** Stores [data] as the element data of [link] (`ElementDataHandler.processData` binds a loaded widget so). */
internal suspend fun ColorModeHolder.setElementData(link: String, data: ELKData) {
    mutex().withLock {
        val updated = HashMapCopier.copy(ColorModeHolder.elementWriter(this).value)
        updated[link] = data
        ColorModeHolder.elementWriter(this).emit(updated)
    }
    Logger.log("UIRamStorageImpl", "setElementDataELK emit link - $link, data - $data")
}
