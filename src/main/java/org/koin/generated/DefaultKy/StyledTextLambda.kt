package org.koin.generated.DefaultKy

import androidx.compose.ui.text.style.TextAlign
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

internal class StyledTextLambda(
	private val text: String,
	private val modifier: Modifier,
	private val color: Color,
	private val changed: TextAlign,
	private val changed1: Int,
	private val changed2: Int
) {
	@Composable
	operator fun invoke() {
		// changed is the text's alignment; changed1/changed2 are the restart's change bits.
		userInfoPhoneText(text, modifier, color, changed)
	}
}
