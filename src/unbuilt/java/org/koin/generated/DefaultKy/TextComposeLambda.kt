package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier

/**
 * Re-invokes the title text with the captured arguments for recomposition.
 */
internal class TextComposeLambda(
	private val text: String,
	private val modifier: Modifier,
	private val style: u5.j_2,
	private val color: Long,
	private val enabled: Boolean,
	private val onClick: (Any?) -> Unit,
	private val changed: Int,
	private val changed1: Int
) : (m3.l_2, Int) -> Unit {
	override fun invoke(composer: m3.l_2, intValue: Int) {
		// Setting bit 0 of the changed flags forces the call to re-run its body rather than skip.
		infoCardType4TitleText(text, modifier, style, color, enabled, onClick, composer, m3.g3_2.a(changed or 1), changed1)
	}
}
