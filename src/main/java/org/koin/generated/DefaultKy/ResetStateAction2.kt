/*
 * Clears a Compose state flag, so composables that read it recompose after the write.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

/**
 * Сбрасывает флаг в false.
 */
internal class ResetStateAction2(
    val flag: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
