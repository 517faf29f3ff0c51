package ru.alneria.sdk.map

import ru.alneria.sdk.Duration

/**
 *  Событие конца управления картой (например, в игнор-режиме)
 */
class DirectMapControlEndEvent(nativePtr: Long) : InputEvent(nativePtr) {

    /**
     * @param timestamp Время события (с точностью до нс).
     */
    constructor(
        timestamp: Duration
    ) : this(
        _constructor(
            timestamp
        )
    )

    companion object {
        // Only the timestamp crosses into native code; the event has no other fields on this side.
        @JvmStatic private external fun _constructor(
            timestamp: Duration
        ): Long
    }
}
