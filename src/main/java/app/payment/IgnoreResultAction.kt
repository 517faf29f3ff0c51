/*
 * Single shared function object taking an ImageRequest that performs no action and returns Unit.
 */
package app.payment

import coil3.request.ImageRequest

internal object IgnoreResultAction : (ImageRequest) -> Unit {
    /**
     * Deliberately discards the request.
     */
    override fun invoke(imageRequest: ImageRequest) = Unit
}
