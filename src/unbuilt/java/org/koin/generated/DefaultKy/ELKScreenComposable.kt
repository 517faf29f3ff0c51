package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import sid.sdk.elk.presentation.container.models.ELKContainerParameters
import sid.sdk.ui.screens.compose.elk.root.ELKScreen

/**
 * Restart lambda for ELKScreen that keeps the arguments of the last call.
 */
class ELKScreenComposable(
	val modifier: Modifier, 
	val onClick: () -> Unit, 
	val parameters: ELKContainerParameters, 
	val changedBits: Int, 
	val defaultBits: Int
) : (Composer, Int) -> Unit {
	/**
	 * Bit 1 forces the restarted call to recompose instead of skipping; the incoming int is
	 * ignored.
	 */
	override fun invoke(composer: Composer, unused: Int) {
		ELKScreen(modifier, onClick, parameters, composer, updateChangedFlags(changedBits or 1), defaultBits)
	}
}
