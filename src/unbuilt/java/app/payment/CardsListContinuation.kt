/*
 * Suspends on viewModel.prepareAuthRequest with two null arguments and returns its result.
 */
package app.payment

class CardsListContinuation(private val viewModel: PaymentViewModel) {
    suspend operator fun invoke(): Any? {
        return viewModel.prepareAuthRequest(null, null)
    }
}
