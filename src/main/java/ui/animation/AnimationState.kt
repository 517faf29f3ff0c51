package ui.animation

/** The marker of the animation's state holders ([AnimatedSizeState], [FlingBehavior]); it has no members. */
internal interface AnimationState
