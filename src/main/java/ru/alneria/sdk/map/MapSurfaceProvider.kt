package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenSize

@Suppress("warnings")
public class MapSurfaceProvider internal constructor(nativePtr: Long): MapSurfaceProviderBase(nativePtr) {

    public companion object {

        @JvmStatic
        public external fun get(map: Map): MapSurfaceProvider

    }

    /**
     * The surface and size are handed to native code as is; the surface may be null.
     */
    public external fun setSurface(envAndSurface: Any?, size: ScreenSize)

}
