/*
 * Wraps a native cancellation event; the no-argument constructor asks native code for a fresh
 * handle.
 */
package ru.alneria.sdk.map

/**
 * Cancellation event.
 */
public class CancelEvent internal constructor(nativePtr: NativeHandle) : Event(nativePtr) {
    public constructor() : this(_constructor())

    private companion object {
        @JvmStatic
        external fun _constructor(): NativeHandle
    }
}
