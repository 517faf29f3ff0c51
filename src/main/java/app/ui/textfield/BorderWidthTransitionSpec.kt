/*
 * Chooses the animation for border-width changes between text field states. Three specific state
 * pairs get fixed linear tweens, and every other change gets a default spring.
 */
package app.ui.textfield

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

internal val BorderWidthTransitionSpec: @Composable Transition.Segment<TextFieldState>.() -> FiniteAnimationSpec<Float> = {
    when {
        TextFieldState.Focused isTransitioningTo TextFieldState.UnfocusedEmpty -> {
            // Focus is lost with the field empty, so the width animates over 67 ms.
            tween(durationMillis = 67, easing = LinearEasing)
        }
        TextFieldState.UnfocusedEmpty isTransitioningTo TextFieldState.Focused -> {
            // Starts after a 67 ms delay and runs for 83 ms, so the animation ends at 150 ms.
            tween(durationMillis = 83, delayMillis = 67, easing = LinearEasing)
        }
        TextFieldState.UnfocusedNotEmpty isTransitioningTo TextFieldState.UnfocusedEmpty -> {
            tween(durationMillis = 83, delayMillis = 67, easing = LinearEasing)
        }
        else -> {
            // Covers any pair not matched above, for example Focused to UnfocusedNotEmpty.
            spring()
        }
    }
}
