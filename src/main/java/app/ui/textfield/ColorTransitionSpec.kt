/*
 * Supplies the same 150 ms tween for every color transition between text field states, whatever
 * the initial and target states are.
 */
package app.ui.textfield

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ColorTransitionSpec: @Composable Transition.Segment<TextFieldState>.() -> FiniteAnimationSpec<Color> = {
    tween(durationMillis = 150)
}
