/*
 * Surface provider tied to a map: get wraps the map's "surfaceProvider" child from NativeEngine,
 * and setSurface hands over a surface.
 */
package ru.alneria.sdk.map

import ru.alneria.sdk.ScreenSize

@Suppress("warnings")
public class MapSurfaceProvider internal constructor(nativePtr: Long): MapSurfaceProviderBase(nativePtr) {

    public companion object {

        @JvmStatic
        public fun get(map: Map): MapSurfaceProvider = MapSurfaceProvider(ru.alneria.sdk.NativeEngine.child(map, "surfaceProvider"))

    }

    /**
     * resizeSurface runs in the also block after the "surface" key is set, so the size follows the
     * new surface.
     */
    public fun setSurface(envAndSurface: Any?, size: ScreenSize) = ru.alneria.sdk.NativeEngine.set(this, "surface", envAndSurface).also { resizeSurface(size) }

}
