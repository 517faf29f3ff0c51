/*
 * Defines a one-shot step that shows an image result on a target, plus factories that build it,
 * with the direct transition as the default.
 */
package app.transition

import coil.request.ImageResult

interface Transition {

    fun execute()

    interface Factory {

        /** Create a new [Transition] instance. */
        fun create(target: TransitionTarget, result: ImageResult): Transition

        companion object {
            @JvmField val DEFAULT: Factory = DirectTransition.DirectTransitionFactory()
        }
    }
}
