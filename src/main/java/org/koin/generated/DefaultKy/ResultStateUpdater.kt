/*
 * Stores each received layout's size into the shared MutableState, so composables reading that
 * state see it.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class ResultStateUpdater(
	@JvmField val state: MutableState<IntSize>,
) : Function1<LayoutCoordinates, Unit> {
	override fun invoke(p1: LayoutCoordinates) {
		state.value = p1.size
	}
}
