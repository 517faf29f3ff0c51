/*
 * A policy result that wraps one FraudMonCheckResult, and its equality, hash code and text form
 * all come from that field alone.
 */
package app.payment

import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult

class DenyResult(val fraudMonCheckResult: FraudMonCheckResult) : BasePolicy() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DenyResult) return false
        if (this.fraudMonCheckResult != other.fraudMonCheckResult) return false
        return true
    }

    override fun hashCode(): Int {
        // The hash is just the field's hash, which keeps it consistent with equals: equal results
        // give equal hashes.
        var result = fraudMonCheckResult.hashCode()
        return result
    }

    override fun toString(): String {
        return "Deny(fraudMonCheckResult=$fraudMonCheckResult)"
    }
}
