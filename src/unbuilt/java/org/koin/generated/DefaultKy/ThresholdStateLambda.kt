package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ThresholdStateLambda(
    val stateHolder: MutableState<Boolean>,
) : Function1<j5.u2_2, Unit> {
    /**
     * Once set to true the flag is never reset here, so later counts of two or less leave it true.
     */
    override fun invoke(result: j5.u2_2) {
        // Latch the flag once the reported count exceeds two
        if (result.n() > 2 && !stateHolder.value) {
            stateHolder.value = true
        }
    }
}
