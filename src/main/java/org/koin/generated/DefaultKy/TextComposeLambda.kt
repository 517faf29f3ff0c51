/*
 * Keeps the arguments of one infoCardType4TitleText call so a composable invoke can repeat it. The
 * nullable TextAlign style and the onClick handler, which takes a TextLayoutResult, are passed
 * through unchanged.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign

internal class TextComposeLambda(
	private val text: String,
	private val modifier: Modifier,
	private val style: TextAlign?,
	private val color: Color,
	private val enabled: Boolean,
	private val onClick: (TextLayoutResult) -> Unit,
	private val changed: Int,
	private val changed1: Int
) {
	@Composable
	operator fun invoke() {
		infoCardType4TitleText(text, modifier, style, color, enabled, onClick)
	}
}
