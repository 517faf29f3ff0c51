// Stand-in for the payment SDK's model (spay.sdk.domain.model.response), which no registry
// serves: the payment server's fraud-monitoring verdict on a payment.
package spay.sdk.domain.model.response.paymentToken.errorResponse

data class FraudMonCheckResult(
    val actionCode: String?,
    val confirmMethodFactor: String?,
    val isClientBlock: Boolean,
    val formParameters: FormParameters? = null,
) {
    /** The texts of the screen that tells the user of the verdict. */
    data class FormParameters(
        val header: String?,
        val textDecline: String?,
        val buttonDeclineText: String?,
    )
}
