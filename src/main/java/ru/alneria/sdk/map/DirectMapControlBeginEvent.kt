package ru.alneria.sdk.map

/**
 *  Событие начала управления картой (например, в игнор-режиме)
 */
class DirectMapControlBeginEvent(nativePtr: Long) : Event(nativePtr) {
    /**
     * The no-argument constructor has the native side allocate the event and adopts the returned
     * handle.
     */
    constructor() : this(
        _constructor()
    )

    companion object {
        // Returns the handle of a newly allocated native event, which the primary constructor
        // takes over.
        @JvmStatic private external fun _constructor(): Long
    }
}
