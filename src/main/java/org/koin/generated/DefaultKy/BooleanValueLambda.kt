/*
 * Returns the wrapped boolean state's current value each time it is invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class BooleanValueLambda(private val state: MutableState<Boolean>) : () -> Boolean {
    override fun invoke(): Boolean = state.value
}
