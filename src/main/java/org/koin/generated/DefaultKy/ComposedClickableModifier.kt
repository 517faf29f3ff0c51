/*
 * Applies a click handler to a Modifier with no ripple, routing each click through a
 * HideActionLambda built from the three constructor values. The instance is applied by calling it
 * with a modifier from inside a composable.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ComposedClickableModifier(
    private val onClick: () -> Unit,
    private val clickHandler: (Any?, Any?) -> Unit,
    private val interactionState: ELKOfferMedium,
) {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one interaction source for this call site across recompositions instead
        // of creating a new one each time.
        val interactionSource = remember { MutableInteractionSource() }
        // Clickable without any visual indication (no ripple)
        return modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = HideActionLambda(onClick, clickHandler, interactionState)
            )
    }
}
