/*
 * Maps a fraud-monitoring check result to a policy state by action code, confirmation factor and
 * client-block flag; null gives DefaultPolicy.instance.
 */
package app.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

object FraudResultMapper {
    fun mapToState(result: FraudMonCheckResult?): BasePolicy {
        if (result == null) return DefaultPolicy.instance
        // Branches are checked in order; REVIEW with SMSP on an unblocked client gives
        // ReviewSmsState, but REVIEW on a blocked client matches no branch and falls to the
        // default.
        return when {
            result.actionCode == "REVIEW" && result.confirmMethodFactor == "SMSP" && !result.isClientBlock -> {
                ReviewSmsState(result)
            }
            result.actionCode == "REVIEW" && result.confirmMethodFactor == "HINT" && !result.isClientBlock -> {
                ReviewHint(result)
            }
            result.actionCode == "DENY" && !result.isClientBlock -> {
                DenyResult(result)
            }
            result.actionCode == "DENY" && result.isClientBlock -> {
                DenyBlockState(result)
            }
            else -> DefaultPolicy.instance
        }
    }
}
