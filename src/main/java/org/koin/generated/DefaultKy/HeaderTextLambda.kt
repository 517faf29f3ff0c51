/*
 * Holds the title text and modifier for browserHeaderText, so the header title can be drawn again
 * later by calling this object as a composable.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class HeaderTextLambda(
	val text: String, 
	val modifier: Modifier, 
	val changedBits: Int, 
	val defaultBits: Int
) {
	/**
	 * Draws browserHeaderText again with the captured arguments.
	 */
	@Composable
	operator fun invoke() {
		browserHeaderText(text, modifier)
	}
}
