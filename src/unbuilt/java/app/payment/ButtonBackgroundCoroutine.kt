/*
 * Chooses the button background drawable for an ErrorStore. When forceError is off, the success
 * background is always used. Otherwise the branches are checked in order and the first match wins,
 * and most states give the error background.
 */
package app.payment

import spay.sdk.R

class ButtonBackgroundCoroutine(
    private val checker: PaymentViewModel,
    private val sessionHolder: PaymentSessionHolder
) {
    suspend fun run(state: ErrorStore): Int =
        when {
            !state.forceError -> R.drawable.spay_bg_sdk_successful
            // A true or null flag selects the error background before the state is looked at; only
            // false falls through to the checks below.
            checker.readEnableFlag() != false -> R.drawable.spay_bg_sdk_error
            state.state is NoInternetConnectionError || state.state is EmptyStateC || state.state is EmptyStateB || state.state is FraudMonReview || state.state is ShowConfirmOtpCodeResultError -> R.drawable.spay_bg_sdk_error
            // For ActionButtonState, a missing or empty tool list in the current screen data
            // forces the error background before the state checks.
            state.state is ActionButtonState -> {
                // The session holder must be a PaymentState, or the cast throws.
                val value = (sessionHolder as PaymentState).screenDataFlow.value
                val toolList = value?.listOfCardsResponseBody?.paymentToolInfo?.toolList
                if (toolList == null || toolList.isEmpty()) R.drawable.spay_bg_sdk_error else if (state.state is ShowCreateOtpErrorResult || state.state is PartialState || state.state is TimeoutState || state.state is ErrorNoticeState) R.drawable.spay_bg_sdk_error else R.drawable.spay_bg_sdk_successful
            }
            // The checks from here down are reached only when the state is not an
            // ActionButtonState.
            state.state is ShowCreateOtpErrorResult -> R.drawable.spay_bg_sdk_error
            state.state is PartialState -> R.drawable.spay_bg_sdk_error
            state.state is TimeoutState -> R.drawable.spay_bg_sdk_error
            state.state is ErrorNoticeState -> R.drawable.spay_bg_sdk_error
            else -> R.drawable.spay_bg_sdk_successful
        }
}
