package app.payment

import coil3.request.ImageRequest

internal object IgnoreResultAction : (ImageRequest.PaymentState) -> Unit {
    /**
     * Deliberately discards the payment state.
     */
    override fun invoke(imageRequest: ImageRequest.PaymentState) = Unit
}
