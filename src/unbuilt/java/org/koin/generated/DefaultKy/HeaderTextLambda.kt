package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class HeaderTextLambda(
	val text: String, 
	val modifier: Modifier, 
	val changedBits: Int, 
	val defaultBits: Int
) : (Composer, Int) -> Unit {
	/**
	 * Restarts browserHeaderText with bit 1 set so that it recomposes instead of skipping.
	 */
	override fun invoke(composer: Composer, unused: Int) {
		browserHeaderText(text, modifier, composer, updateChangedFlags(changedBits or 1), defaultBits)
	}
}
