package app.ui.textfield

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import h4.r1_2

/**
 * Uses the same 150 ms duration as the other color and float specs.
 */
internal val ContainerColorTransitionSpec: @Composable Transition.Segment<TextFieldState>.() -> FiniteAnimationSpec<r1_2> = {
    tween(durationMillis = 150)
}
