package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier

internal class StyledTextLambda(
	private val text: String,
	private val modifier: Modifier,
	private val color: Long,
	private val changed: Int,
	private val changed1: Int,
	private val changed2: Int
) : (m3.l_2, Int) -> Unit {
	override fun invoke(composer: m3.l_2, intValue: Int) {
		// Only the second flag gets bit 0 set; the first is passed unchanged.
		userInfoPhoneText(text, modifier, color, changed, composer, m3.g3_2.a(changed1 or 1), changed2)
	}
}
