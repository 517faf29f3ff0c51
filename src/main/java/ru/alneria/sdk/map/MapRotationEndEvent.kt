/*
 * Wraps a native map-rotation-end event whose public constructor gets its pointer from native
 * _constructor.
 */
package ru.alneria.sdk.map

@Suppress("warnings")
public class MapRotationEndEvent internal constructor(nativePtr: Long): Event(nativePtr) {

    private companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }

    public constructor(): this(_constructor())

}
