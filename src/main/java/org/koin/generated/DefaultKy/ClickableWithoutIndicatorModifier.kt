/*
 * Makes an element clickable with no press indication, passing the stored source and options to
 * onClick on each click.
 */
package org.koin.generated.DefaultKy

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

private fun Modifier.clickableWithoutIndicator(
    onClick: (ELKInfoCardLong?, Click?) -> Unit,
    source: ELKInfoCardLong? = null,
    customOptions: Click? = null,
) = composed {
    // remember keeps one interaction source per element across recompositions.
    val indicationInteractionSource = remember { MutableInteractionSource() }

    clickable(
        interactionSource = indicationInteractionSource,
        indication = null,
        onClick = { onClick(source, customOptions) },
    )
}
