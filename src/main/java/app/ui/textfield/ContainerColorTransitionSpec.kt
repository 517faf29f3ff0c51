/*
 * Supplies a 150 ms tween for every container color transition, regardless of which text field
 * states are involved.
 */
package app.ui.textfield

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

internal val ContainerColorTransitionSpec: @Composable Transition.Segment<TextFieldState>.() -> FiniteAnimationSpec<Color> = {
    tween(durationMillis = 150)
}
