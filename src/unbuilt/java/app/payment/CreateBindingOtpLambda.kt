/*
 * Builds a binding OTP request body from the phone number and sends it as an authorised request
 * through the view model's sender on Dispatchers.IO.
 */
package app.payment

import kotlinx.coroutines.Dispatchers

import spay.sdk.domain.model.request.CreateBindingOtpRequestBody

private suspend fun createBindingOtp(viewModel: OtpViewModel, bindingPhone: String) {
    val request = CreateBindingOtpRequestBody(bindingPhone)
    viewModel.bindingSender.send(Request(body = request, authorise = true), Dispatchers.IO)
}
