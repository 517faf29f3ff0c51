/*
 * Builds a clickable modifier that draws no press indication. It remembers one
 * MutableInteractionSource for the composition, wraps the incoming modifier with clickable using
 * that source, and sends clicks to a DeferredInvoker built from the captured content, state and
 * click settings. Both trace calls run only while isTraceInProgress is true.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier

/**
 * Тело composed-модификатора clickableWithoutIndicator: кликабельность без индикации нажатия.
 */
internal class ClickableWithoutIndicatorModifier3(
    val content: Function2<*, *, *>,
    val widgetState: ComponentState,
    val clickSettings: Click,
) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        val element = modifier
        val dirty = ComposeGroups.start(changed, element, "\$this\$composed", composer, 134775515)
        if (isTraceInProgress()) {
            traceEventStart(134775515, dirty, -1, "sid.sdk.ui.utils.extensions.clickableWithoutIndicator.<anonymous> (ModifierExtensions.kt:70)")
        }

        // Источник взаимодействий запоминается в композиции и создаётся только при первом проходе.
        var interactionSource = composer.rememberedValue()
        // Composer.Empty means nothing is remembered at this slot yet. Later recompositions get
        // the same source back, so interaction state survives them.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }

        // With a null indication no ripple or highlight is drawn. A new DeferredInvoker is created
        // on every pass, while the interaction source stays the same.
        val interaction = element.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = DeferredInvoker(content, widgetState, clickSettings),
        )

        if (isTraceInProgress()) {
            traceEventEnd()
        }

        // The replace group is closed on every call, after tracing ends and before the modifier is
        // returned.
        composer.endReplaceGroup()

        return interaction
    }
}
