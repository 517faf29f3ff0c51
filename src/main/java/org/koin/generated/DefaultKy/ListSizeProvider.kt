/*
 * Returns the size of the list held in the given state, casting its value to List.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ListSizeProvider(
    private val state: MutableState<*>
) : () -> Int {
    override fun invoke(): Int {
        return (state.value as List<*>).size
    }
}
