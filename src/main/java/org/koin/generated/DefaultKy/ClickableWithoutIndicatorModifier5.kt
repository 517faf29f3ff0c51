/*
 * Builds a Modifier that makes content clickable with no visual press indication, passing the same
 * fixed Click value to the handler on every tap.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Modifier para click sin indicador
 */
fun ClickableWithoutIndicatorModifier(
    onClick: (Click) -> Unit,
    clickState: Click
): Modifier = Modifier.composed {
    // composed gives each use site its own composition, so remember keeps one interaction source
    // across recompositions.
    val interactionSource = remember { MutableInteractionSource() }
    clickable(
        interactionSource = interactionSource,
        indication = null,
        onClick = { onClick(clickState) }
    )
}
