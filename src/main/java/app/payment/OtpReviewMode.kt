/*
 * Wraps a FraudMonCheckResult and passes it to FraudResultHolder. getFraudResult returns that same
 * instance.
 */
package app.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

data class OtpReviewMode(
    val fraudMonCheckResultParams: FraudMonCheckResult
) : FraudResultHolder(fraudMonCheckResultParams) {
    override fun getFraudResult(): FraudMonCheckResult {
        return fraudMonCheckResultParams
    }
}
