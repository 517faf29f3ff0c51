/*
 * Composed modifier body that adds click handling with no visual indication to the incoming
 * modifier. One MutableInteractionSource is kept in the composer's slot table so it survives
 * recompositions. The click calls OnClickInvoker, which forwards state and onClick to content. The
 * replaceable group is opened first and closed last, and trace events are emitted only while
 * tracing runs.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

internal class ClickableWithoutIndicatorLambda3(
    private val content: Function2<ELKUserInfoMini, Click, Unit>?,
    private val state: ELKUserInfoMini,
    private val onClick: Click,
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        p1: Modifier,
        p2: Composer,
        p3: Int,
    ): Modifier {
        // The group key must pair with endReplaceableGroup before returning, or the composer's
        // slot table gets out of step.
        p2.startReplaceableGroup(134775515)
        if (isTraceInProgress()) {
            traceEventStart(
            134775515,
            p3,
            -1,
            "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)"
            )
        }
        // Interaction source is cached in the composer slot table
        var interactionSource = p2.rememberedValue()
        // Composer.Empty means nothing is stored yet, so the source is created and stored only on
        // first composition.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            p2.updateRememberedValue(interactionSource)
        }
        // indication = null gives a click target with no ripple or highlight.
        val result = p1.clickable(interactionSource = interactionSource as MutableInteractionSource, indication = null, onClick = OnClickInvoker(content, state, onClick))
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        p2.endReplaceableGroup()
        return result
    }
}
