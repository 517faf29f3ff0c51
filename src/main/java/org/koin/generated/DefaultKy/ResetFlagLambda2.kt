/*
 * Callback that resets the captured Compose boolean state to false.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class ResetFlagLambda2(private val clickState: MutableState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        clickState.value = false
    }
}
