/*
 * Body of a composed Modifier that makes an element clickable with no visual indication. It calls
 * ComposedLambdaHelper.startComposed for its dirty flags and emits trace events when tracing is
 * on. It keeps one MutableInteractionSource in the composition and attaches a click handler that
 * calls callbackData with the captured onClickCallback and eventBus. The trace and the replaceable
 * group are closed after the modifier is built.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

class ClickableWithoutIndicatorModifier8(
    val callbackData: (ActionEvent, ClickAction2) -> Unit,
    val onClickCallback: ActionEvent,
    val eventBus: ClickAction2
) : Lambda<Modifier>(3), Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // The returned dirty flags are used only by traceEventStart.
        val dirty = ComposedLambdaHelper.startComposed(
            changed,
            modifier,
            "\$this\$composed",
            composer,
            134775515
        )
        if (isTraceInProgress()) {
            traceEventStart(
                134775515,
                dirty,
                -1,
                "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)"
            )
        }
        var s = composer.rememberedValue()
        val companion = Composer.Companion
        // Create the interaction source only once and keep it in the composition
        if (s === companion.Empty) {
            s = MutableInteractionSource()
            composer.updateRememberedValue(s)
        }
        // With indication = null there is no ripple or other press feedback, and the remembered
        // source keeps interactions stable across recompositions.
        return modifier.clickable(
            interactionSource = s as MutableInteractionSource,
            indication = null,
        ) { callbackData(onClickCallback, eventBus) }
            .also {
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                // Runs after traceEventEnd, which closes things in the reverse of the order they
                // were started.
                composer.endReplaceableGroup()
            }
    }
}
