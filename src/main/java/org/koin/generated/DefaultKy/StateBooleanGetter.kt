/*
 * Exposes a Compose boolean state as a function that reads its current value.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

internal class StateBooleanGetter(
    private val state: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = state.value
}
