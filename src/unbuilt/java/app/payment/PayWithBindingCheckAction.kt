package app.payment

import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.request.SdkAuthRequestBody

// Redirects unless the current strategy is a payment with a binding.
class PayWithBindingCheckAction(
    private val repo: RedirectViewModel,
    private val context: AuthToken,
    private val method: SdkAuthRequestBody.AuthMethod
) {
    suspend operator fun invoke() {
        // This cast fails if the view model's state is not a PaymentStateHolder.
        val strategy = (repo.paymentState as PaymentStateHolder).payStrategy
        // Payment with a binding continues without a redirect.
        if (strategy !is PayStrategy.PayWithBinding) {
            repo.redirect(context, method)
        }
    }
}
