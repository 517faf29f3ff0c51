package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

class LoadingWebViewScreenWrapper(
	@JvmField val state: State<*>,
	@JvmField val changed: Int,
) {
	/**
	 * Draws the overlay again with the captured state.
	 */
	@Composable
	operator fun invoke()  {
		ActiveSessionOverlay(
			state
		)
	}
}
