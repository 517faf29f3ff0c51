package app.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/** Review of a fraud-monitoring check that is confirmed with an SMS code. */
internal data class ReviewSmsState(
    val fraudMonCheckResult: FraudMonCheckResult,
) : BasePolicy()
