/*
 * Holds the modifier, fragment factory and container parameters for ELKScreen, so the screen can
 * be drawn later by invoking this object as a composable.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

class ELKScreenComposable(
	val modifier: Modifier, 
	val onClick: () -> Fragment, 
	val parameters: ELKContainerParameters, 
	val changedBits: Int, 
	val defaultBits: Int
) {
	@Composable
	operator fun invoke() {
		ELKScreen(modifier, onClick, parameters)
	}
}
