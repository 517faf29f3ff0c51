package app.payment

import kotlinx.coroutines.Dispatchers

suspend fun syncCards(viewModel: PaymentViewModel, request: PerformCreateOtpRequest) {
    // Selects the item for the request using Dispatchers.IO.
    viewModel.itemSelectionHandler.selectItem(request.request, Dispatchers.IO)
}
