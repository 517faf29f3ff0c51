/*
 * No-argument callback that clears the held Compose text state when invoked.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class TextStateClearAction(private val textState: MutableState<String>) : Function0<Unit> {
    override fun invoke() {
        textState.value = ""
    }
}
