package app.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

/** Holds the fraud-monitoring check result that a review screen shows (OtpReviewMode). */
abstract class FraudCheckHolder(fraudMonCheckResult: FraudMonCheckResult) {
    abstract fun getFraudResult(): FraudMonCheckResult
}
