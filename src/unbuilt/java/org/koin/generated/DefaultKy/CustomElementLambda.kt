package org.koin.generated.DefaultKy

import androidx.compose.ui.Modifier
import sid.sdk.ui.models.root.ELKCustomElement

internal class CustomElementLambda(
	private val element: ELKCustomElement,
	private val modifier: Modifier,
	private val content: (m3.l_2, Int) -> Unit,
	private val changed: Int,
	private val changed1: Int
) : (m3.l_2, Int) -> Unit {
	/**
	 * Setting bit 0 of the changed flags forces a real re-run on recomposition.
	 */
	override fun invoke(composer: m3.l_2, intValue: Int) {
		CustomElementComposables.CustomElement(
			element,
			modifier,
			content,
			composer,
			m3.g3_2.a(changed or 1),
			changed1
		)
	}
}
