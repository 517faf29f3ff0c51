/*
 * An event carrying a rotation direction. The public constructor has native code create the event
 * and passes its handle to the internal constructor.
 */
package ru.alneria.sdk.map

public class MapRotationBeginEvent internal constructor(nativePtr: Long) : Event(nativePtr) {
    public val direction: MapRotationDirection
        get() = _direction()

    private external fun _direction(): MapRotationDirection

    public constructor(inDirection: MapRotationDirection) : this(_constructor(inDirection))

    internal companion object {
        @JvmStatic
        private external fun _constructor(inDirection: MapRotationDirection): Long
    }
}
