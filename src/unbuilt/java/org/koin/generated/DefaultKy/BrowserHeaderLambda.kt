/*
 * Stores every argument of clickableLabel, so that call can be run again later as a (Composer,
 * Int) function when the runtime reruns that scope.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter

class BrowserHeaderLambda(
	val changedBits: Int, 
	val defaultBits: Int, 
	val color: Long, 
	val disabledColor: Long, 
	val pressedColor: Long, 
	val modifier: Modifier, 
	val tint: ColorFilter, 
	val text: String, 
	val label: String, 
	val contentDescription: String, 
	val onTextChange: (String) -> Unit, 
	val onClick: Click, 
	val enabled: Boolean
) : (Composer, Int) -> Unit {
	override fun invoke(composer: Composer, unused: Int) {
		// The incoming Int is ignored; the stored changed bits get their lowest bit set, and both
		// masks pass through updateChangedFlags before the call.
		clickableLabel(updateChangedFlags(changedBits or 1), updateChangedFlags(defaultBits), color, disabledColor, pressedColor, composer, modifier, tint, text, label, contentDescription, onTextChange, onClick, enabled)
	}
}
