/*
 * Body of a composed modifier that adds a click handler but draws no visual indication. It keeps
 * one MutableInteractionSource across recompositions and uses a HeaderActionLambda built from
 * action, source, click and state as the click handler. It returns the clickable modifier only
 * after closing its replaceable group.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

class ClickableWithoutIndicatorModifier2(
	val action: Function2<*, *, *>?, 
	val source: HeaderComponent, 
	val click: Click, 
	val state: m3.c2_2
) : (Modifier, Composer, Int) -> Modifier {
	override fun invoke(modifier: Modifier, composer: Composer, erased: Int): Modifier {
		val marker = ComposedGroup.start(erased, modifier, "\$this\$composed", composer, 134775515)
		// Trace calls come in pairs, and each one runs only while a trace is in progress.
		if (isTraceInProgress()) traceEventStart(134775515, marker, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
		var interactionSource = composer.rememberedValue()
		// Composer.Empty means this slot has no remembered value yet, so a source is created once
		// and stored; later recompositions reuse the same one.
		if (interactionSource == Composer.Empty) {
			interactionSource = MutableInteractionSource()
			composer.updateRememberedValue(interactionSource)
		}
		// No indication is drawn on click
		val clickable = modifier.clickable(
			interactionSource = interactionSource as MutableInteractionSource, 
			indication = null, 
			onClick = HeaderActionLambda(action, source, click, state)
		)
		if (isTraceInProgress()) {
			traceEventEnd()
		}
		// The replaceable group is ended before returning, which keeps the composer's groups
		// balanced.
		composer.endReplaceableGroup()
		return clickable
	}
}
