package ui.animation

import androidx.compose.animation.EnterExitState
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.IntSize

// This state class tracks the current size of the children and holds the current transition.
internal class AnimatedSizeState(private var transition: Transition<EnterExitState>) : AnimationState {
    /**
     * Holds zero until a measure pass writes the children's size.
     */
    val size = mutableStateOf(IntSize.Zero)
}
