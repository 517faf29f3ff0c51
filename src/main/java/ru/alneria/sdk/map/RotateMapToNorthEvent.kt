package ru.alneria.sdk.map

/**
 * Rotates the map to the North-oriented state.
 */
public class RotateMapToNorthEvent : Event {
    /**
     * Creates the native event and wraps the returned handle.
     */
    public constructor() : this(_constructor())

    public constructor(nativePtr: Long) : super(nativePtr)

    public companion object {
        @JvmStatic
        private external fun _constructor(): Long
    }
}
