/*
 * Supplies a 150 ms tween for every float transition between text field states, whatever the state
 * pair.
 */
package app.ui.textfield

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val FloatTransitionSpec: @Composable Transition.Segment<TextFieldState>.() -> FiniteAnimationSpec<Float> = {
    tween(durationMillis = 150)
}
