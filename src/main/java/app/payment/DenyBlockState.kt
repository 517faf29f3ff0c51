/*
 * Policy value for a denied fraud check on a blocked client; equality and hash depend only on
 * result, so two instances wrapping equal results compare equal.
 */
package app.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

class DenyBlockState(
    val result: FraudMonCheckResult
) : BasePolicy() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DenyBlockState) return false
        if (result != other.result) return false
        return true
    }

    override fun hashCode(): Int {
        return result.hashCode()
    }

    override fun toString(): String {
        return "DenyBlock(fraudMonCheckResult=$result)"
    }
}
