/*
 * Applies an image result to its target at once, with no animation: a success drawable goes to
 * onSuccess and an error drawable goes to onError.
 */
package app.transition

import coil.request.ErrorResult
import coil.request.ImageResult
import coil.request.SuccessResult

class DirectTransition(
    private val target: TransitionTarget,
    private val result: ImageResult,
) : Transition {

    override fun execute() {
        when (result) {
            is SuccessResult -> target.onSuccess(result.drawable)
            is ErrorResult -> target.onError(result.drawable)
        }
    }

    class DirectTransitionFactory : Transition.Factory {
        override fun create(target: TransitionTarget, result: ImageResult): Transition {
            return DirectTransition(target, result)
        }

        /**
         * The factory holds no state, so every instance equals every other and all of them share
         * one hash.
         */
        override fun equals(other: Any?) = other is DirectTransitionFactory

        override fun hashCode() = DirectTransitionFactory::class.java.hashCode()
    }
}
