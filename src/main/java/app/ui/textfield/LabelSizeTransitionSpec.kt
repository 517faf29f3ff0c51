/*
 * Supplies a 150 ms tween for label size changes, used for every pair of text field states.
 */
package app.ui.textfield

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val LabelSizeTransitionSpec: @Composable Transition.Segment<TextFieldState>.() -> FiniteAnimationSpec<Float> = {
    tween(durationMillis = 150)
}
