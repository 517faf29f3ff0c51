package app.payment

import eo.e1_2

suspend fun syncCards(viewModel: PaymentViewModel, request: PerformCreateOtpRequest) {
    // Selects the item for the request using e1_2.b().
    viewModel.itemSelectionHandler.selectItem(request.request, e1_2.b())
}
