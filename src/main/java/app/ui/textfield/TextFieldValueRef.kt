/*
 * Implements a mutable property reference over a MutableState's value. get reads the value and set
 * writes it. Both accessors cast the stored receiver, so the receiver passed to the constructor
 * must be a MutableState.
 */
package app.ui.textfield

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.MutablePropertyReference0Impl

// Bound reference to the "value" property of a MutableState.
internal class TextFieldValueRef(receiver: Any?) : MutablePropertyReference0Impl(receiver, MutableState::class.java, "value", "getValue()Ljava/lang/Object;", 0) {

    public override fun get(): Any? {
        return (receiver as MutableState<*>).value
    }

    public override fun set(value: Any?) {
        (receiver as MutableState<Any?>).value = value
    }
}
