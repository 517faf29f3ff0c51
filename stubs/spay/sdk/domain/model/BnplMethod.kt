// Stand-in for the payment SDK's model (spay.sdk.domain.model), which no registry serves: the ways of
// paying in parts, which are ways of paying the order (BnplPlanFetchBlock asks for the plan of four or six
// parts). The payment server is not rebuilt.
package spay.sdk.domain.model

sealed class BnplMethod : PayStrategy() {
    object NoPartPayment : BnplMethod()
    object FourPartPayment : BnplMethod()
    object SixPartPayment : BnplMethod()
}
