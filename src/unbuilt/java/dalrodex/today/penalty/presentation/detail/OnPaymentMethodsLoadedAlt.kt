package dalrodex.today.penalty.presentation.detail

import payments.CardsPaymentMethodsResponse

/**
 * Callback form so it can be handed to a loader; each response goes straight to
 * viewModel.onGetPaymentMethod.
 */
internal class OnPaymentMethodsLoadedAlt(
    private val viewModel: PenaltyDetailViewModel
) : (CardsPaymentMethodsResponse) -> Unit {

    override fun invoke(response: CardsPaymentMethodsResponse) {
        this.handleResponse(response)
    }

    fun handleResponse(response: CardsPaymentMethodsResponse) {
        viewModel.onGetPaymentMethod(response)
    }
}
