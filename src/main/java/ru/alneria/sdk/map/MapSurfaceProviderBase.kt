/*
 * Handle for a map's render surface: its setters forward the keys "active", "size" and "surface"
 * to NativeEngine.set, and create and setOffscreenSurface are native calls.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize

public open class MapSurfaceProviderBase internal constructor(nativePtr: Long): NativeObject(nativePtr) {

    public companion object {

        @JvmStatic
        public external fun create(map: Map): MapSurfaceProviderBase

    }

    public fun setActive(active: Boolean) = ru.alneria.sdk.NativeEngine.set(this, "active", active)

    public fun resizeSurface(size: ScreenSize) = ru.alneria.sdk.NativeEngine.set(this, "size", size)

    public external fun setOffscreenSurface(size: ScreenSize)

    /**
     * Clearing is done by setting the "surface" key to null.
     */
    public fun destroySurface() = ru.alneria.sdk.NativeEngine.set(this, "surface", null)

    /**
     * destroySurface runs synchronously before the already-completed ReadyFuture(true) is
     * returned.
     */
    public fun destroySurfaceAsync(): Future<Boolean> = ru.alneria.sdk.ReadyFuture(true).also { destroySurface() }

    /**
     * Returns NativeEngine.handle for this object.
     */
    public fun id(): Long = ru.alneria.sdk.NativeEngine.handle(this)

}
