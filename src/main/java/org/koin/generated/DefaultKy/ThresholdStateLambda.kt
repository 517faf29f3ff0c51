package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ThresholdStateLambda(
    val stateHolder: MutableState<Boolean>,
) : Function1<androidx.compose.ui.text.TextLayoutResult, Unit> {
    /**
     * Once set to true the flag is never reset here, so later counts of two or less leave it true.
     */
    override fun invoke(result: androidx.compose.ui.text.TextLayoutResult) {
        // Latch the flag once the reported count exceeds two
        if (result.lineCount > 2 && !stateHolder.value) {
            stateHolder.value = true
        }
    }
}
