/*
 * Writes each received String, including null, into the captured MutableState, replacing its
 * previous value.
 */
package org.koin.generated.DefaultKy

import kotlin.Unit
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class StringValueSetter(val stateHolder: androidx.compose.runtime.MutableState<String?>) : Lambda<Unit>(1), Function1<String?, Unit> {
    override fun invoke(it: String?) {
        stateHolder.value = it
    }
}
