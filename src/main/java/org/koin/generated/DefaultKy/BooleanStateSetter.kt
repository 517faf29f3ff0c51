/*
 * Adapts a MutableState<Boolean> into a one-argument function that writes each received value into
 * that state.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState

class BooleanStateSetter(
	@JvmField val state: MutableState<Boolean>,
) : kotlin.jvm.functions.Function1<@ParameterName(
	name = "p0"
)
Boolean, kotlin.Unit> {
	override fun invoke(p1: Boolean) {
		state.value = p1
	}
}
