package app.payment

import coil3.request.ImageRequest

/**
 * Placeholder callback: every ImageRequest.Builder passed in is ignored and nothing is recorded.
 */
internal object NoOpEventLambda : (ImageRequest.Builder) -> Unit {
    override fun invoke(state: ImageRequest.Builder) {
    }
}
