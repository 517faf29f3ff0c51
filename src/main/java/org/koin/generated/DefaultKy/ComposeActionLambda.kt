/*
 * Stores the six arguments of one offerMediumDescriptionText call and replays that exact call
 * whenever the composable invoke runs, so each invocation gets the same captured values.
 */
package org.koin.generated.DefaultKy

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign

/**
 * Restart lambda that re-invokes the composable with the captured arguments.
 */
class ComposeActionLambda(
    val title: String,
    val modifier: Modifier,
    val shape: TextAlign?,
    val duration: Color,
    val enabled: Boolean,
    val onClick: (TextLayoutResult) -> Unit,
    val changedFlags: Int,
    val defaultFlags: Int,
) {
    /**
     * Being composable, invoke can only be called from composition, as the function it forwards to
     * requires.
     */
    @Composable
    operator fun invoke() {
        offerMediumDescriptionText(title, modifier, shape, duration, enabled, onClick)
    }
}
