/*
 * Writes each StateFlow value into a Float state until cancelled; non-Float values throw
 * ClassCastException.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.StateFlow

suspend fun `StateFlowCollector`(stateFlow: StateFlow<*>, myFloat: MutableState<Float>) {
    stateFlow.collect { value ->
        myFloat.value = value as Float
    }
}
