/*
 * Boolean event stream with one extra buffer slot that collectors read through events.
 */
package app.signal

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class BooleanEvents {
    private val _events = MutableSharedFlow<Boolean>(extraBufferCapacity = 1)
    val events = _events.asSharedFlow()

    /**
     * tryEmit returns false instead of suspending when the buffer is full, and with no collectors
     * the value is dropped.
     */
    fun emit(value: Boolean) = _events.tryEmit(value)
}
