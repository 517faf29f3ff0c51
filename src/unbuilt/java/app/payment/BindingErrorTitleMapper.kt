/*
 * Converts each error response into a string resource id for the binding error title and passes it
 * to a downstream collector.
 */
package app.payment

import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.R
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.otp.confirmationOneTimePasswordState

internal class BindingErrorTitleMapper(
    private val downstream: FlowCollector<Int>,
    private val viewModel: BindingViewModel
) : FlowCollector<ErrorResponse> {
    override suspend fun emit(value: ErrorResponse) {
        // Errors that are not API errors give null here, so they also take the fallback code.
        val error = value.error as? ErrorEntity.ApiError
        // Falls back to code 2 when the API error has no numeric code
        val errorCode = error?.errorCode?.toIntOrNull() ?: 2
        // The attempts-exhausted title is chosen only when the code maps to the Clear state. Every
        // other code uses the view model's own title.
        downstream.emit(
            if (confirmationOneTimePasswordState("", errorCode) is ConfirmationOneTimePasswordState.Clear) {
                R.string.spay_pay_binding_attempts_error_title_text
            } else {
                viewModel.errorTitleRes
            }
        )
    }
}
