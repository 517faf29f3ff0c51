package app.payment

import spay.sdk.R

class ButtonBackgroundCoroutine(
    private val checker: PaymentViewModel,
    private val sessionHolder: PaymentSessionHolder
) {
    /**
     * Branches are checked top to bottom, so a non-error state is always successful and an enabled
     * flag turns every error red before any route check.
     */
    suspend fun run(state: ErrorStore): Int =
        when {
            !state.forceError -> R.drawable.spay_bg_sdk_successful
            // Any result other than false, including null, selects the error background.
            checker.readEnableFlag() != false -> R.drawable.spay_bg_sdk_error
            state.route is NoInternetConnectionError || state.route is EmptyStateC || state.route is EmptyStateB || state.route is FraudMonReview || state.route is ShowConfirmOtpCodeResultError -> R.drawable.spay_bg_sdk_error
            state.route is ActionButtonState -> {
                // For ActionButtonState, a missing or empty tool list gives the error background;
                // the remaining error routes are checked again inside.
                val value = (sessionHolder as PaymentState).screenDataFlow.value
                val toolList = value?.listOfCardsResponseBody?.paymentToolInfo?.toolList
                if (toolList == null || toolList.isEmpty()) R.drawable.spay_bg_sdk_error else if (state.route is ShowCreateOtpErrorResult || state.route is PartialState || state.route is TimeoutState || state.route is ErrorNoticeState) R.drawable.spay_bg_sdk_error else R.drawable.spay_bg_sdk_successful
            }
            state.route is ShowCreateOtpErrorResult -> R.drawable.spay_bg_sdk_error
            state.route is PartialState -> R.drawable.spay_bg_sdk_error
            state.route is TimeoutState -> R.drawable.spay_bg_sdk_error
            state.route is ErrorNoticeState -> R.drawable.spay_bg_sdk_error
            else -> R.drawable.spay_bg_sdk_successful
        }
}
