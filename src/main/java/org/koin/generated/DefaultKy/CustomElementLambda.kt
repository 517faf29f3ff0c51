/*
 * Keeps the element, modifier and optional content of one CustomElement call so that a composable
 * invoke can call CustomElement again with those same three values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import sid.sdk.ui.models.root.ELKCustomElement
import sid.sdk.ui.models.root.ELKData

internal class CustomElementLambda(
	private val element: ELKCustomElement<*>,
	private val modifier: Modifier,
	private val content: ((ELKData, Click?) -> Unit)?,
	private val changed: Int,
	private val changed1: Int
) {
	/**
	 * Calls CustomElement again with the arguments of the last call.
	 */
	@Composable
	operator fun invoke() {
		CustomElement(
			element,
			modifier,
			content
		)
	}
}
