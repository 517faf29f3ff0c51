/*
 * Composed-modifier body that makes a Modifier clickable with no visual indication. It keeps one
 * remembered interaction source per composition slot. It wraps the click so that
 * ResetAndNotifyLambda receives the handler, the content and the click state.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

internal class ClickableWithoutIndicatorModifier7(
    val onClick: () -> Unit,
    val content: @Composable (() -> Unit),
    val interactionSource: ClickInteractionState,
) : Lambda<Modifier>(3),
    Function3<Modifier, Composer?, Int, Modifier> {
    override operator fun invoke(p1: Modifier, p2: Composer?, p3: Int): Modifier {
        // The Composer cast throws if no Composer is passed.
        p1 as Modifier
        p2 as Composer
        val changed = ComposeModifierHelper.resolveChanged(p3, p1, "\$this\$composed", p2, 134775515)
        if (isTraceInProgress()) {
            traceEventStart(134775515, changed, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }
        // The first composition finds Composer.Empty and stores a new MutableInteractionSource,
        // and later recompositions get that same instance back.
        var rememberedSource = p2.rememberedValue()
        if (rememberedSource == Composer.Empty) {
            rememberedSource = MutableInteractionSource()
            p2.updateRememberedValue(rememberedSource)
        }
        // A null indication suppresses any press effect, and the replaceable group is closed only
        // after tracing has ended.
        return p1.clickable(
            interactionSource = rememberedSource as MutableInteractionSource,
            indication = null,
            onClick = ResetAndNotifyLambda(onClick, content, interactionSource),
        ).also { if (isTraceInProgress()) traceEventEnd() }.also { p2.endReplaceableGroup() }
    }
}
