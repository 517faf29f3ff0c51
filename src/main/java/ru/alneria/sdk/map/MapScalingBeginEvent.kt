/*
 * Wraps a native scaling-begin event: the public constructor passes the direction to native
 * _constructor, and direction reads it back through native _direction on every access.
 */
package ru.alneria.sdk.map

@Suppress("warnings")
public class MapScalingBeginEvent internal constructor(nativePtr: Long): Event(nativePtr) {

    private companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapScalingDirection): Long
    }

    public constructor(inDirection: MapScalingDirection): this(_constructor(inDirection))

    private external fun _direction(): MapScalingDirection

    public val direction: MapScalingDirection
        get() {
            return _direction()
        }

}
