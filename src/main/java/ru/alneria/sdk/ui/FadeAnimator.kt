/*
 * Fades a View in or out whenever the visible flag changes, and records which of four states it is
 * in and when it entered that state. Setting visible calls updateAnimation. That method cancels
 * any pending ViewPropertyAnimator and starts a fade to alpha 1 or 0. Each animation's end action
 * moves to the settled state and calls updateAnimation again, so a flag change made during a fade
 * still takes effect afterwards. Showing waits showDelay first. Hiding waits at least hideDelay,
 * and longer if the view has not yet been shown for minVisibleDuration.
 */
package ru.alneria.sdk.ui

import android.view.View
import android.view.ViewPropertyAnimator
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import ru.alneria.sdk.Duration
import ru.alneria.sdk.TimePoint
import ru.alneria.sdk.max
import ru.alneria.sdk.milliseconds

class FadeAnimator(
    private val view: View,
    private val animationDuration: Duration = 300.milliseconds,
    private val showDelay: Duration = Duration.ZERO,
    private val hideDelay: Duration = 100.milliseconds,
    private val minVisibleDuration: Duration = Duration.ZERO,
) {
    private enum class State {
        VISIBLE,
        INVISIBLE,
        SHOW_ANIMATION,
        HIDE_ANIMATION
    }

    private var animator: ViewPropertyAnimator? = null
    private var state: State = if (view.isVisible) State.VISIBLE else State.INVISIBLE
    private var stateChangeTimePoint: TimePoint = TimePoint.now()

    /**
     * Clamped at zero, so a clock reading earlier than stateChangeTimePoint never produces a
     * negative duration.
     */
    private val currentStateDuration: Duration
        get() = Duration.ZERO.max(TimePoint.now() - stateChangeTimePoint)

    /**
     * Starts out matching the view's current visibility, so nothing animates until the value
     * actually changes.
     */
    var visible: Boolean = state == State.VISIBLE
        set(value) {
            if (field == value) {
                return
            }

            field = value
            updateAnimation()
        }

    /**
     * The time point is recorded only on a real change, so setting the same state again does not
     * restart the delay timing.
     */
    private fun setState(value: State) {
        if (state == value) {
            return
        }

        stateChangeTimePoint = TimePoint.now()

        state = value
    }

    private fun updateAnimation() {
        // Once the elapsed time exceeds the delay, the fade is already running and is left to
        // finish. Its end action calls this method again, while a change made within the delay
        // still cancels the animator.
        if (state == State.SHOW_ANIMATION && currentStateDuration > showDelay) {
            return
        }

        if (state == State.HIDE_ANIMATION && currentStateDuration > hideDelay) {
            return
        }

        animator?.cancel()
        animator = null

        val isStateVisible = state == State.VISIBLE || state == State.SHOW_ANIMATION
        if (isStateVisible == visible) {
            return
        }

        if (visible) {
            // A hide still inside its delay has not lowered alpha yet, so cancelling it lets the
            // view count as VISIBLE straight away.
            if (state == State.HIDE_ANIMATION) {
                setState(State.VISIBLE)
                return
            }

            view.alpha = 0f
            view.isVisible = true
            setState(State.SHOW_ANIMATION)

            val animator = view.animate()
            animator.duration = animationDuration.inMilliseconds
            animator.alpha(1f)
            animator.startDelay = showDelay.inMilliseconds
            animator.withEndAction {
                this.animator = null
                setState(State.VISIBLE)
                updateAnimation()
            }
            animator.start()
            this.animator = animator
        } else {
            // A show still inside its delay kept alpha at 0, so the view is hidden immediately
            // without a fade.
            if (state == State.SHOW_ANIMATION) {
                view.isInvisible = true
                setState(State.INVISIBLE)
                return
            }

            // Computed before setState resets the time point. Example: with minVisibleDuration 500
            // ms, 150 ms visible and hideDelay 100 ms, the delay is max(350, 100) = 350 ms. After
            // 600 ms visible it is max(-100, 100) = 100 ms.
            val currentHideDelay = (minVisibleDuration - currentStateDuration).max(hideDelay)

            setState(State.HIDE_ANIMATION)

            val animator = view.animate()
            animator.duration = animationDuration.inMilliseconds
            animator.alpha(0f)
            animator.startDelay = currentHideDelay.inMilliseconds
            animator.withEndAction {
                this.animator = null
                setState(State.INVISIBLE)
                view.isInvisible = true
                updateAnimation()
            }
            animator.start()
            this.animator = animator
        }
    }
}
