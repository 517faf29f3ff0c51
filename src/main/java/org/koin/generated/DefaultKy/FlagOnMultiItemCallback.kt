package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

/**
 * Лямбда установки [Boolean] флага, когда [TextLayoutResult.lineCount] больше единицы.
 */
class FlagOnMultiItemCallback(private val flagState: MutableState<Boolean>) : (TextLayoutResult) -> Unit {
    /**
     * Проверка значения [TextLayoutResult.lineCount].
     */
    override fun invoke(p1: TextLayoutResult) {
        // The flag only ever goes from false to true here and is written only when it is not
        // already set, so repeated calls do not cause redundant state writes.
        if (p1.lineCount > 1 && flagState.value.not()) flagState.value = true
    }
}
