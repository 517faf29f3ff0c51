package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

/**
 * Лямбда установки [Side.FRONT] в [state].
 * [onResult] вызывается со значением false после установки.
 */
class SetFrontAndNotify(private val onResult: ((Boolean) -> Unit)?, private val state: MutableState<Side>) : () -> Unit {
    /**
     * Установка [Side.FRONT] и вызов [onResult].
     */
    override fun invoke() {
        // The state is set before the callback runs, so onResult observes FRONT already applied.
        state.value = Side.FRONT
        onResult?.invoke(false)
    }
}
