package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Modifier body that makes the target clickable without a press indication.
 */
class ClickableWithoutIndicatorLambda(
    private val content: Function2<*, *, *>,
    private val clickTarget: ClickTarget,
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val composable = modifier
        val resetCounter = composer
        val changed4 = changed
        // The key is passed to the trace event so that it matches this composed block.
        val indicator = ComposeModifierHelper
            .composedKey(changed4, composable, "\$this\$composed", resetCounter, 134775515)
        if (isTraceInProgress()) {
            traceEventStart(134775515, indicator, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        // Remembered interaction source, created once per composition
        var resetCounter2 = resetCounter.rememberedValue()
        // Composer.Empty means nothing has been stored yet, so the source is created only on the
        // first composition and reused on recompositions.
        if (resetCounter2 == Composer.Empty) {
            resetCounter2 = MutableInteractionSource()
            resetCounter.updateRememberedValue(resetCounter2)
        }
        // The cast holds because only a MutableInteractionSource is ever stored in this slot.
        val chipId = resetCounter2 as MutableInteractionSource
        val offset = composable.clickable(
            interactionSource = chipId,
            indication = null,
            onClick = ClickHandler(content, clickTarget),
        )
        if (isTraceInProgress()) {
            traceEventEnd()
        }
        // Closes the replaceable group that the composed-modifier setup opened; without it the
        // composer's group stack goes out of balance.
        resetCounter.endReplaceableGroup()
        return offset
    }
}
