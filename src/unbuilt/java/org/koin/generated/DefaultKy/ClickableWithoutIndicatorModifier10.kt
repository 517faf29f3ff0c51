/*
 * Adds click handling with no indication to a given modifier, routing the click to a
 * ClickableLambda built from the captured content, card, handler and state.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

class ClickableWithoutIndicatorModifier10(
    private val content: @Composable() () -> Unit,
    private val interactionSource: ELKInfoCardLong,
    private val onClickHandler: Click,
    private val state: State<ELKDataModel>?,
) {

    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // remember keeps one MutableInteractionSource across recompositions, and indication = null
        // means pressing draws no visual feedback.
        return modifier
            .clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = ClickableLambda(
                content,
                interactionSource,
                onClickHandler,
                state
            )
        )
    }
}
