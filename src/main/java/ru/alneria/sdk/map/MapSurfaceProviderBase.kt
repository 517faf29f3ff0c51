package ru.alneria.sdk.map

import ru.alneria.sdk.Future
import ru.alneria.sdk.NativeObject
import ru.alneria.sdk.ScreenSize

public open class MapSurfaceProviderBase internal constructor(nativePtr: Long): NativeObject(nativePtr) {

    public companion object {

        @JvmStatic
        public external fun create(map: Map): MapSurfaceProviderBase

    }

    /**
     * All members are native calls on the object held by nativePtr.
     */
    public external fun setActive(active: Boolean)

    public external fun resizeSurface(size: ScreenSize)

    public external fun setOffscreenSurface(size: ScreenSize)

    public external fun destroySurface()

    /**
     * The Future reports when native destruction has finished, so callers can release the surface
     * afterwards.
     */
    public external fun destroySurfaceAsync(): Future<Boolean>

    public external fun id(): Long

}
