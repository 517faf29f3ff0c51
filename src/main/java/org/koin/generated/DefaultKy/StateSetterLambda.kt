/*
 * Wraps a MutableState as a one-argument function that overwrites the state's value with each
 * string it receives.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class StateSetterLambda(val state: MutableState<String>) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(value : String) {
        state.value = value
    }
}
