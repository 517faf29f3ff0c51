/*
 * Wraps a native shift-begin event: the public constructor passes the direction to native
 * _constructor, and direction reads it back through native _direction on every access.
 */
package ru.alneria.sdk.map

@Suppress("warnings")
public class MapShiftBeginEvent internal constructor(nativePtr: Long): Event(nativePtr) {

    private companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapShiftDirection): Long
    }

    public constructor(inDirection: MapShiftDirection): this(_constructor(inDirection))

    private external fun _direction(): MapShiftDirection

    public val direction: MapShiftDirection
        get() {
            return _direction()
        }

}
