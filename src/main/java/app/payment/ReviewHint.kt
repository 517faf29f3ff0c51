package app.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/** Hint carrying the result of a fraud-monitoring check. */
internal data class ReviewHint(
    val fraudMonCheckResult: FraudMonCheckResult,
) : BasePolicy()
